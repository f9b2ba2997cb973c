package talvatra;

import org.eclipse.swt.SWT;

/** Modifier keys of shortcuts; PRIMARY is Command on macOS and Ctrl elsewhere. */
public enum KeyModifiers {
    PRIMARY(SWT.MOD1);

    final int mask;

    KeyModifiers(int mask) {
        this.mask = mask;
    }
}
