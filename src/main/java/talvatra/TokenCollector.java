/*
 * Token visitor that records each token's start in the shared builder, shifted by the part's
 * offset into the merged text, while folding runs of blank tokens into one.
 */
package talvatra;

class TokenCollector implements TokenVisitor {
  private boolean wasBlank;
  final IntHolder textOffset;
  final IntHolder previousEnd;
  final IntArrayBuilder starts;

  TokenCollector(IntHolder textOffset, IntHolder previousEnd, IntArrayBuilder starts) {
    this.textOffset = textOffset;
    this.previousEnd = previousEnd;
    this.starts = starts;
    this.wasBlank = false;
  }

  @Override
  public boolean token(String text, int index, int start, int end) {
    boolean isBlank = TextComparison.isBlank(text, start, end);
    int textEnd = this.textOffset.get() + end;
    // A blank token directly after another blank one is skipped, but previousEnd still moves past
    // it.
    if ((!isBlank) || (!this.wasBlank)) {
      // wasBlank changes only when a start is recorded, so it stays set through a run of blanks
      // until a non-blank token arrives.
      this.wasBlank = isBlank;

      int first = this.textOffset.get() + start;
      // Each recorded start must equal the previous token's end in the merged text; a gap fails
      // this check.
      Checks.check(first == this.previousEnd.get());
      this.starts.add(first);
    }
    this.previousEnd.set(textEnd);
    return true;
  }
}
