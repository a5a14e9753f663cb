// Stand-in for the IDE's API.
package com.intellij.psi.xml;

public record XmlAttribute(String getValue) {
}
