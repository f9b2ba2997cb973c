package talvatra;

/**
 * What a preview shows: one changed file, identified by its path. Equal paths are the same target.
 */
public class ChangeSet {

  private final String path;

  public ChangeSet(String path) {
    this.path = path;
  }

  public String getDisplayName() {
    return path;
  }

  @Override
  public boolean equals(Object o) {
    // Only the path counts, so a subclass instance with the same path is equal too.
    return o instanceof ChangeSet && ((ChangeSet) o).path.equals(path);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }

  @Override
  public String toString() {
    return path;
  }
}
