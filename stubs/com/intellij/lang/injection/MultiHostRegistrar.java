// Stand-in for the IDE's API.
package com.intellij.lang.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiLanguageInjectionHost;
import java.util.ArrayList;
import java.util.List;

public final class MultiHostRegistrar {

  public final List<String> places = new ArrayList<>();
  private Language language;

  public MultiHostRegistrar startInjecting(Language language) {
    this.language = language;
    return this;
  }

  /**
   * Ignores prefix, suffix and host, recording only the language and range as text.
   */
  public MultiHostRegistrar addPlace(String prefix, String suffix, PsiLanguageInjectionHost host, TextRange range) {
    places.add(language + " " + range);
    return this;
  }

  public void doneInjecting() {
  }
}
