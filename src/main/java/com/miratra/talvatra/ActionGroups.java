package com.miratra.talvatra;

import talvatra.UiAction;

/** Tool bar and view menu groups of docked views, which are not part of this program (EmptyAction). */
public class ActionGroups
{
	/**
	 * The name is ignored; every group getter returns null.
	 */
	public UiAction toolbarFor(String name) { return null; }
	public UiAction customizeToolbar() { return null; }
	public UiAction toolbarContextMenu() { return null; }
	public UiAction viewMenuFor(String name) { return null; }
}
