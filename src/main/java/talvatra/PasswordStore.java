package talvatra;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFilePermissions;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Passwords kept AES-GCM encrypted in one file; the key is in "<file>.key" beside it, readable by
 * the owner only. Saving is two steps: beginSave encrypts, finishSave writes.
 */
public final class PasswordStore {
	private final Path file;
	private final Path keyFile;
	private final Properties passwords = new Properties();
	private Exception loadFailure;
	private byte[] pending;

	PasswordStore(Path file) {
		this.file = file;
		this.keyFile = file.resolveSibling(file.getFileName() + ".key");
		if (Files.exists(file)) {
			try {
				byte[] data = Files.readAllBytes(file);
				Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Files.readAllBytes(keyFile), "AES"), new GCMParameterSpec(128, data, 0, 12));
				passwords.load(new ByteArrayInputStream(cipher.doFinal(data, 12, data.length - 12)));
			} catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
				passwords.clear();
				loadFailure = e;
			}
		}
	}

	/** Why the file could not be read at start, or null. */
	Exception getLoadFailure() {
		return loadFailure;
	}

	Path getFile() {
		return file;
	}

	public String getPassword(String key) {
		return passwords.getProperty(key);
	}

	public void setPassword(String key, String password) {
		if (password == null) {
			passwords.remove(key);
		} else {
			passwords.setProperty(key, password);
		}
	}

	public void beginSave() throws IOException, GeneralSecurityException {
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		passwords.store(plain, null);
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(getKey(), "AES"), new GCMParameterSpec(128, iv));
		byte[] encrypted = cipher.doFinal(plain.toByteArray());
		pending = Arrays.copyOf(iv, 12 + encrypted.length);
		System.arraycopy(encrypted, 0, pending, 12, encrypted.length);
	}

	public void finishSave() throws IOException {
		if (pending == null || !SettingsEnvironment.isActive()) {
			return;
		}
		Path temp = file.resolveSibling(file.getFileName() + ".tmp");
		Files.write(temp, pending);
		Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
		pending = null;
	}

	private byte[] getKey() throws IOException {
		if (Files.exists(keyFile) && loadFailure == null) {
			return Files.readAllBytes(keyFile);
		}
		byte[] key = new byte[16];
		new SecureRandom().nextBytes(key);
		Files.createDirectories(keyFile.getParent());
		if (Files.exists(keyFile)) {
			Files.move(keyFile, keyFile.resolveSibling(keyFile.getFileName() + ".bak"), StandardCopyOption.REPLACE_EXISTING);
		}
		Files.createFile(keyFile);
		try {
			Files.setPosixFilePermissions(keyFile, PosixFilePermissions.fromString("rw-------"));
		} catch (UnsupportedOperationException e) {
			// not a POSIX file system: the folder's permissions apply
		}
		Files.write(keyFile, key);
		loadFailure = null;
		return key;
	}
}
