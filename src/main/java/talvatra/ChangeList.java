package talvatra;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/** The changed files of a working copy and the one selected. */
public final class ChangeList {

  private final List<ChangeEntry> entries;
  @Nullable
  private ChangeEntry selected;

  public ChangeList(List<ChangeEntry> entries) {
    // The list is copied, so later changes to the caller's list do not reach this one.
    this.entries = new ArrayList<>(entries);
    // The first entry starts selected; an empty list selects nothing.
    this.selected = entries.isEmpty() ? null : entries.get(0);
  }

  /**
   * The modified, added, deleted, replaced and conflicted files that "svn status" reports under the
   * directory, in its order; directories and unversioned files are left out.
   */
  public static ChangeList fromStatus(File directory, SvnEnvironment environment) throws IOException {
    List<ChangeEntry> entries = new ArrayList<>();
    // Externals are left out, and the output is split on both LF and CRLF line ends.
    for (String line : environment.runText("status", "--ignore-externals", SvnEnvironment.path(directory)).split("\r?\n")) {
      // Lines too short to hold the status columns and a path are skipped, and only M, A, D, R or
      // C in the first column counts.
      if (line.length() < 9 || "MADRC".indexOf(line.charAt(0)) < 0) {
        continue;
      }
      // The path starts after eight status columns; "M       src/a.txt" gives src/a.txt.
      File file = new File(line.substring(8).trim());
      // A deleted file no longer exists, so it passes this check and is kept.
      if (!file.isDirectory()) {
        entries.add(new ChangeEntry(file, line.charAt(0)));
      }
    }
    return new ChangeList(entries);
  }

  public List getEntries() {
    return Collections.unmodifiableList(entries);
  }

  @Nullable
  public ChangeEntry getSelectedEntry() {
    return selected;
  }

  public void select(ChangeEntry entry) {
    selected = entry;
  }

  /** Takes the entries of a newer reading; the selected file stays selected while it is among them. */
  public void update(ChangeList newer) {
    // The selected file is noted before the entries are replaced.
    File file = selected != null ? selected.getFile() : null;
    entries.clear();
    entries.addAll(newer.entries);
    // Falls back to the newer list's own selection when the old file is gone.
    selected = newer.selected;
    for (ChangeEntry entry : entries) {
      // The files are matched by path, because the entries are new objects.
      if (entry.getFile().equals(file)) {
        selected = entry;
      }
    }
  }
}
