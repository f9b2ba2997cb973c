/*
 * Checks that diff blocks, each placed at a left and a right start line, write their result's line
 * lists into both sides through callbacks, set every other line to null, and are found only by
 * their exact pair of start lines.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class DiffBlocksTest {
  @Test
  void blocksFillTheirLinesAndAreFoundByStart() {
    List a = List.of("a"), b = List.of("b"), c = List.of("c"), d = List.of("d"), e = List.of("e");
    DiffResult first = new DiffResult(new List[] {a, b}, new List[] {c});
    DiffResult second = new DiffResult(new List[] {d}, new List[] {e, a});
    DiffBlocks blocks = new DiffBlocks(List.of(new DiffBlock(1, 0, first), new DiffBlock(4, 3, second)));
    List[] left = new List[6];
    List[] right = new List[5];
    Arrays.fill(left, List.of("stale"));
    Arrays.fill(right, List.of("stale"));

    blocks.assignLists((i, list) -> left[i] = list, (i, list) -> right[i] = list, 6, 5);
    assertArrayEquals(new List[] {null, a, b, null, d, null}, left);
    assertArrayEquals(new List[] {c, null, null, e, a}, right);

    assertSame(second, blocks.findBlock(4, 3));
    assertNull(blocks.findBlock(4, 0));
  }
}
