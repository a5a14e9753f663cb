// Stand-in for the IDE's API.
package com.intellij.java.library;

import com.intellij.openapi.project.Project;

public final class JavaLibraryUtil {

  public static boolean hasLibraryClass(Project project, String className) {
    // Reads a fixed name set, not the project's libraries.
    return project.libraryClasses().contains(className);
  }
}
