package talvatra;

import org.eclipse.swt.SWT;

/** Modifier keys of shortcuts; PRIMARY is Command on macOS and Ctrl elsewhere. */
public enum KeyModifiers {
    /**
     * SWT.MOD1 itself maps to Command or Ctrl; text only names it for display.
     */
    PRIMARY(SWT.MOD1, OsInfo.isMacOs() ? "Cmd" : "Ctrl");

    final int mask;
    final String text;

    KeyModifiers(int mask, String text) {
        this.mask = mask;
        this.text = text;
    }
}
