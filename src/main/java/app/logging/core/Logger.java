/*
 * Turns a message, an optional throwable and optional format arguments into one text and offers it
 * to each registered printer in list order. Both methods lock the logger, so printers receive one
 * message at a time.
 */
package app.logging.core;

import java.util.ArrayList;
import java.util.List;

public class Logger {
	public final ThreadLocal<String> localTag = new ThreadLocal<>();
	public final List<LogPrinter> printers = new ArrayList<>();

	public synchronized void log(int priority, String tag, String message, Throwable throwable) {
		String msg = message;
		// A throwable adds its stack trace after " : ", or stands alone when the message is null;
		// an empty result becomes a placeholder.
		if (throwable != null && msg != null) msg += " : " + android.util.Log.getStackTraceString(throwable);
		if (throwable != null && msg == null) msg = android.util.Log.getStackTraceString(throwable);
		if (msg == null || msg.length() == 0)
			msg = "Empty/NULL log message";

		for (LogPrinter printer : printers) {
			if (printer.isLoggable(priority, tag)) {
				printer.println(priority, tag, msg);
			}
		}
	}

	public final synchronized void logFormat(int priority, Throwable throwable, String message, Object... objects) {
		if (message == null) {
			throw null;
		}
		// The per-thread tag is removed once read, so it covers only this call and later calls get
		// a null tag unless it is set again.
		String tag = localTag.get();
		if (tag != null) {
			localTag.remove();
		}
		String log;
		// Formatting runs only with arguments, so a message containing % and no arguments passes
		// through literally, while ("n=%d", 5) gives "n=5".
		if (objects == null || objects.length == 0) {
			log = message;
		} else {
			log = String.format(message, objects);
		}

		log(priority, tag, log, throwable);
	}
}
