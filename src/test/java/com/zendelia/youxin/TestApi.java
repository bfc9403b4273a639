package com.zendelia.youxin;

import apistub.ApiServer;

/** Starts the API stand-in once per test sandbox on the port that the manifest's API_BASE_URL names. */
public final class TestApi {
    /**
     * Shared by every test in the sandbox; withApiStopped replaces the instance.
     */
    public static ApiServer api;

    private TestApi() {
    }

    /**
     * Synchronized so two callers cannot both start a server on 8089.
     */
    public static synchronized ApiServer ensureStarted() throws Exception {
        if (api == null) {
            api = ApiServer.start(8089);
        }
        return api;
    }

    /** Idles the main looper until the condition holds, for at most ~5 s (HTTP replies arrive there). */
    public static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Idles once before the first check, so replies already posted count.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            org.junit.Assert.assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // The 10 ms sleep gives HTTP threads time to post their replies.
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits (at most ~5 s) until no app request is running, so that no reply is handed to the main
     * looper of the next test (OkHttp names a thread after the URL while it runs a call).
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Unlike until, this never fails; it just returns after about 5 s.
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().startsWith("OkHttp http"))) {
            Thread.sleep(10);
        }
    }

    /** Logs phone in through the app's AppApi (SMS code, then login) and stores the user as LoginActivity does. */
    public static void login(String phone) throws Exception {
        app.api.AppApi appApi = com.zendelia.youxin.net.YocService.getInstance().api(org.robolectric.RuntimeEnvironment.getApplication());
        // The SMS code is read from the server's record, so this synchronous call must finish
        // first.
        appApi.sendSms(phone).execute();
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("userPhone", phone);
        params.put("smsCode", api.smsCodes.get(phone));
        // Stores the login reply's data as JSON, replacing any earlier user.
        com.blankj.utilcode.util.SPStaticUtils.put("SP_USER",
                com.blankj.utilcode.util.GsonUtils.toJson(appApi.login(params).execute().body().data));
    }

    /** Taps the field, sees its list popup open, picks the row at position and sees the popup close. */
    public static void pick(android.app.Activity screen, int field, int position) {
        screen.findViewById(field).performClick();
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        org.junit.Assert.assertTrue(popup.isShowing());
        android.widget.ListView list = (android.widget.ListView) popup.getContentView();
        // Creates the row views so getChildAt(position) is not null.
        org.robolectric.Shadows.shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(position), position, 0);
        org.junit.Assert.assertFalse(popup.isShowing());
    }

    /** Drags a finger across the view from its centre by dy pixels (negative: up), as a pull gesture. */
    public static void drag(android.view.View view, float dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        // A first step of 50 px in the drag's direction, then the full dy; UP repeats the end
        // point.
        float[] ys = {y, y + Math.signum(dy) * 50, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            // All events share one down time and are 20 ms apart; each is recycled after dispatch.
            android.view.MotionEvent event = android.view.MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The status line a SmartRefreshLayout shows while pulled, refreshing or loading more; null when none. */
    public static String refreshStatus(android.view.ViewGroup refreshLayout) {
        // Child 0 is skipped. The first visible child after it must be a TextView, or the cast
        // throws.
        for (int i = 1; i < refreshLayout.getChildCount(); i++) {
            android.view.View line = refreshLayout.getChildAt(i);
            if (line.getVisibility() == android.view.View.VISIBLE) {
                return ((android.widget.TextView) line).getText().toString();
            }
        }
        return null;
    }

    /** Runs the block with the API stand-in stopped (requests fail), then starts it again on 8089. */
    public static void withApiStopped(ThrowingRunnable block) throws Exception {
        api.stop();
        try {
            block.run();
        } finally {
            // Restarted in finally so a failing block does not leave the server down; references
            // to the old instance are stale afterwards.
            api = ApiServer.start(8089);
        }
    }

    /** Runs the block while the API stand-in serves value under key in place of its data file's entry. */
    public static void withData(String key, com.google.gson.JsonElement value, ThrowingRunnable block) throws Exception {
        // If key was absent, saved is null, and restoring leaves JsonNull under the key rather
        // than removing it.
        com.google.gson.JsonElement saved = api.store.get(key);
        api.store.add(key, value);
        try {
            block.run();
        } finally {
            api.store.add(key, saved);
        }
    }

    public interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** The loan that product detail, the next screen started from the activity, was opened with. */
    public static com.zendelia.youxin.entity.LoanInfo openedLoan(android.app.Activity from) {
        // Consumes the next started activity and fails unless it is product detail.
        android.content.Intent detail = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.zendelia.youxin.activity.ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        return (com.zendelia.youxin.entity.LoanInfo) detail.getSerializableExtra("product_detail");
    }

    /** Starts the main screen for a stored user against the running API stand-in. */
    public static com.zendelia.youxin.activity.MainActivity startMain() throws Exception {
        ensureStarted();
        // A minimal user and image base are stored first, so the main screen starts logged in.
        com.blankj.utilcode.util.SPStaticUtils.put("SP_USER", "{\"userPhone\":\"13800138000\",\"token\":\"t\"}");
        com.blankj.utilcode.util.SPStaticUtils.put("image_address", "http://127.0.0.1:8089/images/");
        return org.robolectric.Robolectric.buildActivity(com.zendelia.youxin.activity.MainActivity.class).setup().get();
    }
}
