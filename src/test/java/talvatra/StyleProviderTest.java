/*
 * Checks that StyleProvider picks a text style from file names, using the left name first and the
 * right one when the left gives nothing.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class StyleProviderTest {
  private final StyleProvider provider = new StyleProvider();

  private String pick(String left, String right) {
    TextStyle style = provider.getStyle(left, right);
    return style == null ? null : style.getName();
  }

  @Test
  void fileNamePicksLanguage() {
    assertEquals("Java", pick("src/main/Foo.java", "src/main/Foo.java"));
    // Backslash paths and upper-case extensions still match.
    assertEquals("HTML", pick("C:\\site\\INDEX.Htm", null));
    assertEquals("Embedded Ruby Template", pick("app/views/show.html.erb", "app/views/show.html.erb"));
    assertEquals("Ruby", pick("Gemfile", "Gemfile"));
    assertEquals("Shell Script", pick("home/.bashrc", "home/.bashrc"));
    // the right name serves when the left one is missing or unknown
    assertEquals("Rust", pick(null, "lib.rs"));
    assertEquals("VHDL '93", pick("notes.txt", "alu.vhd"));
    // Only the last path element counts, so a directory named like a Java file doesn't.
    assertNull(pick("README", "dir.java/README"));
    assertNull(pick(null, null));
  }
}
