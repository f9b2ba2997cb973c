package talvatra;

import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/** A file-name filter: a regular expression the whole name must match; DEFAULT accepts every name. */
public final class Option implements Predicate<String> {
  public static final Option DEFAULT = new Option(null);

  private final Pattern pattern;

  public Option(@Nullable String regex) {
    // Compiled once here, so an invalid expression fails at construction rather than in test.
    this.pattern = regex != null ? Pattern.compile(regex) : null;
  }

  @Override
  public boolean test(String name) {
    // matches() needs the whole name to match: "a.*" accepts "abc", but "b" does not.
    return pattern == null || pattern.matcher(name).matches();
  }
}
