package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class DiffSettings extends SettingsFile {
	private DiffSettings(Path file, SettingsContext context) {
		super(file, "diff", context);
	}

	public static DiffSettings create(Path directory, SettingsContext context, Set options) {
		return new DiffSettings(directory.resolve("diff.properties"), context);
	}
}
