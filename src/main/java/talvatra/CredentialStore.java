package talvatra;

import java.nio.file.Path;
import java.util.Set;

import com.miratra.sc.application.Application;

/** User names per authentication realm; their passwords are in the password store. */
public final class CredentialStore extends SettingsFile {
	private final PasswordStore passwords;

	private CredentialStore(Path file, SettingsContext context, PasswordStore passwords) {
		super(file, "credentials", context);
		this.passwords = passwords;
	}

	public static PasswordStore createPasswordStore(Path file, Application application, Set options) {
		return new PasswordStore(file);
	}

	/** Also reports the password file to the context when it could not be read. */
	public static CredentialStore create(Path directory, SettingsContext context, Set options, PasswordStore passwords) {
		if (passwords.getLoadFailure() != null) {
			context.reportUnreadable(passwords.getFile(), passwords.getLoadFailure());
		}
		return new CredentialStore(directory.resolve("credentials.properties"), context, passwords);
	}

	public String getUserName(String realm) {
		return getString(realm, null);
	}

	public String getPassword(String realm) {
		return passwords.getPassword("realm." + realm);
	}

	public void setCredentials(String realm, String userName, String password) {
		setString(realm, userName);
		passwords.setPassword("realm." + realm, password);
	}
}
