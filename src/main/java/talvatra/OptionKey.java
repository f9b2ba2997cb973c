package talvatra;

/** Names a display or compare option of the preview; its stored value is kept under the name. */
public final class OptionKey {

  private final String name;
  private final String title;

  public OptionKey(String name, String title) {
    this.name = name;
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public String toString() {
    // Gives the storage name, not the title shown to users.
    return name;
  }
}
