package talvatra;

import java.util.List;
import java.util.Objects;

/** Helpers for lists of lines. */
public final class LineLists {
  private LineLists() {
  }

  /** True when both lists hold equal lines, separators included, in the same order. */
  public static boolean matches(List lines1, List lines2) {
    if (lines1.size() != lines2.size()) {
      return false;
    }
    for (int i = 0; i < lines1.size(); i++) {
      if (!Objects.equals(lines1.get(i), lines2.get(i))) {
        return false;
      }
    }
    return true;
  }
}
