/*
 * Logger that discards every message, so HTTP logging produces no output.
 */
package app.network;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
    }
}
