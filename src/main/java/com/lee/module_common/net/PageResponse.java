/*
 * Stand-alone page wrapper with no code or message, unlike BaseResponse.
 */
package com.lee.module_common.net;

/**
 * 分页结果：data 为当前页的数据。
 */
public class PageResponse<T> {

    public T data;
}
