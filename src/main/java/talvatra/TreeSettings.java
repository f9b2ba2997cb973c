/*
 * Settings kept in tree.properties inside the given directory under the name "tree"; create
 * ignores its options set.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class TreeSettings extends SettingsFile {
	private TreeSettings(Path file, SettingsContext context) {
		super(file, "tree", context);
	}

	public static TreeSettings create(Path directory, SettingsContext context, Set options) {
		return new TreeSettings(directory.resolve("tree.properties"), context);
	}
}
