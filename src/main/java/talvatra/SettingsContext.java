package talvatra;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Shared by the settings areas while loading: collects the files that could not be read and their backups. */
public final class SettingsContext {
	private final List<String> unreadableFileNames = new ArrayList<>();
	private final Set<Path> backupFiles = new LinkedHashSet<>();

	/** Copies the unreadable file to "name.bak" (or "name.bak2", ...) beside it and records both. */
	public void reportUnreadable(Path file, Exception cause) {
		AppLogging.getLogger("talvatra.settings").warn("cannot read " + file + ": " + cause);
		// Only the file name is kept, not its folder.
		unreadableFileNames.add(file.getFileName().toString());
		try {
			Path backup = file.resolveSibling(file.getFileName() + ".bak");
			// First free name wins, name.bak, then name.bak2, name.bak3, so earlier backups are
			// never overwritten.
			for (int i = 2; Files.exists(backup); i++) {
				backup = file.resolveSibling(file.getFileName() + ".bak" + i);
			}
			// Recorded only when the copy succeeds; Files.copy returns the backup's path.
			backupFiles.add(Files.copy(file, backup, StandardCopyOption.COPY_ATTRIBUTES));
		} catch (IOException e) {
			// A failed backup is only logged; the file stays listed as unreadable.
			AppLogging.getLogger("talvatra.settings").warn("cannot back up " + file + ": " + e);
		}
	}

	public List<String> getUnreadableFileNames() {
		return unreadableFileNames;
	}

	public Set<Path> getBackupFiles() {
		return backupFiles;
	}
}
