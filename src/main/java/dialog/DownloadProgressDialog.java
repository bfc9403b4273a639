/*
 * Modal download-progress dialog that the user cannot cancel; callers push values into its
 * NumberProgressBar through updateProgress until they dismiss it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.xinxinqianbao.hide.R;
import com.zendelia.youxin.widgets.NumberProgressBar;

/**
 *   描述：下载进度对话框
 */
public class DownloadProgressDialog extends Dialog {

    public NumberProgressBar progressBar;

    public DownloadProgressDialog(Context context) {
        super(context,R.style.wechat_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.down_load_dialog);
        // progressBar is assigned only here, so updateProgress must not run before the first show
        // has created the dialog.
        progressBar =  findViewById(R.id.load_down_seekbar);//进度条

    }

    //设置进度
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void show() {
        super.show();
    }

}
