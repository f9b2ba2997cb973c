package talvatra;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

/** A settings area kept as key/value pairs in its own file of the settings folder (java.util.Properties). */
public abstract class SettingsFile {
	protected final Path file;
	protected final Properties values = new Properties();
	private final String area;

	protected SettingsFile(Path file, String area, SettingsContext context) {
		this.file = file;
		this.area = area;
		if (Files.exists(file)) {
			try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
				read(reader);
			} catch (IOException | IllegalArgumentException e) {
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
			Path temp = file.resolveSibling(file.getFileName() + ".tmp");
			try (Writer writer = Files.newBufferedWriter(temp, StandardCharsets.UTF_8)) {
				write(writer);
			}
			Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			AppLogging.getLogger("talvatra.settings").error("cannot save " + file, e);
		}
	}

	/** Takes the defaults "<area>.<key>" for keys this area has no value for. */
	public void applyDefaults(ApplicationDefaults defaults) {
		String prefix = area + ".";
		for (String key : defaults.getValues().stringPropertyNames()) {
			if (key.startsWith(prefix)) {
				values.putIfAbsent(key.substring(prefix.length()), defaults.getValues().getProperty(key));
			}
		}
	}

	public String getString(String key, String defaultValue) {
		return values.getProperty(key, defaultValue);
	}

	public void setString(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.setProperty(key, value);
		}
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		String value = values.getProperty(key);
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}

	public void setBoolean(String key, boolean value) {
		values.setProperty(key, String.valueOf(value));
	}

	public int getInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(values.getProperty(key, String.valueOf(defaultValue)).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public void setInt(String key, int value) {
		values.setProperty(key, String.valueOf(value));
	}
}
