/*
 * Pairs a DiffResult with its starting index in the left sequence and in the right sequence.
 */
package talvatra;

public class DiffBlock {
  final int start1;
  final int start2;
  final DiffResult result;

  public DiffBlock(int start1, int start2, DiffResult result) {
    this.start1 = start1;
    this.start2 = start2;
    this.result = result;
  }
}
