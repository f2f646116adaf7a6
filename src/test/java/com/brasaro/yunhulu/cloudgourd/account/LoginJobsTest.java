/*
 * Checks the login, registration and password jobs on real screens against the stub server.
 * Helpers set up accounts through post(). The server gives out the SMS codes and captchas it
 * issued, so tests can type them in. Each screen's checks are tried in the order the screen
 * applies them, from empty fields through to the agreement box and then the server's verdict.
 * Preferences are read afterwards to see what the app stored.
 */
package com.brasaro.yunhulu.cloudgourd.account;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ForgetPasswordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PhoneLoginBeforeActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SetPassWordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SmsVerifyActivity;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, SMS login and registration, setting a password and the forgotten password. */
public class LoginJobsTest extends AppTestBase {

    /**
     * The toast shown while the agreement box is unticked. On every screen that has one, this
     * check comes after the field checks.
     */
    static final String AGREE = "请先仔细阅读并同意: 《用户协议与隐私政策》";

    /** Makes an account over SMS (and a password when given) and stores its login as the app does. */
    static String register(String phone, String pwd) {
        // The serial number sent with the code must match the one used at login. The server
        // returns the code it issued through lastSmsCode.
        post("consumer/sendNewSmsVerifyCode", "phone", phone, "serialNum", "s" + phone);
        String token = post("consumer/smsLogin2", "consumername", phone, "serialNum", "s" + phone,
                "smsCode", StubServer.lastSmsCode(phone)).getAsJsonObject("data").get("token").getAsString();
        // Unlike signIn, the password is stored as given here, and as "" when there is none.
        if (pwd != null) post("consumer/setPwd", "token", token, "password", pwd);
        LoginHelper.saveLoginData(token, phone, pwd == null ? "" : pwd);
        return token;
    }

    static void tick(Activity a) {
        ((CheckBox) a.findViewById(R.id.cb_check)).setChecked(true);
    }

    /**
     * Waits first, so a slow reply can still arrive. The assert then shows the actual toast if it
     * never matched.
     */
    static void expectToast(String text) {
        waitFor(() -> text.equals(lastToast()));
        assertEquals(text, lastToast());
    }

    /** The screen the activity opened next, which must be of the type. */
    static Intent opened(Activity a, Class<?> type) {
        // Peeking waits without removing the intent, and getNextStartedActivity then takes it. A
        // null intent fails the assert with a null class name.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    /** Logs in on the password screen; the screen has then opened Main or shown a toast. */
    static LoginActivity passwordLogin(String phone, String pwd) {
        // Resets toasts first, so a toast from an earlier step does not end the wait below.
        ShadowToast.reset();
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.et_phone_number, phone);
        type(a, R.id.et_pass_word, pwd);
        tick(a);
        tap(a, R.id.tv_login);
        // Ends on whichever comes first, a screen opening or a toast, and leaves the caller to
        // check which one it was.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null || lastToast() != null);
        return a;
    }

    static SmsVerifyActivity smsScreen(String phone) {
        PhoneLoginBeforeActivity a = start(PhoneLoginBeforeActivity.class, null);
        type(a, R.id.et_phone_number, phone);
        tick(a);
        tap(a, R.id.tv_login);
        return next(a, SmsVerifyActivity.class);
    }

    @Test
    public void passwordLoginOpensMain() {
        LoginActivity a = start(LoginActivity.class, null);
        // The field drops the spaces typed into the number.
        type(a, R.id.et_phone_number, "138 0013 8000");
        assertEquals(PHONE, ((TextView) a.findViewById(R.id.et_phone_number)).getText().toString());
        type(a, R.id.et_pass_word, PASSWORD);
        tick(a);
        tap(a, R.id.tv_login);
        opened(a, MainActivity.class);
        assertTrue(LoginHelper.isLogin());
        assertEquals(PHONE, PreferencesUtils.get("user_phone", ""));
    }

    @Test
    public void passwordLoginChecksAndWrongPassword() {
        LoginActivity a = start(LoginActivity.class, null);
        // The checks fire in order: phone, then password, then the agreement box, and only then
        // the server's reply.
        tap(a, R.id.tv_login);
        expectToast("请输入手机号");
        type(a, R.id.et_phone_number, PHONE);
        tap(a, R.id.tv_login);
        expectToast("请输入密码");
        type(a, R.id.et_pass_word, "654321");
        tap(a, R.id.tv_login);
        expectToast(AGREE);
        tick(a);
        tap(a, R.id.tv_login);
        expectToast("账号或密码错误");
        assertFalse(LoginHelper.isLogin());
        // The register link opens the SMS login screen.
        tap(a, R.id.tv_register_new_account);
        opened(a, PhoneLoginBeforeActivity.class);
    }

    @Test
    public void smsLoginLogsInKnownPhoneAndRegistersNewOne() {
        SmsVerifyActivity known = smsScreen(PHONE);
        // The code is sent by a request in flight, so the test waits until the server has issued
        // it.
        waitFor(() -> StubServer.lastSmsCode(PHONE) != null);
        type(known, R.id.et_verification_code, StubServer.lastSmsCode(PHONE));
        tap(known, R.id.tv_login);
        opened(known, MainActivity.class);
        assertTrue(waitFor(() -> PHONE.equals(PreferencesUtils.get("phone", ""))));

        String phone = "13900000001";
        SmsVerifyActivity sms = smsScreen(phone);
        waitFor(() -> StubServer.lastSmsCode(phone) != null);
        type(sms, R.id.et_verification_code, StubServer.lastSmsCode(phone));
        tap(sms, R.id.tv_login);
        // An unknown phone is registered by the SMS login and sent to set a password, with Tag
        // "1".
        assertEquals("1", opened(sms, SetPassWordActivity.class).getStringExtra("Tag"));
        assertTrue(waitFor(() -> phone.equals(PreferencesUtils.get("phone", ""))));
        assertEquals(phone, PreferencesUtils.get("user_phone", ""));
        // the device's stored invitation code (the last user's) invites the new account
        assertEquals(PHONE, post("consumer/consumerInfo", "token", (String) PreferencesUtils.get("token", ""))
                .getAsJsonObject("data").get("inviteConsumer").getAsString());
    }

    @Test
    public void smsPhoneChecksAndWrongCode() {
        PhoneLoginBeforeActivity a = start(PhoneLoginBeforeActivity.class, null);
        tap(a, R.id.tv_login);
        expectToast("请输入手机号");
        // Ten digits fail the format check, not the empty check.
        type(a, R.id.et_phone_number, "1380013800");
        tap(a, R.id.tv_login);
        expectToast("手机号格式不正确");
        type(a, R.id.et_phone_number, "13900000002");
        tap(a, R.id.tv_login);
        expectToast(AGREE);
        tick(a);
        tap(a, R.id.tv_login);
        SmsVerifyActivity sms = next(a, SmsVerifyActivity.class);
        tap(sms, R.id.tv_login);
        expectToast("请输入验证码");
        type(sms, R.id.et_verification_code, "000000");
        tap(sms, R.id.tv_login);
        expectToast("验证码错误");
        assertFalse(LoginHelper.isLogin());
        // A wrong code leaves the user on the SMS screen, with nothing started.
        assertEquals(null, shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void imageChallengeAndNoSmsHelp() throws Exception {
        String phone = "13900000003";
        // The first call sends a code. Opening the SMS screen again for the same phone shows the
        // image challenge popup.
        smsScreen(phone);
        SmsVerifyActivity again = smsScreen(phone);
        waitFor(() -> lastPopup() != null && lastPopup().isShowing());
        PopupWindow challenge = lastPopup();
        EditText box = (EditText) ((ViewGroup) challenge.getContentView().findViewById(R.id.vic_input)).getChildAt(0);
        // Four characters in the first box complete the challenge input. "0000" is rejected.
        box.setText("0000");
        expectToast("图片验证码错误");
        settle();
        // The server keys each captcha by the activity's serialNo, which is private and so read by
        // reflection.
        Field serial = SmsVerifyActivity.class.getDeclaredField("serialNo");
        serial.setAccessible(true);
        String first = StubServer.lastSmsCode(phone);
        box.setText(StubServer.lastCaptcha((String) serial.get(again)));
        expectToast("验证码已发送");
        assertFalse(challenge.isShowing());
        // Passing the challenge sends a new SMS code, different from the first.
        assertFalse(first.equals(StubServer.lastSmsCode(phone)));

        tap(again, R.id.atv_verify_help);
        // The help popup is a new popup, so the wait is for lastPopup to change from the
        // challenge.
        waitFor(() -> lastPopup() != challenge);
        assertTrue(texts(lastPopup().getContentView()).contains("请拨打400-000-0000咨询"));
    }

    @Test
    public void setPasswordChecksThenLoginWithIt() {
        String phone = "13900000004";
        // An account with no password, as the SMS registration leaves it.
        register(phone, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPassWordActivity.class).putExtra("Tag", "1");
        SetPassWordActivity s = start(SetPassWordActivity.class, intent);
        // Skipping opens the main screen but leaves this screen usable. opened() takes that
        // intent, so the later opened() call sees a fresh one.
        tap(s, R.id.tv_skip);
        opened(s, MainActivity.class);
        // The checks run in order: empty password, empty confirmation, mismatch, length 4–20 (so
        // "abc" fails at 3 characters), then the agreement box.
        tap(s, R.id.tv_register);
        expectToast("请输入密码");
        type(s, R.id.et_pass_word, "abc");
        tap(s, R.id.tv_register);
        expectToast("请再次输入密码");
        type(s, R.id.et_confirm_pass_word, "abd");
        tap(s, R.id.tv_register);
        expectToast("两次输入的密码不一致");
        type(s, R.id.et_confirm_pass_word, "abc");
        tap(s, R.id.tv_register);
        expectToast("密码长度为4-20位");
        type(s, R.id.et_pass_word, "abcd12");
        type(s, R.id.et_confirm_pass_word, "abcd12");
        tap(s, R.id.tv_register);
        expectToast(AGREE);
        tick(s);
        tap(s, R.id.tv_register);
        expectToast("密码设置成功");
        opened(s, MainActivity.class);
        // The app stores the MD5 of the new password, not the text typed.
        assertEquals(MD5Utils.getMd5Value("abcd12"), PreferencesUtils.get("password", ""));
        opened(passwordLogin(phone, "abcd12"), MainActivity.class);
        assertEquals(MD5Utils.getMd5Value("abcd12"), PreferencesUtils.get("password", ""));
        // an expired login is renewed with the stored password
        waitFor(() -> phone.equals(PreferencesUtils.get("consumer_name", "")));
        String token = (String) PreferencesUtils.get("token", "");
        // A login time years in the past puts the token beyond the week-long limit, so starting
        // the main screen gets a new token with the stored password.
        PreferencesUtils.put("login_time", "2000年01月01日 00:00");
        start(MainActivity.class, null);
        assertTrue(waitFor(() -> !token.equals(PreferencesUtils.get("token", ""))));
    }

    @Test
    public void forgotPasswordSetsWhatLoginAccepts() {
        String phone = "13700137000";
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.tv_forget_pass_word);
        ForgetPasswordActivity f = next(login, ForgetPasswordActivity.class);
        type(f, R.id.et_phone, phone);
        tap(f, R.id.tv_send_code);
        waitFor(() -> StubServer.lastSmsCode(phone) != null);
        // A wrong code is refused before the right one is tried.
        type(f, R.id.et_code, "000000");
        type(f, R.id.et_password, "newpw1");
        type(f, R.id.et_confirm_password, "newpw1");
        tap(f, R.id.tv_confirm);
        expectToast("验证码错误");
        type(f, R.id.et_code, StubServer.lastSmsCode(phone));
        tap(f, R.id.tv_confirm);
        expectToast("密码重置成功");
        // A successful reset closes the screen.
        assertTrue(f.isFinishing());
        // Any password other than the new one is refused at login afterwards.
        passwordLogin(phone, "abc123");
        assertEquals("账号或密码错误", lastToast());
        opened(passwordLogin(phone, "newpw1"), MainActivity.class);
    }
}
