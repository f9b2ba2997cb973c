package talvatra;

/** The key an action is defined, bound and looked up under; equal names are the same key. */
public record ActionKey(String name) {
  public static ActionKey of(String name) {
    return new ActionKey(name);
  }

  @Override
  public String toString() {
    return name;
  }
}
