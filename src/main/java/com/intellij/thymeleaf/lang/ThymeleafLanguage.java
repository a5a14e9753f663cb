/*
 * Defines the one Language for Thymeleaf expressions; the private constructor leaves EXPRESSIONS
 * as its only instance.
 */
package com.intellij.thymeleaf.lang;

import com.intellij.lang.Language;

public final class ThymeleafLanguage extends Language {

  /** The language of Thymeleaf's ${...} expressions. */
  public static final ThymeleafLanguage EXPRESSIONS = new ThymeleafLanguage("ThymeleafExpressions");

  private ThymeleafLanguage(final String id) {
    super(id);
  }
}
