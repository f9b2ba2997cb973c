/*
 * Tests DocumentPair decoding of the left and right bytes against a size limit and a cancellation
 * monitor, the info text of content without lines, and LimitedTaskQueue, which runs one work
 * packet at a time on an executor, lets only a limited number wait and drops the oldest waiting
 * one.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

/** Decoding of the two sides and the background queue the preview loads run on. */
class PreviewLoadingTest {

  /**
   * 100 bytes; the 101-byte side below is one byte over.
   */
  private static final SizeLimit LIMIT = new SizeLimit(100);
  /**
   * A monitor that never reports cancellation.
   */
  private static final ProgressMonitor RUNNING = () -> false;

  @Test
  void decodesSidesKeepingSeparators() throws Exception {
    byte[] bom = {(byte) 0xef, (byte) 0xbb, (byte) 0xbf, 'a', '\r', '\n', 'b', '\n', 'c'};
    // The left side is null, as for an added file; the right side starts with a UTF-8 BOM.
    DocumentPair pair = DocumentPair.create(null, bom, null, null, null, null, LIMIT, true, RUNNING);
    // a missing side (added file) is empty text, not "no text"
    assertTrue(pair.getLeft().hasLines());
    assertEquals(List.of(), pair.getLeft().getLines());
    assertEquals(List.of("a\r\n", "b\n", "c"), pair.getRight().getLines());
    assertTrue(pair.getRight().hasBom());
    assertFalse(pair.getLeft().hasBom());

    byte[] latin1 = "caf\u00e9\rx".getBytes(StandardCharsets.ISO_8859_1);
    // With false the lines come without their separators, unlike the first call. The left side's
    // bytes are not valid UTF-8 and decode as "café", while the right side has UTF-8 declared.
    pair = DocumentPair.create(latin1, latin1, null, StandardCharsets.UTF_8, null, null, LIMIT, false, RUNNING);
    assertEquals(List.of("caf\u00e9", "x"), pair.getLeft().getLines());
    // a declared charset is taken as it is
    assertEquals("caf\ufffd", pair.getRight().getLines().get(0));
  }

  @Test
  void binaryOrLargeSidesHaveNoLines() throws Exception {
    // The left side contains a zero byte and the right side exceeds the limit; neither gets lines.
    DocumentPair pair = DocumentPair.create(new byte[] {'a', 0, 'b'}, new byte[101], null, null, null, null, LIMIT, true, RUNNING);
    assertFalse(pair.getLeft().hasLines());
    assertFalse(pair.getRight().hasLines());
    PreviewContent content = new PreviewContent(null, null, List.of(), null, null, DocumentType.NONE, DocumentType.NONE, "x", "x", false, false, null);
    assertTrue(content.getInfoText().contains("binary"));
    // A monitor that reports cancellation makes create throw even with both sides null.
    assertThrows(CancelledException.class, () -> DocumentPair.create(null, null, null, null, null, null, LIMIT, true, () -> true));
  }

  @Test
  void queueRunsOneAtATimeAndDropsTheOldestWaiting() {
    List<Runnable> executed = new ArrayList<>();
    // The executor only collects runnables, and at most 2 packets may wait.
    LimitedTaskQueue queue = new LimitedTaskQueue(executed::add, 2);
    List<String> ran = new ArrayList<>();
    List<ProgressMonitor> monitors = new ArrayList<>();
    for (String name : new String[] {"a", "b", "c", "d"}) {
      queue.submit(new WorkPacket() {
        @Override
        public String getName() {
          return name;
        }

        @Override
        public void run(@NotNull ProgressMonitor monitor) {
          ran.add(name);
          monitors.add(monitor);
        }
      });
    }
    // "a" started at once; of b, c, d only the two newest may wait
    assertEquals(1, executed.size());
    // Running a collected runnable runs its packet and hands the next waiting packet to the
    // executor, so three runs take a, c and d in turn.
    executed.remove(0).run();
    executed.remove(0).run();
    executed.remove(0).run();
    // b was the oldest waiting packet when d arrived, so it was dropped.
    assertEquals(List.of("a", "c", "d"), ran);
    assertTrue(executed.isEmpty());

    queue.submit(new WorkPacket() {
      @Override
      public String getName() {
        return "e";
      }

      @Override
      public void run(@NotNull ProgressMonitor monitor) {
        // e cancels the queue while it is running, which cancels its own monitor.
        queue.cancelAll();
        monitors.add(monitor);
      }
    });
    executed.remove(0).run();
    // Monitors are in run order a, c, d, e: e's is cancelled, while a's, from a packet that
    // finished earlier, is not.
    assertTrue(monitors.get(3).isCancelled());
    assertFalse(monitors.get(0).isCancelled());
  }
}
