package talvatra;

import java.util.HashMap;
import java.util.Map;

/** Gives each distinct token text a dense int symbol (0, 1, 2, ...), the same one each time. */
public final class TokenInterner {
  private final InternerOptions options;
  private final Map<String, Integer> symbols = new HashMap<>();

  public TokenInterner(InternerOptions options) {
    this.options = options;
  }

  public int intern(String text, int start, int end) {
    // Texts that are equal after normalizing share a symbol. size() before the insert gives the
    // next number, e.g. 3 after three distinct tokens.
    return symbols.computeIfAbsent(options.normalize(text, start, end), k -> symbols.size());
  }

  public int size() {
    return symbols.size();
  }
}
