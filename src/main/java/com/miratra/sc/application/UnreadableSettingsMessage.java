/*
 * Notification that names the settings files that could not be read, each in bold, and then says
 * that backup files were created.
 */
package com.miratra.sc.application;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import talvatra.Notification;
import talvatra.NotificationListener;
import talvatra.NotificationScope;
import talvatra.NotificationStyle;
import talvatra.RichTextBuilder;

/**
 * Reports settings files that failed to load; fileNames must hold Strings. The file-name count
 * decides singular or plural wording of the files, the backup set that of the backups.
 */
class UnreadableSettingsMessage extends Notification {
	final Set backupFiles;
	final List fileNames;
	final ApplicationNotifications owner;

	UnreadableSettingsMessage(ApplicationNotifications owner, String id, String title, String text, NotificationStyle style, NotificationScope scope, boolean closable, NotificationListener listener, Set backupFiles, List fileNames) {
		super(id, title, text, style, scope, closable, listener);
		this.owner = owner;
		this.backupFiles = backupFiles;
		this.fileNames = fileNames;
	}

	@Override
	public void render(@NotNull RichTextBuilder builder) {
		if (builder == null) {
			throwNullArgument(0);
		}

		builder.append("Settings file");
		if (fileNames.size() > 1) {
			builder.append("s");
		}

		builder.append(" ");
		int count = fileNames.size();

		// Before the last name, ", " separates the names and " and " comes before the final one.
		// For example [a, b, c] gives "a, b and c", and a single name gets no separator.
		for (int i = 0; i < count; ++i) {
			String fileName = (String) fileNames.get(i);
			builder.setBold(true);
			builder.append(fileName);
			builder.setBold(false);
			if (i < count - 2) {
				builder.append(", ");
			} else if (i == count - 2) {
				builder.append(" and ");
			}
		}

		builder.append(" could not be read.");
		builder.appendLineBreaks(2);
		// Only a set of exactly one gives singular wording, so an empty set still gives "Backup
		// files were".
		if (backupFiles.size() == 1) {
			builder.append("A backup file was");
		} else {
			builder.append("Backup files were");
		}

		builder.append(" created for further investigation.");
	}

	/**
	 * The index is ignored, and the message always names argument "0".
	 */
	private static void throwNullArgument(int index) {
		String message = String.format("Argument %s for @NotNull parameter must not be null", new Object[]{"0"});
		throw new IllegalArgumentException(message);
	}
}
