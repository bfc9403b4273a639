/*
 * Carries the update library's HTTP calls over OkHttpUtils: asyncGet and asyncPost send string
 * requests and pass the body or the exception text to the library callback, and download saves a
 * file into the given directory. During a download it drives the DownloadService's notification
 * and listener through start, progress, error and finish. Each download callback casts the given
 * FileCallback to DownloadService.FileDownloadCallBack and reads its service, listener and last
 * shown percentage. When the download finishes, it either posts an install notification or
 * installs at once, then closes the service.
 */
package com.zendelia.youxin.updateapp;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.vector.update.HttpManager;
import com.vector.update.service.DownloadService;
import com.vector.update.utils.AppUpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import app.util.AppInstallHelper;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callback) {
        // For a GET, OkHttpUtils appends the params to the URL as query parameters.
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute((new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the exception's text reaches the library callback; the call and the
                        // request id are dropped.
                        callback.onError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.onResponse(response);
                    }

            })
        );
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callback) {
        // Same as asyncGet but as a POST with form params.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute((new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                callback.onError(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                callback.onResponse(response);
                            }

                        })
                );
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callback) {
        // FileCallBack writes the body to fileName inside path and reports progress as a fraction
        // from 0 to 1.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The cast assumes callback is always a DownloadService.FileDownloadCallBack; any
                // other HttpManager.FileCallback throws ClassCastException here.
                DownloadService.FileDownloadCallBack downloadCallback = (DownloadService.FileDownloadCallBack) callback;
                try {
                    // A failure in this setup step is only logged, so listener.onStart() still runs.
                    downloadCallback.service.setUpNotification();
                } catch (Exception e) {
                    Log.e("ghh", e.toString());
                }
                // With no listener registered, only the notification setup runs.
                DownloadService.DownloadCallback listener = downloadCallback.mCallBack;
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // oldRate on this shared callback object carries the last shown percentage from
                // one progress call to the next.
                DownloadService.FileDownloadCallBack downloadCallback = (DownloadService.FileDownloadCallBack) callback;
                // Example: a progress of 0.347 gives round(34.7) = 35, so 35% is shown, and later
                // calls that still round to 35 are skipped.
                int percent = Math.round(100.0F * progress);
                // only refresh when the rounded percentage changes
                if (downloadCallback.oldRate != percent) {
                    DownloadService.DownloadCallback listener = downloadCallback.mCallBack;
                    if (listener != null) {
                        // The total is sent again with every refresh, before the progress itself.
                        listener.setMax(total);
                        listener.onProgress(progress, total);
                    }
                    NotificationCompat.Builder builder = downloadCallback.service.mBuilder;
                    if (builder != null) {
                        builder.setContentTitle("正在下载：请稍后");
                        builder.setContentText(percent + "%");
                        // A max of 100 with the rounded percent gives a determinate bar; false
                        // means not indeterminate.
                        builder.setProgress(100, percent, false);
                        builder.setWhen(System.currentTimeMillis());
                        Notification notification = builder.build();
                        // FLAG_ONLY_ALERT_ONCE keeps repeated updates from sounding again, and
                        // FLAG_AUTO_CANCEL lets a tap dismiss the notification.
                        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
                        // The progress, finished and cancel calls all use id 0, so each update
                        // replaces the same notification.
                        downloadCallback.service.mNotificationManager.notify(0, notification);
                    }
                    // Recorded even when no builder exists, so a missing builder does not trigger
                    // a refresh on every call.
                    downloadCallback.oldRate = percent;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download removes the progress notification, tells the listener and
                // closes the service.
                DownloadService.FileDownloadCallBack downloadCallback = (DownloadService.FileDownloadCallBack) callback;
                downloadCallback.service.mNotificationManager.cancel(0);
                if (downloadCallback.mCallBack != null) {
                    downloadCallback.mCallBack.onError(e.toString());
                }
                downloadCallback.service.close();
            }

            @Override
            public void onResponse(File file, int id) {
                DownloadService.FileDownloadCallBack downloadCallback = (DownloadService.FileDownloadCallBack) callback;
                DownloadService service = downloadCallback.service;
                DownloadService.DownloadCallback listener = downloadCallback.mCallBack;
                // A null listener, or one returning true from onFinish(file), lets the service
                // handle completion. Otherwise it only closes the service.
                if (listener == null || listener.onFinish(file)) {
                    try {
                        // A null builder also takes the second branch, so the download is
                        // installed directly even when the app is in the background.
                        if (!AppUpdateUtils.isAppOnForeground(service) && service.mBuilder != null) {
                            // app in background: show a notification that installs on click
                            Intent intent = AppInstallHelper.getInstallIntent(service, file);
                            // The stored intent is refreshed with the new file.
                            PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder builder = service.mBuilder;
                            builder.setContentIntent(contentIntent);
                            builder.setContentTitle("完成");
                            builder.setContentText("下载完成，请点击安装");
                            // Max and progress of 0, not indeterminate, remove the progress bar
                            // from the finished notification.
                            builder.setProgress(0, 0, false);
                            // Every default: sound, vibration and lights.
                            builder.setDefaults(Notification.DEFAULT_ALL);
                            Notification finished = builder.build();
                            // Tapping the notification dismisses it.
                            finished.flags = Notification.FLAG_AUTO_CANCEL;
                            // Posted under id 0, so the finished notification takes the place of
                            // the progress one.
                            service.mNotificationManager.notify(0, finished);
                        } else {
                            // In the foreground, the progress notification is removed and install
                            // starts directly unless the listener's onInstallAppAndAppOnForeground
                            // returns true.
                            service.mNotificationManager.cancel(0);
                            if (downloadCallback.mCallBack == null || !downloadCallback.mCallBack.onInstallAppAndAppOnForeground(file)) {
                                AppInstallHelper.installApk(service, file);
                            }
                        }
                    } catch (Exception e) {
                        // On failure the trace is printed and the method returns before stopSelf,
                        // while finally still runs close().
                        e.printStackTrace();
                        return;
                    } finally {
                        service.close();
                    }
                    // Reached only without an exception: close() has already run in finally, and
                    // then the service stops itself.
                    service.stopSelf();
                } else {
                    // stopSelf is not called on this path.
                    service.close();
                }
            }
        });

    }
}
