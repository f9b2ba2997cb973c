/*
 * Settings kept in history.properties in the given directory under the name history; create
 * ignores its option set.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class HistorySettings extends SettingsFile {
	private HistorySettings(Path file, SettingsContext context) {
		super(file, "history", context);
	}

	public static HistorySettings create(Path directory, SettingsContext context, Set options) {
		return new HistorySettings(directory.resolve("history.properties"), context);
	}
}
