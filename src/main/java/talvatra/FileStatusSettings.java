/*
 * Settings kept in filestatus.properties in the given directory under the name filestatus; create
 * ignores its option set and history settings.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class FileStatusSettings extends SettingsFile {
	private FileStatusSettings(Path file, SettingsContext context) {
		super(file, "filestatus", context);
	}

	public static FileStatusSettings create(Path directory, SettingsContext context, Set options, HistorySettings history) {
		return new FileStatusSettings(directory.resolve("filestatus.properties"), context);
	}
}
