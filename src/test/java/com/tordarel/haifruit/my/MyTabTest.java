/*
 * Robolectric scenarios for the My tab and the screens it leads to: the login prompt before
 * sign-in, the figures the stub server returns, the personal info editor, the settings screen and
 * the feedback form. Tests drive real activities through the UserSteps helpers, which sign in,
 * click, follow the started activity and read the screen text. Most then check the widgets or the
 * server's stored rows, such as user and feedbacks. Steps inside a test depend on the earlier
 * ones, since each screen is reached by following the intent that the previous click started.
 */
package com.tordarel.haifruit.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.login.UserSteps;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.ui.activity.my.AboutUsActivity;
import com.tordarel.haifruit.ui.activity.my.ChangePasswordActivity;
import com.tordarel.haifruit.ui.activity.my.CollectActivity;
import com.tordarel.haifruit.ui.activity.my.CouponActivity;
import com.tordarel.haifruit.ui.activity.my.FootActivity;
import com.tordarel.haifruit.ui.activity.my.NickNameActivity;
import com.tordarel.haifruit.ui.activity.my.OpinionFeedbackActivity;
import com.tordarel.haifruit.ui.activity.my.PersionalInfoActivity;
import com.tordarel.haifruit.ui.activity.my.ScoreActivity;
import com.tordarel.haifruit.ui.activity.my.SettingActivity;
import com.tordarel.haifruit.ui.activity.order.AddressActivity;
import com.tordarel.haifruit.ui.activity.order.OrderActivity;
import com.tordarel.haifruit.ui.activity.wallet.BalanceActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;
import stubserver.Server;

/** The My tab, the personal info, the settings and the feedback. */
public class MyTabTest extends UserSteps {

    @Test
    public void myTabOffersTheLoginThenShowsTheServersFiguresAndOpensEachEntry() {
        // Before any sign-in the tab shows the login prompt, and even the settings entry sends the
        // user to LoginActivity instead of SettingActivity.
        MainActivity out = myTab();
        assertTrue(out.findViewById(R.id.tv_login).isShown());
        click(out, R.id.tv_setting);
        started(out, LoginActivity.class);

        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.rb_my);
        await(() -> screen(main).contains("果园小王"));
        String shown = screen(main);
        // The trailing newlines make each figure match a whole text view, so the points, balance
        // and coupon count can't pass as part of a longer value.
        assertTrue(shown, shown.contains("800分\n") && shown.contains("500.00元\n") && shown.contains("1张\n"));
        // entries and screens are parallel arrays: a click on entries[i] must start screens[i], so
        // both keep the same length and order when an entry is added.
        int[] entries = {R.id.iv_user_head, R.id.ll_balance, R.id.ll_score, R.id.ll_coupon, R.id.tv_order,
                R.id.tv_collection, R.id.tv_footprint, R.id.tv_address, R.id.tv_setting};
        Class<?>[] screens = {PersionalInfoActivity.class, BalanceActivity.class, ScoreActivity.class, CouponActivity.class,
                OrderActivity.class, CollectActivity.class, FootActivity.class, AddressActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            started(main, screens[i]);
        }
    }

    @Test
    public void leavingBeforeTheProfileArrivesKeepsTheAppRunning() {
        ActivityController<MainActivity> app = signInApp("13800000001", "123456");
        // Waiting for the price sign means the home tab's own requests have answered before the My
        // tab is touched.
        await(() -> screen(app.get()).contains("￥"));
        // The Server class monitor is held across the click and the whole teardown. If the stub
        // server answers under the same monitor, the profile reply cannot land until the activity
        // is destroyed.
        synchronized (Server.class) {
            click(app.get(), R.id.rb_my);
            app.pause().stop().destroy();
        }
        // Replies only go through now, to a destroyed activity; the test passes as long as
        // delivering them throws nothing.
        awaitReplies();
    }

    @Test
    public void personalInfoSavesNicknameSexAndAvatarAndTheMyTabShowsTheNewName() throws Exception {
        ActivityController<MainActivity> app = signInApp("13800000001", "123456");
        MainActivity main = app.get();
        click(main, R.id.rb_my);
        await(() -> screen(main).contains("果园小王"));
        click(main, R.id.iv_user_head);
        PersionalInfoActivity info = follow(main, PersionalInfoActivity.class);
        assertTrue(screen(info).contains("13800000001"));

        click(info, R.id.tv_nickname);
        NickNameActivity nick = follow(info, NickNameActivity.class);
        assertEquals("果园小王", ((TextView) nick.findViewById(R.id.et_nickname)).getText().toString());
        type(nick, R.id.et_nickname, "果园老王");
        click(nick, R.id.tv_right);
        // Saving with tv_right closes the nickname screen, and the new name must already show on
        // the info screen.
        assertTrue(nick.isFinishing() && screen(info).contains("果园老王"));

        click(info, R.id.tv_sex);
        // Item 1 of the sex dialog is the woman entry, which the saved user later records as
        // gender 0.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        assertTrue(screen(info).contains(info.getString(R.string.woman)));

        click(info, R.id.iv_image);
        Intent picker = started(info, PhotoPickerActivity.class);
        // The picked file needs only a path and a few leading bytes; its path is handed back the
        // way the photo picker returns results, under SELECTED_PHOTOS.
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        // One file in the upload directory marks the avatar upload as done; settle then lets the
        // info screen take the reply before confirm is pressed.
        await(() -> uploadDir().list().length == 1);
        settle();

        // tv_confirm is the step that sends the nickname, sex and avatar; the stored user is read
        // only after the screen finishes.
        click(info, R.id.tv_confirm);
        await(info::isFinishing);
        JSONObject saved = user("13800000001");
        assertEquals("果园老王", saved.getString("nickName"));
        assertEquals(0, saved.getIntValue("gender"));
        assertTrue(saved.getString("headImg"), saved.getString("headImg").startsWith("upload/"));

        // Pause then resume stands for coming back to the tab; the new name must show after it.
        app.pause().resume();
        await(() -> screen(main).contains("果园老王"));
    }

    @Test
    public void settingsClearTheCacheDialTheHotlineScanChangeThePasswordAndLogOut() throws Exception {
        MainActivity main = signIn("13800000001", "123456");
        // A file of 1024 × 1024 bytes in the cache dir makes the size label read exactly 1.00M.
        try (RandomAccessFile f = new RandomAccessFile(new File(main.getCacheDir(), "img.bin"), "rw")) {
            f.setLength(1024 * 1024);
        }
        click(main, R.id.rb_my);
        click(main, R.id.tv_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        TextView cache = setting.findViewById(R.id.tv_cache);
        assertEquals("1.00M", cache.getText().toString());
        click(setting, R.id.rl_cache);
        // The label reads 0.00M straight after the click, but the directory is only awaited empty,
        // so the deletion itself may finish later.
        assertEquals("0.00M", cache.getText().toString());
        assertEquals(setting.getString(R.string.clear_sucess), toast());
        await(() -> main.getCacheDir().list().length == 0);

        click(setting, R.id.tv_about_me);
        String about = screen(follow(setting, AboutUsActivity.class));
        assertTrue(about, about.contains(setting.getString(R.string.app_name)) && about.contains(setting.getString(R.string.my_version, "1.0")));

        click(setting, R.id.tv_hot_phone);
        // The dialog's right button places the call; the test checks only the ACTION_DIAL action
        // and the tel data.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-0000-000", dial.getDataString());

        click(setting, R.id.tv_saoyisao);
        Intent scan = started(setting, CaptureActivity.class);
        // Opened with the scan intent, CaptureActivity finishes here by itself; a cancelled result
        // must leave settings open.
        assertTrue(open(CaptureActivity.class, scan).isFinishing());
        shadowOf(setting).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertFalse(setting.isFinishing());

        click(setting, R.id.tv_change_password);
        ChangePasswordActivity change = follow(setting, ChangePasswordActivity.class);
        type(change, R.id.et_old_password, "123456");
        type(change, R.id.et_new_password, "654321");
        click(change, R.id.btn_change_password);
        // The change counts as accepted once the screen closes; the sign-in at the end with the
        // new password checks that the server took it.
        await(change::isFinishing);

        // Logging out clears the stored auth, closes both settings and main, and starts
        // LoginActivity.
        click(setting, R.id.exit_login);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertNull(AuthManager.geteAuth());
        assertTrue(setting.isFinishing() && main.isFinishing());
        started(setting, LoginActivity.class);
        signIn("13800000001", "654321");
    }

    @Test
    public void feedbackRefusesEmptyCutsLongRefusesEmojiAndStoresAGoodText() {
        // The second user signs in, so the stored feedback's userId of 2 shows whose it is.
        MainActivity main = signIn("13800000002", "abc123");
        click(main, R.id.rb_my);
        click(main, R.id.tv_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.tv_opinion);
        OpinionFeedbackActivity opinion = follow(setting, OpinionFeedbackActivity.class);
        click(opinion, R.id.bt_submit);
        assertEquals("反馈内容不能为空", toast());

        StringBuilder longText = new StringBuilder();
        // 250 characters typed in one go must leave 200 in the field, a limit toast and a counter
        // reading 200/200.
        for (int i = 0; i < 250; i++) longText.append('果');
        type(opinion, R.id.edit_opinion, longText.toString());
        assertEquals("最多输入200个字", toast());
        assertEquals(200, ((TextView) opinion.findViewById(R.id.edit_opinion)).length());
        assertTrue(screen(opinion).contains("200/200字"));

        // The two escaped UTF-16 units at the end must trip the Emoji check.
        type(opinion, R.id.edit_opinion, "很甜\uD83C\uDF4E");
        click(opinion, R.id.bt_submit);
        assertEquals("内容不能包含Emoji", toast());

        type(opinion, R.id.edit_opinion, "芒果很甜，下次还买");
        click(opinion, R.id.bt_submit);
        await(opinion::isFinishing);
        assertEquals("您的意见已提交成功！", toast());
        // The good text is stored verbatim with the second user's id.
        assertEquals("芒果很甜，下次还买", rows("feedbacks").get(0).getString("content"));
        assertEquals(2, rows("feedbacks").get(0).getIntValue("userId"));
    }
}
