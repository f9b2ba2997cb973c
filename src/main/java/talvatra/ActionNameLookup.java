package talvatra;

/** Finds the id of an action by its name (its title), or null. */
public interface ActionNameLookup {
  /**
   * Returns null when no action is known by that name, so callers must check.
   */
  String getActionId(String name);
}
