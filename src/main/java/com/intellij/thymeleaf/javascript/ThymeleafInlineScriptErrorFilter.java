/*
 * Decides whether a JavaScript parse error should be shown, and keeps it unless three checks pass
 * in order: the file exists, the project has the Thymeleaf library, and an enclosing script tag
 * has th:inline or data-th-inline equal to "javascript". If all three pass, the regex scan hides
 * the error when its range touches any Thymeleaf inline construct in that tag's text.
 */
package com.intellij.thymeleaf.javascript;

import com.intellij.codeInsight.highlighting.HighlightErrorFilter;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.thymeleaf.lang.support.utils.ThymeleafCommonUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suppresses JavaScript syntax highlight errors that overlap Thymeleaf inline constructs
 * inside script tags with inline mode "javascript".
 */
public final class ThymeleafInlineScriptErrorFilter extends HighlightErrorFilter {

  /**
   * Matches [[...]] and [(...)] expressions, [#...] opening element markers and the [/] closing
   * marker. The lazy groups make each expression stop at its first closing delimiter, so two
   * expressions on one line stay separate matches.
   */
  private static final Pattern INLINE_CONSTRUCT_PATTERN =
      Pattern.compile("\\[\\[(.+?)]]|\\[\\((.+?)\\)]|\\[#[^]]*]|\\[/]");

  @Override
  public boolean shouldHighlightErrorElement(@NotNull final PsiErrorElement element) {
    final PsiFile psiFile = element.getContainingFile();
    if (psiFile == null) {
      return true;
    }

    if (!ThymeleafCommonUtil.hasThymeleafLibrary(psiFile.getProject())) {
      return true;
    }

    final XmlTag scriptTag = findInlineJavascriptScriptAncestor(element);
    if (scriptTag == null) {
      return true;
    }

    final TextRange errorRange = element.getTextRange();
    return !rangeOverlapsInlineConstruct(scriptTag, errorRange.getStartOffset(), errorRange.getEndOffset());
  }

  @Nullable
  private static XmlTag findInlineJavascriptScriptAncestor(@NotNull final PsiElement element) {
    // Walks outward through every enclosing tag, not only the nearest one, so an error nested in
    // inner markup still finds its script tag; the innermost matching script wins.
    XmlTag tag = PsiTreeUtil.getParentOfType(element, XmlTag.class);
    while (tag != null) {
      // The tag name check ignores case, but the inline mode value must be exactly lower-case
      // "javascript".
      if ("script".equalsIgnoreCase(tag.getLocalName()) && "javascript".equals(getInlineModeValue(tag))) {
        return tag;
      }
      tag = PsiTreeUtil.getParentOfType(tag, XmlTag.class);
    }
    return null;
  }

  @Nullable
  private static String getInlineModeValue(@NotNull final XmlTag tag) {
    // When both attribute forms are present, th:inline takes priority over data-th-inline.
    XmlAttribute attr = tag.getAttribute("th:inline");
    if (attr == null) {
      attr = tag.getAttribute("data-th-inline");
    }
    return attr != null ? attr.getValue() : null;
  }

  private static boolean rangeOverlapsInlineConstruct(@NotNull final XmlTag scriptTag,
                                                      final int rangeStart, final int rangeEnd) {
    // Matcher offsets are relative to the tag text, so adding the tag's start offset moves them
    // into the same file offsets as the error range.
    final int scriptStart = scriptTag.getTextRange().getStartOffset();
    final String scriptText = scriptTag.getText();
    final Matcher matcher = INLINE_CONSTRUCT_PATTERN.matcher(scriptText);
    while (matcher.find()) {
      final int inlineStart = scriptStart + matcher.start();
      final int inlineEnd = scriptStart + matcher.end();
      // Both ends are inclusive, so merely touching counts: with the tag at 100 and a match at
      // 5..12 (file 105..112), an error at 112..113 passes 112 <= 112 and 113 >= 105 and is
      // hidden.
      if (rangeStart <= inlineEnd && rangeEnd >= inlineStart) {
        return true;
      }
    }
    return false;
  }
}
