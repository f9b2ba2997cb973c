/*
 * A function that turns any value into its display string.
 */
package talvatra;

@FunctionalInterface
public interface ToStringConverter {
  String toString(Object value);
}
