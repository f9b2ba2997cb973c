/*
 * Registers five toggles of a diff viewer in an option set, each under its option key and with the
 * given store. The two display toggles are plain StateActions that flip their own checked state
 * and then push it to the viewer through a setter. The three whitespace toggles are
 * OptionToggleActions bound to the matching DiffOptions option. Each key pairs a stored id with
 * the title shown on its action.
 */
package talvatra;

import java.util.function.Consumer;

/** The text display and whitespace options of a diff viewer. */
public final class TextDiffOptions {

  public static final OptionKey SHOW_LINE_NUMBERS = new OptionKey("diff.showLineNumbers", "Line Numbers");
  public static final OptionKey SHOW_WHITESPACE = new OptionKey("diff.showWhitespace", "Show Whitespace");
  public static final OptionKey IGNORE_WHITESPACE_CHANGES = new OptionKey("diff.ignoreWhitespaceChanges", "Ignore Whitespace Changes");
  public static final OptionKey IGNORE_ALL_WHITESPACE = new OptionKey("diff.ignoreAllWhitespace", "Ignore All Whitespace");
  public static final OptionKey IGNORE_LINE_ENDINGS = new OptionKey("diff.ignoreLineEndings", "Ignore Line Endings");

  private TextDiffOptions() {
  }

  public static void install(DiffViewer viewer, DiffOptions options, OptionSet set, OptionStore store) {
    set.add(SHOW_LINE_NUMBERS, toggle(SHOW_LINE_NUMBERS, viewer.isShowLineNumbers(), viewer::setShowLineNumbers), store);
    set.add(SHOW_WHITESPACE, toggle(SHOW_WHITESPACE, viewer.isShowWhitespace(), viewer::setShowWhitespace), store);
    set.add(IGNORE_WHITESPACE_CHANGES, new OptionToggleAction(viewer, options.getIgnoreWhitespaceChangesOption(), IGNORE_WHITESPACE_CHANGES.getTitle()), store);
    set.add(IGNORE_ALL_WHITESPACE, new OptionToggleAction(viewer, options.getIgnoreAllWhitespaceOption(), IGNORE_ALL_WHITESPACE.getTitle()), store);
    set.add(IGNORE_LINE_ENDINGS, new OptionToggleAction(viewer, options.getIgnoreLineSeparatorsOption(), IGNORE_LINE_ENDINGS.getTitle()), store);
  }

  private static StateAction toggle(OptionKey key, boolean initial, Consumer<Boolean> apply) {
    StateAction action = new StateAction(true) {
      @Override
      public void run() {
        // The state is flipped before it is applied, so the viewer receives the new value; for
        // example, an unchecked line-numbers toggle becomes checked and setShowLineNumbers(true)
        // is called.
        setChecked(!isChecked());
        apply.accept(isChecked());
      }
    };
    action.setText(key.getTitle());
    // setChecked only records the state and notifies listeners; it never calls apply, so the
    // viewer keeps the state it already has.
    action.setChecked(initial);
    return action;
  }
}
