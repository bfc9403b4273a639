package com.zendelia.youxin;

import apistub.ApiServer;

/** Starts the API stand-in once per test sandbox on the port that the manifest's API_BASE_URL names. */
public final class TestApi {
    public static ApiServer api;

    private TestApi() {
    }

    public static synchronized ApiServer ensureStarted() throws Exception {
        if (api == null) {
            api = ApiServer.start(8089);
        }
        return api;
    }
}
