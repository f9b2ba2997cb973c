/*
 * Holds the option key for showing the current line as a constant.
 */
package talvatra;

public final class NavigationOptions {

  public static final OptionKey CURRENT_LINE = new OptionKey("changesView.showCurrentLine", Texts.showCurrentLine());

  private NavigationOptions() {
  }
}
