package talvatra;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.graphics.Image;

/**
 * An action whose title, image, enabled and checked state can change while it is shown; the
 * controls showing it listen for those changes. A toggle action is shown as a check item.
 */
public abstract class StateAction extends UiAction {

  /**
   * Copy-on-write lets a listener add or remove listeners, itself included, while fireChanged
   * iterates, without a ConcurrentModificationException.
   */
  private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
  private final boolean toggle;
  private boolean checked;

  protected StateAction(boolean toggle) {
    this.toggle = toggle;
  }

  public void addListener(Runnable listener) {
    listeners.add(listener);
  }

  public void removeListener(Runnable listener) {
    listeners.remove(listener);
  }

  public boolean isToggle() {
    return toggle;
  }

  public boolean isChecked() {
    return checked;
  }

  /**
   * Listeners are told even when the value has not changed.
   */
  public void setChecked(boolean checked) {
    this.checked = checked;
    fireChanged();
  }

  @Override
  public void setText(String text) {
    super.setText(text);
    fireChanged();
  }

  @Override
  public void setImage(Image image) {
    super.setImage(image);
    fireChanged();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    fireChanged();
  }

  /**
   * Listeners run on the calling thread, in the order they were added.
   */
  protected void fireChanged() {
    for (Runnable listener : listeners) {
      listener.run();
    }
  }
}
