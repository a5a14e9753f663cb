// Stand-in for the IDE's API.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;

public record PsiFile(Project getProject, String getText) implements PsiElement {

  /**
   * Null here, where the IDE gives the file's directory.
   */
  public PsiElement getParent() {
    return null;
  }

  public TextRange getTextRange() {
    return TextRange.create(0, getText.length());
  }

  public PsiFile getContainingFile() {
    return this;
  }
}
