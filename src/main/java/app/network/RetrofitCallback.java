/*
 * Turns a Retrofit response or failure into one ResultCallback.onResult call. After each HTTP
 * response it also passes a result code to the object routed at /user/service/code, when that
 * object is a ResultProvider. For a body, success means its public code field equals 10000; a
 * missing body reports the HTTP status instead. Transport failures reach only the listener, with
 * code -2.
 */
package app.network;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lee.module_common.base.BaseApplication;

import app.settings.ResultProvider;

import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit回调
 */
public class RetrofitCallback<P> implements Callback<P> {

    public ResultCallback listener;


    public RetrofitCallback(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<P> call, Response<P> response) {
        int code = -2;
        P result = response.body();
        Object provider = ARouter.getInstance().build("/user/service/code").navigation();

        if (result != null) {
            //得到请求的返回
            Field fieldCode = null;
            Field fieldMessage = null;
            Object mess = null;

            try {
                fieldCode = result.getClass().getField("code");
                fieldMessage = result.getClass().getField("message");
                mess = fieldMessage.get(result);
                // Both fields are read reflectively and must be public. code is parsed from its
                // string form, so a number or numeric text both work; a missing field or a
                // non-numeric value gives -1.
                code = Integer.valueOf("" + fieldCode.get(result));
            } catch (Exception e) {
                e.printStackTrace();
                code = -1;
            }

            // Success passes the whole body with code 0. Otherwise the body's message, or an empty
            // string, goes out with the parsed code.
            if (code == 10000) {
                listener.onResult(true, result, 0);
            } else {
                Object msg = result.getClass().getSimpleName();
                msg = (mess != null) ? mess : "";
                listener.onResult(false, msg, code);
            }

        } else {
            //异常状态
            int status = response.code();
            // Without a body the listener gets the HTTP status, e.g. 503 with a fixed message, but
            // the provider below still receives -2.
            String msg = response.message();
            if (status == 503) {
                msg = "服务器连接异常";
            } else if (status == 500) {
                msg = "服务器内部错误";
            }

            listener.onResult(false, msg, response.code());
        }
        if(provider instanceof ResultProvider){
            ResultProvider resultProvider = (ResultProvider) provider;
            resultProvider.onResultCode(code);
        }
    }

    @Override
    public void onFailure(Call<P> call, Throwable t) {
        String msg = "网络请求发生错误，稍后再试";
        if (t instanceof SocketTimeoutException) {
            msg = (BaseApplication.context != null) ? ("网络请求超时") : "";
        } else if (t instanceof UnknownHostException) {
            msg = "没有网络或服务端发生错误";
        }
        listener.onResult(false, msg, -2);
    }
}
