// Stand-in for the update-app library (com.vector.update): HttpManager, the app-supplied HTTP transport the updater uses.
package com.vector.update;

import java.util.Map;

public interface HttpManager {
    void asyncGet(String url, Map<String, String> params, Callback callback);

    void asyncPost(String url, Map<String, String> params, Callback callback);

    /** Downloads url into path/fileName, reporting to the given download callback. */
    void download(String url, String path, String fileName, FileCallback callback);

    /** Receives a text response, or the error that stopped it. */
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    /** Download callback; the service's implementation (DownloadService.FileDownloadCallBack) holds its state in fields the transport reads. */
    interface FileCallback {
    }
}
