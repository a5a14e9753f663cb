// Stand-in for the IDE's API.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

public final class PsiTreeUtil {

  public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> type) {
    // A null element throws here, where the IDE's version returns null.
    for (PsiElement parent = element.getParent(); parent != null; parent = parent.getParent()) {
      if (type.isInstance(parent)) {
        return type.cast(parent);
      }
    }
    return null;
  }
}
