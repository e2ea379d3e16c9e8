/*
 * Checks the goods lists reached from Home's shortcuts, from search and from the Hai tab, against
 * stub data reseeded with sixteen extra apples before each test. Pages hold 15, so a list first
 * shows up to 15, and a pull-up adds the rest. loadMore pulls and then either checks an exact size
 * or waits for any growth. sorted reads prices from the adapter's data, and checked reads the text
 * colour of the type rows. One test tears down the screen while holding the Server class monitor
 * and then waits for replies.
 */
package com.tordarel.haifruit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordarel.haifruit.App;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.db.SearchHistoryModel;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.home.FrultListActivity;
import com.tordarel.haifruit.ui.activity.home.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Server;

/** The shortcut lists with their sort bar, search with its history, and the Hai tab's goods by type; all paged by 15. */
public class GoodsListsTest extends HomeTestBase {
    /**
     * Opened fresh for each test by the Before method, after the data is reseeded.
     */
    private MainActivity main;

    @Before
    public void startWithEighteenApples() throws Exception {
        // Sixteen more apples on top of the seed's make eighteen: 15 on page one and 3 on page
        // two.
        reseed(seed -> moreApples(seed, 16));
        main = open(MainActivity.class);
    }

    @Test
    public void shortcutsOpenTheirRankedListsAndTheSortBarOrdersThem() {
        // The early fruit list has four goods in a fixed order and shows its sort bar. The kind
        // list also has four but hides its sort bar.
        FrultListActivity early = shortcut(R.id.tv_new_fruit, R.string.early_fruit);
        await(() -> names(list(early)).equals(Arrays.asList("赣南脐橙", "沃柑", "水蜜桃", "红心火龙果")));
        assertEquals(View.VISIBLE, early.findViewById(R.id.ll_sort).getVisibility());
        FrultListActivity kind = shortcut(R.id.tv_new_kind, R.string.a_fruit);
        await(() -> names(list(kind)).equals(Arrays.asList("花牛苹果", "黄桃", "海南芒果", "泰国山竹")));
        assertEquals(View.GONE, kind.findViewById(R.id.ll_sort).getVisibility());

        FrultListActivity chosen = shortcut(R.id.tv_benko_recommend, R.string.fruit_selection);
        RecyclerView list = list(chosen);
        // The selection list has 20 goods: 15 on page one, 5 from the first pull and none from the
        // second. After that, autoLoadMore reports no more.
        await(() -> names(list).size() == 15);
        assertEquals(Arrays.asList("红富士苹果", "赣南脐橙", "库尔勒香梨", "海南芒果", "苹果1号"), names(list).subList(0, 5));
        loadMore(chosen, R.id.smart_frult, 20);
        loadMore(chosen, R.id.smart_frult, 20);
        assertFalse(((SmartRefreshLayout) chosen.findViewById(R.id.smart_frult)).autoLoadMore());

        TextView price = chosen.findViewById(R.id.tv_sort_price);
        // The first tap on price sorts ascending and reloads from page one with the cheapest apple
        // first. It colours price green while sales goes grey.
        price.performClick();
        await(() -> names(list).size() == 15 && names(list).get(0).equals("苹果1号"));
        assertTrue(sorted(list, 1));
        assertEquals(ContextCompat.getColor(chosen, R.color.green), price.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(chosen, R.color.grey_9), ((TextView) chosen.findViewById(R.id.tv_sort_sell)).getCurrentTextColor());
        // Size -1 waits for any growth. The appended page must keep the ascending order across the
        // page boundary.
        loadMore(chosen, R.id.smart_frult, -1);
        assertTrue(sorted(list, 1));
        // A second tap on price reverses the order, which is checked with dir -1.
        price.performClick();
        await(() -> names(list).size() == 15 && !names(list).get(0).equals("苹果1号"));
        assertTrue(sorted(list, -1));
        // Sales, and then the default synthesis order, each reload with a different first goods.
        // Synthesis turns green again.
        chosen.findViewById(R.id.tv_sort_sell).performClick();
        await(() -> names(list).get(0).equals("赣南脐橙"));
        chosen.findViewById(R.id.tv_sort_synthesis).performClick();
        await(() -> names(list).get(0).equals("红富士苹果"));
        assertEquals(ContextCompat.getColor(chosen, R.color.green), ((TextView) chosen.findViewById(R.id.tv_sort_synthesis)).getCurrentTextColor());
    }

    @Test
    public void searchListsMatchingGoodsPagedAndKeepsEachKeywordInTheHistory() {
        main.findViewById(R.id.iv_search).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        TextView box = search.findViewById(R.id.et_content);
        View button = search.findViewById(R.id.btn_search);
        // An empty box toasts without searching. idle lets the toast post before it is read.
        button.performClick();
        idle();
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());

        RecyclerView list = search.findViewById(R.id.lv_search);
        List<String> pears = Arrays.asList("砀山酥梨", "库尔勒香梨");
        // The pear keyword matches exactly two goods, in this order.
        box.setText("梨");
        button.performClick();
        await(() -> names(list).equals(pears));
        box.setText("苹果");
        button.performClick();
        await(() -> names(list).size() == 15);
        // The eighteen apples show as 15, then 18 after one pull.
        loadMore(search, R.id.smart_search, 18);
        assertEquals(Arrays.asList("红富士苹果", "花牛苹果"), names(list).subList(0, 2));

        // Typing shows the history panel with the two earlier keywords, oldest first, one entry
        // each.
        box.setText("香");
        ListView history = search.findViewById(R.id.lv_tag);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals(2, history.getAdapter().getCount());
        assertTrue(screen(search), screen(search).contains("梨\n苹果\n"));
        // Tapping the first entry fills the box with its keyword and reruns that search. A pull on
        // two results stays at two.
        history.performItemClick(history.getChildAt(0), 0, 0);
        await(() -> names(list).equals(pears));
        assertEquals("梨", box.getText().toString());
        loadMore(search, R.id.smart_search, 2);
        box.setText("苹果");
        button.performClick();
        await(() -> names(list).size() == 15);

        // Clearing empties both the shown list and the SearchHistoryModel table in App.sDb.
        search.findViewById(R.id.iv_clear_history).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertTrue(App.sDb.query(new QueryBuilder(SearchHistoryModel.class)).isEmpty());
    }

    @Test
    public void haiListsTheGoodsOfTheCheckedTypeFromPageOne() {
        ((RadioButton) main.findViewById(R.id.rb_hai)).performClick();
        // idle runs the tab switch before the type list is read.
        idle();
        RecyclerView types = main.findViewById(R.id.lv_type);
        RecyclerView goods = main.findViewById(R.id.lv_goods);
        // There are five types, the first one checked, and its first page of 15 goods.
        await(() -> types.getAdapter().getItemCount() == 5 && names(goods).size() == 15);
        assertEquals(Arrays.asList(true, false, false, false, false), checked(types));
        assertEquals("红富士苹果", names(goods).get(0));

        // Type 2 lists the two pears and marks only itself as checked. A pull keeps the list at
        // two.
        tap(types, 2);
        await(() -> names(goods).equals(Arrays.asList("砀山酥梨", "库尔勒香梨")));
        assertEquals(Arrays.asList(false, false, true, false, false), checked(types));
        loadMore(main, R.id.smart_goods, 2);

        // Back on type 0, the goods restart at page one rather than continuing the pear list: 15,
        // then 18, then nothing more.
        tap(types, 0);
        await(() -> names(goods).size() == 15 && names(goods).get(0).equals("红富士苹果"));
        loadMore(main, R.id.smart_goods, 18);
        loadMore(main, R.id.smart_goods, 18);
        assertFalse(((SmartRefreshLayout) main.findViewById(R.id.smart_goods)).autoLoadMore());
        ((SmartRefreshLayout) main.findViewById(R.id.smart_goods)).autoRefresh();
        // A refresh after the last page drops back to the first 15.
        await(() -> names(goods).size() == 15);

    }

    @Test
    public void leavingHaiBeforeATypesGoodsArriveKeepsTheAppRunning() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        click(app.get(), R.id.rb_hai);
        RecyclerView types = app.get().findViewById(R.id.lv_type);
        await(() -> types.getAdapter().getItemCount() == 5 && names(app.get().findViewById(R.id.lv_goods)).size() == 15);
        // Tapping type 2 and destroying the screen happen together under the Server class monitor.
        // awaitReplies then lets the type's reply arrive with the screen gone, and the test only
        // needs nothing to throw.
        synchronized (Server.class) {
            tap(types, 2);
            app.pause().stop().destroy();
        }
        awaitReplies();
    }

    /**
     * Taps a Home shortcut, follows to the list screen and checks that its first text line is the
     * expected title.
     */
    private FrultListActivity shortcut(int id, int title) {
        main.findViewById(id).performClick();
        FrultListActivity list = follow(main, FrultListActivity.class);
        assertTrue(screen(list).startsWith(list.getString(title) + "\n"));
        return list;
    }

    private static RecyclerView list(FrultListActivity a) {
        return a.findViewById(R.id.lv_frult);
    }

    /** Pulls up at the end of the list; size -1 waits for any growth. */
    private static void loadMore(android.app.Activity a, int layout, int size) {
        // Finds the RecyclerView inside the refresh layout and counts its items before the pull,
        // so the growth wait has a baseline.
        SmartRefreshLayout srl = a.findViewById(layout);
        RecyclerView rv = findList(srl);
        int before = names(rv).size();
        srl.autoLoadMore();
        if (size < 0) await(() -> names(rv).size() > before);
        else {
            // A fixed size waits for all queued work and then demands the exact count, so it also
            // catches a list that grew too far.
            settle();
            assertEquals(size, names(rv).size());
        }
    }

    /**
     * Searches depth-first and returns the first RecyclerView found under v, v itself included, or
     * null.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView rv = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (rv != null) return rv;
            }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static boolean sorted(RecyclerView rv, int dir) {
        List<TreeBean> data = ((BaseQuickAdapter<TreeBean, ?>) rv.getAdapter()).getData();
        // With dir 1 each price must be at least the one before it; with dir -1, at most. For
        // example, prices 5, 8, 8 pass for 1 and fail for -1, since -1 * compare(8, 5) is below 0.
        for (int i = 1; i < data.size(); i++)
            if (dir * Double.compare(data.get(i).getGoods().getGoodsPrice(), data.get(i - 1).getGoods().getGoodsPrice()) < 0) return false;
        return true;
    }

    private static List<Boolean> checked(RecyclerView types) {
        Boolean[] out = new Boolean[types.getAdapter().getItemCount()];
        // A type row counts as checked when its name text is green.
        for (int i = 0; i < out.length; i++)
            out[i] = ((TextView) row(types, i).findViewById(R.id.tv_type)).getCurrentTextColor() == ContextCompat.getColor(types.getContext(), R.color.green);
        return Arrays.asList(out);
    }
}
