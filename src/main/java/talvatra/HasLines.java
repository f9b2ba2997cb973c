/*
 * Implemented by anything that can supply its content as TextLines.
 */
package talvatra;

public abstract interface HasLines {
  public abstract TextLines getLines();
}
