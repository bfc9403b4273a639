package app.logging.core;

/**
 * Shared process-wide logger instance.
 */
public final class LoggerHolder {
	public static Logger instance = new Logger();

	static {
		// Every message goes to logcat through a PrettyPrinter with the default settings.
		PrettyPrinter.Builder builder = new PrettyPrinter.Builder();
		builder.adapter = new LogBase();
		final LogStrategy strategy = new PrettyPrinter(builder);
		instance.printers.add(new LogPrinter() {
			@Override
			public boolean isLoggable(int priority, String tag) {
				return true;
			}

			@Override
			public void println(int priority, String tag, String message) {
				strategy.println(priority, tag, message);
			}
		});
	}
}
