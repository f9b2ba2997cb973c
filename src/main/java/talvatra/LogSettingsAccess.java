package talvatra;

/** Read access to a settings area (nothing in this program reads it through this type). */
public interface LogSettingsAccess {
}
