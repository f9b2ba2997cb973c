package talvatra;

/** Stands for a missing action so its key stays bound: there is nothing to run, so it is disabled. */
public final class EmptyAction extends UnavailableAction {
}
