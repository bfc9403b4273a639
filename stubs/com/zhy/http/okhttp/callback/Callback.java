// Stand-in for zhy okhttputils: Callback, the result of a RequestCall; every method except parseNetworkResponse runs on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** The request about to be sent; the last one is kept. */
    protected Request request;

    public void onBefore(Request request, int id) {
        this.request = request;
    }

    /** Fraction (0..1) of the body received so far, as last reported. */
    protected float progress;

    /** Download progress: the fraction done (0..1) of total bytes. Callers that show it override this. */
    public void inProgress(float progress, long total, int id) {
        this.progress = progress;
    }

    /** Turns the response into the result; runs on the network thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
