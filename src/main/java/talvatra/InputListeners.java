/*
 * Collects input listeners and tells each of them, in the order added, about a changed input.
 */
package talvatra;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InputListeners {

  private final List<InputListener> listeners = new CopyOnWriteArrayList<>();

  public void add(InputListener listener) {
    listeners.add(listener);
  }

  public void fireInputChanged(Object input) {
    // Loops over a snapshot, so a listener added mid-notification first hears the next change.
    for (InputListener listener : listeners) {
      listener.notifyChanged(input);
    }
  }
}
