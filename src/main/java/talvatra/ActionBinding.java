package talvatra;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** Key to action; a key bound again is bound to the later action. */
public final class ActionBinding {
  private final Map<ActionKey, UiAction> actions = new LinkedHashMap<>();

  /** Binds the action; its missing title, image and tooltip are taken from the titles' definition. */
  public UiAction put(ActionKey key, UiAction action, ActionRegistry titles) {
    // Only unset parts are filled, so an action's own title, image or tooltip always wins. Keys
    // without a definition are bound unchanged.
    ActionDefinition definition = titles.getDefinition(key);
    if (definition != null) {
      if (action.getTitle() == null) {
        action.setText(definition.getTitle());
      }
      if (action.getImage() == null) {
        action.setImage(definition.getImage());
      }
      if (action.getTooltip() == null) {
        action.setTooltip(definition.getTooltip());
      }
    }
    // Returns the action previously bound to this key, or null.
    return actions.put(key, action);
  }

  @Nullable
  public UiAction get(ActionKey key) {
    return actions.get(key);
  }

  public Collection<UiAction> getAll() {
    return actions.values();
  }
}
