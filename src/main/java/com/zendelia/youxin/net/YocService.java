package com.zendelia.youxin.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

import app.api.AppApi;
import app.network.ApiClient;
import app.network.ResultCallback;
import app.network.RetrofitCallback;

import com.zendelia.youxin.app.AppCommon;

import retrofit2.Retrofit;

/**
 * 接口服务：持有由 ApiClient 构建的 AppApi，并提供几个常用请求。
 */
public final class YocService {

    /**
     * Lets callers reach the singleton as Companion.getInstance, the same object as instance.
     */
    public static final Companion Companion = new Companion();

    public static final YocService instance = new YocService();

    private AppApi appApi;
    /**
     * The token appApi was built with; compared on each call to detect login or logout.
     */
    private String apiToken;

    public static YocService getInstance() {
        return instance;
    }

    /**
     * The AppApi, built through ApiClient with the stored user's token, and built again when that
     * token changes (login, logout). Results are handed to callbacks on the main thread, as
     * Retrofit does on a device.
     */
    public synchronized AppApi api(Context context) {
        String token = AppCommon.getUserInfo().getToken();
        // Objects.equals treats two null tokens as equal, so a logged-out state does not rebuild
        // on every call.
        if (appApi == null || !java.util.Objects.equals(token, apiToken)) {
            apiToken = token;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Retrofit retrofit = ApiClient.createRetrofit(token)
                    .newBuilder()
                    .callbackExecutor(mainHandler::post)
                    .build();
            appApi = retrofit.create(AppApi.class);
        }
        return appApi;
    }

    /**
     * 按类型获取产品列表
     */
    public void getTextProTypes(Context context, ArrayMap<String, String> params, ResultCallback callback) {
        // Each call goes through api, so the request uses the current token.
        api(context).getTextProTypes(params).enqueue(new RetrofitCallback<>(callback));
    }

    /**
     * 获取贷款产品类型
     */
    public void getProductTypes(Context context, ResultCallback callback) {
        api(context).getProductTypes().enqueue(new RetrofitCallback<>(callback));
    }

    public static final class Companion {
        public YocService getInstance() {
            return instance;
        }

        private Companion() {
        }
    }
}
