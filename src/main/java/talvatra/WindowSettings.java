/*
 * Settings kept in window.properties inside the given directory under the name "window"; create
 * ignores its options set.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class WindowSettings extends SettingsFile {
	private WindowSettings(Path file, SettingsContext context) {
		super(file, "window", context);
	}

	public static WindowSettings create(Path directory, SettingsContext context, Set options) {
		return new WindowSettings(directory.resolve("window.properties"), context);
	}
}
