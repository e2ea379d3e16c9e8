/*
 * Robolectric scenarios for delivery addresses: adding one from the My tab with the area wheels,
 * editing a seeded row, making it default and deleting it, the save form's checks in order, and
 * choosing an address on the order form. Setup clears the local database file and points the
 * haifruit.location property at a small properties file holding a latitude and longitude, which
 * the saved address then carries. List rows are reached by measuring and laying out the
 * RecyclerView by hand, and the wheel picker by feeding it touch events and scroll frames. Helpers
 * from CheckoutTest build the order form and count rows.
 */
package com.tordarel.haifruit.order;

import static com.tordarel.haifruit.order.CheckoutTest.byId;
import static com.tordarel.haifruit.order.CheckoutTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.sql.DBManager;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.order.AddressActivity;
import com.tordarel.haifruit.ui.activity.order.EditAddressActivity;
import com.tordarel.haifruit.ui.activity.order.SureOrderActivity;
import com.tordarel.haifruit.widget.LoopView.LoopView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The address list, add, edit, default and delete, and picking one on the order form. */
public class AddressTest extends ServerTestBase {

    @Before
    public void machine() throws Exception {
        // The DB file is deleted so each test starts from a fresh local database; mkdirs first
        // keeps the path valid on a first run.
        new File(DBManager.DB_PATH).mkdirs();
        new File(DBManager.DB_PATH, DBManager.DB_NAME).delete();
        // The temp properties file gives a fixed location; addAnAddressFromTheMyTab expects its
        // latitude 30.57 on the stored row.
        File location = File.createTempFile("location", ".properties");
        Files.write(location.toPath(), "latitude=30.57\nlongitude=104.06\n".getBytes());
        System.setProperty("haifruit.location", location.getPath());
    }

    @After
    public void noLocation() {
        // Clearing the property keeps the location out of later tests that share the JVM.
        System.clearProperty("haifruit.location");
    }

    /** The picker's first province, city and area, once its wheels have loaded. */
    static void pickArea(EditAddressActivity edit) {
        // Settling first gives the wheels their data; confirming without spinning then takes the
        // first province, city and area.
        settle();
        click(edit, R.id.tv_select_area);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    /** Drags a wheel until the item at index is centred and lets go; the frames that settle it are run here, as Robolectric draws none. */
    private static void spin(LoopView wheel, int index) {
        // The drag starts at y 500 and moves up 4 px every 200 ms. The loop stops only when the
        // selected item equals index, so index must be one an upward drag can reach.
        float y = 500;
        long t = 0;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (wheel.getSelectedItem() != index)
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, t += 200, MotionEvent.ACTION_MOVE, 10, y -= 4, 0));
        // The up event comes a full second after the last move; the 30 frames of 20 ms then run
        // 600 ms of settling scroll.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, 10, y, 0));
        for (int frame = 0; frame < 30; frame++) {
            wheel.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        settle();
    }

    @Test
    public void addAnAddressFromTheMyTab() {
        login("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_my);
        click(main, R.id.tv_address);
        AddressActivity list = follow(main, AddressActivity.class);
        // The existing address must be listed before adding, so the new one is stored second, at
        // index 1 of rows.
        await(() -> screen(list).contains("天府大道100号"));
        click(list, R.id.tv_add_address);
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        type(edit, R.id.et_consignee, "李四");
        type(edit, R.id.et_phone, "13900000000");
        settle();
        click(edit, R.id.tv_select_area);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Index 8 on the province wheel and 1 on the area wheel give the area text asserted next
        // and area id 310104; the city wheel stays on its first entry.
        spin(picker.findViewById(R.id.lv_provinces), 8);
        spin(picker.findViewById(R.id.lv_area), 1);
        picker.findViewById(R.id.tv_confirm).performClick();
        assertEquals("上海市 市辖区 徐汇区", ((TextView) edit.findViewById(R.id.et_area)).getText().toString());
        type(edit, R.id.et_address, "漕溪北路8号");
        click(edit, R.id.tv_right);
        await(edit::isFinishing);
        await(() -> screen(list).contains("李四 13900000000"));
        assertTrue(screen(list).contains("上海市市辖区徐汇区漕溪北路8号"));
        // Row 1 is the new one: it takes the latitude from the properties file and is not the
        // default.
        JSONObject added = rows("addresses").get(1);
        assertEquals(310104, added.getIntValue("areaId"));
        assertEquals("30.57", added.getString("latitude"));
        assertEquals(0, added.getIntValue("isDefault"));
    }

    @Test
    public void editMakeDefaultAndDeleteAfterTheConfirm() {
        // Seeds a second, non-default address with id 960 for user 1, beside that user's existing
        // default with id 1.
        row("addresses", "id", 960, "userId", 1, "name", "张三", "phone", "13700000000", "provinceName", "重庆市",
                "cityName", "市辖区", "areaName", "渝中区", "address", "解放碑1号", "isDefault", 0, "provinceId", 50, "cityId", 5001, "areaId", 500103);
        login("13800000001", "123456");
        AddressActivity list = open(AddressActivity.class);
        await(() -> count(list, R.id.lv_address) == 2);

        EditAddressActivity edit = edit(list);
        assertEquals("13700000000", ((TextView) edit.findViewById(R.id.et_phone)).getText().toString());
        type(edit, R.id.et_address, "解放碑9号");
        click(edit, R.id.tv_right);
        await(edit::isFinishing);
        await(() -> screen(list).contains("重庆市市辖区渝中区解放碑9号"));
        // The edit updates row 960 in place, so the table still holds two rows.
        assertEquals(2, rows("addresses").size());
        assertEquals("解放碑9号", byId("addresses", 960).getString("address"));

        EditAddressActivity again = edit(list);
        // Turning the switch on makes 960 the default and must clear the flag on id 1, so exactly
        // one default remains.
        click(again, R.id.sw_address_alert);
        await(() -> byId("addresses", 960).getIntValue("isDefault") == 1);
        assertEquals(0, byId("addresses", 1).getIntValue("isDefault"));

        click(again, R.id.tv_address_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        await(again::isFinishing);
        // After 960 is deleted, the default flag is back on id 1 and the list shows one row.
        assertNull(byId("addresses", 960));
        assertEquals(1, byId("addresses", 1).getIntValue("isDefault"));
        await(() -> count(list, R.id.lv_address) == 1);
    }

    /** Opens the edit screen of the list's row showing 张三. */
    private static EditAddressActivity edit(AddressActivity list) {
        // Measuring and laying out at 1080 × 3000 gives the list child views to search; without it
        // getChildCount can be zero and nothing gets clicked.
        RecyclerView rv = list.findViewById(R.id.lv_address);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 3000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            // Each laid-out row is checked, and the one holding the seeded consignee name gets its
            // edit icon clicked.
            if (texts(item).contains("张三")) item.findViewById(R.id.iv_item_edit).performClick();
        }
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        settle();
        // A visible delete button marks the screen as editing an existing address, not adding one.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_address_del).getVisibility());
        return edit;
    }

    @Test
    public void saveToastsEachEmptyOrWrongFieldInTurn() {
        // With no readable location file, a fully filled form still ends on the address toast and
        // nothing is saved.
        System.setProperty("haifruit.location", "/nonexistent");
        login("13800000001", "123456");
        EditAddressActivity edit = open(EditAddressActivity.class);
        click(edit, R.id.tv_right);
        assertEquals("收货人不能为空!", toast());
        type(edit, R.id.et_consignee, "李四");
        click(edit, R.id.tv_right);
        assertEquals("收货人手机号码不能为空!", toast());
        // Ten digits, one short of the 11-digit number used next, must fail as a wrong phone.
        type(edit, R.id.et_phone, "1390000000");
        click(edit, R.id.tv_right);
        assertEquals("请输入正确的手机号!", toast());
        type(edit, R.id.et_phone, "13900000000");
        click(edit, R.id.tv_right);
        assertEquals("收货人区域不能为空!", toast());
        pickArea(edit);
        click(edit, R.id.tv_right);
        assertEquals("收货人地址不能为空!", toast());
        type(edit, R.id.et_address, "春熙路8号");
        click(edit, R.id.tv_right);
        assertEquals("请输入正确的地址", toast());
        settle();
        assertFalse(edit.isFinishing());
        // Only the pre-existing address is stored: none of the attempts saved anything.
        assertEquals(1, rows("addresses").size());
    }

    @Test
    public void theOrderFormPicksAnotherAddress() {
        row("addresses", "id", 960, "userId", 1, "name", "张三", "phone", "13700000000", "provinceName", "重庆市",
                "cityName", "市辖区", "areaName", "渝中区", "address", "解放碑1号", "isDefault", 0, "provinceId", 50, "cityId", 5001, "areaId", 500103);
        // One unit of goods size 101 for the first user.
        SureOrderActivity form = CheckoutTest.orderForm(101, 1);
        click(form, R.id.rl_select_address);
        AddressActivity list = follow(form, AddressActivity.class);
        await(() -> count(list, R.id.lv_address) == 2);
        // Position 1 is the seeded row, after the existing default at 0; picking it closes the
        // list and the form shows that row's consignee.
        CheckoutTest.clickRow(list.findViewById(R.id.lv_address), 1);
        assertTrue(list.isFinishing());
        settle();
        assertTrue(screen(form).contains("张三"));
        CheckoutTest.submit(form);
        // The submitted order carries the picked address, id 960.
        assertEquals(960, CheckoutTest.lastOrder().getJSONObject("address").getIntValue("id"));
    }
}
