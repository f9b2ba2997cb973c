/*
 * Receives true when the shown content has an editable side, and false otherwise or after an
 * error.
 */
package talvatra;

public interface PreviewStateListener {

  void onStateChanged(boolean enabled);

}
