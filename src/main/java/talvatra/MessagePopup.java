/*
 * Shows a message in a trimless on-top shell over an anchor control. Only one popup is tracked, in
 * shell, so each show disposes the earlier one first.
 */
package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.jetbrains.annotations.Nullable;

/**
 * A short message shown over a control (e.g. "No more changes."), centred in its upper or lower
 * half; it goes away after a while, on a click or with hide().
 */
public final class MessagePopup {

  @Nullable
  private Shell shell;

  public void show(String message, PopupPosition position, boolean takeFocus, Control anchor, PopupOptions options) {
    hide();
    Shell popup = new Shell(anchor.getShell(), SWT.TOOL | SWT.ON_TOP | SWT.NO_TRIM);
    popup.setLayout(new FillLayout());
    popup.setBackground(popup.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
    Label label = new Label(popup, SWT.CENTER);
    label.setText("  " + message + "  ");
    label.setBackground(popup.getBackground());
    label.setForeground(popup.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
    label.addListener(SWT.MouseDown, e -> hide());
    Point size = popup.computeSize(SWT.DEFAULT, SWT.DEFAULT);
    size.y += 8;
    Point anchorSize = anchor.getSize();
    // A shell's bounds are in display coordinates, so the anchor's area is mapped there before
    // placing the popup.
    Rectangle area = anchor.getDisplay().map(anchor, null, 0, 0, anchorSize.x, anchorSize.y);
    // The popup's centre sits a quarter or three quarters down the anchor; e.g. area.y 100, height
    // 400, popup height 30 gives 100 + 100 - 15 = 185 for TOP_HALF.
    int y = area.y + (position == PopupPosition.TOP_HALF ? area.height / 4 : area.height * 3 / 4) - size.y / 2;
    popup.setBounds(area.x + (area.width - size.x) / 2, y, size.x, size.y);
    if (takeFocus) {
      popup.open();
    } else {
      popup.setVisible(true);
    }
    shell = popup;
    popup.getDisplay().timerExec(options.showMillis, () -> {
      // A later show or hide may have replaced or cleared shell, so the timer only closes the
      // popup it was started for.
      if (shell == popup) {
        hide();
      }
    });
  }

  public void hide() {
    if (shell != null && !shell.isDisposed()) {
      shell.dispose();
    }
    shell = null;
  }

  public boolean isVisible() {
    return shell != null && !shell.isDisposed();
  }
}
