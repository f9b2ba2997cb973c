package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A switchable option: runs its action and stores the new state under its key, and takes a state
 * stored by another option of the same key.
 */
public final class OptionAction extends StateAction {

  private final OptionKey key;
  private final UiAction action;
  private final OptionStore store;
  private final OptionHandler handler = new OptionHandler();
  private final List<OptionRegistry> registries = new ArrayList<>();

  OptionAction(OptionKey key, UiAction action, OptionStore store) {
    super(true);
    this.key = key;
    this.action = action;
    this.store = store;
    setText(action.getTitle() != null ? action.getTitle() : key.getTitle());
    super.setChecked(action instanceof StateAction && ((StateAction) action).isChecked());
    Boolean stored = store.getValue(key);
    if (stored != null) {
      setChecked(stored);
    }
    store.register(this);
  }

  void registeredIn(OptionRegistry registry) {
    registries.add(registry);
  }

  /** Leaves every registry, so stored values no longer reach this option. */
  void unbind() {
    for (OptionRegistry registry : registries) {
      registry.unregister(this);
    }
    registries.clear();
  }

  public OptionKey getKey() {
    return key;
  }

  @Nullable
  public OptionHandler getHandler() {
    return handler;
  }

  @Override
  public void run() {
    action.run();
    boolean on = action instanceof StateAction ? ((StateAction) action).isChecked() : !isChecked();
    super.setChecked(on);
    store.setValue(key, on);
  }

  /** Brings the option to the given state, running its action if the state differs. */
  @Override
  public void setChecked(boolean checked) {
    if (checked != isChecked()) {
      run();
    }
  }
}
