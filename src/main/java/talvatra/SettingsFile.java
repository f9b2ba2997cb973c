/*
 * Loads one settings area from a UTF-8 file in its constructor, reports an unreadable file to the
 * shared context and then starts empty. Subclasses can change the file format by overriding read
 * and write. Callers then fill gaps with applyDefaults, get and set values, and persist them with
 * save, which writes a temporary file and then replaces the target.
 */
package talvatra;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import com.miratra.common.io.FileUtil;

/** A settings area kept as key/value pairs in its own file of the settings folder (java.util.Properties). */
public abstract class SettingsFile {
	protected final Path file;
	protected final Properties values = new Properties();
	/**
	 * The prefix that default keys belonging to this area start with.
	 */
	private final String area;

	protected SettingsFile(Path file, String area, SettingsContext context) {
		this.file = file;
		this.area = area;
		if (Files.exists(file)) {
			try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
				read(reader);
			} catch (IOException | IllegalArgumentException e) {
				// Any values loaded before the failure are dropped, so the area starts with no
				// values.
				values.clear();
				context.reportUnreadable(file, e);
			}
		}
	}

	protected void read(Reader reader) throws IOException {
		values.load(reader);
	}

	protected void write(Writer writer) throws IOException {
		values.store(writer, null);
	}

	/** Writes the file (through a temporary file) when allowed and the settings are active. */
	public void save(boolean canWriteIni) {
		if (!canWriteIni || !SettingsEnvironment.isActive()) {
			return;
		}
		try {
			Files.createDirectories(file.getParent());
			// Writes go to "<name>.tmp" first; replaceFile touches the target only after the
			// writer has closed without error.
			Path temp = file.resolveSibling(file.getFileName() + ".tmp");
			try (Writer writer = Files.newBufferedWriter(temp, StandardCharsets.UTF_8)) {
				write(writer);
			}
			FileUtil.replaceFile(temp, file);
		} catch (IOException e) {
			// Failures are logged, not thrown, so callers cannot tell whether the file was
			// written.
			AppLogging.getLogger("talvatra.settings").error("cannot save " + file, e);
		}
	}

	/** Takes the defaults "<area>.<key>" for keys this area has no value for. */
	public void applyDefaults(ApplicationDefaults defaults) {
		String prefix = area + ".";
		for (String key : defaults.getValues().stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				// Values already present win. For example, the default "recent.max" fills the key
				// "max" only when that key is absent.
				values.putIfAbsent(key.substring(prefix.length()), defaults.getValues().getProperty(key));
			}
		}
	}

	public String getString(String key, String defaultValue) {
		return values.getProperty(key, defaultValue);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		String value = values.getProperty(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	public void setBoolean(String key, boolean value) {
		values.setProperty(key, String.valueOf(value));
	}
}
