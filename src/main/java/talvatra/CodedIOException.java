/*
 * An IOException that also carries an integer code, fixed when it is constructed.
 */
package talvatra;

import java.io.IOException;

public class CodedIOException extends IOException {
    private final int code;

    public CodedIOException(String message, int code) {
        super(message);
        this.code = code;
    }
}
