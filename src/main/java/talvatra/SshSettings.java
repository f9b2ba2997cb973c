/*
 * Settings kept in the file ssh.properties inside the given directory and passed to SettingsFile
 * under the name "ssh".
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

public final class SshSettings extends SettingsFile {
	private SshSettings(Path file, SettingsContext context) {
		super(file, "ssh", context);
	}

	public static SshSettings create(Path directory, SettingsContext context, Set options) {
		return new SshSettings(directory.resolve("ssh.properties"), context);
	}
}
