/*
 * Checks the signed-in user's collections and footprints against rows written straight into the
 * stub server's data. It covers opening a listed goods, paging with load-more and pull-to-refresh,
 * and deleting the picked footprints. clickText, all and find walk the live view tree depth-first
 * to reach views by their text or id. Results are checked both on screen and in the server's rows,
 * for example that a deleted footprint's id has gone from the foots rows.
 */
package com.tordarel.haifruit.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.login.UserSteps;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.my.CollectActivity;
import com.tordarel.haifruit.ui.activity.my.FootActivity;
import com.tordarel.haifruit.ui.activity.order.GoodsActivity;

import org.junit.Test;

import stubserver.Server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Collections and footprints: the goods the user collected or opened, paged. */
public class MyListsTest extends UserSteps {

    @Test
    public void collectedGoodsAreListedAndOpenThatGoods() {
        MainActivity main = signIn("13800000002", "abc123");
        // Adds a collect row for user 2 and goods 3; it is written after sign-in, so the list
        // loaded next includes it.
        row("collects", "id", 800, "userId", 2, "goodsId", 3);
        click(main, R.id.rb_my);
        click(main, R.id.tv_collection);
        CollectActivity collect = follow(main, CollectActivity.class);
        await(() -> screen(collect).contains("赣南脐橙"));
        clickText(collect, "赣南脐橙");
        // Tapping the row starts the goods screen, and its intent carries goods id 3.
        assertEquals(3, started(collect, GoodsActivity.class).getIntExtra("", 0));
    }

    @Test
    public void collectionsLoadTheNextPageOnlyOnce() {
        signIn("13800000002", "abc123");
        // The goods ids cycle through 1 to 12: i = 11 gives 12, and i = 12 wraps to 1.
        for (int i = 0; i < 20; i++) row("collects", "id", 800 + i, "userId", 2, "goodsId", i % 12 + 1);
        CollectActivity collect = open(CollectActivity.class);
        RecyclerView list = collect.findViewById(R.id.lv_collect);
        // The first page shows 15 of the 20 rows.
        await(() -> list.getAdapter().getItemCount() == 15);
        SmartRefreshLayout pull = collect.findViewById(R.id.smart_collect);
        assertTrue(pull.autoLoadMore());
        await(() -> !pull.isLoading());
        assertEquals(20, list.getAdapter().getItemCount());
        // The second load-more brings nothing new, and after it autoLoadMore returns false and the
        // count stays at 20.
        assertTrue(pull.autoLoadMore());
        await(() -> !pull.isLoading());
        assertFalse(pull.autoLoadMore());
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void openedGoodsShowByDayAndPickedOnesAreDeleted() {
        MainActivity main = signIn("13800000002", "abc123");
        await(() -> screen(main).contains("赣南脐橙"));
        clickText(main, "红富士苹果");
        // clickText only records the started intent; opening GoodsActivity with that intent is
        // what makes the visit count as a footprint.
        open(GoodsActivity.class, started(main, GoodsActivity.class));
        clickText(main, "赣南脐橙");
        open(GoodsActivity.class, started(main, GoodsActivity.class));
        await(() -> rows("foots").size() == 2);

        click(main, R.id.rb_my);
        click(main, R.id.tv_footprint);
        FootActivity foot = follow(main, FootActivity.class);
        await(() -> screen(foot).contains("￥49.90"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Both visits fall under today's heading, with the goods opened later listed first: ￥49.90
        // comes before 红富士苹果's ￥39.90.
        assertTrue(screen(foot), screen(foot).contains("\n" + today + "\n￥49.90\n￥39.90\n"));

        // The edit icon shows a check box on each footprint.
        click(foot, R.id.img_right);
        List<View> checks = all(foot.getWindow().getDecorView(), R.id.iv_foot_check);
        assertEquals(2, checks.size());
        checks.get(0).performClick();
        click(foot, R.id.tv_foot_del);
        await(() -> rows("foots").size() == 1);
        // Checking the first box removed the later visit, so the remaining row is the first goods
        // opened.
        assertEquals(1, rows("foots").get(0).getIntValue("goodsId"));
        await(() -> !screen(foot).contains("￥49.90"));
        assertFalse(foot.findViewById(R.id.tv_foot_del).isShown());
    }

    @Test
    public void footprintsPageRefreshAndDeleteOnlyWhatIsPicked() {
        signIn("13800000002", "abc123");
        for (int i = 0; i < 20; i++)
            row("foots", "id", 900 + i, "userId", 2, "goodsId", i % 12 + 1, "date", i < 5 ? "2020-01-01" : "2020-01-02");
        FootActivity foot = open(FootActivity.class);
        await(() -> screen(foot).contains("2020-01-02"));
        // The first page holds only 2020-01-02 rows; the older day arrives with load-more.
        assertFalse(screen(foot).contains("2020-01-01"));
        SmartRefreshLayout pull = foot.findViewById(R.id.smart_foot);
        assertTrue(pull.autoLoadMore());
        RecyclerView days = foot.findViewById(R.id.lv_foot);
        await(() -> days.getAdapter().getItemCount() == 2);

        click(foot, R.id.img_right);
        click(foot, R.id.tv_foot_del);
        // Deleting with nothing checked only toasts and sends no request.
        assertEquals("请选择要删除的足迹", toast());
        all(foot.getWindow().getDecorView(), R.id.iv_foot_check).get(0).performClick();
        click(foot, R.id.tv_foot_del);
        await(() -> rows("foots").size() == 19);
        // The first check box belongs to the highest id, 919.
        assertFalse(ids().contains(919));
        // After a delete the screen leaves edit mode, so no check boxes remain shown.
        await(() -> all(foot.getWindow().getDecorView(), R.id.iv_foot_check).isEmpty());

        // A refresh reloads from the first page, so a row added now appears under its own date.
        row("foots", "id", 950, "userId", 2, "goodsId", 5, "date", "2030-01-01");
        assertTrue(pull.autoRefresh());
        await(() -> screen(foot).contains("2030-01-01"));
    }

    @Test
    public void theEditIconWorksWhenNoFootprintsCameBack() {
        signIn("13800000002", "abc123");
        // With the server stopped the list stays empty, and the edit icon must still show the
        // delete bar.
        Server.stop();
        FootActivity foot = open(FootActivity.class);
        click(foot, R.id.img_right);
        assertTrue(foot.findViewById(R.id.tv_foot_del).isShown());
    }

    private static List<Integer> ids() {
        List<Integer> out = new ArrayList<>();
        for (JSONObject f : rows("foots")) out.add(f.getIntValue("id"));
        return out;
    }

    /** Clicks the shown text's nearest clickable view, as a finger on it would. */
    private static void clickText(Activity a, String text) {
        // Only views that are shown and whose full text matches exactly are collected, in
        // depth-first order.
        List<View> found = new ArrayList<>();
        find(a.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()), found);
        View v = found.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // Only views that are shown are counted, so the check boxes of rows outside edit mode are
        // left out.
        find(root, v -> v.getId() == id && v.isShown(), found);
        return found;
    }

    /**
     * A pre-order walk: a parent is added before its children, in child-index order.
     */
    private static void find(View v, java.util.function.Predicate<View> want, List<View> out) {
        if (want.test(v)) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), want, out);
    }
}
