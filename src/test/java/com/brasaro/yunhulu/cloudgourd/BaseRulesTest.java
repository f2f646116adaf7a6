/*
 * Checks the base helpers that the screens rely on. Preferences return values in their default's
 * type. A stored login time expires after a week or when it cannot be read. Phone numbers and MD5
 * are checked. JsonCallback parses a reply into its type or reports an error, with the requests
 * going to the stub server through OkGo.
 */
package com.brasaro.yunhulu.cloudgourd;

import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.business.utils.MD5Utils;
import com.brasaro.yunhulu.business.utils.PhoneFormatCheckUtils;
import com.brasaro.yunhulu.cloudgourd.bean.LancherAD;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.framework.utils.DateUtils;
import com.brasaro.yunhulu.framework.utils.PreferencesUtils;
import com.lzy.okgo.OkGo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The base layer's rules that every job rests on: preferences, token expiry, checks, replies. */
public class BaseRulesTest extends AppTestBase {

    @Test
    public void preferencesKeepTheTypeOfTheirDefault() {
        // Each key is stored with a different type. Each get below passes a default of that same
        // type and expects the stored value back in it.
        PreferencesUtils.put("b", true);
        PreferencesUtils.put("s", "x");
        PreferencesUtils.put("i", 7);
        PreferencesUtils.put("l", 8L);
        PreferencesUtils.put("f", 1.5f);
        assertEquals(true, PreferencesUtils.get("b", false));
        assertEquals("x", PreferencesUtils.get("s", ""));
        assertEquals(7, PreferencesUtils.get("i", 0));
        assertEquals(8L, PreferencesUtils.get("l", 0L));
        assertEquals(1.5f, PreferencesUtils.get("f", 0f));
        PreferencesUtils.remove("s");
        // Once the key is removed, the default comes back.
        assertEquals("d", PreferencesUtils.get("s", "d"));
    }

    @Test
    public void tokenExpiresAfterAWeekOrWhenUnreadable() {
        // The format in which the app stores the login time, as in "2000年01月01日 00:00".
        String pattern = "yyyy年MM月dd日 HH:mm";
        assertFalse(DateUtils.checkTokenOutOfDate(DateUtils.formatDate(new Date(), pattern)));
        // Eight days, one more than the week the token lasts, giving 691,200,000 ms.
        long eightDays = 8L * 24 * 3600 * 1000;
        assertTrue(DateUtils.checkTokenOutOfDate(DateUtils.formatDate(new Date(System.currentTimeMillis() - eightDays), pattern)));
        // A time in another format counts as expired, and so does null.
        assertTrue(DateUtils.checkTokenOutOfDate("2024-01-01"));
        assertTrue(DateUtils.checkTokenOutOfDate(null));
        // Inserts dashes into an eight-digit date. An empty input gives "-".
        assertEquals("2023-05-04", DateUtils.toDate("20230504"));
        assertEquals("-", DateUtils.toDate(""));
    }

    @Test
    public void phoneCheckAndMd5() {
        assertTrue(PhoneFormatCheckUtils.isChinaPhoneLegal("13800138000"));
        // A number starting 12 is rejected, and so is one with only ten digits.
        assertFalse(PhoneFormatCheckUtils.isChinaPhoneLegal("12800138000"));
        assertFalse(PhoneFormatCheckUtils.isChinaPhoneLegal("1380013800"));
        // The MD5 of PASSWORD as lowercase hex. signIn sends and stores this value.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.getMd5Value("123456"));
    }

    @Test
    public void jsonCallbackParsesTheReplyOrReportsTheFailure() {
        // Collects results from both callbacks. The two requests run at once, so the results can
        // arrive in either order.
        List<Object> got = new ArrayList<>();
        OkGo.<DataResult<List<LancherAD>>>post(System.getProperty("api.base") + "/web/webBanner/show")
                .params("type", 8)
                .execute(new JsonCallback<DataResult<List<LancherAD>>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<List<LancherAD>> result) {
                        got.add(result.getData().get(0));
                    }
                });
        // A path the server does not serve has to reach onRequestError, not onRequestSuccess.
        OkGo.<DataResult<String>>post(System.getProperty("api.base") + "/no/such/path")
                .execute(new JsonCallback<DataResult<String>>() {
                    @Override
                    protected void onRequestSuccess(DataResult<String> result) {
                        got.add("success");
                    }

                    @Override
                    protected void onRequestError(DataResult<String> result) {
                        got.add("error");
                    }
                });
        // The callbacks arrive through the main looper, so waitFor has to run it until both have
        // reported.
        assertTrue(waitFor(() -> got.size() == 2));
        assertTrue(got.contains("error"));
        // The order is not fixed, so the banner is looked for by type and by having an image, not
        // by its position.
        assertTrue(got.stream().anyMatch(o -> o instanceof LancherAD && ((LancherAD) o).getImage() != null));
    }
}
