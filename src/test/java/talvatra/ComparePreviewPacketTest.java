/*
 * Checks how a compare preview is built from two line lists. It covers the change ranges found,
 * word-level blocks inside changed or moved lines, how whitespace, line separator and word mode
 * options change the result, cancellation through the callback, and a case that yields no changes
 * at all.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComparePreviewPacketTest {

  /**
   * Raw lists, each entry being the text plus "\n".
   */
  private static List lines(String... texts) {
    List lines = new ArrayList();
    for (String text : texts) {
      lines.add(text + "\n");
    }
    return lines;
  }

  /**
   * Names and flags are fixed; only the line lists, the comparer from the options and the cancel
   * callback vary.
   */
  private static PreviewContent compare(List src, List dst, DiffOptions options, CancelCheck cancel) throws CancelledException {
    return ComparePreviewPacket.createComparison("target", src, false, DocumentType.NONE, dst, false, DocumentType.NONE,
      options.getComparer(), "a.txt", false, "a.txt", cancel);
  }

  @Test
  void diffOfTwoTexts() throws CancelledException {
    List src = lines("alpha", "beta", "gamma", "delta", "eps", "m1", "m2", "zeta", "old1", "old2", "eta", "theta", "iota");
    List dst = lines("alpha", "BETA", "gamma", "delta\r", "eps", "zeta", "eta", "new1", "new2", "theta", "m1", "m2", "iota");
    PreviewContent content = compare(src, dst, new DiffOptions(), () -> {});
    // Changed line, separator-only line, moved block out, deleted block, inserted block, moved block in.
    assertEquals("[1-1:1-1, 3-3:3-3, 5-6:5-4, 8-9:6-5, 11-10:7-8, 12-11:10-11]", content.getChanges().toString());
    DiffBlocks blocks = content.getBlocks();
    // Only the changed line and the moved pair get word blocks; the plain deletion at 8 and 6 has
    // none.
    assertEquals(2, blocks.size());
    DiffResult words = blocks.findBlock(1, 1);
    // The right range [0, 4] covers "BETA".
    assertEquals("[0, 4]", Arrays.toString((int[]) words.getRightLines()[0].get(0)));
    DiffResult moved = blocks.findBlock(5, 10);
    assertEquals(2, moved.getLeftLines().length);
    assertTrue(moved.getLeftLines()[0].isEmpty());
    assertNull(blocks.findBlock(8, 6));
  }

  @Test
  void optionsDecideWhatCounts() throws CancelledException {
    List src = lines("int a = 1;", "foo(bar);", "x");
    List dst = lines("int  a =  1;\r", "foo(baz, bar);", "x\r");
    DiffOptions options = new DiffOptions();
    // With whitespace and separators ignored, only the call line differs, and [4, 9] on the right
    // covers "baz, ".
    options.getIgnoreWhitespaceChangesOption().set(true);
    options.getIgnoreLineSeparatorsOption().set(true);
    PreviewContent content = compare(src, dst, options, () -> {});
    assertEquals("[1-1:1-1]", content.getChanges().toString());
    assertEquals("[4, 9]", Arrays.toString((int[]) content.getBlocks().findBlock(1, 1).getRightLines()[0].get(0)));
    // Once word mode is off and whitespace counts, the first two lines form one range and there
    // are no blocks.
    options.setWordMode(WordMode.OFF);
    options.getIgnoreWhitespaceChangesOption().set(false);
    content = compare(src, dst, options, () -> {});
    assertEquals("[0-1:0-1]", content.getChanges().toString());
    assertNull(content.getBlocks());
  }

  @Test
  void cancelStopsTheDiff() {
    List src = new ArrayList();
    List dst = new ArrayList();
    // 3000 lines in differing patterns give enough work for the callback to be checked more than
    // 20 times.
    for (int i = 0; i < 3000; i++) {
      src.add(i % 7 + "\n");
      dst.add(i % 11 + "\n");
    }
    int[] calls = {0};
    assertThrows(CancelledException.class, () -> compare(src, dst, new DiffOptions(), () -> {
      if (++calls[0] > 20) {
        throw new CancelledException();
      }
    }));
    // The 21st call throws, the exception ends the diff, and no further checks follow.
    assertEquals(21, calls[0]);
  }

  @Test
  void noDiffWithoutTextOrWithOneBom() throws CancelledException {
    // With the flag set on the left only and null names, no changes are computed, yet the left
    // lines are still provided.
    PreviewContent content = ComparePreviewPacket.createComparison(null, lines("a"), true, DocumentType.NONE, lines("b"), false,
      DocumentType.NONE, new DiffOptions().getComparer(), null, false, null, () -> {});
    assertNull(content.getChanges());
    assertNotNull(content.getLeftLines());
  }
}
