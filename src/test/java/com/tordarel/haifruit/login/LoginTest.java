/*
 * Walks the sign-in flows through the real screens against the stub server. These are logging in
 * from the My tab, the field checks on the login screen, resetting a forgotten password, signing
 * up, and the forced logout after the server refuses a token. Steps come from UserSteps: code
 * reads the verification codes the server has stored, and user, rows and store look into its data.
 * Each flow ends by proving its effect on the server or in AuthManager, for example by signing in
 * again with the new password.
 */
package com.tordarel.haifruit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.login.ForgetActivity;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.ui.activity.login.RegisterActivity;
import com.tordarel.haifruit.ui.activity.login.WebsActivity;
import com.tordarel.haifruit.ui.activity.my.OpinionFeedbackActivity;
import com.tordarel.haifruit.ui.activity.my.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, the forgotten password, sign-up, and the logout on a refused token. */
public class LoginTest extends UserSteps {

    @Test
    public void logInFromTheMyTabCachesTheLoginAndShowsTheUser() {
        MainActivity main = myTab();
        // click runs the view's click and then lets posted work run.
        click(main, R.id.tv_login);
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        // A successful login finishes the login screen; polling on isFinishing waits for the
        // server reply.
        await(login::isFinishing);
        assertFalse(AuthManager.getToken().isEmpty());
        assertEquals("果园小王", AuthManager.geteAuth().getUser().getUser().getNickName());

        // The login screen starts a fresh MainActivity, and the cached nickname must be shown on
        // its My tab.
        MainActivity home = follow(login, MainActivity.class);
        click(home, R.id.rb_my);
        await(() -> screen(home).contains("果园小王"));
        assertFalse(home.findViewById(R.id.tv_login).isShown());
    }

    @Test
    public void loginChecksEachFieldInTurnAndToastsTheServersRefusal() {
        LoginActivity login = open(LoginActivity.class);
        // Each row holds a username, a password and the toast that is expected. The fields are
        // checked in order, so each row leaves the earlier fields valid and breaks only the next
        // one: an empty name, a name with a UTF-16 surrogate pair, an empty password, then a
        // five-character password.
        String[][] cases = {{"", "123456", login.getString(R.string.input_user)},
                {"138\uD83D\uDE00", "123456", login.getString(R.string.input_emoji)},
                {"13800000001", "", login.getString(R.string.intput_password)},
                {"13800000001", "12345", login.getString(R.string.input_password_length)}};
        for (String[] c : cases) {
            type(login, R.id.et_username, c[0]);
            type(login, R.id.et_password, c[1]);
            click(login, R.id.tv_login);
            // No await is used here: these checks toast at once, with no request to the server.
            assertEquals(c[2], toast());
        }
        // The username is still 13800000001 from the last case, so only the password is wrong now,
        // and the server's refusal arrives as a toast.
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        awaitToast("账号或密码错误");
        // A refused login leaves no cached auth and keeps the screen open for another try.
        assertNull(AuthManager.geteAuth());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordTakesTheCodeAndTheNewPasswordLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetActivity forget = follow(login, ForgetActivity.class);
        TextView getCode = forget.findViewById(R.id.tv_get_code);
        type(forget, R.id.et_username, "13800000001");
        click(forget, R.id.tv_get_code);
        // The countdown starts at 60 once the app's own request succeeds, and the button stays
        // disabled while it runs.
        await(() -> getCode.getText().toString().equals(forget.getString(R.string.validation) + "(60)"));
        assertFalse(getCode.isEnabled());

        // The code is read from the stub server's store under "pwd:" plus the phone, exactly as
        // the server issued it.
        type(forget, R.id.et_code, code("pwd:13800000001"));
        type(forget, R.id.et_password, "654321");
        click(forget, R.id.btn_forget);
        await(forget::isFinishing);
        // Signing in with the new password proves the reset reached the server.
        signIn("13800000001", "654321");
        assertNotNull(AuthManager.geteAuth());
    }

    @Test
    public void forgottenPasswordRefusesAnEmptyPhoneAndAWrongCode() {
        MainActivity main = myTab();
        click(main, R.id.tv_login);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetActivity forget = follow(login, ForgetActivity.class);
        // With the phone still empty, the app toasts at once and sends no request.
        click(forget, R.id.tv_get_code);
        assertEquals(forget.getString(R.string.user_empty), toast());

        type(forget, R.id.et_username, "13800000002");
        click(forget, R.id.tv_get_code);
        await(() -> code("pwd:13800000002") != null);
        settle();
        // Picks a code that is sure to differ from the real one: if the stored code is 000000, it
        // types 111111, and otherwise it types 000000.
        type(forget, R.id.et_code, "000000".equals(code("pwd:13800000002")) ? "111111" : "000000");
        type(forget, R.id.et_password, "654321");
        // Counting toasts first lets the assertion after settle prove that exactly one toast was
        // shown.
        int shown = ShadowToast.shownToastCount();
        click(forget, R.id.btn_forget);
        // the server checks the code, and only the screen in front toasts its answer (not the tabs or screens behind it)
        awaitToast(forget.getString(R.string.code_error));
        settle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        // The rejected reset must leave the account's password unchanged.
        assertEquals("abc123", user("13800000002").getString("password"));
    }

    @Test
    public void registerMakesAnAccountThatLogsInAndTheAgreementOpens() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_user_agreement);
        WebsActivity agreement = follow(login, WebsActivity.class);
        assertTrue(screen(agreement).contains("欢迎使用嗨水果"));

        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_username, "13900000009");
        click(register, R.id.tv_get_code);
        // the app holds the code once its own reply starts the countdown
        await(() -> !register.findViewById(R.id.tv_get_code).isEnabled());
        // Sign-up codes are stored under "reg:" plus the phone.
        type(register, R.id.et_code, code("reg:13900000009"));
        type(register, R.id.et_password, "qwerty1");
        click(register, R.id.btn_forget);
        await(register::isFinishing);

        MainActivity main = signIn("13900000009", "qwerty1");
        click(main, R.id.rb_my);
        // The new account's nickname is expected to end with the phone's last four digits, 0009.
        await(() -> screen(main).contains("用户0009"));
    }

    @Test
    public void aRefusedTokenLogsOutAndOpensTheLoginScreenOnce() {
        MainActivity main = signIn("13800000001", "123456");
        click(main, R.id.rb_my);
        click(main, R.id.tv_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.tv_opinion);
        OpinionFeedbackActivity opinion = follow(setting, OpinionFeedbackActivity.class);
        // Emptying the stub server's tokens store makes the token the app holds unknown, so the
        // next authorised request is refused.
        UserSteps.<java.util.Map<?, ?>>store("tokens").clear();
        type(opinion, R.id.edit_opinion, "好吃");
        click(opinion, R.id.bt_submit);
        await(() -> AuthManager.geteAuth() == null);
        settle();
        // All three screens of the stack are finished, not only the one in front.
        assertTrue(main.isFinishing() && setting.isFinishing() && opinion.isFinishing());
        int logins = 0;
        // Drains every recorded start and counts the login screens among them, so a second login
        // screen would fail the count.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
            if (LoginActivity.class.getName().equals(i.getComponent().getClassName())) logins++;
        assertEquals(1, logins);
        assertEquals("请先登录", toast());
        // The feedback sent with the refused token is not stored.
        assertTrue(rows("feedbacks").isEmpty());
    }
}
