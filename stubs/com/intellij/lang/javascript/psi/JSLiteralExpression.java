// Stand-in for the IDE's API.
package com.intellij.lang.javascript.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;

/**
 * Has only a parent and a range, none of the IDE's literal accessors.
 */
public record JSLiteralExpression(PsiElement getParent, TextRange getTextRange) implements PsiLanguageInjectionHost {
}
