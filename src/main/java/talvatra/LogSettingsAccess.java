package talvatra;

/** Read access to a settings area. */
public interface LogSettingsAccess {
	String getString(String key, String defaultValue);

	boolean getBoolean(String key, boolean defaultValue);

	int getInt(String key, int defaultValue);
}
