package talvatra;

/** Told when a view item's status text changes, e.g. to show it in a title. */
public interface ViewItemCallback {

  /**
   * Called after the new status is stored, so item.getStatus already returns it.
   */
  void statusChanged(ViewItem item);
}
