/*
 * Checks ChangeWatcher against a source whose snapshot is an int version. A refresh event notifies
 * and marks the watcher up to date, while a change event notifies without taking a new snapshot.
 * The listener cannot be replaced, and a call from another thread throws IllegalStateException
 * even though the count still reaches 3.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Test;

class ChangeWatcherTest {
  /** A source whose state is a version number. */
  static class VersionedSource implements WatchableSource {
    int version;
    WatchEvents events;

    public void register(WatchEvents events) { this.events = events; }
    public void unregister(WatchEvents events) { this.events = null; }
    /**
     * Compares a snapshot token with the current version through equals on boxed Integers.
     */
    public boolean isCurrent(Object token) { return token.equals(version); }
    public Object snapshot() { return version; }
  }

  @Test
  void watcherFollowsSourceOnUiThread() throws Exception {
    Display.getDefault();
    VersionedSource source = new VersionedSource();
    AtomicInteger notified = new AtomicInteger();
    ChangeWatcher watcher = ChangeWatcher.create(source, notified::incrementAndGet);
    // Nothing has been taken yet, so the watcher is not up to date.
    assertFalse(watcher.isUpToDate());

    source.events.onRefresh();
    assertEquals(1, notified.get());
    assertTrue(watcher.isUpToDate());

    source.version++;
    assertFalse(watcher.isUpToDate());
    source.events.onChanged();
    assertEquals(2, notified.get());
    // onChanged notifies but keeps the old snapshot; only refresh() takes the new version.
    assertFalse(watcher.isUpToDate());
    watcher.refresh();
    assertTrue(watcher.isUpToDate());

    // create already set a listener, so a second one is refused.
    assertThrows(IllegalStateException.class, () -> watcher.setListener(() -> {}));
    AtomicReference<Throwable> offUiThread = new AtomicReference<>();
    Thread thread = new Thread(() -> {
      try {
        source.events.onRefresh();
      } catch (Throwable e) {
        offUiThread.set(e);
      }
    });
    thread.start();
    thread.join();
    assertInstanceOf(IllegalStateException.class, offUiThread.get());
    assertEquals(3, notified.get());
  }
}
