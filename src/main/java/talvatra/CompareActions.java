/*
 * Holds the preview's compare action keys and ties them to titles and handlers. defineLineActions
 * enters the two whitespace keys with their titles into a MenuDefinition. registerLineActions
 * binds the same keys to toggle actions on a DiffViewer, and both methods take their titles from
 * TextDiffOptions, so a menu entry and its action carry the same text. registerFileActions binds
 * the reload key to an action on the viewer.
 */
package talvatra;

import com.miratra.talvatra.ActionIds;

/** The keys and the definitions of the preview's compare actions. */
public final class CompareActions {

  public static final ActionKey SHOW_CURRENT_LINE = ActionKey.of("show-current-line");
  public static final ActionKey PREVIOUS_CHANGE = ActionKey.of("previous-change");
  public static final ActionKey NEXT_CHANGE = ActionKey.of("next-change");
  /**
   * The whitespace keys are package-private, so code outside the package reaches them only through
   * the define and register methods.
   */
  static final ActionKey IGNORE_WHITESPACE_CHANGES = ActionKey.of("ignore-whitespace-changes");
  static final ActionKey IGNORE_ALL_WHITESPACE = ActionKey.of("ignore-all-whitespace");

  private CompareActions() {
  }

  public static void defineLineActions(MenuDefinition actions, ActionRegistry scope) {
    actions.define(IGNORE_WHITESPACE_CHANGES, TextDiffOptions.IGNORE_WHITESPACE_CHANGES.getTitle(), scope);
    actions.define(IGNORE_ALL_WHITESPACE, TextDiffOptions.IGNORE_ALL_WHITESPACE.getTitle(), scope);
  }

  public static void registerLineActions(DiffViewer viewer, DiffOptions options, ActionRegistry actions, ActionRegistry scope) {
    // Each key gets its own OptionToggleAction, built on the viewer and the matching option taken
    // from the given DiffOptions.
    actions.register(IGNORE_WHITESPACE_CHANGES, new OptionToggleAction(viewer, options.getIgnoreWhitespaceChangesOption(), TextDiffOptions.IGNORE_WHITESPACE_CHANGES.getTitle()), scope);
    actions.register(IGNORE_ALL_WHITESPACE, new OptionToggleAction(viewer, options.getIgnoreAllWhitespaceOption(), TextDiffOptions.IGNORE_ALL_WHITESPACE.getTitle()), scope);
  }

  /** The file actions of the preview: reload the shown files. */
  public static void registerFileActions(DiffViewer viewer, ValueHolder options, DialogOwner parent, ActionRegistry actions, ActionRegistry scope) {
    actions.register(ActionIds.RELOAD, new UiAction() {
      @Override
      public void run() {
        // Reloads both sides of the viewer.
        viewer.reload(false, ReloadTarget.BOTH);
      }
    }, scope);
  }
}
