/*
 * Empty marker class that the logger setup passes to PrettyPrinter as its adapter.
 */
package app.logging.core;

public class LogBase {}
