/*
 * Checks that OsxServiceHandler queues a named handler on its executor, passing the files as
 * paths, ignores unknown names, rejects a second handler under one name and any registration after
 * register(), and that register() returns false off macOS.
 */
package talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.DisabledOnOs;
import org.junit.jupiter.api.condition.OS;

class OsxServiceHandlerTest {
  @Test
  void dispatchRunsNamedHandlerOnExecutor() {
    List<Runnable> queued = new ArrayList<>();
    List<List<Path>> opened = new ArrayList<>();
    // The executor only collects the runnables, so the test decides when a handler runs.
    OsxServiceHandler handler = new OsxServiceHandler(queued::add);
    handler.registerHandler("open", opened::add);
    assertThrows(IllegalStateException.class, () -> handler.registerHandler("open", paths -> {}));

    handler.dispatch("open", List.of(new File("/wc/a.txt"), new File("/wc/b")));
    // dispatch only queues the work; the handler has not run yet.
    assertTrue(opened.isEmpty());
    assertEquals(1, queued.size());
    queued.get(0).run();
    assertEquals(List.of(List.of(Path.of("/wc/a.txt"), Path.of("/wc/b"))), opened);

    // No handler is named "unknown", so nothing is queued.
    handler.dispatch("unknown", List.of(new File("/x")));
    assertEquals(1, queued.size());

    handler.register();
    assertThrows(IllegalStateException.class, () -> handler.registerHandler("show", paths -> {}));
  }

  /** Off macOS nothing is registered, so a callback that came in earlier doesn't make it answer true. */
  @Test
  @DisabledOnOs(OS.MAC)
  void registerAnswersFalseOffMacOs() {
    OsxServiceHandler handler = new OsxServiceHandler(Runnable::run);
    handler.dispatch("open", List.of());
    assertFalse(handler.register());
  }
}
