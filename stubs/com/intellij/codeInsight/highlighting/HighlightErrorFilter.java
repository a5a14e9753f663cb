// Stand-in for the IDE's API.
package com.intellij.codeInsight.highlighting;

import com.intellij.psi.PsiErrorElement;

public abstract class HighlightErrorFilter {

  public abstract boolean shouldHighlightErrorElement(PsiErrorElement element);
}
