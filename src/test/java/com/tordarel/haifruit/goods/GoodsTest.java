/*
 * Opens the goods screen from a cell of Home's hot list and checks what it shows and what it sends
 * to the stub server: footprints, collections, cart lines and the order screen's input. Dialogs
 * are read from the goods tab's child fragments by tag. Server effects are awaited on a copy of a
 * table made by the rows helper, because replies arrive in their own time. Cell 0 opens goods 1,
 * and cell 1 opens a goods with three size tags.
 */
package com.tordarel.haifruit.goods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.ui.activity.my.CollectActivity;
import com.tordarel.haifruit.ui.activity.order.BigImagePagerActivity;
import com.tordarel.haifruit.ui.activity.order.GoodsActivity;
import com.tordarel.haifruit.ui.activity.order.SureOrderActivity;

import org.junit.Test;

import java.util.ArrayList;

/** The goods screen (GoodsActivity and its tabs and dialogs), opened from a Home goods cell. */
public class GoodsTest extends GoodsTestBase {

    @Test
    public void goodsScreenShowsTheGoodsAndKeepsAFootprint() {
        login("13800000001", "123456");
        // A logged-in visit leaves exactly one footprint row, for goods 1. The points line and the
        // free-shipping text come with the page.
        GoodsActivity goods = openGoods(openMain(), 0);
        String shown = screen(goods);
        for (String s : new String[]{"商品", "评价", "详情", "红富士苹果", "39.90", "购买可得4积分", "满99包邮", "个头不太均匀"})
            assertTrue(s + " in\n" + shown, shown.contains(s));
        await(() -> rows("foots").size() == 1);
        assertEquals(1, rows("foots").get(0).getIntValue("goodsId"));

        // The banner's first child is its ViewPager. Tapping its first page opens the big image
        // pager, whose counter reads 1/3, 2/3 or 3/3.
        ViewPager pages = (ViewPager) ((ViewGroup) goods.findViewById(R.id.goods_banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent big = shadowOf(goods).getNextStartedActivity();
        assertEquals(BigImagePagerActivity.class, classOf(big));
        BigImagePagerActivity pager = open(BigImagePagerActivity.class, big);
        assertTrue(screen(pager), screen(pager).matches("(?s).*[123]/3.*"));
    }

    @Test
    public void sizeTagsShowPriceAndStockAndTheCountStaysWithinThem() {
        // No login here: the size dialog works without a session.
        GoodsActivity goods = openGoods(openMain(), 1);
        click(goods.getWindow().getDecorView(), R.id.tv_goods_specification);
        View spec = dialog(goods, "specofication");
        ViewGroup tags = spec.findViewById(R.id.tag_layout);
        assertEquals(3, tags.getChildCount());
        // The third tag carries price 128.00 and stock 20, and the count must stay between 1 and
        // that stock.
        tags.getChildAt(2).performClick();
        assertTrue(texts(spec), texts(spec).contains("128.00") && texts(spec).contains("库存:20件"));
        TextView count = spec.findViewById(R.id.tv_goods_count);
        // Reducing at 1 leaves 1. Twenty adds starting from 1 reach 20 after 19 taps, and the
        // twentieth tap is refused with the stock toast.
        click(spec, R.id.iv_goods_reduce);
        assertEquals("1", count.getText().toString());
        for (int i = 0; i < 20; i++) click(spec, R.id.iv_goods_add);
        assertEquals("20", count.getText().toString());
        assertEquals("库存不足", toast());
        // Going back to 19 before confirming makes the goods page report 19 pieces of the chosen
        // size, and the points line changes to 12.
        click(spec, R.id.iv_goods_reduce);
        click(spec, R.id.tv_pop_sure);
        await(() -> screen(goods).contains("已选择19件礼盒装"));
        assertTrue(screen(goods).contains("购买可得12积分"));

        // The parameter dialog comes from the same goods tab, under the tag parameter.
        click(goods.getWindow().getDecorView(), R.id.tv_goods_parameter);
        String params = texts(dialog(goods, "parameter"));
        for (String s : new String[]{"礼盒装", "冬季", "纸箱", "是", "江西赣州"}) assertTrue(s + " in\n" + params, params.contains(s));
    }

    @Test
    public void collectAndUncollectReachTheServerAndTheCollections() {
        login("13800000001", "123456");
        MainActivity main = openMain();
        GoodsActivity goods = openGoods(main, 0);
        TextView collect = goods.findViewById(R.id.tv_collect);
        // The collect icon is the top compound drawable. It starts as ic_collect_nor and turns
        // into ic_collect_pre once the server holds the row.
        assertEquals(R.mipmap.ic_collect_nor, shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId());
        click(goods.getWindow().getDecorView(), R.id.tv_collect);
        await(() -> rows("collects").size() == 1);
        await(() -> shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId() == R.mipmap.ic_collect_pre);

        // The goods screen stays open under the Collections screen, so the second tap below
        // uncollects from it and the icon goes back.
        click(main.getWindow().getDecorView(), R.id.rb_my);
        click(main.getWindow().getDecorView(), R.id.tv_collection);
        CollectActivity list = open(CollectActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> screen(list).contains("红富士苹果"));

        click(goods.getWindow().getDecorView(), R.id.tv_collect);
        await(() -> rows("collects").isEmpty());
        await(() -> shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId() == R.mipmap.ic_collect_nor);
    }

    @Test
    public void addToCartWithSizeAndCountThenBuyNow() {
        login("13800000001", "123456");
        MainActivity main = openMain();
        GoodsActivity goods = openGoods(main, 0);
        click(goods.getWindow().getDecorView(), R.id.tv_add_cart);
        View spec = dialog(goods, "specofication");
        ((ViewGroup) spec.findViewById(R.id.tag_layout)).getChildAt(1).performClick();
        // Tag 1 selects size 102, and one add makes the count 2. Confirm sends that pair to the
        // cart.
        click(spec, R.id.iv_goods_add);
        click(spec, R.id.tv_pop_sure);
        await(() -> cart(102) != null);
        assertEquals(2, cart(102).getIntValue("num"));
        await(() -> "添加成功".equals(toast()));

        // The cart tab of the same main screen shows the new line with its size label.
        click(main.getWindow().getDecorView(), R.id.rb_cart);
        await(() -> screen(main).contains("10斤装"));
        assertTrue(screen(main).contains("红富士苹果"));

        // Buy now reuses the size and count chosen in the dialog, so the order line carries 2
        // pieces of size 102 without a second pick.
        click(goods.getWindow().getDecorView(), R.id.tv_now_buy);
        Intent buy = shadowOf(goods).getNextStartedActivity();
        assertEquals(SureOrderActivity.class, classOf(buy));
        ArrayList<TreeBean> lines = buy.getParcelableArrayListExtra("");
        assertEquals(1, lines.size());
        assertEquals(2, lines.get(0).getGoodsNum());
        assertEquals(102, lines.get(0).getGoodsSize().get(0).getId());
        SureOrderActivity order = open(SureOrderActivity.class, buy);
        await(() -> screen(order).contains("红富士苹果"));
    }

    @Test
    public void loggedOutCollectAddAndBuyAskForALogin() {
        GoodsActivity goods = openGoods(openMain(), 0);
        // Each of the three buttons starts the login screen instead of acting. No footprint or
        // cart row is written while logged out.
        for (int id : new int[]{R.id.tv_collect, R.id.tv_add_cart, R.id.tv_now_buy}) {
            click(goods.getWindow().getDecorView(), id);
            assertEquals(LoginActivity.class, next(goods));
        }
        assertTrue(rows("foots").isEmpty());
        assertTrue(rows("carts").isEmpty());
    }

    @Test
    public void reviewsTabFiltersGoodMiddleAndBad() {
        // Adds a one-star review of goods 1, so that the good, middle and bad filters each have
        // one text that only they show.
        row("reviews", "id", 90, "goodsId", 1, "userId", 2, "goodsDescNum", 1, "goodsServerNum", 1, "goodsStarNum", 1,
                "content", "坏果太多", "img", "", "status", 3, "publishTime", "2024-05-05 12:00:00");
        GoodsActivity goods = openGoods(openMain(), 0);
        // The see-all link switches the goods pager to page 1, the reviews.
        click(goods.getWindow().getDecorView(), R.id.tv_select_all_evalute);
        assertEquals(1, ((ViewPager) goods.findViewById(R.id.vp_goods)).getCurrentItem());
        View list = goods.findViewById(R.id.lv_evalute);
        await(() -> texts(list).contains("坏果太多") && texts(list).contains("很甜很脆") && texts(list).contains("个头不太均匀"));
        // Each row goes with the button at the same index: the first text must show and the other
        // two must not.
        String[][] filters = {{"很甜很脆", "个头不太均匀", "坏果太多"}, {"个头不太均匀", "很甜很脆", "坏果太多"}, {"坏果太多", "很甜很脆", "个头不太均匀"}};
        int[] buttons = {R.id.rb_goods, R.id.rb_middle, R.id.rb_bad};
        for (int i = 0; i < 3; i++) {
            String[] f = filters[i];
            click(goods.getWindow().getDecorView(), buttons[i]);
            await(() -> {
                String shown = texts(goods.findViewById(R.id.lv_evalute));
                return shown.contains(f[0]) && !shown.contains(f[1]) && !shown.contains(f[2]);
            });
        }
    }

    @Test
    public void cartButtonClosesTheGoodsAndShowsTheCartTab() {
        MainActivity main = openMain();
        GoodsActivity goods = openGoods(main, 0);
        // The cart button finishes the goods screen and leaves the main screen with its cart tab
        // checked and the settle label shown.
        click(goods.getWindow().getDecorView(), R.id.tv_cart);
        assertTrue(goods.isFinishing());
        await(() -> ((RadioButton) main.findViewById(R.id.rb_cart)).isChecked() && screen(main).contains(main.getString(R.string.to_settle)));
    }
}
