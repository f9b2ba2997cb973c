/*
 * A settings file named bookmarks.properties inside the given directory, registered under
 * "bookmarks"; the private constructor means instances come only from create.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class BookmarkSettings extends SettingsFile {
	private BookmarkSettings(Path file, SettingsContext context) {
		super(file, "bookmarks", context);
	}

	public static BookmarkSettings create(Path directory, SettingsContext context, Set options) {
		return new BookmarkSettings(directory.resolve("bookmarks.properties"), context);
	}
}
