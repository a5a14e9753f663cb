// Stand-in for the IDE's API.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;

public interface PsiElement {

  PsiElement getParent();

  TextRange getTextRange();

  /**
   * Cuts the text out of the file by range, where IDE elements supply their own.
   */
  default String getText() {
    return getContainingFile().getText().substring(getTextRange().getStartOffset(), getTextRange().getEndOffset());
  }

  default PsiFile getContainingFile() {
    return getParent().getContainingFile();
  }

  default Project getProject() {
    return getContainingFile().getProject();
  }
}
