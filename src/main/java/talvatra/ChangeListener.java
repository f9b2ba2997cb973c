/*
 * Callback interface whose only method reports that watched content has changed.
 */
package talvatra;

public abstract interface ChangeListener {
  public abstract void notifyChanged();
}
