/*
 * Checks how each WordMode's tokenizer splits text, and that a mode saved to Configuration loads
 * back, with the caller's default used when nothing usable is stored.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WordModeTest {
  private static List<String> tokens(WordMode mode, String text) {
    int[] starts = mode.createTokenizer().tokenize(text);
    List<String> tokens = new ArrayList<>();
    for (int i = 0; i < starts.length; i++) {
      // Each token runs from its start to the next start, and the last one to the text's end.
      tokens.add(text.substring(starts[i], i + 1 < starts.length ? starts[i + 1] : text.length()));
    }
    return tokens;
  }

  @Test
  void tokenizersSplitByMode() {
    assertEquals(List.of("a", "b", " ", "c"), tokens(WordMode.CHARACTER, "ab c"));
    // Underscore and $ are separate tokens here, and CR and LF split apart.
    assertEquals(List.of("foo", "_", "bar", "(", "x1", ")", "  ", "$", "y", "\r", "\n"),
        tokens(WordMode.ALPHANUMERIC, "foo_bar(x1)  $y\r\n"));
    assertEquals(List.of("foo_bar", "(", "x1", ")", "  ", "$y"), tokens(WordMode.JAVA, "foo_bar(x1)  $y"));
    // Underscore joins identifiers but $ does not.
    assertEquals(List.of("foo_bar", "$", "y"), tokens(WordMode.CPP, "foo_bar$y"));
    assertNull(WordMode.OFF.createTokenizer());
  }

  @Test
  void savedModeLoadsBackOrFallsBack() {
    Configuration config = new Configuration();
    assertSame(WordMode.OFF, WordMode.loadMode("diff.words", WordMode.OFF, config));
    // The default is returned as given, even when it is null.
    assertNull(WordMode.loadMode("diff.words", null, config));

    WordMode.saveMode("diff.words", WordMode.CPP, config);
    assertEquals("cpp", config.getValue("diff.words", null));
    assertSame(WordMode.CPP, WordMode.loadMode("diff.words", WordMode.OFF, config));

    config.setValue("diff.words", "C identifiers");
    // A stored value that names no mode falls back to the default.
    assertSame(WordMode.ALPHANUMERIC, WordMode.loadMode("diff.words", WordMode.ALPHANUMERIC, config));
  }
}
