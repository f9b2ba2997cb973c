package talvatra;

/** Where a shown line comes from: its 0-based line in the document, -1 for a line of no document. */
public final class LineInfo {

  private final int documentLine;

  public LineInfo(int documentLine) {
    // Stored as given; the value is not checked.
    this.documentLine = documentLine;
  }

  public int getDocumentLine() {
    return documentLine;
  }
}
