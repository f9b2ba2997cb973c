package talvatra;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The saved passwords. Nothing in this program asks for or keeps a password (svn authentication and
 * the password actions are not part of it), so the store stays empty and saving it writes nothing.
 */
public final class PasswordStore {
	/**
	 * There is nothing to save; the declared exceptions are never thrown here.
	 */
	public void beginSave() throws IOException, GeneralSecurityException {
	}

	public void finishSave() throws IOException {
	}
}
