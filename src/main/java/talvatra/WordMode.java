/*
 * Fixed set of five word-splitting modes, each with a stored key and a display label. A mode
 * builds its matching tokenizer, except OFF, which builds none. Modes are saved to configuration
 * by key and restored by matching that key, with the given default used when the key is missing or
 * unknown.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class WordMode implements Labeled {
  public static final WordMode CHARACTER = new WordMode("character", "Character-based");
  public static final WordMode ALPHANUMERIC = new WordMode("alphanumeric", "Alphanumeric words");
  public static final WordMode JAVA = new WordMode("java", "Java identifiers");
  public static final WordMode CPP = new WordMode("cpp", "C identifiers");
  public static final WordMode OFF = new WordMode("off", "Off");
  private final String key;
  private final String label;

  /**
   * Lists every constant for key lookup; a mode left out of this list can never be restored by
   * loadMode.
   */
  private static List allModes() {
    List modes = new ArrayList();
    modes.add(CHARACTER);
    modes.add(ALPHANUMERIC);
    modes.add(JAVA);
    modes.add(CPP);
    modes.add(OFF);
    return modes;
  }

  private WordMode(String key, String label) {
    this.key = key;
    this.label = label;
  }

  @Override
  public String getLabel() {
    return this.label;
  }

  @Override
  public String toString() {
    return this.label;
  }

  @Nullable
  public Tokenizer createTokenizer() {
    // Identity comparison works because the constructor is private, so only these constants exist.
    if (this == CHARACTER)
      return new CharacterTokenizer();
    if (this == ALPHANUMERIC)
      return new AlphanumericTokenizer();
    // The two identifier modes differ only in the extra characters they pass: "$_" for JAVA and
    // "_" for CPP.
    if (this == JAVA)
      return new IdentifierTokenizer("$_");
    if (this == CPP)
      return new IdentifierTokenizer("_");
    // OFF, and any mode not matched above, yields null.
    return null;
  }

  public static void saveMode(String key, WordMode mode, Configuration config)
  {
    // Stores the key rather than the label, because loadMode matches on the key.
    config.setValue(key, mode.key);
  }

  @Nullable
  public static WordMode loadMode(String key, WordMode def, Configuration config) {
    // The default's key is the fallback value; with a null default, a missing entry can yield
    // null, and def (null) is then returned.
    String savedKey = config.getValue(key, def == null ? null : def.key);
    if (savedKey == null) {
      return def;
    }
    List modes = allModes();
    for (int i = 0; i < modes.size(); i++) {
      WordMode mode = (WordMode)modes.get(i);
      if (mode.key.equals(savedKey)) {
        return mode;
      }
    }
    // A stored key that matches no mode falls back to def.
    return def;
  }
}
