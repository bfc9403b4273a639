package app.logging.core;

/**
 * Shared process-wide logger instance.
 */
public final class LoggerHolder {
	public static Logger instance = new Logger();
}
