package talvatra;

/** How a dialog registers an element type for window-unique translation keys. */
public enum KeyAliasMode {
    /**
     * The only constant, so any switch over this enum has one case.
     */
    add
}
