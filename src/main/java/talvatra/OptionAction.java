package talvatra;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * A switchable option over a toggle action: runs the action and stores its new state under its key,
 * and takes a state stored by another option of the same key.
 */
public final class OptionAction extends StateAction {

  private final OptionKey key;
  private final StateAction action;
  private final OptionStore store;
  private final OptionHandler handler = new OptionHandler();
  private final List<OptionRegistry> registries = new ArrayList<>();

  OptionAction(OptionKey key, UiAction action, OptionStore store) {
    super(true);
    this.key = key;
    // The action must be a StateAction; any other UiAction fails here with a ClassCastException.
    this.action = (StateAction) action;
    // A switch made through the wrapped action elsewhere (e.g. its menu item) shows here too.
    this.action.addListener(this::fireChanged);
    this.store = store;
    // Falls back to the key's title when the action has no title.
    setText(action.getTitle() != null ? action.getTitle() : key.getTitle());
    Boolean stored = store.getValue(key);
    // A stored state wins: if it differs, setChecked runs the action to match it.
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
  public boolean isChecked() {
    return action.isChecked();
  }

  @Override
  public void run() {
    // The action switches first, then listeners see the new state, and the store receives it last.
    action.run();
    fireChanged();
    store.setValue(key, isChecked());
  }

  /** Brings the option to the given state, running its action if the state differs. */
  @Override
  public void setChecked(boolean checked) {
    // Doing nothing when the state already matches also stops a stored value from running the
    // action again.
    if (checked != isChecked()) {
      run();
    }
  }
}
