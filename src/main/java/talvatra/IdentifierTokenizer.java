package talvatra;

/** Like AlphanumericTokenizer, but the given extra characters (e.g. "$_") also belong to words. */
public class IdentifierTokenizer extends AlphanumericTokenizer {
  private final String extraIdentifierChars;

  public IdentifierTokenizer(String extraIdentifierChars) {
    this.extraIdentifierChars = extraIdentifierChars;
  }

  @Override
  protected boolean isWordChar(char c) {
    // The extra characters are added on top of the superclass's word characters, which stay words.
    return super.isWordChar(c) || extraIdentifierChars.indexOf(c) >= 0;
  }
}
