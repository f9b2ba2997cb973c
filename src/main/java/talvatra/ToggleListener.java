package talvatra;

/** Told when the user switches a display toggle of the preview, e.g. to store the choice. */
public interface ToggleListener {

  void toggled(String key, boolean on);

  /** The state a toggle starts from: the stored choice, here the system property. */
  default boolean isOn(String key, boolean defaultValue) {
    // Independent of toggled(): this default never sees the values passed there.
    return Settings.getBoolean(key, defaultValue);
  }
}
