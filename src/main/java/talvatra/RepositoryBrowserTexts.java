/*
 * Fixed titles for showing an item in the repository browser and for opening the browser.
 */
package talvatra;

public final class RepositoryBrowserTexts {
  public static String getShowInTitle() { return "Show in Repository Browser"; }
  public static String getOpenTitle() { return "Repository Browser"; }
}
