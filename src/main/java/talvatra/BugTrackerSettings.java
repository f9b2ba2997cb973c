package talvatra;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

/**
 * Bug tracker settings in a flat YAML file ("key: value" lines). When it does not exist yet, the
 * legacy XML file beside it (java.util.Properties XML) is read instead; saving writes the YAML file.
 */
public final class BugTrackerSettings extends SettingsFile implements BugTrackerSettingsAccess {
	private BugTrackerSettings(Path file, SettingsContext context) {
		super(file, "bugtracker", context);
	}

	/**
	 * The legacy XML is read only while the YAML file is missing, so the first save makes YAML the
	 * only source.
	 */
	public static BugTrackerSettings create(Path file, String legacyName, SettingsContext context, PasswordStore passwords, Set options) {
		BugTrackerSettings settings = new BugTrackerSettings(file, context);
		Path legacy = file.resolveSibling(legacyName);
		if (!Files.exists(file) && Files.exists(legacy)) {
			try (InputStream in = Files.newInputStream(legacy)) {
				settings.values.loadFromXML(in);
			} catch (IOException | IllegalArgumentException e) {
				// Drops whatever was loaded before the failure, so the settings start empty rather
				// than half read.
				settings.values.clear();
				// The failure is reported instead of thrown, so creation still returns usable
				// empty settings.
				context.reportUnreadable(legacy, e);
			}
		}
		return settings;
	}

	@Override
	protected void write(Writer writer) throws IOException {
		// Sorted keys keep the line order the same from one save to the next.
		for (String key : new TreeSet<>(values.stringPropertyNames())) {
			// Backslashes are escaped before newlines, so the inserted escapes are not doubled;
			// "a\b" is written as "a\\b".
			writer.write(key + ": " + values.getProperty(key).replace("\\", "\\\\").replace("\n", "\\n") + "\n");
		}
	}
}
