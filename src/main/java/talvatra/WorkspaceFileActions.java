/*
 * Six factories for adding, opening and removing workspace files and folders. Each ignores its
 * arguments and returns a new instance of this one class, which is never enabled and does nothing
 * when run.
 */
package talvatra;

public final class WorkspaceFileActions extends UnavailableAction {
  public static UiAction createAddFiles(Object... a) { return new WorkspaceFileActions(); }
  public static UiAction createAddFolders(Object... a) { return new WorkspaceFileActions(); }
  public static UiAction createOpenFiles(Object... a) { return new WorkspaceFileActions(); }
  public static UiAction createOpenFolders(Object... a) { return new WorkspaceFileActions(); }
  public static UiAction createRemoveFiles(Object... a) { return new WorkspaceFileActions(); }
  public static UiAction createRemoveFolders(Object... a) { return new WorkspaceFileActions(); }
}
