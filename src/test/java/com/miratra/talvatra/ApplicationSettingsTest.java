package com.miratra.talvatra;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.miratra.sc.application.Application;

import talvatra.BugTrackerSettings;

class ApplicationSettingsTest {
	@TempDir
	Path dir;

	private ApplicationSettings load() {
		// No display is needed; all files are read from and written to the temp directory.
		return new ApplicationSettings(new Application(null, dir), Collections.emptySet());
	}

	@Test
	void savedSettingsAreLoadedAgain() {
		ApplicationSettings settings = load();
		settings.getSettingsView().getCompactChangesOption().set(true);
		// Only saveSettings persists; a second instance then reads the value back.
		settings.saveSettings();

		ApplicationSettings again = load();
		assertTrue(again.getSettingsView().getCompactChangesOption().get());
		assertTrue(again.getContext().getUnreadableFileNames().isEmpty());
	}

	@Test
	void bugTrackerSettingsComeFromTheLegacyFileUntilSaved() throws Exception {
		// The legacy XML properties file is read when no bugtracker.yml exists.
		Files.writeString(dir.resolve("bug-tracker.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">\n"
				+ "<properties><entry key=\"url\">https://tracker.example/issue/%s</entry></properties>");
		// Saving moves the value into bugtracker.yml, and later loads read it from there.
		load().saveSettings();
		assertTrue(Files.readString(dir.resolve("bugtracker.yml")).contains("url: https://tracker.example/issue/%s"));
		assertEquals("https://tracker.example/issue/%s", ((BugTrackerSettings) load().getBugTrackerSettings()).getString("url", null));
	}

	@Test
	void unreadableFilesAreBackedUpAndReported() throws Exception {
		// 0xC3 opens a two-byte UTF-8 sequence but 0x28 is no continuation byte, so the file
		// cannot be decoded.
		byte[] broken = {'a', '=', (byte) 0xC3, (byte) 0x28, '\n'};
		Files.write(dir.resolve("general.properties"), broken);

		ApplicationSettings settings = load();
		assertEquals(List.of("general.properties"), settings.getContext().getUnreadableFileNames());
		// The backup keeps the damaged bytes exactly as they were.
		assertArrayEquals(broken, readBytes("general.properties.bak"));
		// the damaged settings file was written anew, so the next start reads it
		assertFalse(load().getContext().getUnreadableFileNames().contains("general.properties"));
	}

	private byte[] readBytes(String name) {
		try {
			return Files.readAllBytes(dir.resolve(name));
		} catch (Exception e) {
			// Wrapped so the helper can be called inside assertion expressions without a throws
			// clause.
			throw new AssertionError(e);
		}
	}
}
