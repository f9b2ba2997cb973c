/*
 * The fixed title for revision information, returned as a literal.
 */
package talvatra;

public final class RevisionInfoTexts {
  public static String getTitle() { return "Revision Info"; }
}
