/*
 * Holds a list of DiffBlock entries. It uses their start positions to write each block's left and
 * right line lists into two indexed outputs, or to look up a result by its pair of starts.
 */
package talvatra;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DiffBlocks {
  private final List blocks;

  public DiffBlocks(List blocks) {
    this.blocks = blocks;
  }

  public void assignLists(ListAssigner contents1, ListAssigner contents2, int size1, int size2)
  {
    // Every slot is cleared to null first, so indexes that no block covers stay empty; each block
    // then overwrites its own range.
    for (int i = 0; i < size1; i++) {
      contents1.assign(i, null);
    }
    for (int i = 0; i < size2; i++) {
      contents2.assign(i, null);
    }
    for (DiffBlock block : (List<DiffBlock>) blocks) {
      List[] seq1 = block.result.getLeftLines();
      // Example: start1 of 3 with two left entries assigns index 3 from seq1[0] and index 4 from
      // seq1[1].
      for (int i = block.start1; i < block.start1 + seq1.length; i++) {
        contents1.assign(i, seq1[(i - block.start1)]);
      }
      List[] seq2 = block.result.getRightLines();
      for (int i = block.start2; i < block.start2 + seq2.length; i++) {
        contents2.assign(i, seq2[(i - block.start2)]);
      }
    }
  }

  @Nullable
  public DiffResult findBlock(int start1, int start2) {
    // Linear scan: the first block whose two starts both match is returned, or null if none
    // matches.
    for (DiffBlock diffBlock : (List<DiffBlock>) blocks) {
      if (diffBlock.start1 == start1 && diffBlock.start2 == start2) {
        return diffBlock.result;
      }
    }

    return null;
  }

  public int size() {
    return this.blocks.size();
  }
}
