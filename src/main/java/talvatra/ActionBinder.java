package talvatra;

import org.eclipse.swt.widgets.Shell;

/** Ties an option to a shell: while the shell lives, stored values of its key reach it. */
public final class ActionBinder {

  private ActionBinder() {
  }

  public static void bind(OptionAction option, Shell shell) {
    // The only thing set up here is unbinding the option when the shell is disposed.
    shell.addDisposeListener(e -> option.unbind());
  }
}
