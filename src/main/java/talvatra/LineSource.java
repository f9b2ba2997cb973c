package talvatra;

import org.jetbrains.annotations.Nullable;

/** Lines of a text, each with its line separator if it has one. */
public interface LineSource {
  int getLineCount();

  String getLine(int line);

  /** What the source knows of a line (TextViewAdapter narrows it to LineInfo); plain line lists know nothing. */
  default @Nullable Object getLineInfo(int line) {
    // Default for sources that carry no information per line.
    return null;
  }
}
