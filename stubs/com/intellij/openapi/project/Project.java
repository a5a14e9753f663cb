// Stand-in for the IDE's API.
package com.intellij.openapi.project;

import java.util.Set;

public record Project(Set<String> libraryClasses) {
}
