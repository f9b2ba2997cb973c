/*
 * Binds a SettingsFile to connection.properties and passes it the name "connection". create
 * resolves that file name against the given path, so callers must pass the directory, not the file
 * itself.
 */
package talvatra;

import java.nio.file.Path;
import java.util.Set;

import com.miratra.sc.application.Application;

public final class ConnectionSettings extends SettingsFile {
	private ConnectionSettings(Path file, SettingsContext context) {
		super(file, "connection", context);
	}

	public static ConnectionSettings create(Path directory, SettingsContext context, Set options, Application application, PasswordStore passwords) {
		return new ConnectionSettings(directory.resolve("connection.properties"), context);
	}
}
