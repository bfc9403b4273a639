/*
 * Writes messages to Android logcat using settings that the constructor copies once from a
 * Builder. printLines breaks a multi-line message into separate logcat entries, each passed
 * through println.
 */
package app.logging.core;

import android.util.Log;

public class PrettyPrinter implements LogStrategy {
	public final boolean showThreadInfo;
	public final String tag;
	public final int methodCount;
	public final int methodOffset;
	public final LogBase adapter;

	public PrettyPrinter(Builder builder) {
		this.methodCount = builder.methodCount;
		this.methodOffset = builder.methodOffset;
		this.showThreadInfo = builder.showThreadInfo;
		this.adapter = builder.adapter;
		this.tag = builder.tag;
	}

	public final void println(int priority, String tag, String message) {
		if (message == null) {
			throw null;
		}
		// The Builder leaves adapter null, so it must be assigned there, or every println throws.
		if (this.adapter == null) {
			throw null;
		}

		if (tag == null) tag = "NO_TAG";
		Log.println(priority, tag, message);
	}

	public final void printLines(int priority, String tag, String message) {
		// The split pattern is the platform line separator, so "a\nb" on a "\n" system prints "│
		// a" and then "│ b".
		String[] split = message.split(System.getProperty("line.separator"));
		int length = split.length;
		for (int index = 0; index < length; index++) {
			println(priority, tag, "\u2502 " + split[index]);
		}
	}

	public static class Builder {
		public int methodCount = 2;
		public int methodOffset = 0;
		public boolean showThreadInfo = true;
		public LogBase adapter;
		public String tag = "PRETTY_LOGGER";

		public Builder() {
		}
	}
}
