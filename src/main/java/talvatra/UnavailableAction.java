package talvatra;

/**
 * An action whose operation is not part of this program (version control, projects, ...): it is
 * never enabled and running it does nothing.
 */
public class UnavailableAction extends UiAction {
  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final void run() {
  }
}
