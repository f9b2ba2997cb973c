package talvatra;

/** What the platform offers the session. */
public final class Capabilities {
  private final boolean secureStorage;

  /**
   * Fixed when the object is built; the answer never changes afterwards.
   */
  public Capabilities(boolean secureStorage) {
    this.secureStorage = secureStorage;
  }

  /** Whether passwords can be kept in the system's secure storage. */
  public boolean hasSecureStorage() {
    return secureStorage;
  }
}
