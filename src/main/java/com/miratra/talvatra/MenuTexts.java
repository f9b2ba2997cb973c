/*
 * Supplies fixed English titles for the main menus and two single entries (Exit, New Window) as
 * static methods, each returning a constant literal, so the callers share one spelling of every
 * title.
 */
package com.miratra.talvatra;

/**
 * Every member is static, so no instance is needed to read a title.
 */
public final class MenuTexts
{
	public static String getRepositoryMenuTitle() { return "Repository"; }
	public static String getExitTitle() { return "Exit"; }
	public static String getFileMenuTitle() { return "File"; }
	public static String getVersionControlMenuTitle() { return "Version Control"; }
	public static String getChangesetMenuTitle() { return "Changeset"; }
	public static String getReviewMenuTitle() { return "Review"; }
	public static String getNavigationMenuTitle() { return "Navigation"; }
	public static String getViewMenuTitle() { return "View"; }
	public static String getCompareMenuTitle() { return "Compare"; }
	public static String getRepositoryBrowserMenuTitle() { return "Repository Browser"; }
	public static String getToolsMenuTitle() { return "Tools"; }
	public static String getWindowMenuTitle() { return "Window"; }
	public static String getNewWindowTitle() { return "New Window"; }
	public static String getHelpMenuTitle() { return "Help"; }
}
