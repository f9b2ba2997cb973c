/*
 * Holds the display and settings folder of one running application; both are fixed at
 * construction.
 */
package com.miratra.sc.application;

import java.nio.file.Path;

import org.eclipse.swt.widgets.Display;

/** The running application: its display and settings folder. */
public class Application {
	private final Display display;
	private final Path settingsDirectory;

	public Application(Display display, Path settingsDirectory) {
		this.display = display;
		this.settingsDirectory = settingsDirectory;
	}

	public Application(Display display) {
		// Without an explicit folder, ApplicationPaths supplies one, read once here and kept.
		this(display, ApplicationPaths.getSettingsDirectory());
	}

	public Display getDisplay() {
		return display;
	}

	public Path getSettingsDirectory() {
		return settingsDirectory;
	}
}
