/*
 * Drives the home tab of the real app against the stub server. It checks the recommended grid, its
 * pull-to-refresh after the server is re-seeded, and that a goods row in each list opens that
 * goods. It also checks the city label and the city picker, whose location is read from a
 * properties file named by the haifruit.location system property. Each step that waits on a reply
 * polls with await, because replies land asynchronously, and each new screen is reached with
 * follow from the screen that started it.
 */
package com.tordarel.haifruit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.home.CityActivity;
import com.tordarel.haifruit.ui.activity.home.FrultListActivity;
import com.tordarel.haifruit.ui.activity.order.GoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.Server;

/** Home tab: the recommended grid and its pull-to-refresh, the city label and picker; a goods cell opens that goods. */
public class HomeTest extends HomeTestBase {

    @Test
    public void homeShowsRecommendedTreesInTwoColumnsAndPullReloadsThem() throws Exception {
        // open builds and shows the activity; its grid fills only once the recommendations reply
        // arrives, so the next line polls rather than asserting at once.
        MainActivity main = open(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.lv_hot);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        // The order is the adapter's data order, read by names as each bean's goods name.
        assertEquals(Arrays.asList("红富士苹果", "赣南脐橙", "库尔勒香梨", "海南芒果"), names(grid));
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // screen renders the visible text with a newline between views, so a name directly
        // followed by its price proves they sit in the same cell.
        String shown = screen(main);
        assertTrue(shown, shown.contains("红富士苹果\n￥39.90"));

        // Restarts the stub server on port 8686 with the seed's recommend list replaced by [2, 7],
        // so that only the refresh that follows can bring in the new goods.
        reseed(seed -> seed.put("recommend", Arrays.asList(2, 7)));
        ((SmartRefreshLayout) main.findViewById(R.id.smart_layout)).autoRefresh();
        // The grid now holds just two cells, in this order; the old four are not kept.
        await(() -> names(grid).equals(Arrays.asList("花牛苹果", "水蜜桃")));
        assertTrue(screen(main).contains("水蜜桃\n￥68.00"));
    }

    @Test
    public void leavingBeforeTheRecommendationsArriveKeepsTheAppRunning() {
        // The monitor on Server.class is held for the whole create-to-destroy run, so any server
        // code that locks that same class is held back until the screen is already gone.
        synchronized (Server.class) {
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // The test has no assertion: it passes as long as delivering the late replies to the
        // destroyed screen throws nothing.
        awaitReplies();
    }

    @Test
    public void aGoodsCellInEachListOpensThatGoods() {
        MainActivity main = open(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.lv_hot);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        // Position 1 is the second cell, so the goods screen must show 赣南脐橙, the second
        // recommended name.
        tap(grid, 1);
        GoodsActivity goods = follow(main, GoodsActivity.class);
        await(() -> screen(goods).contains("赣南脐橙"));

        main.findViewById(R.id.tv_new_fruit).performClick();
        // follow takes the activity that main started, so the list it returns is that new screen's
        // own list.
        FrultListActivity early = follow(main, FrultListActivity.class);
        RecyclerView list = early.findViewById(R.id.lv_frult);
        await(() -> names(list).size() == 4);
        // Position 2 of this list is expected to open 水蜜桃.
        tap(list, 2);
        GoodsActivity peach = follow(early, GoodsActivity.class);
        await(() -> screen(peach).contains("水蜜桃"));

        ((RadioButton) main.findViewById(R.id.rb_hai)).performClick();
        // The tab switch posts work to the main looper; idle runs it before the tab's list is
        // looked up.
        idle();
        RecyclerView hai = main.findViewById(R.id.lv_goods);
        await(() -> names(hai).size() == 2);
        tap(hai, 1);
        GoodsActivity apple = follow(main, GoodsActivity.class);
        await(() -> screen(apple).contains("花牛苹果"));
    }

    @Test
    public void cityLabelShowsTheFixAndThePickedCityAfterConfirming() throws Exception {
        // A temp properties file supplies the location fix; the label should show its city value,
        // 杭州.
        File fix = File.createTempFile("location", ".properties");
        Files.write(fix.toPath(), "province=浙江\ncity=杭州\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("haifruit.location", fix.getPath());
        try {
            MainActivity main = open(MainActivity.class);
            TextView label = main.findViewById(R.id.tv_city);
            assertEquals("杭州", label.getText().toString());

            label.performClick();
            CityActivity picker = follow(main, CityActivity.class);
            RecyclerView list = picker.findViewById(R.id.cp_city_recyclerview);
            // Row 0 is the current-location row, and row 1 is the first city of the full list.
            assertEquals("当前定位：杭州", name(row(list, 0)));
            assertEquals("阿坝藏族羌族自治州", name(row(list, 1)));

            View bar = picker.findViewById(R.id.cp_side_index_bar);
            layout(bar);
            // Takes a point 20.5/29 of the way down the bar's content area, between its paddings;
            // with no padding and a height of 800, y = 800 × 20.5 / 29 ≈ 565.5.
            float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * 20.5f / 29;
            // A single ACTION_DOWN at the bar's horizontal centre is enough to make the list jump.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
            // The jump is applied on the next layout pass, so one is run before reading the first
            // visible row.
            layout(list);
            assertEquals("三门峡", name(row(list, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition())));

            TextView box = picker.findViewById(R.id.cp_search_box);
            View empty = picker.findViewById(R.id.cp_empty_view);
            // A query matching no city shows the empty view; one that matches, such as 州, hides it
            // again.
            box.setText("xyz");
            assertEquals(View.VISIBLE, empty.getVisibility());
            box.setText("州");
            assertEquals(View.GONE, empty.getVisibility());
            layout(list);
            // The trailing newline requires each name to be a whole row's text, not part of a
            // longer name.
            assertTrue(screen(picker), screen(picker).contains("滨州\n") && screen(picker).contains("亳州\n"));
            picker.findViewById(R.id.cp_clear_all).performClick();
            // Clearing the query brings back the whole list of 338 rows.
            assertEquals(338, list.getAdapter().getItemCount());
            box.setText("beij");
            assertEquals(1, list.getAdapter().getItemCount());
            tap(list, 0);
            // Tapping a city asks for confirmation in a dialog, and its right button confirms.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
            // Confirming finishes the picker and updates the label through posted work, which idle
            // runs.
            idle();
            assertTrue(picker.isFinishing());
            assertEquals("北京", label.getText().toString());
        } finally {
            // Clears the property even when an assertion fails, so later tests fall back to having
            // no fix.
            System.clearProperty("haifruit.location");
        }
    }

    @Test
    public void pickerLocatesAgainWhenTheLocatingRowIsTapped() throws Exception {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tv_city).performClick();
        CityActivity picker = follow(main, CityActivity.class);
        RecyclerView list = picker.findViewById(R.id.cp_city_recyclerview);
        // With no location file set, row 0 shows the locating text instead of a city.
        assertEquals(picker.getString(R.string.cp_locating), name(row(list, 0)));
        File fix = File.createTempFile("location", ".properties");
        Files.write(fix.toPath(), "province=湖北\ncity=武汉\n".getBytes(StandardCharsets.UTF_8));
        // The property is set only after the picker is open, so 武汉 can only come from the new
        // locate that the tap starts.
        System.setProperty("haifruit.location", fix.getPath());
        try {
            tap(list, 0);
            await(() -> "当前定位：武汉".equals(name(row(list, 0))));
        } finally {
            System.clearProperty("haifruit.location");
        }
    }

    /**
     * Reads the name text of one picker row, whether it is the location row or a city row.
     */
    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.cp_list_item_name)).getText().toString();
    }
}
