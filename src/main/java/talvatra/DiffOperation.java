package talvatra;

/**
 * Accepts and ignores any constructor arguments; the object holds no state.
 */
public final class DiffOperation { public DiffOperation(Object... a) {} }
