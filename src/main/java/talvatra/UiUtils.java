package talvatra;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Monitor;

/** Access to the SWT user-interface thread. */
public final class UiUtils {
  private UiUtils() {
  }

  public static void assertUiThread() {
    // Display.getCurrent is null off a UI thread, so this check fails on any other thread.
    Checks.check(Display.getCurrent() != null);
  }

  public static void asyncExec(Runnable runnable) {
    // Queues the runnable on the default display's thread and returns without waiting for it.
    Display.getDefault().asyncExec(runnable);
  }

  /** Runs later on the UI thread, unless the owner is disposed by then. */
  public static void asyncExec(Runnable runnable, DisposeAware owner) {
    asyncExec(() -> {
      // Checked when the runnable runs, not when it is queued, because disposal can happen in
      // between.
      if (!owner.isDisposed()) {
        runnable.run();
      }
    });
  }

  /** Sounds the system bell. */
  public static void beep() {
    Display.getDefault().beep();
  }

  /** Whole-number scale of the control's display against 96 dpi, at least 1. */
  public static int getZoom(Control control) {
    // Example: 144 dpi gives round(1.5) = 2, and 72 dpi rounds to 1. Below 48 dpi the result
    // rounds to 0, so max keeps it at 1.
    return Math.max(1, Math.round(control.getDisplay().getDPI().x / 96f));
  }

  /** Bounds of the monitor showing the point, else of the primary monitor. */
  public static Rectangle getMonitorBounds(Point point, Display display) {
    for (Monitor monitor : display.getMonitors()) {
      // The first monitor that contains the point wins, so overlapping bounds go to the earlier
      // monitor.
      if (monitor.getBounds().contains(point)) {
        return monitor.getBounds();
      }
    }
    return display.getPrimaryMonitor().getBounds();
  }

  public static void copyToClipboard(String text, Display display) {
    Clipboard clipboard = new Clipboard(display);
    try {
      clipboard.setContents(new Object[] {text}, new Transfer[] {TextTransfer.getInstance()});
    } finally {
      // Disposed even when setContents throws, so no clipboard object is left undisposed.
      clipboard.dispose();
    }
  }

  private static ImageLoader imageLoader;

  public static ImageLoader getImageLoader() {
    // The loader is bound to the current display, so it must be created on the UI thread.
    assertUiThread();
    if (imageLoader == null) {
      imageLoader = new ImageLoader(Display.getCurrent());
    }
    return imageLoader;
  }

  /** Loads images from class-path resources once each; they live as long as the display. */
  public static final class ImageLoader {
    private final Map<String, Image> images = new HashMap<>();
    private final Display display;

    private ImageLoader(Display display) {
      this.display = display;
      display.disposeExec(() -> {
        images.values().forEach(Image::dispose);
        // Cleared so that a later call makes a fresh loader, rather than one holding disposed
        // images.
        imageLoader = null;
      });
    }

    public Image load(String path) {
      // Cached by path, so repeated loads return the same Image, which callers must not dispose.
      return images.computeIfAbsent(path, p -> {
        try (InputStream in = UiUtils.class.getResourceAsStream(p)) {
          if (in == null) {
            // Thrown out of computeIfAbsent, so nothing is cached and a later call tries the path
            // again.
            throw new IllegalArgumentException("No image at " + p);
          }
          return new Image(display, in);
        } catch (IOException e) {
          throw new IllegalStateException("Cannot read image " + p, e);
        }
      });
    }
  }
}
