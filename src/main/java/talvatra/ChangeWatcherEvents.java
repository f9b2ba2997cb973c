/*
 * Routes source watch events to its ChangeWatcher: changes notify the listener, and refresh
 * requests retake the snapshot.
 */
package talvatra;

class ChangeWatcherEvents
implements WatchEvents
{
  final ChangeWatcher watcher;

  ChangeWatcherEvents(ChangeWatcher watcher)
  {
    this.watcher = watcher;
  }

  @Override
  public void onChanged()
  {
    this.watcher.notifyListener();
  }

  @Override
  public void onRefresh()
  {
    this.watcher.refresh();
  }
}
