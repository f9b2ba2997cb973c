/*
 * Callback that stores a list, possibly null, at an index.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public abstract interface ListAssigner {
  public abstract void assign(int index, @Nullable List list);
}
