package talvatra;

import java.io.IOException;

/** A text could not be collected for translation. */
public class TranslationException extends RuntimeException {
	public TranslationException(String key, IOException cause) {
		// The message reads "key: cause message", so cause must not be null.
		super(key + ": " + cause.getMessage(), cause);
	}
}
