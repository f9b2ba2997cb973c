package talvatra;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

/** Delivers a bug report (the user's description and the attached files) to a recipient. */
public interface BugReportSender {
	/**
	 * Attachments are file paths; a failed delivery is reported as an IOException.
	 */
	void send(String recipient, String subject, String description, List<Path> attachments) throws IOException;
}
