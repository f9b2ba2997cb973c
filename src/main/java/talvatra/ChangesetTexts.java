/*
 * Fixed English titles for the changeset actions: move to, edit, remove, commit and properties.
 */
package talvatra;

public final class ChangesetTexts {
  public static String getMoveToTitle() { return "Move to Changeset"; }
  public static String getEditTitle() { return "Edit Changeset"; }
  public static String getRemoveTitle() { return "Remove Changeset"; }
  public static String getCommitTitle() { return "Commit Changeset"; }
  public static String getPropertiesTitle() { return "Changeset Properties"; }
}
