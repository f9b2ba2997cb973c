package talvatra;

import java.nio.file.Path;
import java.util.Set;

import com.miratra.sc.application.Application;

/** User names per authentication realm (none are set in this program: svn authentication is not part of it). */
public final class CredentialStore extends SettingsFile {
	private CredentialStore(Path file, SettingsContext context) {
		super(file, "credentials", context);
	}

	/**
	 * Ignores all its arguments; every call returns a new PasswordStore.
	 */
	public static PasswordStore createPasswordStore(Path file, Application application, Set options) {
		return new PasswordStore();
	}

	/**
	 * Only directory and context are used; the file is credentials.properties inside the
	 * directory.
	 */
	public static CredentialStore create(Path directory, SettingsContext context, Set options, PasswordStore passwords) {
		return new CredentialStore(directory.resolve("credentials.properties"), context);
	}
}
