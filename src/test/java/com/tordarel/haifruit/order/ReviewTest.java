/*
 * Tests writing reviews from the 交易成功 tab, using OrderTest's helpers. pickPhotos answers the photo
 * picker with small files, write() fills the text and taps commit, and lastReview() reads the
 * newest server review row. The tests then check the review's fields, the order's new status and
 * where the review shows up.
 */
package com.tordarel.haifruit.order;

import static com.tordarel.haifruit.order.OrderTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.activity.order.EvaluteAcivity;
import com.tordarel.haifruit.ui.activity.order.EvaluteListActivity;
import com.tordarel.haifruit.ui.activity.order.GoodsActivity;
import com.tordarel.haifruit.ui.activity.order.OrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

/** Jobs 5-6 of issue 11: review one goods (ratings, grade, text, photos); review an order of several goods. */
public class ReviewTest extends ServerTestBase {

    /** Taps the grid's add tile and answers the photo picker with `count` image files written to a temp folder. */
    static void pickPhotos(Activity a, int gridId, int count) throws Exception {
        GridView grid = a.findViewById(gridId);
        // The grid's last child is the add tile, so its position equals the number of photos
        // already shown.
        int shown = grid.getChildCount();
        grid.getChildAt(shown - 1).findViewById(R.id.img_photo).performClick();
        // get, not peek, removes the picker intent from the started queue, so a later pick finds
        // its own intent.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File dir = Files.createTempDirectory("photos").toFile();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File f = new File(dir, "p" + i + ".png");
            // Each file gets a few header bytes and then its index as the last byte, so no two
            // files have the same content.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, (byte) i});
            paths.add(f.getPath());
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
        // The picker adds count tiles to the grid; waiting on the exact sum fails if any path is
        // dropped or doubled.
        await(() -> grid.getChildCount() == shown + count);
    }

    static EvaluteAcivity write(EvaluteAcivity e, String text) {
        ((EditText) e.findViewById(R.id.et_evalute)).setText(text);
        e.findViewById(R.id.tv_commit_evalute).performClick();
        return e;
    }

    static JSONObject lastReview() {
        List<JSONObject> reviews = rows("reviews");
        return reviews.get(reviews.size() - 1);
    }

    @Test
    public void reviewOneGoodsWithPhotosShowsOnItsReviewsTab() throws Exception {
        OrderActivity a = orders();
        tab(a, 4);
        press(a, "海南芒果", "去评价");
        EvaluteAcivity e = follow(a, EvaluteAcivity.class);
        assertTrue(screen(e).contains("海南芒果"));
        ((RatingBar) e.findViewById(R.id.rt_goods_des)).setRating(4);
        ((RatingBar) e.findViewById(R.id.rt_goods_quality)).setRating(3);
        ((RatingBar) e.findViewById(R.id.rt_service)).setRating(5);
        e.findViewById(R.id.rb_goods_middle).performClick();
        pickPhotos(e, R.id.gv_evalute_image, 2);
        pickPhotos(e, R.id.gv_evalute_image, 6);
        GridView grid = e.findViewById(R.id.gv_evalute_image);
        grid.getChildAt(0).findViewById(R.id.img_delete).performClick();
        settle();
        // 2 + 6 picked = 8, deleting one leaves 7 photos, and the add tile makes 8 children.
        assertEquals("seven photos and one add tile", 8, grid.getChildCount());
        write(e, "个头大，稍酸");
        // The counter shows the characters typed out of 200; the six-character text gives 6/200.
        assertEquals("6/200", ((TextView) e.findViewById(R.id.tv_evalute_count)).getText().toString());
        await(e::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        JSONObject r = lastReview();
        assertEquals("个头大，稍酸", r.getString("content"));
        assertEquals(10, r.getIntValue("goodsId"));
        assertEquals(2, r.getIntValue("status"));
        assertEquals("4 3 5", r.get("goodsDescNum") + " " + r.get("goodsStarNum") + " " + r.get("goodsServerNum"));
        // The server joins the photo paths with commas, so seven pieces mean only the seven photos
        // still shown were sent.
        assertEquals(7, r.getString("img").split(",").length);
        // The order moves from the 4 of a received order to 5 once it is reviewed.
        assertEquals(5, order(1001).getIntValue("status"));
        await(() -> !list(a).contains("海南芒果"));

        GoodsActivity goods = open(GoodsActivity.class, new Intent().putExtra("", 10));
        await(() -> screen(goods).contains("购买可得"));
        TabLayout tabs = goods.findViewById(R.id.tab_goods);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        goods.findViewById(R.id.rb_middle).performClick();
        await(() -> texts(goods.findViewById(R.id.lv_evalute)).contains("个头大，稍酸"));
    }

    @Test
    public void reviewAnOrderOfSeveralGoodsOneByOne() {
        OrderActivity a = orders();
        tab(a, 4);
        press(a, "红富士苹果", "去评价");
        EvaluteListActivity goodsList = follow(a, EvaluteListActivity.class);
        RecyclerView rv = goodsList.findViewById(R.id.lv_tree_evalute);
        await(() -> texts(rv).contains("红富士苹果") && texts(rv).contains("水蜜桃"));

        String[] names = {"红富士苹果", "水蜜桃"};
        for (int i = 0; i < 2; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
            EvaluteAcivity e = follow(goodsList, EvaluteAcivity.class);
            assertTrue(screen(e).contains(names[i]));
            await(write(e, "好吃" + i)::isFinishing);
            // Status stays 4 while a line is still unreviewed and becomes 5 only after the second
            // line, the order's last.
            assertEquals(i == 0 ? 4 : 5, order(101).getIntValue("status"));
        }
        // Goods 7 is the second line, 水蜜桃, so the newest review row is the one written last.
        assertEquals(7, lastReview().getIntValue("goodsId"));
    }

    @Test
    public void emptyTextToastsAndSendsNothing() {
        OrderActivity a = orders();
        tab(a, 4);
        press(a, "海南芒果", "去评价");
        // Counted before submitting, so the assertion below proves no row was added.
        int before = rows("reviews").size();
        EvaluteAcivity e = write(follow(a, EvaluteAcivity.class), "");
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(e.isFinishing());
        assertEquals(before, rows("reviews").size());
    }
}
