package talvatra;

/** Told when the user switches a display toggle of the preview, e.g. to store the choice. */
public interface ToggleListener {

  void toggled(String key, boolean on);
}
