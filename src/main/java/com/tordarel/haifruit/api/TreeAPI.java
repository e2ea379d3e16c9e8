/*
 * Goods endpoints posted through ApiRequest.post: getRecommendTree, listing and search by type and
 * rank, detail lookups for ordinary, special and sale-fruit goods, collect and collectList, and
 * showByGoodsId. Each method sends its ints and Strings as form fields and replies through the
 * callback's typed response.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.frulttree.FruitResponse;
import com.tordarel.haifruit.bean.tree.CollectResponse;
import com.tordarel.haifruit.bean.tree.EvaluteResponse;
import com.tordarel.haifruit.bean.tree.GoodsInfoResponse;
import com.tordarel.haifruit.bean.tree.GoodsResponse;
import com.tordarel.haifruit.bean.tree.RecommendTreeResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class TreeAPI {

    public static void getRecommendTree(BaseUICallBack<RecommendTreeResponse> callBack) {
        ApiRequest.post("tree/getRecommendTree", callBack);
    }

    /** rank: 0 all, 1 by sales, 2/3 price up/down, 4/5/8 home categories, else a goods type's rank. */
    public static void findShopByTypeId(String goodsName, int type, int rank, int current, int size,
                                        BaseUICallBack<GoodsResponse> callBack) {
        // A null goodsName is dropped, so a listing without a search term sends only type, rank,
        // current and size. Example: (null, 3, 1, 1, 20) posts type=3, rank=1, current=1, size=20.
        ApiRequest.post("tree/findShopByTypeId", callBack, "goodsName", goodsName, "type", type, "rank", rank,
                "current", current, "size", size);
    }

    public static void getSaleFrultList(int current, BaseUICallBack<GoodsResponse> callBack) {
        ApiRequest.post("tree/getSaleFrultList", callBack, "current", current);
    }

    public static void findGoodsInfoById(int goodsId, BaseUICallBack<GoodsInfoResponse> callBack) {
        ApiRequest.post("tree/findGoodsInfoById", callBack, "goodsId", goodsId);
    }

    public static void getSpecialGoodsInfo(int goodsId, int sizeId, int specialId, BaseUICallBack<GoodsInfoResponse> callBack) {
        // All three ids are sent. getFruitInfo takes the same shape, with saleFruitId in place of
        // specialId, and replies with FruitResponse instead.
        ApiRequest.post("tree/getSpecialGoodsInfo", callBack, "goodsId", goodsId, "sizeId", sizeId, "specialId", specialId);
    }

    public static void getFruitInfo(int goodsId, int sizeId, int saleFruitId, BaseUICallBack<FruitResponse> callBack) {
        ApiRequest.post("tree/getFruitInfo", callBack, "goodsId", goodsId, "sizeId", sizeId, "saleFruitId", saleFruitId);
    }

    public static void collect(int goodsId, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("tree/collect", callBack, "goodsId", goodsId);
    }

    public static void collectList(int current, BaseUICallBack<CollectResponse> callBack) {
        ApiRequest.post("tree/collectList", callBack, "current", current);
    }

    /** status: -1 all, 1 good, 2 middle, 3 bad (as reviews are written). */
    public static void showByGoodsId(int goodsId, int status, BaseUICallBack<EvaluteResponse> callBack) {
        // status -1 goes out as the text "-1", since String.valueOf keeps the sign.
        ApiRequest.post("tree/showByGoodsId", callBack, "goodsId", goodsId, "status", status);
    }
}
