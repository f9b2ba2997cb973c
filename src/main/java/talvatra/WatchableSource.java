/*
 * Source that hands out snapshot tokens, reports whether a token is still current, and registers
 * event receivers.
 */
package talvatra;

public abstract interface WatchableSource
{
  public abstract void register(WatchEvents events);

  public abstract void unregister(WatchEvents events);

  public abstract boolean isCurrent(Object token);

  public abstract Object snapshot();
}
