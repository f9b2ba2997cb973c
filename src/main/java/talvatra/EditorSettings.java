/*
 * Ties editor settings to an editor.properties file in a given directory, passing the name editor
 * to SettingsFile.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

import com.miratra.sc.application.Application;

public final class EditorSettings extends SettingsFile {
	private EditorSettings(Path file, SettingsContext context) {
		super(file, "editor", context);
	}

	/**
	 * The options and application arguments are unused; only directory and context shape the
	 * result.
	 */
	public static EditorSettings create(Path directory, SettingsContext context, Set options, Application application) {
		return new EditorSettings(directory.resolve("editor.properties"), context);
	}
}
