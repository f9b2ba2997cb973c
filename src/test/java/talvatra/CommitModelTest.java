/*
 * Checks value and state types used for commits. CommitSettings copies its inputs and yields an
 * independent copy, and ComparisonKey equality covers type, two revisions and name, while hash
 * codes can coincide. CommitStateHandler maps operation events and results onto phases and
 * messages of a ProgressTracker.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CommitModelTest {
  private static final RevisionRef BASE = new RevisionRef("BASE");
  private static final RevisionRef WORKING = new RevisionRef("WORKING");

  @Test
  void copySharesNoMutableState() {
    Set<String> included = new HashSet<>(Set.of("a.txt"));
    CommitOptions options = new CommitOptions();
    options.setMessage("Fix");
    ComparisonKey key = new ComparisonKey(ComparisonType.LOCAL_CHANGES, BASE, WORKING, null);
    CommitSettings settings = new CommitSettings(included, Set.of("b.txt"), new WorkingCopyRoot(Path.of("/wc")), key, options, "first", Set.of("c.txt"), 3);
    // Both inputs change after construction; the copy still shows the original set and message, so
    // these later changes never reach it.
    included.add("late.txt");
    options.setMessage("changed");

    CommitSettings copy = CommitSettings.copy(settings);
    // Passing null empties the hidden items of the original and leaves the copy untouched.
    settings.replaceHiddenItems(null);
    assertEquals(Set.of("a.txt"), copy.getIncluded());
    assertEquals(Set.of("b.txt"), copy.getExcluded());
    assertEquals(Set.of("c.txt"), copy.getHiddenItems());
    assertTrue(settings.getHiddenItems().isEmpty());
    assertEquals("Fix", copy.getOptions().getMessage());
    assertNotSame(settings.getOptions(), copy.getOptions());
    assertEquals(new WorkingCopyRoot(Path.of("/wc")), copy.getOwner());
    // The key is shared by reference, not copied.
    assertSame(key, copy.getKey());
    assertEquals("first", copy.getLabel());
    assertEquals(3, copy.getFlags());
    // Sets returned by the copy are unmodifiable.
    assertThrows(UnsupportedOperationException.class, () -> copy.getIncluded().add("x"));
    // Construction with a null owner, options and label is rejected.
    assertThrows(IllegalArgumentException.class, () -> new CommitSettings(Set.of(), Set.of(), null, key, null, null, Set.of(), 0));
  }

  @Test
  void comparisonKeysEqualOnAllFourParts() {
    ComparisonKey key = new ComparisonKey(ComparisonType.REVISIONS, new RevisionRef("5"), new RevisionRef("7"), null);
    assertEquals(key, new ComparisonKey(ComparisonType.REVISIONS, new RevisionRef("5"), new RevisionRef("7"), null));
    // Keys with the same type but other revisions and name share a hash code, which equals does
    // not rely on.
    assertEquals(key.hashCode(), new ComparisonKey(ComparisonType.REVISIONS, BASE, WORKING, "x").hashCode());
    assertNotEquals(key, new ComparisonKey(ComparisonType.REVISIONS, new RevisionRef("5"), new RevisionRef("8"), null));
    assertNotEquals(key, new ComparisonKey(ComparisonType.REVISIONS, new RevisionRef("5"), new RevisionRef("7"), "n"));
    assertNotEquals(key, new ComparisonKey(ComparisonType.LOCAL_CHANGES, new RevisionRef("5"), new RevisionRef("7"), null));
    // An anonymous subclass with equal parts is not equal, so equality also compares the exact
    // class.
    assertNotEquals(key, new ComparisonKey(ComparisonType.REVISIONS, new RevisionRef("5"), new RevisionRef("7"), null) {});
    // A null right revision is rejected.
    assertThrows(IllegalArgumentException.class, () -> new ComparisonKey(ComparisonType.REVISIONS, BASE, null, null));
  }

  private static OperationEvent event(OperationType type) {
    // Every event targets a.txt with the default kind.
    return new OperationEvent(type, EventKind.DEFAULT, new OperationTarget("a.txt"), null);
  }

  @Test
  void commitEventsMoveThroughPhases() {
    CommitStateHandler handler = new CommitStateHandler();
    ProgressTracker tracker = new ProgressTracker();
    // COLLECT enters preparation, and MODIFY moves to PROCESSING with "Sending a.txt". A later
    // COLLECT does not go back, and UNLOCK moves on to "Unlocking".
    handler.applyState(tracker, event(OperationType.COLLECT));
    assertEquals("Preparation", tracker.getPhase().getName());
    handler.applyState(tracker, event(OperationType.MODIFY));
    assertSame(StandardPhases.PROCESSING, tracker.getPhase());
    assertEquals("Sending a.txt", tracker.getMessage());
    handler.applyState(tracker, event(OperationType.COLLECT));
    assertSame(StandardPhases.PROCESSING, tracker.getPhase());
    handler.applyState(tracker, event(OperationType.UNLOCK));
    assertEquals("Unlocking", tracker.getPhase().getName());
    // A completed result finishes with the text, a space and the target, here "Committed revision
    // 8 /wc".
    handler.applyResult(tracker, OperationType.TRANSMIT, new OperationTarget("/wc"), "Committed revision 8", ResultKind.COMPLETED);
    assertSame(StandardPhases.FINISHED, tracker.getPhase());
    assertEquals("Committed revision 8 /wc", tracker.getMessage());

    ProgressTracker failed = new ProgressTracker();
    // A failed result with a null target keeps just the text.
    handler.applyResult(failed, OperationType.TRANSMIT, null, "Out of date", ResultKind.FAILED);
    assertSame(StandardPhases.FAILED, failed.getPhase());
    assertEquals("Out of date", failed.getMessage());
    // A cancelled result is not handled and throws UnexpectedCaseException.
    assertThrows(UnexpectedCaseException.class, () -> handler.applyResult(failed, OperationType.TRANSMIT, null, "", ResultKind.CANCELLED));
  }
}
