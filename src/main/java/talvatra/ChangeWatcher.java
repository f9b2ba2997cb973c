/*
 * Tracks whether a WatchableSource still matches the snapshot token from the last refresh, and
 * forwards source events to at most one listener. The constructor registers a ChangeWatcherEvents
 * adapter, so a refresh request from the source takes a new snapshot and then notifies, while a
 * change event only notifies.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;

public final class ChangeWatcher {
  private final WatchableSource source;
  private ChangeListener listener;
  private Object token;

  public static ChangeWatcher create(WatchableSource source, ChangeListener listener)
  {
    ChangeWatcher watcher = new ChangeWatcher(source);
    watcher.setListener(listener);
    return watcher;
  }

  public ChangeWatcher(@NotNull WatchableSource source) {
    this.source = source;
    source.register(new ChangeWatcherEvents(this));
  }

  public void setListener(@NotNull ChangeListener listener) {
    // The listener can be set only once; a second call fails this check.
    Checks.check(this.listener == null);
    this.listener = listener;
  }

  public synchronized boolean isUpToDate() {
    // Stays false until the first refresh, because no token exists before then.
    return (this.token != null) && (this.source.isCurrent(this.token));
  }

  public void refresh() {
    UiUtils.assertUiThread();
    this.token = this.source.snapshot();
    notifyListener();
  }

  final void notifyListener() {
    UiUtils.assertUiThread();
    if (this.listener != null)
      this.listener.notifyChanged();
  }
}
