package com.tordarel.haifruit.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.order.GoodsActivity;
import com.tordarel.haifruit.ui.fragment.goods.GoodsFragment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Server;

/** Shared steps of the goods and cart tests: the home list, the goods screen, its dialogs, the cart tab and the server's rows. */
public abstract class GoodsTestBase extends ServerTestBase {

    /** The server's rows of one table (stubserver.Store keeps them in memory). */
    public static List<JSONObject> rows(String table) {
        synchronized (Server.class) {
            return new ArrayList<>(ServerTestBase.rows(table));
        }
    }

    /** A cart line of user 1 held by the server. */
    static void cartLine(int id, int sizeId, int num) {
        row("carts", "id", id, "userId", 1, "goodsId", sizeId / 100, "sizeId", sizeId, "num", num);
    }

    static JSONObject cart(int sizeId) {
        for (JSONObject c : rows("carts")) if (c.getIntValue("sizeId") == sizeId) return c;
        return null;
    }

    static MainActivity openMain() {
        MainActivity main = open(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        await(() -> screen(main).contains("￥"));
        return main;
    }

    /** Taps the index-th goods cell of Home and follows to the goods screen. */
    static GoodsActivity openGoods(MainActivity main, int index) {
        RecyclerView hot = main.findViewById(R.id.lv_hot);
        hot.findViewHolderForAdapterPosition(index).itemView.performClick();
        GoodsActivity goods = open(GoodsActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> screen(goods).contains("购买可得"));
        return goods;
    }

    static GoodsFragment goodsTab(GoodsActivity goods) {
        for (Fragment f : goods.getSupportFragmentManager().getFragments()) if (f instanceof GoodsFragment) return (GoodsFragment) f;
        throw new AssertionError("no goods tab");
    }

    /** The dialog that the goods tab shows under tag ("specofication", "parameter"). */
    static View dialog(GoodsActivity goods, String tag) {
        await(() -> goodsTab(goods).getChildFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment d = (DialogFragment) goodsTab(goods).getChildFragmentManager().findFragmentByTag(tag);
        await(() -> d.getView() != null);
        return d.getView();
    }

    static MainActivity openCart() {
        MainActivity main = openMain();
        click(main.getWindow().getDecorView(), R.id.rb_cart);
        return main;
    }

    /** The shown cart row at position. */
    static View row(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.lv_shop);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Class<?> next(Activity activity) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null ? null : classOf(i);
    }

    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
