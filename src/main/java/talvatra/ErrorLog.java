package talvatra;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.jetbrains.annotations.Nullable;

import com.miratra.sc.application.ApplicationPaths;

/**
 * The error log "error.log" in the settings folder (kept below 2 MB, the older part in
 * "error.log.old"), and the reports of single errors in its "errors" folder.
 */
public final class ErrorLog {
	private static final ErrorLog INSTANCE = new ErrorLog();
	/**
	 * The size is checked before each write, so the file can grow past this by the last entry.
	 */
	private static final long MAX_SIZE = 2_000_000;
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Only read and written inside the Gui.runAsync task, so always on the UI thread.
	 */
	private boolean dialogOpen;

	/** Makes the dialog for a report file: (report, show details, owner). */
	public interface DialogFactory {
		AbstractMessageDialog create(Path report, boolean showDetails, DialogOwner owner);
	}

	private ErrorLog() {
	}

	public static ErrorLog getInstance() {
		return INSTANCE;
	}

	public Path getLogFile() {
		return ApplicationPaths.getSettingsDirectory().resolve("error.log");
	}

	public void logLine(String line) {
		append(line + "\n");
	}

	public void logMessage(String message) {
		logLine(now() + " " + message);
	}

	public void logThrowable(Throwable throwable) {
		if (throwable != null) {
			append(StackTraces.toString(throwable));
		}
	}

	/** Logs a throwable the handler dealt with, tagged by the prefix (e.g. "SILENT\n"). */
	public void logHandled(@Nullable String prefix, Throwable throwable) {
		logLine(now() + " handled");
		if (prefix != null) {
			// A prefix without a trailing line break gets one, so the stack trace starts on its
			// own line.
			append(prefix.endsWith("\n") ? prefix : prefix + "\n");
		}
		logThrowable(throwable);
	}

	/**
	 * Writes the throwable to a report file and the log, then opens the dialog the factory makes
	 * for the report on the UI thread. While one such dialog is open, further errors are only logged.
	 */
	public void reportError(Throwable throwable, String supportAddress, DialogFactory factory, DialogOwner owner) {
		// The report is written before the dialog is queued, so it exists even if the dialog never
		// opens.
		Path report = writeReport(throwable, supportAddress);
		logLine(now() + " reported in " + report);
		logThrowable(throwable);
		Gui.runAsync(() -> {
			// The flag is cleared only after open() returns, so it suppresses dialogs just while
			// open() runs.
			if (dialogOpen) {
				return;
			}
			dialogOpen = true;
			try {
				factory.create(report, DebugMode.isEnabled(), owner).open();
			} catch (RuntimeException | LinkageError e) {
				logHandled("DIALOG FAILED\n", e);
			} finally {
				dialogOpen = false;
			}
		});
	}

	private Path writeReport(Throwable throwable, String supportAddress) {
		Path dir = ApplicationPaths.getSettingsDirectory().resolve("errors");
		// Named by time to the millisecond. Files.writeString truncates an existing file, so two
		// reports in the same millisecond share one file.
		Path report = dir.resolve("error-" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS")) + ".txt");
		String text = ProductInfo.getProductName() + " " + ProductInfo.getVersion() + ", Java " + System.getProperty("java.version") + ", " + System.getProperty("os.name") + " " + System.getProperty("os.version") + "\n"
				+ now() + "\nPlease send this file to " + supportAddress + ".\n\n" + (throwable == null ? "" : StackTraces.toString(throwable));
		try {
			Files.createDirectories(dir);
			Files.writeString(report, text, StandardCharsets.UTF_8);
		} catch (IOException e) {
			logMessage("cannot write " + report + ": " + e);
		}
		// Returned even when writing failed, so the path may not exist.
		return report;
	}

	/**
	 * Synchronized so that appends from several threads neither interleave nor race the move to
	 * .old.
	 */
	private synchronized void append(String text) {
		Path file = getLogFile();
		try {
			Files.createDirectories(file.getParent());
			if (Files.exists(file) && Files.size(file) > MAX_SIZE) {
				// REPLACE_EXISTING drops the previous .old file, so at most two generations are
				// kept.
				Files.move(file, file.resolveSibling(file.getFileName() + ".old"), StandardCopyOption.REPLACE_EXISTING);
			}
			Files.writeString(file, text, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			// On any I/O failure the entry goes to standard error instead and is not retried.
			System.err.print(text);
		}
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}
}
