/*
 * Declares handling of a CommandAction, either alone or together with a RowId.
 */
package com.miratra.talvatra;

import talvatra.CommandAction;
import talvatra.RowId;

public interface ActionHandler
{
	void handleAction(CommandAction command);

	void handleActionWithContext(CommandAction command, RowId rowID);
}
