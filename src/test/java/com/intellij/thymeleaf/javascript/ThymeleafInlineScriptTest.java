package com.intellij.thymeleaf.javascript;

import static ide.StandInIde.run;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ThymeleafInlineScriptTest {

  private static final String INLINE = "<script th:inline=\"javascript\">";
  /**
   * INLINE is 31 characters, so 33:34 is the a in [[a]] and 40:41 is the b inside the literal
   * '${b}${c}'.
   */
  private static final String PAGE = INLINE + "[[a]]+'${b}${c}'</script>";

  @Test
  public void errorsOnInlineConstructsAreHidden() throws Exception {
    // Splitting at the first quote keeps only the error lines.
    assertEquals("error 33:34 hidden\nerror 40:41 shown\n", run(PAGE, true, "33:34", "40:41").split("'")[0]);
  }

  @Test
  public void expressionsInLiteralsAreInjected() throws Exception {
    // Ranges are relative to the literal's start, one per ${...}, with the quotes left out.
    assertEquals("'${b}${c}' [ThymeleafExpressions 1:5, ThymeleafExpressions 5:9]\n", run(PAGE, true));
  }

  @Test
  public void projectWithoutThymeleafIsLeftAlone() throws Exception {
    assertEquals("error 33:34 shown\n'${b}${c}' []\n", run(PAGE, false, "33:34"));
  }

  @Test
  public void inlineConstructs() throws Exception {
    assertEquals("error 33:34 hidden\nerror 39:40 hidden\nerror 44:45 hidden\nerror 59:60 hidden\nerror 52:53 shown\n",
        run(INLINE + "[(a)] [#b] [/] [[c]] + [[d]]</script>", true, "33:34", "39:40", "44:45", "59:60", "52:53"));
  }

  @Test
  public void inlineModes() throws Exception {
    // Only the first script, with data-th-inline="javascript" alone, hides its error and gets an
    // injection; the other three scripts get neither.
    String page = "x<script data-th-inline=\"javascript\">[[a]]'${b}'</script><script th:inline=\"text\" data-th-inline=\"javascript\">[[a]]'${b}'</script><script th:inline=\"JavaScript\">[[a]]'${b}'</script><script>[[a]]'${b}'</script>";
    assertEquals("error 0:1 shown\nerror 38:39 hidden\nerror 111:112 shown\nerror 162:163 shown\nerror 190:191 shown\n"
        + "'${b}' [ThymeleafExpressions 1:5]\n'${b}' []\n'${b}' []\n'${b}' []\n",
        run(page, true, "0:1", "38:39", "111:112", "162:163", "190:191"));
  }
}
