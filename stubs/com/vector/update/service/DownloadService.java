// Stand-in for the update-app library (com.vector.update): DownloadService, a bound service that downloads the apk through the bean's HttpManager with a progress notification.
package com.vector.update.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.vector.update.HttpManager;
import com.vector.update.UpdateAppBean;

import f.h.e.g_2;

import java.io.File;

public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private static final String CHANNEL_ID = "app_update_id";
    private static final int NOTIFY_ID = 0;

    /** Notification manager. */
    public NotificationManager b_3;
    /** Progress notification builder; null until the download has started. */
    public g_2 d;

    private final a binder = new a(this);

    /** Starts the service and binds the connection to it. */
    public static void e(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** Starts downloading the bean's apk into its target path; the listener hears progress and the end. */
    public static void a(DownloadService service, UpdateAppBean bean, b listener) {
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "no apk url to download");
            d(service);
            return;
        }
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        if (!fileName.endsWith(".apk")) {
            fileName = fileName + ".apk";
        }
        File dir = new File(bean.getTargetPath());
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
        }
        bean.getHttpManager().download(url, dir.getAbsolutePath(), fileName, new c(service, listener));
    }

    /** Posts the initial download notification and keeps its builder for the progress updates. */
    public static void c(DownloadService service) {
        service.b_3.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        g_2 builder = new g_2(service, CHANNEL_ID);
        int icon = service.getApplicationInfo().icon;
        builder.N.icon = icon != 0 ? icon : android.R.drawable.stat_sys_download;
        builder.c("开始下载");
        builder.b("正在连接服务器");
        service.d = builder;
        service.b_3.notify(NOTIFY_ID, builder.a());
    }

    /** Closes the download: the service stops once unbound. */
    public static void d(DownloadService service) {
        service.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b_3 = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The binder handed to the connection: gives the service. */
    public static class a extends Binder {
        public final DownloadService this$0;

        public a(DownloadService service) {
            this$0 = service;
        }
    }

    /** Listener of one download. */
    public interface b {
        /** Started. */
        void a();

        /** Finished; true lets the service go on to install or notify. */
        boolean b(File file);

        /** Total size known. */
        void c(long totalSize);

        /** Progress as a fraction (0..1) of totalSize. */
        void d(float progress, long totalSize);

        /** Finished while the app is in the foreground; true when the listener installed it itself. */
        boolean e(File file);

        /** Failed, with the error. */
        void f(String error);
    }

    /** The service's download callback: which service, which listener, and the last percent shown. */
    public static class c implements HttpManager.b {
        public final DownloadService this$0;
        public final b a;
        public int b;

        public c(DownloadService service, b listener) {
            this$0 = service;
            a = listener;
        }
    }
}
