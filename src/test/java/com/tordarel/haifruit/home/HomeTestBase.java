package com.tordarel.haifruit.home;

import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.bean.tree.TreeBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stubserver.Server;

/** Helpers shared by the Home/Hai tests: lists, taps and a re-seeded server. */
abstract class HomeTestBase extends ServerTestBase {

    /** Restarts stubs/server on a copy of seed.json changed by edit. */
    static void reseed(Consumer<JSONObject> edit) throws Exception {
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8));
        edit.accept(seed);
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("seed", f.getPath());
        try {
            Server.start(8686);
        } finally {
            System.clearProperty("seed");
        }
    }

    /** Adds n apples (type rank 11, tag 5 = 精选) named 苹果1号.., priced 1.0, 2.0 .. and selling 1, 2 ... */
    static void moreApples(JSONObject seed, int n) {
        JSONArray goods = seed.getJSONArray("goods");
        for (int i = 1; i <= n; i++) {
            JSONObject g = (JSONObject) goods.getJSONObject(0).clone();
            g.put("id", 100 + i);
            g.put("goodsName", "苹果" + i + "号");
            g.put("goodsPrice", (double) i);
            g.put("sales", i);
            JSONObject size = (JSONObject) g.getJSONArray("sizes").getJSONObject(0).clone();
            size.put("id", 5000 + i);
            g.put("sizes", new JSONArray(java.util.Collections.singletonList(size)));
            goods.add(g);
        }
    }

    @SuppressWarnings("unchecked")
    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData()) out.add(((TreeBean) o).getGoods().getGoodsName());
        return out;
    }

    /** Runs a layout pass, as the next frame would. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth() > 0 ? v.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight() > 0 ? v.getHeight() : 800, View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + v.getMeasuredWidth(), v.getTop() + v.getMeasuredHeight());
    }

    /** The row at the adapter position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** Taps the row at the adapter position as a user would. */
    static void tap(RecyclerView rv, int position) {
        row(rv, position).performClick();
        idle();
    }
}
