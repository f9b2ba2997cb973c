package talvatra;

import org.eclipse.swt.widgets.Shell;

/** The main window: closing its shell ends the program. */
public class MainWindow {
  private final Shell shell;
  private final UiAction exitAction = new UiAction() {
    @Override
    public void run() {
      shell.close();
    }
  };

  public MainWindow(Shell shell) {
    this.shell = shell;
  }

  public UiAction getExitAction() {
    return exitAction;
  }
}
