package talvatra;

/** Loading was given up on purpose; the packet then leaves the view as it is. */
public class AbortException extends RuntimeException {
}
