package talvatra;

/** Thrown where the code reaches a case that cannot happen. */
public class UnexpectedCaseException extends RuntimeException {
}
