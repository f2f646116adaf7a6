/*
 * Drives the profile, system-settings and account-cancellation screens under Robolectric against
 * the stub server, checking both what the screens show and what the server holds afterwards. Each
 * test first registers or signs in its own phone number, so every screen it opens reads that
 * session's token. The tests then open activities, type into fields and tap buttons, and assert on
 * toasts, on whether a screen is finishing and on server replies fetched with post. Small helpers
 * open a screen with one string extra, press the title bar's save button, search a view tree for a
 * type, load the Mine tab once its profile has arrived, and follow the web page's account-removal
 * link.
 */
package com.brasaro.yunhulu.cloudgourd.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.brasaro.yunhulu.business.constant.Constant;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.helper.LoginHelper;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LoginActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LogoffActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.LogoffTipActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.MineInfoActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyCompanyActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyNickNameActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyPasswordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyPhoneActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.ModifyPortraitActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SetPassWordActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SystemSettingActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.UserServiceAgreementActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.WebActivity;
import com.brasaro.yunhulu.cloudgourd.ui.fragment.MineInfoFragment;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import stubserver.StubServer;

import static com.brasaro.yunhulu.cloudgourd.account.LoginJobsTest.expectToast;
import static com.brasaro.yunhulu.cloudgourd.account.LoginJobsTest.opened;
import static com.brasaro.yunhulu.cloudgourd.account.LoginJobsTest.passwordLogin;
import static com.brasaro.yunhulu.cloudgourd.account.LoginJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile and its edits, avatar, password change, settings and account cancellation. */
public class ProfileSettingsTest extends AppTestBase {

    /**
     * Builds an explicit intent for the type with a single string extra. For example,
     * startWith(ModifyNickNameActivity.class, "NickName", "") opens the nickname editor with an
     * empty current name.
     */
    static <T extends Activity> T startWith(Class<T> type, String key, String value) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value));
    }

    /**
     * The edit screens save through the title bar's right-hand text button rather than a button of
     * their own, so submitting means tapping R.id.btn_right_text.
     */
    static void submit(Activity a) {
        tap(a, R.id.btn_right_text);
    }

    /**
     * Depth-first search that returns the first view, the root included, that is an instance of
     * type, or null if none is. Children are visited in index order, so the first match in layout
     * order wins. A leaf that is not a ViewGroup ends the loop at once through the instanceof test
     * in its condition.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** The Mine tab of a freshly started main screen, once its profile has loaded. */
    static View mineTab() {
        MainActivity main = start(MainActivity.class, null);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineInfoFragment) {
                // The phone label shows "-" until the profile request fills it, so assertions made
                // before this wait would read that placeholder.
                waitFor(() -> !text(f.getView(), R.id.tv_phone).equals("-"));
                return f.getView();
            }
        }
        // Reached only when the main screen holds no MineInfoFragment, so callers never receive
        // null.
        throw new AssertionError("no Mine tab");
    }

    /** Follows WebActivity's account-removal link. */
    static WebActivity removeAccountLink() {
        // Opens the user-policy page, then calls the page's WebViewClient directly with the
        // removeaccount scheme URL, as a tap on the page's link would. Callers then check which
        // screen or toast that link produces for the current login state.
        WebActivity w = startWith(WebActivity.class, "url", Constant.USER_POLICY);
        WebView web = find(w.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "removeaccount://removeaccount");
        return w;
    }

    @Test
    public void profileShowsAndEditsShowOnNextLoad() {
        // The second argument is the password. With null, the account has none, which is why the
        // later no-password account sees the set-password row.
        register("13900000011", null);
        MineInfoActivity m = start(MineInfoActivity.class, null);
        // The default nickname joins the prefix with the phone's last four digits, "用户" + "0011"
        // for 13900000011, and the bound phone is masked as 139****0011.
        assertTrue(waitFor(() -> text(m, R.id.tv_nick_name).equals("用户0011")));
        assertEquals("139****0011", text(m, R.id.tv_binding_phone));
        tap(m, R.id.rl_nick_name);
        ModifyNickNameActivity n = next(m, ModifyNickNameActivity.class);
        // The length counter counts characters: six for "用户0011", and three after typing the
        // three-character "葫芦娃".
        assertEquals("6", text(n, R.id.tv_text_length));
        type(n, R.id.et_nick_name, "葫芦娃");
        assertEquals("3", text(n, R.id.tv_text_length));
        submit(n);
        expectToast("修改成功");
        assertTrue(n.isFinishing());
        tap(m, R.id.rl_binding_phone);
        ModifyPhoneActivity p = next(m, ModifyPhoneActivity.class);
        type(p, R.id.et_phone, "13911112222");
        submit(p);
        waitFor(p::isFinishing);
        tap(m, R.id.rl_company);
        ModifyCompanyActivity c = next(m, ModifyCompanyActivity.class);
        type(c, R.id.et_nick_name, "葫芦科技");
        submit(c);
        waitFor(c::isFinishing);

        // A second MineInfoActivity loads the profile from the server again, so the new values
        // prove the three edits were stored and not only shown.
        MineInfoActivity again = start(MineInfoActivity.class, null);
        assertTrue(waitFor(() -> text(again, R.id.tv_nick_name).equals("葫芦娃")));
        assertEquals("139****2222", text(again, R.id.tv_binding_phone));
        tap(again, R.id.rl_company);
        // The current company name reaches the company editor as the "company_name" extra of the
        // intent the info screen starts.
        assertEquals("葫芦科技", opened(again, ModifyCompanyActivity.class).getStringExtra("company_name"));
        View mine = mineTab();
        assertEquals("葫芦娃", text(mine, R.id.tv_name));
        assertEquals("139****2222", text(mine, R.id.tv_phone));
    }

    @Test
    public void profileEditChecks() {
        register("13900000012", null);
        ModifyNickNameActivity n = startWith(ModifyNickNameActivity.class, "NickName", "");
        submit(n);
        expectToast("请输入昵称");
        ModifyPhoneActivity p = startWith(ModifyPhoneActivity.class, "CellPhone", "");
        submit(p);
        expectToast("请输入手机号");
        // Ten digits pass the empty check but fail the format check, so the editor tests emptiness
        // before format.
        type(p, R.id.et_phone, "1391111222");
        submit(p);
        expectToast("手机号格式不正确");
        // PHONE is well-formed but the server refuses it. The editor then shows the failure toast
        // and stays open.
        type(p, R.id.et_phone, PHONE);
        submit(p);
        expectToast("修改失败");
        assertFalse(p.isFinishing());
        ModifyCompanyActivity c = start(ModifyCompanyActivity.class, null);
        submit(c);
        expectToast("请输入公司名称");
        // After all the rejected submits the server still holds the default nickname, so none of
        // them reached it.
        assertEquals("用户0012", post("consumer/consumerInfo", "token", (String) PreferencesUtils.get("token", ""))
                .getAsJsonObject("data").get("nickname").getAsString());
    }

    @Test
    public void newAvatarUploadsAndShows() {
        String token = register("13900000013", null);
        MineInfoActivity m = start(MineInfoActivity.class, null);
        waitFor(() -> text(m, R.id.tv_nick_name).equals("用户0013"));
        tap(m, R.id.rl_head_image);
        // Launches the portrait screen from the exact intent the info screen sent, so it gets the
        // same extras.
        ModifyPortraitActivity p = start(ModifyPortraitActivity.class, opened(m, ModifyPortraitActivity.class));
        ShadowActivity shadow = shadowOf(p);
        tap(p, R.id.aib_menu);
        tap(lastPopup().getContentView().findViewById(R.id.rl_album));
        // A cancelled album pick with no data shows the file-access error and uploads nothing.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        expectToast("获取文件失败，请检查是否开启文件读写权限");

        tap(p, R.id.aib_menu);
        PopupWindow pop = lastPopup();
        tap(pop.getContentView().findViewById(R.id.rl_album));
        assertFalse(pop.isShowing());
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Registers a 40×40 PNG under a content URI in the shadow resolver, so the screen can open
        // and read it when the pick result arrives.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(p.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        expectToast("头像上传成功");
        // The server stores a relative path starting with "u/". The image view's model is that
        // path prefixed with Constant.IMAGE_URL.
        String path = post("consumer/consumerInfo", "token", token).getAsJsonObject("data").get("headimage").getAsString();
        assertTrue(path.startsWith("u/"));
        assertEquals(Constant.IMAGE_URL + path, String.valueOf(model(p.findViewById(R.id.aib_img))));
    }

    @Test
    public void changePasswordChecksAndChangesWhatLoginAccepts() {
        String phone = "13900000014";
        register(phone, "oldpw1");
        SystemSettingActivity s = start(SystemSettingActivity.class, null);
        // An account with a password sees the modify-password label. The no-password account
        // further down sees the set-password label.
        assertEquals("修改密码", text(s, R.id.tv_modify_password));
        tap(s, R.id.rl_modify_password);
        ModifyPasswordActivity m = next(s, ModifyPasswordActivity.class);
        // Each row holds old, new and confirm passwords and the expected toast. The order shows
        // the checks: empty old, empty new, empty confirm, mismatch, length ("abc" is too short),
        // then the server's old-password check, which "wrong1" fails. Only the last row succeeds.
        String[][] steps = {{"", "", "", "旧密码不能为空"}, {"wrong1", "", "", "新密码不能为空"},
                {"wrong1", "newpw2", "", "请填写确认密码"}, {"wrong1", "newpw2", "newpw3", "两次密码输入不一致，请重新输入"},
                {"wrong1", "abc", "abc", "密码长度必须大于4位且小于20位"}, {"wrong1", "newpw2", "newpw2", "旧密码错误"},
                {"oldpw1", "newpw2", "newpw2", "修改成功"}};
        for (String[] step : steps) {
            type(m, R.id.et_old_password, step[0]);
            type(m, R.id.et_new_password, step[1]);
            type(m, R.id.et_confirm_password, step[2]);
            tap(m, R.id.tv_confirm);
            expectToast(step[3]);
        }
        assertTrue(m.isFinishing());
        // After the change, preferences hold the MD5 of the new password, not the text.
        assertEquals(MD5Utils.getMd5Value("newpw2"), PreferencesUtils.get("password", ""));
        // The old password is now refused and the new one reaches MainActivity, so the change
        // reached the server's login check.
        passwordLogin(phone, "oldpw1");
        assertEquals("账号或密码错误", lastToast());
        opened(passwordLogin(phone, "newpw2"), MainActivity.class);

        register("13900000015", null);
        SystemSettingActivity noPwd = start(SystemSettingActivity.class, null);
        assertEquals("设置密码", text(noPwd, R.id.tv_modify_password));
        tap(noPwd, R.id.rl_modify_password);
        SetPassWordActivity set = next(noPwd, SetPassWordActivity.class);
        // The skip button is hidden when the set-password screen is reached from settings.
        assertEquals(View.GONE, set.findViewById(R.id.tv_skip).getVisibility());
    }

    @Test
    public void settingsVersionCacheAgreementPagesAndSafeExit() {
        signIn();
        SystemSettingActivity s = start(SystemSettingActivity.class, null);
        tap(s, R.id.rl_version);
        expectToast("已是最新版本");
        tap(s, R.id.rl_clear_caching);
        expectToast("清除缓存成功");
        // Once the cache is cleared, the size label reads 0KB.
        assertEquals("0KB", text(s, R.id.tv_cache));
        tap(s, R.id.rl_policy);
        UserServiceAgreementActivity u = next(s, UserServiceAgreementActivity.class);
        assertTrue(texts(u.getWindow().getDecorView()).contains("用户协议与隐私政策"));
        assertTrue(shadowOf(find(u.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().endsWith("privacypolicy.html"));
        // WebActivity takes its title and URL as extras, and both show up: the title in the view
        // texts, the URL as the web view's last loaded URL.
        WebActivity w = start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "关于我们").putExtra("url", Constant.ABOUT_US));
        assertTrue(texts(w.getWindow().getDecorView()).contains("关于我们"));
        assertEquals(Constant.ABOUT_US, shadowOf(find(w.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // Safe exit finishes settings, ends the login and empties the stored password.
        tap(s, R.id.tv_safety_exit);
        assertTrue(s.isFinishing());
        assertFalse(LoginHelper.isLogin());
        assertEquals("", PreferencesUtils.get("password", ""));
    }

    @Test
    public void cancellationFromSettingsAndTheWebLink() {
        String phone = "13900000016";
        register(phone, null);
        SystemSettingActivity s = start(SystemSettingActivity.class, null);
        tap(s, R.id.rl_log_off);
        LogoffActivity l = next(s, LogoffActivity.class);
        RecyclerView rv = l.findViewById(R.id.rv_reasons);
        // The reasons arrive asynchronously. Four reasons are expected before anything is tapped.
        assertTrue(waitFor(() -> rv.getAdapter().getItemCount() == 4));
        tap(l, R.id.tv_submit);
        expectToast("请选择注销原因");
        // Measures the list at 1080 wide and up to 5000 tall, then lays it out so its rows are
        // bound. findViewHolderForAdapterPosition returns null for positions without a bound
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("担心隐私安全", text(row, R.id.atv_reason));
        tap(row);
        // With a reason chosen, the next refusal is for the missing code, so the reason is checked
        // before the code.
        tap(l, R.id.tv_submit);
        expectToast("请输入验证码");
        tap(l, R.id.tv_send_code);
        expectToast("验证码已发送");
        // The stub server records the code it sent to this phone, and the test types that code.
        type(l, R.id.et_code, StubServer.lastSmsCode(phone));
        tap(l, R.id.tv_submit);
        expectToast("申请已提交");
        assertTrue(l.isFinishing());
        assertEquals("注销审核中", text(mineTab(), R.id.tv_logoff_status));

        // After an application is pending, the web link only toasts and starts nothing. Opening
        // LogoffActivity directly finishes it with the same toast.
        WebActivity w = removeAccountLink();
        expectToast("您已提交申请，请勿重复提交");
        assertNull(shadowOf(w).getNextStartedActivity());
        LogoffActivity twice = start(LogoffActivity.class, null);
        waitFor(twice::isFinishing);
        assertEquals("您已提交申请，请勿重复提交", lastToast());

        // A fresh account goes from the link to the tip screen, whose button leads to
        // LogoffActivity. Once logged out, the same link opens the login screen instead.
        register("13900000017", null);
        WebActivity fresh = removeAccountLink();
        LogoffTipActivity tip = start(LogoffTipActivity.class, opened(fresh, LogoffTipActivity.class));
        tap(tip, R.id.atv_log_off);
        opened(tip, LogoffActivity.class);
        LoginHelper.logout();
        opened(removeAccountLink(), LoginActivity.class);
    }
}
