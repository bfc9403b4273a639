package app.init;

import android.content.Context;

/**
 * 接口返回结果分发
 */
public abstract class ResultDispatcher {

    public ResultDispatcher(Context context) {

    }

    /**
     * 接口返回结果分发
     *
     * @param success      接口是否访问成功
     * @param result       接口返回数据或提示信息
     * @param requestCode  请求码，原样传给结果回调
     * @param code         结果码，0 为成功
     */
    public void dispatch(boolean success, Object result, int code, int requestCode) {
        // Success needs both the flag and code 0. RetrofitCallback maps its success code to 0.
        if (success && code == 0) {
            onObjectResult(result, requestCode);
        } else {
            // On failure the result must be a String or null, or the cast throws
            // ClassCastException. Note that requestCode is passed first here.
            onStringResult(requestCode, code, (String) result);
        }
    }

    /**
     * 成功时的结果
     *
     * @param object  结果对象
     * @param code    请求码
     */
    public abstract void onObjectResult(Object object, int code);

    /**
     * 失败时的结果
     * @param result 提示信息
     * @param code  请求码
     * @param errorCode 结果码
     */
    public abstract void onStringResult(int code,int errorCode, String result);
}
