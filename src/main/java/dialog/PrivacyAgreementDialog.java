/*
 * Privacy-agreement dialog that the user cannot cancel and whose buttons only forward clicks to
 * listeners the caller sets: the confirm button calls YesClickListener.onClick3, and both the
 * cancel button and the close image call NoClickListener.onClick2. onCreate inflates the layout,
 * builds a sentence with two clickable titles that open the registration agreement and the privacy
 * policy through WebViewLauncher, then wires the buttons. The handlers read the listener fields at
 * click time, so listeners can be set before or after show. Nothing here dismisses the dialog, so
 * the listeners must close it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xinxinqianbao.hide.R;

import app.logging.core.LoggerHolder;
import app.webview.WebUrls;
import app.webview.WebViewLauncher;

/**
 *  隐私协议对话框
 */

public class PrivacyAgreementDialog extends Dialog  {

    public Button noButton, yesButton;
    public ImageView closeImage;
    public TextView  protocolText;
    public final Context context;
    public YesClickListener yesListener;
    public NoClickListener noListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_agreement_dialog_layout);
        // Outside touches and the back key cannot close the dialog, so the user has to pick one of
        // the buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        yesButton = findViewById(R.id.yes);//确认按钮
        noButton = findViewById(R.id.btnNo);//取消按钮
        closeImage = findViewById(R.id.no);//关闭按钮
        TextView tvTitle = (TextView) findViewById(R.id.title);//标题
        TextView updateContentText = findViewById(R.id.message);
        protocolText = findViewById(R.id.protocol);
        // A failure while building the protocol text is only logged, so the buttons are still
        // wired and the dialog still works without the styled links.
        try {
            initProtocolText();
        }
        catch (Exception e)
        {
            LoggerHolder.instance.logFormat(Log.ERROR, null, "logger="+e.toString(), new Object[0]);
        }
        yesButton.setOnClickListener(view -> {

            // With no listener set, a click does nothing and the dialog stays open.
            if (yesListener != null){
                yesListener.onClick3();
            }
        });

        closeImage.setOnClickListener(view -> {//关闭图片的点击事件
            if (noListener != null) {
                noListener.onClick2();
            }
        });

        noButton.setOnClickListener(view -> {//取消按钮点击事件
            if (noListener != null) {
                noListener.onClick2();
            }
        });
    }

    public interface YesClickListener {
        public void onClick3();
    }


    public PrivacyAgreementDialog(Context context) {
        super(context, R.style.update_dialog);
        this.context = context;
    }
    public interface NoClickListener {
        public void onClick2();
    }

    /**
     * Builds a 30-character sentence: a prefix at 0-7, the agreement title at 7-17, the privacy
     * title at 17-23 and a suffix at 23-30. Every span offset below depends on these exact string
     * lengths, so changing any of the text means recomputing them.
     */
    public final void initProtocolText() {
        StringBuffer textMessage=new StringBuffer();
        SpannableStringBuilder stringBuilder=new SpannableStringBuilder();
        NoUnderlineClickableSpan clickAccountSpan=new NoUnderlineClickableSpan(){

            @Override
            public void onClick(@NonNull View widget) {
               WebViewLauncher.open(context, WebUrls.agreementUrl,"《用户注册服务协议》");
            }
        };
        NoUnderlineClickableSpan clickProtectSpan=new NoUnderlineClickableSpan(){

            @Override
            public void onClick(@NonNull View widget) {
                WebViewLauncher.open(context,WebUrls.privacyUrl,"《隐私政策》");
            }
        };
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#007BFF"));
        ForegroundColorSpan graySpan = new ForegroundColorSpan(Color.parseColor("#666666"));
        // A fully transparent highlight hides the background colour shown while a link is being
        // pressed.
        protocolText.setHighlightColor(Color.parseColor("#00ffffff"));
        textMessage.append("您可以通过点击");
        textMessage.append("《用户注册服务协议》");
        textMessage.append("《隐私政策》");
        textMessage.append("查看协议详情。");
        stringBuilder.append(textMessage);
        stringBuilder.setSpan(clickAccountSpan,7,17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // textMessage.length()-7 is 30-7=23, the end of the privacy title, so the second link
        // covers exactly 17 to 23.
        stringBuilder.setSpan(clickProtectSpan,17,textMessage.length()-7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolText.setText(stringBuilder);
        stringBuilder.setSpan(graySpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Blue covers 7 to 23, which is both titles; gray covers the plain text before and after
        // them.
        stringBuilder.setSpan(blueSpan, 7, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), textMessage.length() - 7, textMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableSpans; without it the titles would not
        // respond to clicks.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        // This final setText shows the text with both the link spans and the color spans attached.
        protocolText.setText(stringBuilder);
    }



    public void setNoOnclickListener(NoClickListener listener) {
        this.noListener = listener;
    }

    public void setYesOnclickListener(YesClickListener listener){
        this.yesListener = listener;
    }

}
