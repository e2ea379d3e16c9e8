/*
 * Shows a goods item's detail content in a WebView, taken from the GoodsInfoBean in the fragment
 * arguments.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseFragment;
import com.tordarel.haifruit.bean.tree.GoodsInfoBean;
import com.tordarel.haifruit.utils.MyUtils;

import java.nio.charset.StandardCharsets;

public class DetailFragment extends BaseFragment {
    @BindView(R.id.web_goods_detail)
    WebView webGoodsDetail;

    @Override
    protected int getLayout() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initView(View view) {
        GoodsInfoBean bean=getArguments().getParcelable("");
        MyUtils.setWebviewSetting(webGoodsDetail.getSettings(),getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        // Null or empty detail text leaves the WebView blank.
        if(!TextUtils.isEmpty(bean.getShopGoods().getGoodsInfoImg())){
            if(bean.getShopGoods().getGoodsInfoImg().startsWith("http://")
                    || bean.getShopGoods().getGoodsInfoImg().startsWith("https://")){
                webGoodsDetail.loadUrl(bean.getShopGoods().getGoodsInfoImg());
            }else {
                // The markup is Base64-encoded so that loadData does not misread characters such
                // as # or %. For example, <p>50%</p> is sent as encoded UTF-8 bytes and decoded
                // back by the WebView.
                webGoodsDetail.loadData(Base64.encodeToString(bean.getShopGoods().getGoodsInfoImg().getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
            }
        }
    }

    @Override
    protected void initData() {

    }
}
