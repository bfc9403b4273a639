package com.zendelia.youxin.updateapp;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.vector.update.HttpManager;
import com.vector.update.service.DownloadService;
import com.vector.update.utils.AppUpdateUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import app.util.AppInstallHelper;
import f.h.e.g_2;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void asyncGet(String url, Map<String, String> params, final a callback) {
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute((new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.b(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callback.a(response);
                    }

            })
        );
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final a callback) {
        // Same as asyncGet but as a POST with form params.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute((new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                callback.b(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                callback.a(response);
                            }

                        })
                );
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.b callback) {
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The cast assumes callback is always a DownloadService.c; any other HttpManager.b
                // throws ClassCastException here.
                DownloadService.c downloadCallback = (DownloadService.c) callback;
                try {
                    // A failure in this setup step is only logged, so listener.a() still runs.
                    DownloadService.c(downloadCallback.this$0);
                } catch (Exception e) {
                    Log.e("ghh", e.toString());
                }
                DownloadService.b listener = downloadCallback.a;
                if (listener != null) {
                    listener.a();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                DownloadService.c downloadCallback = (DownloadService.c) callback;
                // Rounds the 0–1 fraction to a whole percent. For example, 0.456 gives 46.
                int percent = Math.round(100.0F * progress);
                // only refresh when the rounded percentage changes
                if (downloadCallback.b != percent) {
                    DownloadService.b listener = downloadCallback.a;
                    if (listener != null) {
                        listener.c(total);
                        downloadCallback.a.d(progress, total);
                    }
                    g_2 builder = downloadCallback.this$0.d;
                    if (builder != null) {
                        builder.c("正在下载：请稍后");
                        builder.b(percent + "%");
                        // Max 100 with progress set to percent gives a determinate bar.
                        builder.q = 100;
                        builder.r = percent;
                        builder.s = false;
                        builder.N.when = System.currentTimeMillis();
                        Notification notification = downloadCallback.this$0.d.a();
                        // Replaces the flags with 24, the sum of two Notification flag bits, 8 and
                        // 16.
                        notification.flags = 24;
                        // Reuses notification id 0, so each update replaces the same entry.
                        downloadCallback.this$0.b_3.notify(0, notification);
                    }
                    // Stored only after a changed value, so the next call with the same percent is
                    // skipped.
                    downloadCallback.b = percent;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed download removes the progress notification, tells the listener and
                // closes the service.
                DownloadService.c downloadCallback = (DownloadService.c) callback;
                downloadCallback.this$0.b_3.cancel(0);
                if (downloadCallback.a != null) {
                    downloadCallback.a.f(e.toString());
                }
                DownloadService.d(downloadCallback.this$0);
            }

            @Override
            public void onResponse(File file, int id) {
                DownloadService.c downloadCallback = (DownloadService.c) callback;
                DownloadService service = downloadCallback.this$0;
                DownloadService.b listener = downloadCallback.a;
                // A null listener, or one returning true from b(file), lets the service handle
                // completion. Otherwise it only runs DownloadService.d.
                if (listener == null || listener.b(file)) {
                    try {
                        if (!AppUpdateUtils.isAppOnForeground(service) && service.d != null) {
                            // app in background: show a notification that installs on click
                            Intent intent = AppInstallHelper.getInstallIntent(service, file);
                            // The flag value 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so
                            // the stored intent is refreshed with the new file.
                            PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, 134217728);
                            g_2 builder = service.d;
                            builder.f_4 = contentIntent;
                            builder.c("完成");
                            builder.b("下载完成，请点击安装");
                            // Max and progress of 0 with s=false remove the progress bar from the
                            // finished notification.
                            builder.q = 0;
                            builder.r = 0;
                            builder.s = false;
                            Notification notification = builder.N;
                            // -1 turns on every default, meaning sound, vibration and lights.
                            notification.defaults = -1;
                            notification.flags |= 1;
                            Notification finished = service.d.a();
                            // The flags become 16, which is Notification.FLAG_AUTO_CANCEL, so
                            // tapping the notification dismisses it.
                            finished.flags = 16;
                            service.b_3.notify(0, finished);
                        } else {
                            // In the foreground, the progress notification is removed and install
                            // starts directly unless the listener's e(file) returns true.
                            service.b_3.cancel(0);
                            if (downloadCallback.a == null || !downloadCallback.a.e(file)) {
                                AppInstallHelper.installApk(service, file);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The early return still runs the finally block, but it skips stopSelf, so
                        // the service keeps running after an exception.
                        return;
                    } finally {
                        DownloadService.d(service);
                    }
                    service.stopSelf();
                } else {
                    DownloadService.d(service);
                }
            }
        });

    }
}
