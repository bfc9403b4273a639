// Stand-in for the update-app library (com.vector.update): HttpManager, the app-supplied HTTP transport the updater uses.
package com.vector.update;

import java.util.Map;

public interface HttpManager {
    void asyncGet(String url, Map<String, String> params, a callback);

    void asyncPost(String url, Map<String, String> params, a callback);

    /** Downloads url into path/fileName, reporting to the given download callback. */
    void download(String url, String path, String fileName, b callback);

    /** Receives a text response, or the error that stopped it. */
    interface a {
        void a(String result);

        void b(String error);
    }

    /** Download callback; the service's implementation (DownloadService.c) holds its state in fields the transport reads. */
    interface b {
    }
}
