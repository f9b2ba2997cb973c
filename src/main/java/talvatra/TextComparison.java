/*
 * Turns two lists of token sequences into interned symbol arrays and exposes them as raw token
 * views or line-start views. Each side's parts are concatenated into one TokenSequence. The merged
 * sequence is scanned once to collect line-start token indexes and a blank count, then scanned
 * again to intern every token. Both sides use one interner, so equal token text on either side
 * gets the same symbol.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class TextComparison
{
  /**
   * Field initializers run before the constructor body, so the interner exists when tokenize is
   * called for each side.
   */
  final TokenInterner interner = new TokenInterner(new InternerOptions(false, false, false, false));

  final TokenizedText left;

  final TokenizedText right;

  public static boolean isNewline(char c)
  {
    return (c == '\n') || (c == '\r');
  }

  // True if the range is non-empty and consists of line break characters only.
  public static boolean isBlank(String text, int start, int end) {
    if (end - start < 1) {
      return false;
    }
    int index = start;

    while (index < end) {
      char c = text.charAt(index);
      if (!isNewline(c)) {
        return false;
      }

      ++index;
    }
    return true;
  }

  public TextComparison(List data1, List data2, boolean ignoreBlankLines)
  {
    this.left = tokenize(data1, ignoreBlankLines, this.interner);
    this.right = tokenize(data2, ignoreBlankLines, this.interner);
  }

  public SymbolSequences createMappedSequence()
  {
    return new MappedSequence(this);
  }

  public SequenceComparison createRawComparison()
  {
    return new RawSequence(this);
  }

  public SequenceComparison createMappedComparison()
  {
    return new MappedComparison(this);
  }

  public TokenizedText getLeft()
  {
    return this.left;
  }

  public TokenizedText getRight() {
    return this.right;
  }

  public int leftStart(int index) {
    // Returns the interned symbol at a token index, not a text position; rightStart does the same
    // for the right side.
    return this.left.symbols[index];
  }

  public int rightStart(int index) {
    return this.right.symbols[index];
  }

  public int leftLineOffset(int line) {
    return line < this.left.lineStarts.length ? this.left.lineStarts[line] : this.left.symbols.length;
  }

  public int rightLineOffset(int line) {
    return line < this.right.lineStarts.length ? this.right.lineStarts[line] : this.right.symbols.length;
  }

  public int leftLineCount() {
    return this.left.lineStarts.length;
  }

  public int rightLineCount() {
    return this.right.lineStarts.length;
  }

  private static TokenizedText tokenize(List parts, boolean ignoreBlankLines, final TokenInterner interner)
  {
    // Parts are merged first so that token indexes run across the whole side.
    TokenSequence tokenized = concatenate(parts);

    final int size = tokenized.getTokenCount();

    final IntArrayBuilder startsBuilder = new IntArrayBuilder(size);
    final IntHolder blankLinesCounter = new IntHolder(0);
    tokenized.forEachToken(new TokenVisitor() {
      public boolean token(String text, int index, int start, int end) {
        // Blank tokens are counted and always recorded as line starts, even when ignoreBlankLines
        // is set.
        if (isBlank(text, start, end)) {
          blankLinesCounter.increment();
          startsBuilder.add(index);
          return true;
        }
        // Whitespace tokens are left out of the line starts only when ignoreBlankLines is true;
        // all other tokens are kept.
        if ((!Tokens.isWhitespace(text, start, end)) || (!ignoreBlankLines)) {
          startsBuilder.add(index);
        }
        return true;
      }
    });
    // The array has one slot per token, so tokens missing from lineStarts still get a symbol;
    // TokenizedText checks this length.
    final int[] symbols = new int[size];
    tokenized.forEachToken(new TokenVisitor() {
      public boolean token(String text, int index, int start, int end) {
        symbols[index] = interner.intern(text, start, end);
        return true;
      }
    });

    int[] lineStarts = startsBuilder.toArray();

    return new TokenizedText(tokenized, symbols, tokenized.getText(), lineStarts, blankLinesCounter.get());
  }

  @NotNull
  private static TokenSequence concatenate(List parts) {
    StringBuilder concatenated = new StringBuilder();

    // The total token count only sets the builder's initial size.
    int tokensCount = 0;
    for (TokenSequence part : (List<TokenSequence>) parts) {
      tokensCount += part.getTokenCount();
    }

    final IntArrayBuilder tokenStarts = new IntArrayBuilder(tokensCount);
    // outOffset is the current part's start in the merged text. inOffset holds the end of the last
    // token in merged offsets, and every part's collector shares it.
    final IntHolder outOffset = new IntHolder(0);
    final IntHolder inOffset = new IntHolder(0);
    for (TokenSequence part : (List<TokenSequence>) parts) {
      String text = part.getText();
      concatenated.append(text);

      // Each part gets a new collector, which resets its blank-run flag; the shared holders carry
      // offsets from one part to the next.
      part.forEachToken(new TokenCollector(outOffset, inOffset, tokenStarts));

      // Advanced after the part is scanned, so the next part's offsets are shifted by this length;
      // for example, after parts of 5 and 3 characters, the third part starts at 8.
      outOffset.set(outOffset.get() + text.length());
    }

    // A blank token that directly follows another blank token gets no start of its own, so the two
    // merge into one token here.
    return new TokenSequence(concatenated.toString(), tokenStarts.toArray(), null);
  }
}
