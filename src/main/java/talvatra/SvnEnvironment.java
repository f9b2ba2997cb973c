package talvatra;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the Subversion command-line client non-interactively, in the C locale so its messages and
 * output formats are fixed.
 */
public final class SvnEnvironment {

  private final String executable;

  public SvnEnvironment(String executable) {
    this.executable = executable;
  }

  /** The command's standard output; a failing command throws with its error output. */
  public byte[] run(String... arguments) throws IOException {
    List<String> command = new ArrayList<>();
    command.add(executable);
    // svn must never prompt, because its standard input is closed below.
    command.add("--non-interactive");
    command.addAll(Arrays.asList(arguments));
    ProcessBuilder builder = new ProcessBuilder(command);
    builder.environment().put("LC_ALL", "C");
    builder.redirectError(ProcessBuilder.Redirect.PIPE);
    Process process = builder.start();
    process.getOutputStream().close();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    // Standard error is drained on its own thread while standard output is read here. Reading them
    // one after the other could block once the unread pipe fills.
    Thread errReader = new Thread(() -> copy(process.getErrorStream(), err));
    errReader.start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    copy(process.getInputStream(), out);
    try {
      // Joining first ensures the whole error output is in the message.
      errReader.join();
      int code = process.waitFor();
      if (code != 0) {
        // Callers must pass at least one argument, the subcommand, which names the failure.
        throw new IOException("svn " + arguments[0] + " failed: " + err.toString(StandardCharsets.UTF_8).trim());
      }
    } catch (InterruptedException e) {
      // The child is ended and the interrupt flag restored before throwing, so callers still see
      // the interrupt.
      process.destroy();
      Thread.currentThread().interrupt();
      throw new IOException("svn " + arguments[0] + " interrupted");
    }
    return out.toByteArray();
  }

  /** The text of one line of output per entry, e.g. of "svn status". */
  public String runText(String... arguments) throws IOException {
    return new String(run(arguments), StandardCharsets.UTF_8);
  }

  private static void copy(InputStream in, ByteArrayOutputStream out) {
    try (in) {
      in.transferTo(out);
    } catch (IOException e) {
      // the process ended; what was read is kept
    }
  }

  static String path(File file) {
    // A path with '@' would be read as a peg revision; a trailing '@' ends the path.
    String path = file.getPath();
    return path.indexOf('@') >= 0 ? path + "@" : path;
  }
}
