package talvatra;

import org.jetbrains.annotations.NotNull;

/**
 * An action on the preview's change model: enabled while isActionEnabled says so, updated
 * whenever the model changes.
 */
public abstract class ContextAction extends StateAction {

  private final ChangeModel context;

  protected ContextAction(@NotNull ChangeModel context) {
    // Starts disabled; initialize sets the real state once the subclass is ready.
    super(false);
    this.context = context;
  }

  /** Call at the end of the subclass constructor: takes the current state and follows the model. */
  protected void initialize() {
    context.addListener(this::contextChanged);
    contextChanged();
  }

  public Object getContext() {
    return context;
  }

  public void contextChanged() {
    setEnabled(isActionEnabled(context));
  }

  @Override
  public void run() {
    // Checked again at run time, since the model may have changed after the last enabled update.
    if (isActionEnabled(context)) {
      runAction(context);
    }
  }

  protected abstract void runAction(@NotNull Object context);

  protected abstract boolean isActionEnabled(@NotNull Object context);
}
