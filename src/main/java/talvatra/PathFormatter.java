package talvatra;

import java.nio.file.Path;

public final class PathFormatter {
	private PathFormatter() {
	}

	/** The absolute, normalized path as the user should read it. */
	public static String format(Path path) {
		// normalize drops "." and ".." segments as text; symbolic links are not resolved.
		return path.toAbsolutePath().normalize().toString();
	}
}
