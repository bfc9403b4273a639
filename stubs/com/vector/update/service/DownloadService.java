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

import androidx.core.app.NotificationCompat;

import com.vector.update.HttpManager;
import com.vector.update.UpdateAppBean;

import java.io.File;

public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    private static final String CHANNEL_ID = "app_update_id";
    private static final int NOTIFY_ID = 0;

    public NotificationManager mNotificationManager;
    /** Progress notification builder; null until the download has started. */
    public NotificationCompat.Builder mBuilder;

    private final DownloadBinder binder = new DownloadBinder();

    /** Starts the service and binds the connection to it. */
    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** Starts downloading the bean's apk into its target path; the listener hears progress and the end. */
    private void startDownload(UpdateAppBean bean, DownloadCallback listener) {
        String url = bean.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "no apk url to download");
            close();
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
        bean.getHttpManager().download(url, dir.getAbsolutePath(), fileName, new FileDownloadCallBack(this, listener));
    }

    /** Posts the initial download notification and keeps its builder for the progress updates. */
    public void setUpNotification() {
        mNotificationManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        int icon = getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_sys_download);
        builder.setContentTitle("开始下载");
        builder.setContentText("正在连接服务器");
        mBuilder = builder;
        mNotificationManager.notify(NOTIFY_ID, builder.build());
    }

    /** Closes the download: the service stops once unbound. */
    public void close() {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The binder handed to the connection. */
    public class DownloadBinder extends Binder {
        public void start(UpdateAppBean bean, DownloadCallback listener) {
            startDownload(bean, listener);
        }
    }

    /** Listener of one download. */
    public interface DownloadCallback {
        void onStart();

        /** Finished; true lets the service go on to install or notify. */
        boolean onFinish(File file);

        /** Total size known. */
        void setMax(long totalSize);

        /** Progress as a fraction (0..1) of totalSize. */
        void onProgress(float progress, long totalSize);

        /** Finished while the app is in the foreground; true when the listener installed it itself. */
        boolean onInstallAppAndAppOnForeground(File file);

        void onError(String error);
    }

    /** The service's download callback: which service, which listener, and the last percent shown. */
    public static class FileDownloadCallBack implements HttpManager.FileCallback {
        public final DownloadService service;
        public final DownloadCallback mCallBack;
        public int oldRate;

        public FileDownloadCallBack(DownloadService service, DownloadCallback listener) {
            this.service = service;
            mCallBack = listener;
        }
    }
}
