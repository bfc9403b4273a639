/*
 * Typed response whose BaseResponse payload is a PageResponse holding a list of ApplyRecordBean
 * records.
 */
package com.zendelia.youxin.response;

import com.lee.module_common.net.BaseResponse;
import com.lee.module_common.net.PageResponse;
import com.zendelia.youxin.entity.ApplyRecordBean;

import java.util.List;

public class OrderListResponse extends BaseResponse<PageResponse<List<ApplyRecordBean>>> {
}
