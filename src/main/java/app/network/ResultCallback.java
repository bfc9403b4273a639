package app.network;

/**
 * 操作结果回调
 *
 */
public interface ResultCallback {
    /**
     * 回调结果
     * @param success 接口是否访问成功
     * @param result : 返回数据或提示信息
     * @param code : 结果码
     */
    void onResult(boolean success, Object result, int code);
}
