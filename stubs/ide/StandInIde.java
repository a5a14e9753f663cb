// Stand-in IDE: loads the extensions that META-INF/plugin.xml names and runs them on a page.
package ide;

import com.intellij.codeInsight.highlighting.HighlightErrorFilter;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlTag;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.*;

public final class StandInIde {

  /** -DnoThymeleaf=true opens a project without Thymeleaf. */
  public static void main(String[] args) throws Exception {
    System.out.print(run(Files.readString(Path.of(args[0])), !Boolean.getBoolean("noThymeleaf"),
        Arrays.copyOfRange(args, 1, args.length)));
  }

  public static String run(String page, boolean thymeleaf, String... errors) throws Exception {
    PsiFile file = new PsiFile(new Project(thymeleaf ? Set.of("org.thymeleaf.TemplateEngine") : Set.of()), page);
    List<XmlTag> tags = new ArrayList<>();
    List<JSLiteralExpression> literals = new ArrayList<>();
    // Script tags are found by a regex, not an HTML parser, and their names and attributes come
    // from the raw text.
    for (Matcher t = Pattern.compile("(?is)<(script)([^>]*)>(.*?)</script>").matcher(page); t.find(); ) {
      Map<String, String> attributes = new HashMap<>();
      for (Matcher a = Pattern.compile("(\\S+)=\"([^\"]*)\"").matcher(t.group(2)); a.find(); ) {
        attributes.put(a.group(1), a.group(2));
      }
      XmlTag tag = new XmlTag(file, TextRange.create(t.start(), t.end()), t.group(1), attributes);
      tags.add(tag);
      // Quoted runs in the body stand for JavaScript literals, and nothing is parsed as
      // JavaScript.
      for (Matcher l = Pattern.compile("'[^']*'|\"[^\"]*\"").matcher(page).region(t.start(3), t.end(3)); l.find(); ) {
        literals.add(new JSLiteralExpression(tag, TextRange.create(l.start(), l.end())));
      }
    }
    List<Object> extensions = new ArrayList<>();
    String pluginXml = new String(StandInIde.class.getResourceAsStream("/META-INF/plugin.xml").readAllBytes());
    for (Matcher m = Pattern.compile("implementation=\"([^\"]+)\"").matcher(pluginXml); m.find(); ) {
      extensions.add(Class.forName(m.group(1)).getConstructor().newInstance());
    }
    StringBuilder out = new StringBuilder();
    for (String error : errors) {
      String[] bounds = error.split(":");
      TextRange range = TextRange.create(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1]));
      // The error's parent is the last script tag whose range contains it, else the file, not a
      // parsed node.
      PsiElement parent = file;
      for (XmlTag tag : tags) {
        if (tag.getTextRange().getStartOffset() <= range.getStartOffset()
            && range.getEndOffset() <= tag.getTextRange().getEndOffset()) {
          parent = tag;
        }
      }
      PsiErrorElement element = new PsiErrorElement(parent, range);
      boolean shown = true;
      for (Object extension : extensions) {
        if (extension instanceof HighlightErrorFilter filter) {
          shown &= filter.shouldHighlightErrorElement(element);
        }
      }
      out.append("error ").append(range).append(shown ? " shown\n" : " hidden\n");
    }
    for (JSLiteralExpression literal : literals) {
      MultiHostRegistrar registrar = new MultiHostRegistrar();
      for (Object extension : extensions) {
        if (extension instanceof MultiHostInjector injector
            && injector.elementsToInjectIn().stream().anyMatch(type -> type.isInstance(literal))) {
          injector.getLanguagesToInject(registrar, literal);
        }
      }
      out.append(literal.getText()).append(' ').append(registrar.places).append('\n');
    }
    return out.toString();
  }
}
