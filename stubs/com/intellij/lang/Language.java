// Stand-in for the IDE's API.
package com.intellij.lang;

public class Language {

  private final String id;

  protected Language(String id) {
    this.id = id;
  }

  @Override
  public String toString() {
    return id;
  }
}
