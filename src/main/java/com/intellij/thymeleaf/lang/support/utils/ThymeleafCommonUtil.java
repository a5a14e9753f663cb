/*
 * Tells whether a project has Thymeleaf by asking the library lookup for
 * org.thymeleaf.TemplateEngine; the private constructor allows only static use.
 */
package com.intellij.thymeleaf.lang.support.utils;

import com.intellij.java.library.JavaLibraryUtil;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public final class ThymeleafCommonUtil {

  private ThymeleafCommonUtil() {
  }

  public static boolean hasThymeleafLibrary(@NotNull final Project project) {
    return JavaLibraryUtil.hasLibraryClass(project, "org.thymeleaf.TemplateEngine");
  }
}
