package talvatra;

/** The two sides' lines handed to the diff. */
public final class TextDocuments {
  private final String[] left;
  private final String[] right;

  public TextDocuments(String[] left, String[] right) {
    // The arrays are kept as given, not copied, and the getters return them directly.
    this.left = left;
    this.right = right;
  }

  public String[] getLeft() {
    return left;
  }

  public String[] getRight() {
    return right;
  }
}
