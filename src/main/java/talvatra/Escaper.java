package talvatra;

/**
 * Escapes texts for mapping files: backslash and line breaks always, and in keys also the quote,
 * which delimits texts there.
 */
public final class Escaper {
	private Escaper() {
	}

	public static String escape(String text, boolean inKey) {
		StringBuilder buf = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '\\': buf.append("\\\\"); break;
				case '\n': buf.append("\\n"); break;
				case '\r': buf.append("\\r"); break;
				case '\t': buf.append("\\t"); break;
				// Outside keys quotes stay as they are, since only keys are delimited by them.
				case '"': buf.append(inKey ? "\\\"" : "\""); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}

	/** Undoes either escaping. */
	public static String unescape(String text) {
		StringBuilder buf = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// A lone backslash at the end is kept as it is.
			if (c == '\\' && i + 1 < text.length()) {
				c = text.charAt(++i);
				// Any other escaped character stands for itself, which undoes both \\ and \".
				c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
			}
			buf.append(c);
		}
		return buf.toString();
	}
}
