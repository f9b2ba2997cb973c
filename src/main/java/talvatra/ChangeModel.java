package talvatra;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * What the preview loads: the change set of the current input, and the one whose load is running.
 * Cleared when the input changes. Its actions are told of every change; use it on the UI thread.
 */
public final class ChangeModel {

  /**
   * Copy-on-write lets a listener add listeners while fire() is iterating.
   */
  private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
  @Nullable
  private ChangeSet current;
  @Nullable
  private ChangeSet running;

  public void addListener(Runnable listener) {
    listeners.add(listener);
  }

  /** A load of the given change set starts, or (null) the running load ends. */
  public void setChangeSet(@Nullable ChangeSet changeSet) {
    // Null ends the running load but keeps the last loaded change set as current.
    running = changeSet;
    if (changeSet != null) {
      current = changeSet;
    }
    // Listeners run on every call, even when nothing changed.
    fire();
  }

  public void clear() {
    current = null;
    running = null;
    fire();
  }

  /** True once a change set was loaded for the current input. */
  public boolean hasChanges() {
    return current != null;
  }

  /**
   * Refresh needs a loaded change set, the same rule as hasChanges.
   */
  public boolean isRefreshEnabled() {
    return current != null;
  }

  @Nullable
  public Object getRunningRefresh() {
    return running;
  }

  private void fire() {
    for (Runnable listener : listeners) {
      listener.run();
    }
  }
}
