/*
 * Its constructor takes any arguments and keeps none; the class has no other members.
 */
package talvatra;

public final class CapabilityFilter { public CapabilityFilter(Object... a) {} }
