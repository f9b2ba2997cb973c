package talvatra;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A mapping file: UTF-8 lines key=text (see MappingEntry), "#" comment lines and blank lines. The
 * master file maps keys to the English texts, a locale file to their translations; an empty text
 * means not translated yet. Keys are found in their escaped form and in the plain one.
 */
public final class MappingFile {
	/**
	 * Both maps hold the same entries. When two escaped keys share one plain form, plainEntries
	 * keeps the entry from the later line.
	 */
	private final Map<String, MappingEntry> entries = new HashMap<>();
	private final Map<String, MappingEntry> plainEntries = new HashMap<>();

	public static MappingFile empty() {
		return new MappingFile();
	}

	/** Reads without closing the stream; the later of two lines with one key wins. */
	public static MappingFile read(@Nullable InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("Missing mapping file.");
		}
		MappingFile file = new MappingFile();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		int number = 0;
		// number counts every line, skipped ones included, so errors give real file line numbers.
		for (String line; (line = reader.readLine()) != null; ) {
			number++;
			// Only a '#' in the first column starts a comment; an indented '#' line is parsed as
			// an entry.
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			MappingEntry entry = null;
			try {
				entry = MappingEntry.parse(line);
			} catch (IllegalArgumentException e) {
				// reported below
			}
			// A bare key without '=' is refused as well, so entries read here always have text.
			if (entry == null || entry.text == null) {
				throw new IOException("Mapping line " + number + " is not key=text: " + line);
			}
			file.entries.put(entry.getKey(), entry);
			file.plainEntries.put(Escaper.unescape(entry.getKey()), entry);
		}
		return file;
	}

	public static MappingFile load(Path path) throws IOException {
		try (InputStream in = Files.newInputStream(path)) {
			return read(in);
		}
	}

	/** Writes the entries sorted by key, so that load gives the same entries back. */
	public static void write(Path path, MappingFile file) throws IOException {
		List<String> lines = new ArrayList<>();
		// Natural String order gives the same output for the same keys on every run.
		for (String key : sortedKeys(file.keys())) {
			lines.add(file.entries.get(key).toLine());
		}
		// With no options given, Files.write creates the file or truncates an existing one.
		Files.write(path, lines, StandardCharsets.UTF_8);
	}

	/**
	 * Writes escaped keys and texts as a mapping file, sorted by key. A comment that is not null
	 * goes first, each of its lines as a "#" line (which read skips); null means none.
	 */
	public static void saveTexts(Path path, Map texts, @Nullable String comment) throws IOException {
		List<String> lines = new ArrayList<>();
		if (comment != null) {
			// String.lines splits on \n, \r and \r\n; each line is written after "# ".
			comment.lines().forEach(line -> lines.add("# " + line));
		}
		for (String key : sortedKeys(texts.keySet())) {
			// Keys and texts are written exactly as given, with no escaping done here; a key that
			// is not a String fails when sorted or iterated.
			lines.add(key + "=" + texts.get(key));
		}
		Files.write(path, lines, StandardCharsets.UTF_8);
	}

	/** saveTexts without a comment. */
	public static void writeTexts(Path path, Map texts) throws IOException {
		saveTexts(path, texts, null);
	}

	/** A master mapping must give every key its English text. */
	public static void verify(MappingFile master) throws IOException {
		for (MappingEntry entry : master.entries.values()) {
			// Entries come only from read, which requires a text, so isEmpty never meets null.
			if (entry.text.isEmpty()) {
				throw new IOException("Master mapping has no text for " + entry.getKey());
			}
		}
	}

	public static List<String> sortedKeys(Collection keys) {
		List<String> sorted = new ArrayList<>(keys);
		// A null comparator sorts by natural order.
		sorted.sort(null);
		return sorted;
	}

	public Set<String> keys() {
		// A view of the escaped keys, not a copy.
		return entries.keySet();
	}

	@Nullable
	public MappingEntry getEntry(String key) {
		MappingEntry entry = entries.get(key);
		// An escaped match wins; the plain key is only a fallback.
		return entry != null ? entry : plainEntries.get(key);
	}

	@Nullable
	public MappingResult getResult(@Nullable MappingEntry entry) {
		return entry != null ? new MappingResult(entry) : null;
	}

	@Nullable
	public MappingResult getResultByKey(String key) {
		return getResult(getEntry(key));
	}

	/** The plain text for the key, or null when the key is missing or its text empty. */
	@Nullable
	public String lookup(String key) {
		MappingEntry entry = getEntry(key);
		// An empty text counts as missing, so callers fall back as if the key were absent.
		return entry == null || entry.text.isEmpty() ? null : Escaper.unescape(entry.text);
	}

	/**
	 * The text for the key. If there is none and the master entry's text is the current one, the
	 * text of the first of the master entry's alternatives found here.
	 */
	@Nullable
	public String lookupText(String key, @Nullable MappingResult masterResult, String currentText) {
		String text = lookup(key);
		Set<String> alternatives = masterResult != null ? masterResult.entry.getAlternatives() : null;
		// Alternatives are used only while the master text still equals currentText; once the
		// English text changes, translations found under other keys are not reused.
		if (text == null && alternatives != null && currentText.equals(Escaper.unescape(masterResult.getText()))) {
			// The first alternative found, in the master's order, wins.
			for (String alternative : alternatives) {
				text = lookup(alternative);
				if (text != null) {
					break;
				}
			}
		}
		return text;
	}
}
