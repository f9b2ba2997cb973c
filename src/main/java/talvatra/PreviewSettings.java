package talvatra;

/** Whether the changes preview shows the selected file (setting "talvatra.preview", on by default). */
public class PreviewSettings {

  public boolean isPreviewEnabled() {
    // Unset means on; when set, only "true" in any case keeps it on.
    return Settings.getBoolean(Settings.qualifiedKey("preview"), true);
  }
}
