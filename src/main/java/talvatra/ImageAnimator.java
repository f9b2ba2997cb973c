/*
 * Drives a spinning refresh image with a repeating SWT display timer: setAnimating starts or
 * cancels the timer, and each step shows the next of eight pre-rotated frames through the
 * subclass's applyImage, then schedules itself again. Frames are drawn on the first step and
 * disposed together with the control.
 */
package talvatra;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.graphics.Transform;
import org.eclipse.swt.widgets.Control;
import org.jetbrains.annotations.Nullable;

/**
 * Turns the refresh image round in eight steps while animating, pushing each frame through
 * applyImage. The frames are made on first use and freed with the control.
 */
public abstract class ImageAnimator {

  private static final int FRAMES = 8;
  private static final int DELAY = 100;

  private final Control control;
  /**
   * Held as one instance so the runnable cancelled with timerExec(-1, ...) is the same object that
   * was scheduled.
   */
  private final Runnable step = this::step;
  private Image[] frames;
  private int frame;
  private boolean animating;

  protected ImageAnimator(Control control) {
    this.control = control;
  }

  public void setAnimating(boolean animating) {
    if (this.animating == animating || control.isDisposed()) {
      return;
    }
    this.animating = animating;
    if (animating) {
      control.getDisplay().timerExec(DELAY, step);
    } else {
      control.getDisplay().timerExec(-1, step);
    }
  }

  private void step() {
    // Also ends a timer already queued when animation was switched off or the control was
    // disposed.
    if (!animating || control.isDisposed()) {
      return;
    }
    if (frames == null) {
      frames = createFrames(PreviewImages.getRefreshImage());
    }
    // frame starts at 0 and is advanced first, so the first step shows frame 1 (45 degrees) and
    // the sequence wraps from 7 to 0.
    frame = (frame + 1) % FRAMES;
    // Without a refresh image there are no frames, and the subclass receives null.
    applyImage(frames != null ? frames[frame] : null);
    control.getDisplay().timerExec(DELAY, step);
  }

  @Nullable
  private Image[] createFrames(@Nullable Image base) {
    if (base == null) {
      return null;
    }
    Rectangle bounds = base.getBounds();
    Image[] result = new Image[FRAMES];
    for (int i = 0; i < FRAMES; i++) {
      Image image = new Image(control.getDisplay(), bounds.width, bounds.height);
      GC gc = new GC(image);
      gc.setBackground(control.getBackground());
      // The control's background fills the image so the corners left uncovered by the rotated
      // drawing match the control.
      gc.fillRectangle(bounds);
      Transform transform = new Transform(control.getDisplay());
      // Translating, rotating and translating back turns the drawing about the image's centre;
      // frame i is rotated by i*45 degrees, e.g. frame 2 by 90.
      transform.translate(bounds.width / 2f, bounds.height / 2f);
      transform.rotate(i * 360f / FRAMES);
      transform.translate(-bounds.width / 2f, -bounds.height / 2f);
      gc.setTransform(transform);
      gc.drawImage(base, 0, 0);
      transform.dispose();
      gc.dispose();
      result[i] = image;
    }
    control.addDisposeListener(e -> {
      for (Image image : result) {
        image.dispose();
      }
    });
    return result;
  }

  protected abstract void applyImage(@Nullable Image image);
}
