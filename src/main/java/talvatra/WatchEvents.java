/*
 * Events a watched source sends: its content changed, or a refresh is requested.
 */
package talvatra;

public abstract interface WatchEvents {
  public abstract void onChanged();

  public abstract void onRefresh();
}
