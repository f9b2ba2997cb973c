/*
 * Binds settings to log.properties inside the given directory and passes "log" to SettingsFile;
 * create ignores the options set.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class LogSettings extends SettingsFile implements LogSettingsAccess {
	private LogSettings(Path file, SettingsContext context) {
		super(file, "log", context);
	}

	public static LogSettings create(Path directory, SettingsContext context, Set options) {
		return new LogSettings(directory.resolve("log.properties"), context);
	}
}
