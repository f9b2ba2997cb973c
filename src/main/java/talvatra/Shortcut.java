package talvatra;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;

/** A modifier with a key given by its upper-case character code, e.g. 67 for C or 46 for '.'. */
public final class Shortcut {
    private final KeyModifiers modifiers;
    private final int keyCode;

    private Shortcut(KeyModifiers modifiers, int keyCode) {
        this.modifiers = modifiers;
        this.keyCode = keyCode;
    }

    public static Shortcut of(KeyModifiers modifiers, int keyCode) {
        return new Shortcut(modifiers, keyCode);
    }

    /** The SWT accelerator of a menu item. */
    public int getAccelerator() {
        // This works because the modifier mask and the character code occupy separate bits, e.g.
        // Ctrl's mask | 67.
        return modifiers.mask | keyCode;
    }

    /** The text shown beside a menu item, e.g. "Ctrl+.". */
    public String getText() {
        return modifiers.text + "+" + (char) keyCode;
    }

    /** Whether the key event is this shortcut, with no other modifier held. */
    boolean matches(Event event) {
        // Masking drops mouse-button state bits. Upper-casing the key lets a lower-case 'c' (99)
        // match 67.
        return (event.stateMask & SWT.MODIFIER_MASK) == modifiers.mask && Character.toUpperCase(event.keyCode) == keyCode;
    }
}
