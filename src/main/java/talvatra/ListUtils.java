package talvatra;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ListUtils {
  private ListUtils() {
  }

  /** A new list of the set's elements, in the set's iteration order. */
  public static List toList(Set set) {
    // A new copy, so later changes to the set do not affect it.
    return new ArrayList(set);
  }
}
