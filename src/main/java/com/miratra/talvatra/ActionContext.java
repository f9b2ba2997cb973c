package com.miratra.talvatra;

/** Where an action is offered besides the menu bar: the context menus of these views. */
public enum ActionContext
{
	/**
	 * Reordering the constants changes ordinal() and the order of values().
	 */
	DIRECTORY, FILE, CHANGESET
}
