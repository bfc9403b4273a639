package com.lee.module_common.net;

/**
 * 接口返回的外层：结果码（10000 为成功）与提示信息。
 * Responses whose data has its own type (a list, a page) extend this and declare data themselves.
 */
public class CommonResponse {

    /**
     * 10000 means success; any other value is a failure with message.
     */
    public int code;

    public String message;
}
