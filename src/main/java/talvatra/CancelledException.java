package talvatra;

/** The user or the program cancelled a running task. */
public class CancelledException extends Exception {
}
