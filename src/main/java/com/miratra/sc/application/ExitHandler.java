/*
 * Callback for the out-of-memory dialog: on shutdown it shuts down the GUI and exits with status
 * -1.
 */
package com.miratra.sc.application;

import talvatra.DialogCallback;
import talvatra.Gui;

class ExitHandler extends DialogCallback {
	final AssertionHandler owner;

	ExitHandler(AssertionHandler owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected void onShutdown() {
		Gui.shutdown();
		System.exit(-1);
	}
}
