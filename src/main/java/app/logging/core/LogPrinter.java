/*
 * Filter and sink pair that Logger calls for every finished message.
 */
package app.logging.core;

public interface LogPrinter {
	boolean isLoggable(int priority, String tag);

	void println(int priority, String tag, String message);
}
