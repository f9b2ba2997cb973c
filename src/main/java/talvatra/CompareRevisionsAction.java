/*
 * An UnavailableAction whose constructor takes any arguments and keeps none.
 */
package talvatra;

public final class CompareRevisionsAction extends UnavailableAction { public CompareRevisionsAction(Object... a) {} }
