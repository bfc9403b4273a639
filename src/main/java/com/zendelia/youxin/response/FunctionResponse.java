/*
 * Response that adds a public list of ListByLocationBean items as data.
 */
package com.zendelia.youxin.response;

import com.lee.module_common.net.CommonResponse;
import com.zendelia.youxin.entity.ListByLocationBean;

import java.util.List;

public class FunctionResponse extends CommonResponse {

    public List<ListByLocationBean> data;
}
