package talvatra;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import com.miratra.talvatra.ActionContext;

/**
 * The titles of all actions (with image, tool button and contexts) and of the menu placeholders,
 * in registration order, and the binding the actions are bound in under the same keys.
 */
public final class ActionRegistry {
  private final Map<ActionKey, ActionDefinition> definitions = new LinkedHashMap<>();
  private final Map<String, String> placeholders = new HashMap<>();
  private final ActionBinding binding = new ActionBinding();

  public void registerPlaceholder(String key, String title) {
    // Registering a key again replaces the earlier placeholder title.
    placeholders.put(key, title);
  }

  @Nullable
  public String getPlaceholderTitle(String key) {
    return placeholders.get(key);
  }

  /** A key registered again keeps its first definition, which is returned. */
  public ActionDefinition register(ActionKey key, String title) {
    // On a repeated registration the new title is ignored. The existing definition, with its image
    // and contexts, is returned for further setup.
    return definitions.computeIfAbsent(key, k -> new ActionDefinition(k, title));
  }

  @Nullable
  public ActionDefinition getDefinition(ActionKey key) {
    return definitions.get(key);
  }

  public Collection<ActionDefinition> getDefinitions() {
    return definitions.values();
  }

  /** The keys of the actions offered in that context, or null when there are none. */
  @Nullable
  public Set getActionIds(ActionContext context) {
    // The linked set keeps the registration order of the definitions.
    Set<ActionKey> keys = new LinkedHashSet<>();
    for (ActionDefinition definition : definitions.values()) {
      if (definition.getContexts().contains(context)) {
        keys.add(definition.getKey());
      }
    }
    return keys.isEmpty() ? null : keys;
  }

  /** Binds the action, labelled with the titles of scope. */
  public void register(ActionKey key, UiAction action, ActionRegistry scope) {
    // The titles come from scope, but the action goes into this registry's own binding.
    binding.put(key, action, scope);
  }

  public ActionBinding getBinding() {
    return binding;
  }
}
