package talvatra;

/** Project icons are not part of this program. */
public class ResourceManager {
  /**
   * Always null, as there is no image registry here.
   */
  public Object getImageRegistry() { return null; }
}
