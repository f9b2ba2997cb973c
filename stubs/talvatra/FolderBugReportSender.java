// Stand-in for the server that receives bug reports (it can't be had): each report is written to a new folder under "bug-reports" in the settings folder.
package talvatra;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import com.miratra.sc.application.ApplicationPaths;

public final class FolderBugReportSender implements BugReportSender {
	@Override
	public void send(String recipient, String subject, String description, List<Path> attachments) throws IOException {
		Path folder = ApplicationPaths.getSettingsDirectory().resolve("bug-reports").resolve("report-" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss-SSS")));
		Files.createDirectories(folder);
		Files.writeString(folder.resolve("report.txt"), "To: " + recipient + "\nSubject: " + subject + "\n\n" + description + "\n", StandardCharsets.UTF_8);
		for (Path attachment : attachments) {
			Files.copy(attachment, folder.resolve(attachment.getFileName()));
		}
	}
}
