package talvatra;

import java.text.DateFormat;

public final class DateFormats {
	private DateFormats() {
	}

	/** Makes the format strict; the result is the same object. */
	public static DateFormat prepare(DateFormat format) {
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over.
		format.setLenient(false);
		return format;
	}
}
