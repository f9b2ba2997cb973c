package talvatra;

import java.nio.file.Path;
import java.util.Set;

/** The diff area; it also keeps the preview's display toggles under their keys. */
public final class DiffSettings extends SettingsFile implements ToggleListener {
	private DiffSettings(Path file, SettingsContext context) {
		super(file, "diff", context);
	}

	public static DiffSettings create(Path directory, SettingsContext context, Set options) {
		return new DiffSettings(directory.resolve("diff.properties"), context);
	}

	@Override
	public void toggled(String key, boolean on) {
		// Each toggle is stored under its own key in diff.properties.
		setBoolean(key, on);
	}

	@Override
	public boolean isOn(String key, boolean defaultValue) {
		// The caller's default applies to keys not yet stored.
		return getBoolean(key, defaultValue);
	}
}
