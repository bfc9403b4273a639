package app.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.vector.update.UpdateAppBean;
import com.vector.update.service.DownloadService;

/**
 * Starts a download by binding to DownloadService instead of calling it directly.
 */
public class DownloadServiceHelper {
    // Binds the download service and starts the download once it is connected.
    public static void bindAndDownload(Context context, final UpdateAppBean updateAppBean, final DownloadService.DownloadCallback callback) {
        // The application context is used, so the binding does not keep the caller's context
        // alive.
        DownloadService.bindService(context.getApplicationContext(), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                // This cast assumes the service always returns a DownloadBinder; any other binder
                // type throws ClassCastException.
                DownloadService.DownloadBinder downloadBinder = (DownloadService.DownloadBinder) binder;
                downloadBinder.start(updateAppBean, callback);
                // The service was started as well as bound, so it runs the download on its own and
                // stops itself at the end; the binding is released here.
                context.getApplicationContext().unbindService(this);
            }

            // Nothing is done on disconnect, so a download that has started is not retried here.
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        });
    }
}
