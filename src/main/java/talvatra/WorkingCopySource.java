package talvatra;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.widgets.Widget;

/**
 * The working copy as a watched source. Its state is what "svn status" says of the changed files,
 * with the time each was last written, so that a further edit of a changed file counts too. While
 * the owner widget lives, the state is read every two seconds on the display's timer, and the
 * registered events are told on the UI thread to take a new snapshot when it differs from the one
 * last seen.
 */
public final class WorkingCopySource implements WatchableSource {
  private static final int INTERVAL = 2000;

  private final File directory;
  private final SvnEnvironment environment;
  private final Widget owner;
  private final List<WatchEvents> events = new CopyOnWriteArrayList<>();
  private String lastSeen;

  public WorkingCopySource(File directory, SvnEnvironment environment, Widget owner) {
    this.directory = directory;
    this.environment = environment;
    this.owner = owner;
    // Polling starts at construction, not at the first register; the first check comes after
    // INTERVAL ms.
    owner.getDisplay().timerExec(INTERVAL, this::check);
  }

  @Override
  public void register(WatchEvents events) {
    this.events.add(events);
  }

  @Override
  public void unregister(WatchEvents events) {
    this.events.remove(events);
  }

  @Override
  public boolean isCurrent(Object token) {
    // Reads the state afresh on each call; the token is expected to be a string from snapshot.
    return token.equals(readState());
  }

  @Override
  public Object snapshot() {
    // Remembered so that check only fires for changes after the latest snapshot.
    lastSeen = readState();
    return lastSeen;
  }

  private void check() {
    // Ends the polling for good: once the owner is gone, no further timer is queued.
    if (owner.isDisposed()) {
      return;
    }
    // lastSeen is null until the first snapshot, so until then every check reports a change.
    if (!readState().equals(lastSeen)) {
      // Listeners are not told what changed; they call snapshot to see the new state.
      events.forEach(WatchEvents::onRefresh);
    }
    // Rescheduled only after the check, so a slow read stretches the gap and checks never overlap.
    owner.getDisplay().timerExec(INTERVAL, this::check);
  }

  /** One line per changed file with its time, or why svn could not tell. */
  private String readState() {
    StringBuilder state = new StringBuilder();
    try {
      for (Object entry : ChangeList.fromStatus(directory, environment).getEntries()) {
        state.append(entry).append(' ').append(((ChangeEntry) entry).getFile().lastModified()).append('\n');
      }
    } catch (IOException e) {
      // The failure message stands as the state, so a change in the error also counts as a change.
      return e.getMessage();
    }
    return state.toString();
  }
}
