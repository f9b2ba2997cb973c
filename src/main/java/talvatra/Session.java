/*
 * Holds the Capabilities given at construction and hands them out unchanged.
 */
package talvatra;

public final class Session {
  private final Capabilities capabilities;

  public Session(Capabilities capabilities) {
    this.capabilities = capabilities;
  }

  public Capabilities getCapabilities() {
    return capabilities;
  }
}
