/*
 * A checked exception with a fixed message for a cancelled JSON operation.
 */
package talvatra;

public class JsonCancelledException extends Exception {
    public JsonCancelledException() {
        super("JSON operation cancelled");
    }
}
