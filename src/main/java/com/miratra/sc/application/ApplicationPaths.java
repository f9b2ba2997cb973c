package com.miratra.sc.application;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class ApplicationPaths {
	private ApplicationPaths() {
	}

	/** The settings folder: system property "talvatra.settings", else ".talvatra" in the home folder. */
	public static Path getSettingsDirectory() {
		// Read on every call, so set the property before the first Application is built.
		String dir = System.getProperty("talvatra.settings");
		return dir != null ? Paths.get(dir) : Paths.get(System.getProperty("user.home"), ".talvatra");
	}
}
