/*
 * Settings kept in general.properties in the given directory under the name general; create
 * ignores its option set.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class GeneralSettings extends SettingsFile {
	private GeneralSettings(Path file, SettingsContext context) {
		super(file, "general", context);
	}

	public static GeneralSettings create(Path directory, SettingsContext context, Set options) {
		return new GeneralSettings(directory.resolve("general.properties"), context);
	}
}
