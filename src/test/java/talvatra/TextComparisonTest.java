/*
 * Exercises TextComparison, which builds tokenized left and right texts from lists of
 * TokenSequence parts, can drop whitespace-only lines, and maps both sides onto one shared symbol
 * set for sequence comparison.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TextComparisonTest {

  // One part per line, the whole line as its only token.
  private static List lines(String... lines) {
    List parts = new ArrayList();
    for (String line : lines) {
      parts.add(new TokenSequence(line, new int[] {0}, null));
    }
    return parts;
  }

  @Test
  void blankLinesAreDroppedOnlyWhenWhitespaceOnly() {
    TextComparison ignoring = new TextComparison(lines("a\n", "\n", "  \n", "b\n"), lines("a\n"), true);
    // "  \n" leaves the line starts; the line-break-only "\n" always stays and counts as blank.
    assertEquals(3, ignoring.leftLineCount());
    assertEquals(1, ignoring.getLeft().getBlankLineCount());
    assertEquals(3, ignoring.leftLineOffset(2));
    assertEquals(4, ignoring.leftLineOffset(3));
    TextComparison keeping = new TextComparison(lines("a\n", "\n", "  \n", "b\n"), lines("a\n"), false);
    assertEquals(4, keeping.leftLineCount());
  }

  @Test
  void bothSidesShareOneInterner() {
    TextComparison comparison = new TextComparison(lines("x\n", "y\n", "x\n"), lines("y\n", "z\n"), false);
    SymbolSequences symbols = comparison.createMappedSequence();
    // x, y and z are interned once across both sides, which gives three symbols.
    assertEquals(3, symbols.getSymbolCount());
    assertEquals(symbols.getLeftSymbol(1), symbols.getRightSymbol(0));
    assertTrue(symbols.isEqual(1, 0));
    // This compares left x against right z.
    assertFalse(symbols.isEqual(0, 1));
    SequenceComparison mapped = comparison.createMappedComparison();
    assertTrue(mapped.isLeftEqual(0, 2));
    assertFalse(mapped.isRightEqual(0, 1));
    assertEquals(comparison.leftStart(1), comparison.rightStart(0));
  }

  @Test
  void consecutiveLineBreakTokensMergeWithinAPartOnly() {
    // "a", "\n", "\n", "\n", "b": the three line breaks become one token.
    TokenSequence part = new TokenSequence("a\n\n\nb", new int[] {0, 1, 2, 3, 4}, null);
    TextComparison comparison = new TextComparison(Arrays.asList(part), Arrays.asList(
      new TokenSequence("a\n", new int[] {0, 1}, null), new TokenSequence("\nb", new int[] {0, 1}, null)), false);
    TokenizedText left = comparison.getLeft();
    // The tokens are a, the merged break run and b, and the run spans offsets 1 to 4.
    assertEquals(3, left.getTokens().getTokenCount());
    assertEquals(1, left.getStart(1));
    assertEquals(4, left.getEnd(1));
    // A break ending one part and one starting the next stay two tokens.
    assertEquals(4, comparison.getRight().getTokens().getTokenCount());
    SequenceComparison raw = comparison.createRawComparison();
    assertEquals(3, raw.getLeftSize());
    // Left token 1 is the three-break run and right token 1 a single break, so they differ; left b
    // at 2 equals right b at 3.
    assertFalse(raw.isEqual(1, 1));
    assertTrue(raw.isEqual(2, 3));
  }
}
