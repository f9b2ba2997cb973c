/*
 * Adapts a StringTokenizer to a raw Iterator so that its tokens can be walked with the standard
 * iterator methods. The tokenizer is held rather than copied, so any tokens taken from it
 * elsewhere are skipped here.
 */
package talvatra;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/** Iterates the tokens of a StringTokenizer as Strings. */
public final class TokenIterator implements Iterator {
  private final StringTokenizer tokenizer;

  public TokenIterator(StringTokenizer tokenizer) {
    this.tokenizer = tokenizer;
  }

  @Override
  public boolean hasNext() {
    return tokenizer.hasMoreTokens();
  }

  @Override
  public Object next() {
    if (!tokenizer.hasMoreTokens()) {
      throw new NoSuchElementException();
    }
    return tokenizer.nextToken();
  }
}
