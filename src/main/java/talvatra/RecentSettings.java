/*
 * A settings area named "recent" that is read from recent.properties in the given folder. Only
 * create can build it, and create ignores the option set passed in.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class RecentSettings extends SettingsFile {
	private RecentSettings(Path file, SettingsContext context) {
		super(file, "recent", context);
	}

	public static RecentSettings create(Path directory, SettingsContext context, Set options) {
		return new RecentSettings(directory.resolve("recent.properties"), context);
	}
}
