/*
 * An item of a diff list that exposes the change set it targets. DiffPanel treats two items as the
 * same when their targets are equal.
 */
package talvatra;

public interface DiffEntry {
    ChangeSet getTarget();
}
