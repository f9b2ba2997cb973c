package talvatra;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Last step of the preview diff: drops separator-only changes when the comparer ignores line
 * separators, and collects the DiffBlocks: the in-line differences of changed lines, and each
 * deleted block whose lines were inserted unchanged elsewhere (a moved block, with no in-line
 * differences) at the pair of its two start lines.
 */
public final class MovedBlockDetector {
  private MovedBlockDetector() {
  }

  /**
   * Returns Pair(changes, blocks); blocks is null when there are none. Changes in excluded never
   * count as moved; noMovedBlocks skips the search.
   */
  public static Pair detect(TextDocuments documents, List changes, Set excluded, TextComparer comparer, boolean noMovedBlocks, CancelCheck cancel)
    throws CancelledException {
    String[] left = documents.getLeft();
    String[] right = documents.getRight();
    // Separator-only changes are dropped first, so they produce neither in-line blocks nor move
    // candidates.
    if (comparer.isIgnoreLineSeparators()) {
      List kept = new ArrayList(changes.size());
      InternerOptions options = comparer.getDiffOptions().getInternerOptions(true);
      for (LineChange change : (List<LineChange>) changes) {
        if (!isSeparatorOnly(change, left, right, options)) {
          kept.add(change);
        }
      }
      changes = kept;
    }
    List blocks = new ArrayList();
    List deleted = new ArrayList();
    List inserted = new ArrayList();
    for (LineChange change : (List<LineChange>) changes) {
      // In-line differences are collected even for excluded changes; exclusion only keeps a change
      // out of the move search.
      if (change.detail != null) {
        blocks.add(new DiffBlock(change.getSrcStart(), change.getDstStart(), change.detail));
      }
      if (excluded.contains(change)) {
        continue;
      }
      // Ends are inclusive, so end < start means that side is empty. No destination lines means a
      // pure deletion, and no source lines means a pure insertion. A change with lines on both
      // sides is neither.
      if (change.getDstEnd() < change.getDstStart()) {
        deleted.add(change);
      } else if (change.getSrcEnd() < change.getSrcStart()) {
        inserted.add(change);
      }
    }
    if (!noMovedBlocks && !deleted.isEmpty() && !inserted.isEmpty()) {
      findMoves(left, right, deleted, inserted, comparer.getDiffOptions().getInternerOptions(true), blocks, cancel);
    }
    return new Pair(changes, blocks.isEmpty() ? null : new DiffBlocks(blocks));
  }

  /** Whether the lines are the same once separators (and what else the options ignore) are disregarded. */
  private static boolean isSeparatorOnly(LineChange change, String[] left, String[] right, InternerOptions options) {
    int count = change.getSrcEnd() - change.getSrcStart();
    // With inclusive ends, count 0 means one line. A side with no lines, or sides of unequal
    // length, cannot be separator-only.
    if (count < 0 || count != change.getDstEnd() - change.getDstStart()) {
      return false;
    }
    for (int i = 0; i <= count; i++) {
      String l = left[change.getSrcStart() + i];
      String r = right[change.getDstStart() + i];
      if (!options.normalize(l, 0, l.length()).equals(options.normalize(r, 0, r.length()))) {
        return false;
      }
    }
    return true;
  }

  // Pairs each deleted block with the first unpaired inserted block of the same lines.
  private static void findMoves(String[] left, String[] right, List deleted, List inserted, InternerOptions normalizer, List blocks, CancelCheck cancel)
    throws CancelledException {
    // Uses the same interner options as the separator check, so a move uses the same notion of
    // equal lines.
    SymbolSequences lines = new TextComparison(DiffComputer.lineParts(left, normalizer), DiffComputer.lineParts(right, normalizer), false).createMappedSequence();
    // Inserted blocks by the symbol of their first line.
    List[] byFirstLine = new List[lines.getSymbolCount()];
    for (LineChange insert : (List<LineChange>) inserted) {
      int symbol = lines.getRightSymbol(insert.getDstStart());
      if (byFirstLine[symbol] == null) {
        byFirstLine[symbol] = new ArrayList();
      }
      byFirstLine[symbol].add(insert);
    }
    Set paired = new HashSet();
    for (LineChange delete : (List<LineChange>) deleted) {
      cancel.check();
      List candidates = byFirstLine[lines.getLeftSymbol(delete.getSrcStart())];
      // A deletion whose first line starts no insertion cannot be a move, and whitespace-only
      // deletions are never paired.
      if (candidates == null || isBlank(left, delete.getSrcStart(), delete.getSrcEnd())) {
        continue;
      }
      for (LineChange insert : (List<LineChange>) candidates) {
        // Each insertion pairs with at most one deletion. Deletions are tried in list order, so
        // the earlier one wins.
        if (!paired.contains(insert) && sameLines(lines, delete, insert)) {
          paired.add(insert);
          int count = delete.getSrcEnd() - delete.getSrcStart() + 1;
          blocks.add(new DiffBlock(delete.getSrcStart(), insert.getDstStart(), new DiffResult(DiffComputer.emptyLists(count), DiffComputer.emptyLists(count))));
          break;
        }
      }
    }
  }

  private static boolean sameLines(SymbolSequences lines, LineChange delete, LineChange insert) {
    int count = delete.getSrcEnd() - delete.getSrcStart();
    if (count != insert.getDstEnd() - insert.getDstStart()) {
      return false;
    }
    for (int i = 0; i <= count; i++) {
      if (!lines.isEqual(delete.getSrcStart() + i, insert.getDstStart() + i)) {
        return false;
      }
    }
    return true;
  }

  // A block of whitespace-only lines is not worth calling moved.
  private static boolean isBlank(String[] lines, int start, int end) {
    for (int i = start; i <= end; i++) {
      if (!Tokens.isWhitespace(lines[i], 0, lines[i].length())) {
        return false;
      }
    }
    return true;
  }
}
