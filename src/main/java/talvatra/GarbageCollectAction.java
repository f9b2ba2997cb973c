package talvatra;

/** Debug diagnostic: runs the garbage collector. */
public final class GarbageCollectAction extends UiAction {
  @Override
  public void run() {
    // Only a request; the JVM may ignore it.
    System.gc();
  }
}
