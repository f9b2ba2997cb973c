/*
 * Fixed titles for exporting and for importing settings, each a literal.
 */
package talvatra;

public final class SettingsTransferTexts {
  public static String getExportTitle() { return "Export Settings"; }
  public static String getImportTitle() { return "Import Settings"; }
}
