// Stand-in for the IDE's API.
package com.intellij.psi.xml;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import java.util.Map;

/**
 * Holds fixed fields only, with no subtags or tag value as in the IDE.
 */
public record XmlTag(PsiElement getParent, TextRange getTextRange, String getLocalName, Map<String, String> attributes)
    implements PsiElement {

  public XmlAttribute getAttribute(String name) {
    return attributes.containsKey(name) ? new XmlAttribute(attributes.get(name)) : null;
  }
}
