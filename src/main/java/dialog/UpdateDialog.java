/*
 * Version-update dialog that shows the version and change log, then downloads and installs a new
 * APK. Callers set versionName, content, updateType and apkUrl before the dialog is first shown,
 * because onCreate reads them once. Pressing update checks connectivity, asks for storage
 * permissions and hands the download to DownloadServiceHelper. Its callbacks drive a
 * DownloadProgressDialog and, when the download finishes, launch the system package installer with
 * a FileProvider or file Uri.
 */
package dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lee.module_common.base.BaseApplication;
import com.vector.update.UpdateAppBean;
import com.vector.update.service.DownloadService;
import com.xinxinqianbao.hide.R;
import com.yanzhenjie.permission.AndPermission;
import com.zendelia.youxin.updateapp.UpdateAppHttpUtil;

import app.update.DownloadServiceHelper;
import update.UpdateDirectory;

import java.io.File;
import java.util.Objects;

/**
 *  app升级对话框
 */

public class UpdateDialog extends Dialog {

    public String content;
    public Button updateButton;
    public DownloadProgressDialog downloadDialog;
    public String versionName;
    /**
     * A value of 1 hides the close image so the update cannot be skipped; any other value shows
     * it.
     */
    public int updateType =1;
    public String apkUrl;
    public final Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);

        Window window = UpdateDialog.this.getWindow();
        WindowManager.LayoutParams params = Objects.requireNonNull(window).getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置窗口属性
        window.setAttributes(params);
        setCancelable(false);
        // Called only for its side effect: the first call creates the shared update folder.
        UpdateDirectory.getInstance();
        TextView tvTitle = (TextView)findViewById(R.id.version_name);
        TextView updateContentText = findViewById(R.id.update_content);
        updateButton = (Button)findViewById(R.id.update_now);
        ImageView closeImage =  findViewById(R.id.close_update);
        // 设置属性
        tvTitle.setText("V " + versionName);
        updateContentText.setMovementMethod(ScrollingMovementMethod.getInstance());//可移动文本
        // A null content throws here and is only logged, which leaves the change-log view empty.
        // Each '-' marks a line break, so fix A-fix B shows as two lines.
        try {
            char[] info=content.toCharArray();//获取更新内容
            StringBuilder updateInfo=new StringBuilder();
            for (int i=0;i<info.length;i++)
                if (info[i]=='-')info[i]='\n';//判断'-'实现换行
            for (char i:info)updateInfo.append(i);
            updateContentText.setText(updateInfo.toString());
        }catch (Exception exception)
        {
            LogUtils.e("ghh","更新弹窗更新日志异常");
        }
        if (updateType==1){
            closeImage.setVisibility(View.GONE);
        }
        else {
            closeImage.setVisibility(View.VISIBLE);
        }
        updateButton.setOnClickListener(this::startDownload);
        closeImage.setOnClickListener(view -> dismiss());//关闭图片的点击事件
    }
    public UpdateDialog(Context context) {
        super(context, R.style.wechat_dialog);
        this.context = context;
    }
    /**
     * Only when the active network reports connected does this create the progress dialog and
     * request storage permissions; otherwise it just shows a no-network toast.
     */
    public void startDownload(View view) {
        boolean isNetworkConnected = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    isNetworkConnected = mNetworkInfo.isConnected();
                }
            }
        }
        if (isNetworkConnected) {
            // The dialog is created before permission is requested, so the download that onGranted
            // starts finds a non-null progress dialog in its callbacks.
            downloadDialog = new DownloadProgressDialog(context);
            AndPermission.with(context)
                    .runtime()
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                updateButton.setText("更新");
                try {
                    // Exceptions thrown while starting the download are only logged and never
                    // shown to the user.
                    downloadApk(apkUrl);
                } catch (Exception e) {
                    LogUtils.e("ghh","APP检查更新下载异常");
                }
            }).onDenied(permissions -> ToastUtils.showLong("您拒绝了文件存储权限，可能无法获取最新版本"))
                    .start();
        }
        else {
            ToastUtils.showLong("当前无网络连接");
        }
    }
    /**
     * Picks the save folder. It uses the app's external cache dir when external storage is mounted
     * or not removable, and falls back to the public Downloads folder if that lookup fails or
     * gives an empty path. Otherwise it uses the internal cache dir.
     */
    public final void downloadApk(String url) {
        UpdateAppBean updateApp = new UpdateAppBean();
        updateApp.setApkFileUrl(url);
        String targetPath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {
            try {
                // A null external cache dir makes requireNonNull throw; the catch leaves
                // targetPath empty, which triggers the Downloads fallback below.
                targetPath = Objects.requireNonNull(context.getExternalCacheDir()).getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(targetPath)) {
                File downLoadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                targetPath = downLoadFile.getAbsolutePath();
            }
        } else {
            targetPath = context.getCacheDir().getAbsolutePath();
        }
        updateApp.setTargetPath(targetPath);
        updateApp.setHttpManager(new UpdateAppHttpUtil());
        //进行下载操作
        DownloadServiceHelper.bindAndDownload(context, updateApp, new DownloadService.DownloadCallback() {
            @Override
            public void onStart() {
                downloadDialog.show();
            }
            @Override
            public void onProgress(float progress, long totalSize) {
                DownloadProgressDialog dialog = downloadDialog;
                // progress is treated as a fraction and rounded to a whole percentage, e.g. 0.456
                // becomes 46.
                int progressValue = Math.round(progress * 100);
                try {
                    // 在主线程刷新进度，下载完成后关闭进度框
                    new Handler().post(() -> dialog.updateProgress(progressValue));
                    if (dialog.progressBar.getProgress() >= dialog.progressBar.getMax()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    LogUtils.e("ghh", e.toString());
                }
            }
            @Override
            public void setMax(long totalSize) {

            }
            @Override
            public boolean onFinish(File file) {
                // Closes the progress dialog, then starts installing the downloaded file.
                downloadDialog.cancel();
                installApk(file.getAbsolutePath());
                return true;
            }
            @Override
            public boolean onInstallAppAndAppOnForeground(File file) {
                // onFinish has already started the installer: the service must not start it again
                return true;
            }
            @Override
            public void onError(String error) {
                // On failure the progress dialog is removed and the user is told to try again
                // later.
                downloadDialog.dismiss();
                ToastUtils.showLong("下载失败，请稍后重试");
            }
        });
    }
    private void installApk(String apkPath) {
        if (StringUtils.isEmpty(apkPath)) {
            LogUtils.e("tag", "apkPath is null.");
        } else {
            File file = new File(apkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is required because the installer is started from the
            // application context, not from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority string must match a provider declared in the manifest, or
                // getUriForFile throws.
                apkUri = FileProvider.getUriForFile(BaseApplication.context, "com.xinxinqianbao.hide.fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(file);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            BaseApplication.context.startActivity(intent);
        }
    }
}
