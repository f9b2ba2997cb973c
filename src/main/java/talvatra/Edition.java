package talvatra;

/** The restricted edition (system property talvatra.edition=restricted) lacks registration and support. */
public final class Edition {
  private Edition() {
  }

  public static boolean isRestricted() {
    // An unset property or any other value means the unrestricted edition.
    return "restricted".equals(System.getProperty("talvatra.edition"));
  }
}
