/*
 * Typed response whose BaseResponse payload is a PageResponse holding a list of LoanInfo.
 */
package com.zendelia.youxin.response;

import com.lee.module_common.net.BaseResponse;
import com.lee.module_common.net.PageResponse;
import com.zendelia.youxin.entity.LoanInfo;

import java.util.List;

public class LoanListResponse extends BaseResponse<PageResponse<List<LoanInfo>>> {
}
