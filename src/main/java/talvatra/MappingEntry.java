package talvatra;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * One line of a mapping file: key["|"alternative...]"="text, all in escaped form. Quoted parts of
 * a key may hold "|" and "="; a quote inside them is escaped. Alternatives are other keys under
 * which a translation of the same text may be found.
 */
public final class MappingEntry {
	private final String key;
	@Nullable
	private final Set<String> alternatives;
	@Nullable
	final String text;

	private MappingEntry(String key, @Nullable Set<String> alternatives, @Nullable String text) {
		this.key = key;
		this.alternatives = alternatives;
		this.text = text;
	}

	/** Parses a line, or a bare key (then the text is null); throws IllegalArgumentException if malformed. */
	public static MappingEntry parse(String line) {
		List<String> keys = new ArrayList<>();
		boolean quoted = false;
		int start = 0;
		int i = 0;
		for (; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '\\') {
				// A backslash skips the next character, so escaped quotes, bars and equals signs
				// never split the line.
				i++;
			} else if (c == '"') {
				quoted = !quoted;
			} else if (!quoted && (c == '|' || c == '=')) {
				keys.add(line.substring(start, i));
				start = i + 1;
				if (c == '=') {
					break;
				}
			}
		}
		// i is at the '=' if one was found; otherwise it is past the end and the rest is the last
		// key, with no text. Example: a|"b=c"|d=x y gives the keys a, "b=c" (quotes kept) and d,
		// with the text x y.
		String text = i < line.length() ? line.substring(i + 1) : null;
		if (text == null) {
			keys.add(line.substring(start));
		}
		// An unclosed quote or an empty key is rejected, e.g. "=x", "a||b=x" or an empty line.
		if (quoted || keys.contains("")) {
			throw new IllegalArgumentException("Malformed mapping entry: " + line);
		}
		// Repeated alternatives collapse into one, keeping first-seen order.
		Set<String> alternatives = keys.size() > 1 ? new LinkedHashSet<>(keys.subList(1, keys.size())) : null;
		return new MappingEntry(keys.get(0), alternatives, text);
	}

	/** Checks that a newly collected key reads back unchanged from a mapping file. */
	public static void register(String escapedKey) throws IOException {
		try {
			// The key must hold no newline, and no unquoted, unescaped '|' or '='; "a=b", for
			// example, reads back as the key "a" and is refused.
			if (escapedKey.indexOf('\n') < 0 && parse(escapedKey).key.equals(escapedKey)) {
				return;
			}
		} catch (IllegalArgumentException e) {
			// reported below
		}
		throw new IOException("Key can't be stored in a mapping file: " + escapedKey);
	}

	public String getKey() {
		return key;
	}

	@Nullable
	public Set<String> getAlternatives() {
		return alternatives;
	}

	String toLine() {
		// Alternatives go back between the key and '=' in their stored order, so parse reads the
		// same entry again.
		return alternatives == null ? key + "=" + text : key + "|" + String.join("|", alternatives) + "=" + text;
	}
}
