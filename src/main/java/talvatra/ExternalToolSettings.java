package talvatra;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The external programs: the file opener, the editor and the configured tools ("tool.1", "tool.2", ...). */
public final class ExternalToolSettings extends SettingsFile {
	private ExternalToolSettings(Path file, SettingsContext context) {
		super(file, "tools", context);
	}

	/**
	 * The options are not used; the file is always tools.properties in the given directory.
	 */
	public static ExternalToolSettings create(Path directory, SettingsContext context, Set options) {
		return new ExternalToolSettings(directory.resolve("tools.properties"), context);
	}

	/** The command lines of the configured tools, in their order. */
	public List<String> getToolConfiguration() {
		List<String> tools = new ArrayList<>();
		// Numbering starts at 1 and stops at the first missing number, so tool.3 is not read when
		// tool.2 is absent.
		for (int i = 1; values.containsKey("tool." + i); i++) {
			tools.add(values.getProperty("tool." + i));
		}
		return tools;
	}

	public Opener getOpenerSettings() {
		return new Opener();
	}

	public Editor getEditorSettings() {
		return new Editor();
	}

	public final class Opener {
		/** The command that opens a file with its default program. */
		public String getCommand() {
			// When unset, the platform default is used: explorer on Windows, open on macOS,
			// xdg-open elsewhere.
			return getString("opener.command", OsInfo.isWindows() ? "explorer" : OsInfo.isMacOs() ? "open" : "xdg-open");
		}
	}

	public final class Editor {
		/** The editor's command line, or null when none is set. */
		public String getEditor() {
			return getString("editor.command", null);
		}
	}
}
