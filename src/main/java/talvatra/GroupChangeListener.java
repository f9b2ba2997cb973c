/*
 * Callback that is told which ChangeGroup changed.
 */
package talvatra;

public abstract interface GroupChangeListener {
  public abstract void notifyGroupChanged(ChangeGroup group);
}
