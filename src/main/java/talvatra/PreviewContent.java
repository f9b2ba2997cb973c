package talvatra;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * The result of a preview load: both sides' lines, their line changes and moved blocks, and the
 * names the syntax style is chosen by. Changes are null when no diff could be computed.
 */
public final class PreviewContent {

  /**
   * Empty but non-null lists, so getInfoText gives null; no blocks, types NONE, names null.
   */
  public static final PreviewContent EMPTY = new PreviewContent(null, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null,
      DocumentType.NONE, DocumentType.NONE, null, null, false, false, null);

  private final List leftLines;
  private final List rightLines;
  @Nullable
  private final List changes;
  @Nullable
  private final DiffBlocks blocks;
  private final DocumentType leftType;
  private final DocumentType rightType;
  private final String leftName;
  private final String rightName;

  public PreviewContent(@Nullable Object target, @Nullable List leftLines, @Nullable List rightLines, @Nullable List changes, @Nullable DiffBlocks blocks,
                        DocumentType leftType, DocumentType rightType, @Nullable String leftName, @Nullable String rightName,
                        boolean lastNewLine, boolean inverted, @Nullable String fileName) {
    this.leftLines = leftLines;
    this.rightLines = rightLines;
    this.changes = changes;
    this.blocks = blocks;
    this.leftType = leftType;
    this.rightType = rightType;
    this.leftName = leftName;
    this.rightName = rightName;
  }

  /** The preview is read-only. */
  public boolean isLeftEditable() {
    return false;
  }

  public boolean isRightEditable() {
    // Like the left side, never editable in a preview.
    return false;
  }

  public String getLeftName() {
    return leftName;
  }

  public String getRightName() {
    return rightName;
  }

  /** A note shown above the sides when no line diff can be shown, else null. */
  @Nullable
  public String getInfoText() {
    // Checked first: a missing side wins over a missing diff.
    if (leftLines == null || rightLines == null) {
      return "No text to compare: the file is binary or too large.";
    }
    // Lines on both sides but no change list is the one case read as a byte order mark difference.
    if (changes == null) {
      return "The files differ in their byte order mark; no line diff is shown.";
    }
    return null;
  }

  public List getChanges() {
    // May be null, unlike the line getters, which never return null.
    return changes;
  }

  public List getLeftLines() {
    // Null lines read as an empty list; getInfoText still sees the null and reports it.
    return leftLines != null ? leftLines : Collections.emptyList();
  }

  public List getRightLines() {
    // Same rule as the left side: null becomes an empty list.
    return rightLines != null ? rightLines : Collections.emptyList();
  }

  public DocumentType getLeftType() {
    return leftType;
  }

  public DocumentType getRightType() {
    return rightType;
  }

  @Nullable
  public DiffBlocks getBlocks() {
    // Null when no moved blocks were computed.
    return blocks;
  }
}
