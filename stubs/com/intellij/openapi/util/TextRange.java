// Stand-in for the IDE's API.
package com.intellij.openapi.util;

public record TextRange(int getStartOffset, int getEndOffset) {

  public static TextRange create(int startOffset, int endOffset) {
    return new TextRange(startOffset, endOffset);
  }

  @Override
  public String toString() {
    // Prints start:end where the IDE prints (start,end).
    return getStartOffset + ":" + getEndOffset;
  }
}
