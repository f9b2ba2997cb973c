package talvatra;

import java.util.List;

/** Helpers for lists of lines. */
public final class LineLists {
  private LineLists() {
  }

  /** True when both lists hold equal lines, separators included, in the same order. */
  public static boolean matches(List lines1, List lines2) {
    // List.equals compares size and elements pairwise; a null lines1 throws.
    return lines1.equals(lines2);
  }
}
