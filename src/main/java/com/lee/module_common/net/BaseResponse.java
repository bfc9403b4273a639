/*
 * Adds a typed data field to CommonResponse's code and message.
 */
package com.lee.module_common.net;

/**
 * 接口返回的外层，data 为本次请求的结果。
 */
public class BaseResponse<T> extends CommonResponse {

    public T data;
}
