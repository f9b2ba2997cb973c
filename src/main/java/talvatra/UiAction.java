package talvatra;

import org.eclipse.swt.graphics.Image;

/**
 * An action shown as a menu item or tool button: a title, an optional image and tooltip, and
 * whether it can run now. The window asks isEnabled() when it shows the item and calls run().
 */
public abstract class UiAction {
  private String text;
  private Image image;
  private String tooltip;
  /**
   * New actions start enabled; a subclass may override isEnabled and ignore this flag.
   */
  private boolean enabled = true;

  public abstract void run();

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Returns what setText stored, which is null until setText is called.
   */
  public String getTitle() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public Image getImage() {
    return image;
  }

  public void setImage(Image image) {
    this.image = image;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }
}
