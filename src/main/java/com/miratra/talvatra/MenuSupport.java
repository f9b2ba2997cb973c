package com.miratra.talvatra;

import talvatra.ActionNameLookup;
import talvatra.ActionRegistry;

/** The menu titles and the action name lookup, as ActionMenuFactory provides them. */
public interface MenuSupport
{
	/**
	 * The titles and definitions the menus are built from, with the lookup from action name to id.
	 */
	ActionRegistry getMenuTitles();

	ActionNameLookup getActionLookup();
}
