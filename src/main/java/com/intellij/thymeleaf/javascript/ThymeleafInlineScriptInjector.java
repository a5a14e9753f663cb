/*
 * Injects the Thymeleaf expression language into each ${...} substring of a JavaScript literal.
 * The platform first learns from elementsToInjectIn that only JSLiteralExpression hosts are
 * wanted, then calls getLanguagesToInject per host. That call injects nothing unless the project
 * has the Thymeleaf library and the literal sits inside a script tag whose inline mode is
 * "javascript". Each match becomes its own separate injection.
 */
package com.intellij.thymeleaf.javascript;

import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.thymeleaf.lang.ThymeleafLanguage;
import com.intellij.thymeleaf.lang.support.utils.ThymeleafCommonUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThymeleafInlineScriptInjector implements MultiHostInjector {

  /**
   * The lazy group keeps "${a} + ${b}" as two matches instead of one that spans both, and needs at
   * least one character between the braces.
   */
  private static final Pattern OGNL_SUBSTRING_PATTERN = Pattern.compile("\\$\\{(.+?)}");

  @Override
  public void getLanguagesToInject(@NotNull final MultiHostRegistrar registrar, @NotNull final PsiElement host) {
    if (!(host instanceof JSLiteralExpression)) {
      return;
    }

    // This check binds the host as an injection host, which addPlace requires; a literal that is
    // not one gets nothing.
    if (!(host instanceof PsiLanguageInjectionHost injectionHost)) {
      return;
    }

    if (!ThymeleafCommonUtil.hasThymeleafLibrary(host.getProject())) {
      return;
    }

    if (!isInsideInlineJavascriptScript(host)) {
      return;
    }

    // Offsets come from the host's own text, so they are already relative to the host as addPlace
    // expects; for the literal '${x}' the match is 1..5, covering ${x} without the quotes.
    final String text = host.getText();
    final Matcher matcher = OGNL_SUBSTRING_PATTERN.matcher(text);
    while (matcher.find()) {
      final int start = matcher.start();
      final int end = matcher.end();
      if (end > start) {
        // With a null prefix and suffix, the injected fragment is exactly the matched text,
        // including the ${ and } delimiters.
        registrar.startInjecting(ThymeleafLanguage.EXPRESSIONS)
            .addPlace(null, null, injectionHost, TextRange.create(start, end))
            .doneInjecting();
      }
    }
  }

  @NotNull
  @Override
  public List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    return List.of(JSLiteralExpression.class);
  }

  private static boolean isInsideInlineJavascriptScript(@NotNull final PsiElement element) {
    // Like the error filter, this checks every enclosing tag outward and matches the tag name
    // case-insensitively but the inline mode value exactly.
    XmlTag tag = PsiTreeUtil.getParentOfType(element, XmlTag.class);
    while (tag != null) {
      if ("script".equalsIgnoreCase(tag.getLocalName()) && "javascript".equals(getInlineModeValue(tag))) {
        return true;
      }
      tag = PsiTreeUtil.getParentOfType(tag, XmlTag.class);
    }
    return false;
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
}
