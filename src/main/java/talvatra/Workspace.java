package talvatra;

/** The projects of the window. File states and the project selection are not part of this program. */
public final class Workspace {
  /**
   * Always null here, so callers must cope with having no file status.
   */
  public FileStatusProvider getFileStatus() {
    return null;
  }

  public Object getSelection() {
    return null;
  }
}
