/*
 * Fetches every goods type in one form post with no fields, through ApiRequest.post.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.home.GoodsTypeResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class HomeAPI {

    public static void findAllGoodsType(BaseUICallBack<GoodsTypeResponse> callBack) {
        ApiRequest.post("home/findAllGoodsType", callBack);
    }
}
