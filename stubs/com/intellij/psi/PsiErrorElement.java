// Stand-in for the IDE's API.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

public record PsiErrorElement(PsiElement getParent, TextRange getTextRange) implements PsiElement {
}
