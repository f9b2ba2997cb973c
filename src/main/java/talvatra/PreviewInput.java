/*
 * Holds, in final fields, a left and right document pair, the document type of each side and an
 * optional label.
 */
package talvatra;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PreviewInput {

  private final DocumentPair content;
  private final DocumentType leftMode;
  private final DocumentType rightMode;
  private final String label;

  /**
   * Copies the document pair through DocumentPair.copyOf, but the copy shares both document types
   * and the label with the source.
   */
  public static PreviewInput copy(PreviewInput input) {
    return new PreviewInput(DocumentPair.copyOf(input.content), input.leftMode, input.rightMode, input.label);
  }

  /**
   * Leaves the label null.
   */
  public PreviewInput(@NotNull DocumentPair content, @NotNull DocumentType leftMode, @NotNull DocumentType rightMode) {
    this(content, leftMode, rightMode, null);
  }

  public PreviewInput(@NotNull DocumentPair content, @NotNull DocumentType leftMode, @NotNull DocumentType rightMode, @Nullable String label) {
    this.content = content;
    this.leftMode = leftMode;
    this.rightMode = rightMode;
    this.label = label;
  }

  @NotNull
  public TextDocument getLeftDocument() {
    return content.getLeft();
  }

  @NotNull
  public TextDocument getRightDocument() {
    return content.getRight();
  }

  @NotNull
  public DocumentType getLeftMode() {
    return leftMode;
  }

  @NotNull
  public DocumentType getRightMode() {
    return rightMode;
  }

  @Nullable
  public String getLabel() {
    return label;
  }

}
