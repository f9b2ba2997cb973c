package talvatra;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Keyboard shortcuts. Statically, a shortcut can be bound to a listener for the whole of a shell;
 * an instance keeps the shortcuts of the program's actions by action key.
 */
public final class KeyBindings {
    /**
     * Binding an action key again replaces its Binding but keeps the key's original position in
     * iteration order.
     */
    private final Map<Object, Binding> bindings = new LinkedHashMap<>();

    /** Runs the listener when the shortcut is typed anywhere in the shell, as long as the shell lives. */
    public static void register(Listener listener, Shortcut shortcut, Shell shell) {
        final Display display = shell.getDisplay();
        // A display filter sees key-downs of every shell, so events from controls of other shells
        // are passed over.
        final Listener filter = e -> {
            if (e.widget instanceof org.eclipse.swt.widgets.Control && ((org.eclipse.swt.widgets.Control) e.widget).getShell() == shell
                    && shortcut.matches(e)) {
                // Cancels the key's normal handling, so the focused widget does not also act on
                // it.
                e.doit = false;
                listener.handleEvent(e);
            }
        };
        display.addFilter(SWT.KeyDown, filter);
        // The display-wide filter is removed with the shell; otherwise it would outlive the shell
        // and keep it referenced.
        shell.addListener(SWT.Dispose, e -> display.removeFilter(SWT.KeyDown, filter));
    }

    public Binding bind(Object actionKey, String title) {
        final Binding binding = new Binding(title);
        bindings.put(actionKey, binding);
        return binding;
    }

    public Shortcut getShortcut(Object actionKey) {
        final Binding binding = bindings.get(actionKey);
        // Null both for an unknown action key and for a binding made without withKey.
        return binding == null ? null : binding.shortcut;
    }

    /** An action's title, the context it is bound in (null: everywhere) and its shortcut (null: none). */
    public static final class Binding {
        final String title;
        String context;
        Shortcut shortcut;

        Binding(String title) {
            this.title = title;
        }

        public Binding withContext(String context) {
            this.context = context;
            return this;
        }

        public Binding withKey(KeyModifiers modifiers, int keyCode) {
            this.shortcut = Shortcut.of(modifiers, keyCode);
            return this;
        }
    }
}
