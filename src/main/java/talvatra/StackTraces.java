package talvatra;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class StackTraces {
	private StackTraces() {
	}

	/** The throwable's own frames as "at class.method", without file and line. */
	public static List<String> getLines(Throwable throwable) {
		List<String> lines = new ArrayList<>();
		// Only the top throwable's frames are listed; causes and suppressed throwables are not
		// walked. An empty stack trace gives an empty list.
		for (StackTraceElement element : throwable.getStackTrace()) {
			lines.add("at " + element.getClassName() + "." + element.getMethodName());
		}
		return lines;
	}

	/** The printed stack trace with all causes. */
	public static String toString(Throwable throwable) {
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
