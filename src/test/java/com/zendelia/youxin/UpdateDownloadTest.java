/*
 * Robolectric tests of UpdateDialog and the APK download, which runs through the update library's
 * DownloadService. setUp builds the service and registers its binder, so when the dialog binds, it
 * gets this instance, which the failure test checks later. A storage permission request is
 * answered by calling RxPermissionsFragment directly with grant or deny results. The first test
 * follows a successful download from the server to the installer intent. The second test covers
 * notes broken at dashes, refused storage, a download cut off by stopping the server, and a device
 * with no network.
 */
package com.zendelia.youxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.tbruyelle.rxpermissions3.RxPermissionsFragment;
import com.vector.update.service.DownloadService;
import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.activity.MineInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

import dialog.UpdateDialog;

/** The update dialog and the APK download through the update service, ending in the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    /**
     * The two permissions whose results are passed to RxPermissionsFragment, in the order of the
     * result arrays.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by setUp and the failure test, which asserts that this same instance stopped itself.
     */
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        TestApi.ensureStarted();
        SPStaticUtils.put("SP_USER", "{\"userPhone\":\"13800138000\",\"token\":\"t\"}");
        // Android creates the bound service; Robolectric hands its binder to the connection.
        service = Robolectric.buildService(DownloadService.class).create().get();
        // Binding to DownloadService then hands over this service's binder, so the download runs
        // in the instance built above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent(app, DownloadService.class)));
    }

    @After
    public void tearDown() throws Exception {
        TestApi.settle();
    }

    @Test
    public void updateDownloadsTheApkAndStartsTheInstaller() throws Exception {
        MineInfoActivity settings = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        settings.findViewById(R.id.tvDetect).performClick();
        TestApi.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        UpdateDialog update = (UpdateDialog) ShadowDialog.getLatestDialog();
        // Version name, notes and APK URL come from the server's update reply.
        assertEquals("V 9.9.9", ((TextView) update.findViewById(R.id.version_name)).getText().toString());
        assertEquals("1. Faster loan matching\n2. Fixes", ((TextView) update.findViewById(R.id.update_content)).getText().toString());
        assertEquals("http://127.0.0.1:8089/files/app.apk", update.apkUrl);

        update.findViewById(R.id.update_now).performClick();
        // Update now asks for storage first; Robolectric records the permission request as a
        // started activity.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        RxPermissionsFragment.of(settings).onRequestPermissionsResult(42, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The download has finished once the installer intent is queued; the extra idle runs the
        // work that is still posted to the main looper.
        TestApi.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The progress dialog was shown, reached 100 and closed again.
        assertTrue(ShadowDialog.getShownDialogs().contains(update.downloadDialog));
        assertEquals(100, update.downloadDialog.progressBar.getProgress());
        assertFalse(update.downloadDialog.isShowing());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over through the app's FileProvider as external_cache/app.apk, with a
        // read grant so that the installer can open it.
        assertEquals("content://com.xinxinqianbao.hide.fileProvider/external_cache/app.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file saved in the external cache is the zip the server serves, identified by its
        // version entry.
        try (ZipFile apk = new ZipFile(new File(app.getExternalCacheDir(), "app.apk"))) {   // the server's file
            assertEquals("9.9.9", new String(apk.getInputStream(apk.getEntry("assets/version.txt")).readAllBytes()));
        }
        // Only one installer intent was queued.
        assertNull("installer started once", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void notesBreakAtDashesAndRefusedStorageFailedDownloadOrNoNetworkToast() throws Exception {
        MineInfoActivity settings = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        UpdateDialog dialog = new UpdateDialog(settings);
        // Each dash in the notes becomes a line break in the dialog.
        dialog.content = "修复问题-优化体验";
        dialog.versionName = "2.0.0";
        dialog.show();
        assertEquals("修复问题\n优化体验", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());

        dialog.findViewById(R.id.update_now).performClick();
        // With both permissions denied, a toast is shown and no download starts.
        RxPermissionsFragment.of(settings).onRequestPermissionsResult(42, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了文件存储权限，可能无法获取最新版本", ShadowToast.getTextOfLatestToast());

        dialog.apkUrl = "http://127.0.0.1:8089/files/app.apk";
        // With the server stopped, the download fails: a toast is shown, the progress dialog is
        // shown and then closed, the service stops itself, and no notification is left. Clearing
        // the started services afterwards lets the final assertion see only the no-network click.
        TestApi.withApiStopped(() -> {                            // the network drops during the download
            dialog.findViewById(R.id.update_now).performClick();
            RxPermissionsFragment.of(settings).onRequestPermissionsResult(42, STORAGE,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            TestApi.until(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(ShadowDialog.getShownDialogs().contains(dialog.downloadDialog));
            assertFalse(dialog.downloadDialog.isShowing());
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
            shadowOf(app).clearStartedServices();
        });

        // With no active network, tapping update now only shows a toast and starts no service.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.update_now).performClick();
        assertEquals("当前无网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
