/*
 * Checks the request layer against the API that TestApi records. YocService and the AppApi it
 * builds send headers taken from the stored user and a signed body, and RetrofitCallback turns
 * each reply or failure into one ResultCallback call. recorder appends every call to results, and
 * awaitResult polls until one is there and removes it, so tests read results in arrival order. The
 * last test shows that code 10004 clears the stored user and filter value and restarts
 * LoginActivity as a fresh task.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.zendelia.youxin.activity.LoginActivity;
import com.zendelia.youxin.app.AppCommon;
import com.zendelia.youxin.net.YocService;
import com.zendelia.youxin.response.LoanListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import app.api.AppApi;
import app.network.ResultCallback;
import app.network.RetrofitCallback;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The network layer: request rewriting as the stand-in sees it, and RetrofitCallback's result branches. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Stored user whose fields are expected back as request headers.
     */
    private static final String USER =
            "{\"userPhone\":\"13900000000\",\"token\":\"tok-1\",\"channelId\":\"7\",\"channelType\":\"2\"}";

    /** What RetrofitCallback handed on: success, result or message, code. */
    private final List<Object[]> results = new ArrayList<>();
    /**
     * A list rather than a single slot, so several direct callback calls can be checked in order.
     */
    private final ResultCallback recorder = (success, result, code) -> results.add(new Object[]{success, result, code});

    private AppApi api;

    @Before
    public void setUp() throws Exception {
        TestApi.ensureStarted();
        // Used where a test enqueues a call itself with its own RetrofitCallback.
        api = YocService.getInstance().api(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    private Object[] awaitResult() throws InterruptedException {
        TestApi.until(() -> !results.isEmpty());
        // Removing the result means the next call waits for a new one.
        return results.remove(0);
    }

    @Test
    public void requestsAreSignedEncodedAndCarryTheStoredUser() throws Exception {
        SPStaticUtils.put("SP_USER", USER);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("pageSize", "2");
        params.put("mold", "1");
        params.put("id", "1");
        params.put("currentPage", "1");
        YocService.getInstance().getTextProTypes(RuntimeEnvironment.getApplication(), params, recorder);
        Object[] result = awaitResult();
        // The stand-in checks the sign: code 10000 reaches the caller as success with the body.
        assertEquals(true, result[0]);
        assertEquals(0, result[2]);
        assertEquals(2, ((LoanListResponse) result[1]).data.data.size());

        JsonObject data = JsonParser.parseString(TestApi.api.lastData.get("/app/v542/getTextProType")).getAsJsonObject();
        // Though inserted in another order, the body's keys arrive alphabetically with sign added,
        // and the sign is 32 characters long.
        assertEquals("[currentPage, id, mold, pageSize, sign]", data.keySet().toString());
        assertEquals(32, data.get("sign").getAsString().length());
        Headers headers = TestApi.api.lastHeaders.get("/app/v542/getTextProType");
        assertEquals("tok-1", headers.getFirst("token"));
        assertEquals("7", headers.getFirst("channelId"));
        assertEquals("2", headers.getFirst("channelType"));
        assertEquals("13900000000", headers.getFirst("userPhone"));
        assertEquals("1.0.0", headers.getFirst("apiVersion"));
        assertEquals("xinxin_default", headers.getFirst("platform"));
        assertEquals("2", headers.getFirst("osVersion"));
        assertFalse(headers.getFirst("channelUid").isEmpty());
        // After a login the API is built again with the new user's token in Authorization.
        TestApi.login("13900000002");
        YocService.getInstance().getTextProTypes(RuntimeEnvironment.getApplication(), params, recorder);
        awaitResult();
        // After the login the Authorization header carries the new stored token, so the API was
        // built again.
        assertEquals(AppCommon.getUserInfo().getToken(), TestApi.api.lastHeaders.get("/app/v542/getTextProType").getFirst("Authorization"));

        // The SMS request goes unsigned.
        api.sendSms("13900000001").enqueue(new RetrofitCallback<>(recorder));
        assertEquals(true, awaitResult()[0]);
        // The body holds only the phone and has no sign key.
        assertEquals("{\"phone\":\"13900000001\"}", TestApi.api.lastData.get("/common/message/sendSms"));
    }

    @Test
    public void failedResultsReachTheCallerAsMessages() throws Exception {
        SPStaticUtils.put("SP_USER", USER);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", "999");
        api.getTextProDetail(params).enqueue(new RetrofitCallback<>(recorder));
        Object[] result = awaitResult();
        // An unknown id comes back as failure with the server's message and its code 10001.
        assertEquals(false, result[0]);
        assertEquals("产品不存在", result[1]);
        assertEquals(10001, result[2]);
        // Codes other than 10004 leave the session alone.
        assertEquals(USER, SPStaticUtils.getString("SP_USER", null));

        // Calls the callback directly with null calls, so nothing goes over the network; results
        // then holds five entries in this order.
        RetrofitCallback<Object> callback = new RetrofitCallback<>(recorder);
        callback.onResponse(null, Response.error(500, ResponseBody.create(null, "boom")));
        callback.onResponse(null, Response.error(503, ResponseBody.create(null, "")));
        callback.onFailure(null, new SocketTimeoutException());
        callback.onFailure(null, new UnknownHostException());
        callback.onFailure(null, new IOException());
        String[] texts = {"服务器内部错误", "服务器连接异常", "网络请求超时", "没有网络或服务端发生错误", "网络请求发生错误，稍后再试"};
        // HTTP errors pass their status code through, while each thrown failure maps to -2 with a
        // message chosen by its exception type.
        int[] codes = {500, 503, -2, -2, -2};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(false, results.get(i)[0]);
            assertEquals(texts[i], results.get(i)[1]);
            assertEquals(codes[i], results.get(i)[2]);
        }
        assertEquals(USER, SPStaticUtils.getString("SP_USER", null));
    }

    @Test
    public void invalidTokenClearsSessionAndOpensLogin() throws Exception {
        // The restart intent is read from this activity's shadow, so one must be running.
        LoginActivity current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SPStaticUtils.put("SP_USER", USER);
        SPStaticUtils.put("filter_value", "1");
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("id", "101");
        api.applyTextPro(params).enqueue(new RetrofitCallback<>(recorder));
        Object[] result = awaitResult();
        assertEquals(10004, result[2]);
        assertEquals("登录已失效，请重新登录", result[1]);
        assertNull(SPStaticUtils.getString("SP_USER", null));
        assertNull(SPStaticUtils.getString("filter_value", null));
        Intent login = shadowOf(current).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags must be exactly NEW_TASK, CLEAR_TOP and CLEAR_TASK, so the login screen starts
        // a new task in place of the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
