package talvatra;

/** Every character is a token of its own. */
public class CharacterTokenizer implements Tokenizer {
  @Override
  public int[] tokenize(String text) {
    // Token i starts at index i, so "ab" gives {0, 1}; empty text gives an empty array.
    int[] starts = new int[text.length()];
    for (int i = 0; i < starts.length; i++) {
      starts[i] = i;
    }
    return starts;
  }
}
