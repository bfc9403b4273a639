package app.logging.core;

/**
 * Writes one finished log line somewhere, e.g. to logcat.
 */
public interface LogStrategy {
	/**
	 * Receives the line already formatted; the strategy only decides where it goes.
	 */
	void println(int priority, String tag, String message);
}
