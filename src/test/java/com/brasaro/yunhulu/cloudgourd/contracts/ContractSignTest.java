/*
 * Exercises contract signing end to end for trademark and patent orders. Each test signs in and
 * caches the profile that prefills party A. It has the stub server create a pending order, opens
 * that order's pay screen and opens the contract screen from the pay screen's contract row.
 * Signing goes either through the handwriting pad popup or through the seal-password popup. submit
 * then passes the sign screen's result to the pay screen by hand through its shadow, reopens the
 * pay screen and reads the stored contract back from the server. login must run first, because it
 * sets the token the other steps send.
 */
package com.brasaro.yunhulu.cloudgourd.contracts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.AppTestBase;
import com.brasaro.yunhulu.cloudgourd.R;
import com.brasaro.yunhulu.cloudgourd.bean.MineInfo;
import com.brasaro.yunhulu.cloudgourd.mvp.model.MineInfoModel;
import com.brasaro.yunhulu.cloudgourd.network.callback.JsonCallback;
import com.brasaro.yunhulu.cloudgourd.ui.activity.PatentSignElectronicContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.SignElecContractActivity;
import com.brasaro.yunhulu.cloudgourd.ui.activity.base.BaseOrderPayActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing an order's contract from the pay screen, by hand or by seal password, for trademark and
 * patent orders; the server's stored contract and the pay screen's signed row.
 */
public class ContractSignTest extends AppTestBase {

    /**
     * Set by login and sent by payScreen, submit and the direct server posts, so each test calls
     * login before anything else.
     */
    private String token;

    /** Posts a multipart form with a picture to the server and returns the reply. */
    static JsonObject upload(String path, byte[] picture, String... kv) {
        // The picture goes in an "image" part named seal.png with type image/png. kv then holds
        // alternating field names and values added in order, so its length must be even.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "seal.png", RequestBody.create(MediaType.parse("image/png"), picture));
        for (int i = 0; i < kv.length; i += 2) form.addFormDataPart(kv[i], kv[i + 1]);
        // The base URL comes from the api.base system property. try-with-resources closes the
        // response, and an IOException becomes an assertion failure, so callers need not declare
        // it.
        try (Response reply = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("api.base") + "/" + path).post(form.build()).build()).execute()) {
            return JsonParser.parseString(reply.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A blank 40×20 bitmap compressed to PNG bytes. It serves as the seal picture here and as the
     * album picture in SignatureManageTest.
     */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Signs in and stores the profile as the Mine tab does (party A's prefill). */
    private void login() {
        token = signIn();
        MineInfoModel model = new MineInfoModel();
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals yet must flip the flag.
        boolean[] done = {false};
        model.mineInfo(token, new JsonCallback<DataResult<MineInfo>>() {
            @Override
            protected void onRequestSuccess(DataResult<MineInfo> result) {
                model.saveMineInfoToLocal(result.getData());
                done[0] = true;
            }
        });
        // Waits for the profile callback. assertTrue fails the test if it never arrives, rather
        // than letting the prefill checks read an empty cache.
        assertTrue(waitFor(() -> done[0]));
    }

    /** A pending order stored by the server; its pay screen, opened as IntentPay opens it. */
    private BaseOrderPayActivity payScreen(String type, String... ids) {
        // Lays out token, order type, then the id pairs. For example, payScreen("A4",
        // "dict_service_id", "93") posts {"token", t, "ordertype", "A4", "dict_service_id", "93"},
        // an array of 2 + 4 = 6.
        String[] kv = new String[ids.length + 4];
        kv[0] = "token";
        kv[1] = token;
        kv[2] = "ordertype";
        kv[3] = type;
        System.arraycopy(ids, 0, kv, 4, ids.length);
        // The server's createOrder reply carries the new order number as its data string, which
        // the pay screen receives as "OrderNumber".
        String no = post("order/createOrder", kv).get("data").getAsString();
        BaseOrderPayActivity pay = start(BaseOrderPayActivity.class, new Intent()
                .putExtra("OrderType", type).putExtra("OrderNumber", no));
        see(pay, R.id.tv_signed, "未签署");
        return pay;
    }

    /**
     * Waits first, then asserts, so a timeout fails with the expected and actual texts rather than
     * a bare false.
     */
    private static void see(Activity a, int id, String expected) {
        waitFor(() -> text(a, id).equals(expected));
        assertEquals(expected, text(a, id));
    }

    /**
     * Clicks, then settles before returning, so work posted by the click has run when the caller
     * reads the screen.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    /** Opens the sign screen from the pay screen's contract row. */
    private static <T extends Activity> T openContract(BaseOrderPayActivity pay, Class<T> screen) {
        click(pay.getWindow().getDecorView(), R.id.rl_line_contract);
        T sign = next(pay, screen);
        // The contract text is known to have loaded once it contains this order's number line.
        waitFor(() -> text(sign, R.id.tv_content).contains("订单编号:" + pay.getIntent().getStringExtra("OrderNumber")));
        return sign;
    }

    /** Chooses handwriting, draws a stroke on the pad and confirms it. */
    private static void signByHand(Activity sign) {
        click(sign.getWindow().getDecorView(), R.id.tv_add_sign);
        click(lastPopup().getContentView(), R.id.tv_hand_sign);
        View pad = lastPopup().getContentView();
        // Confirming the empty pad must be refused with the empty-signature toast before any
        // stroke is drawn.
        click(pad, R.id.tv_confirm);
        assertEquals("签名不能为空", lastToast());
        View draw = pad.findViewById(R.id.iv_draw_sign);
        // If the popup's pad has not been laid out, it is measured at 1080 wide and laid out, so
        // the touch coordinates fall inside a view with real size.
        if (draw.getWidth() == 0) {
            pad.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            pad.layout(0, 0, 1080, pad.getMeasuredHeight());
        }
        // One stroke from (10,10) to (200,80) as down, move and up events sharing one timestamp.
        long t = SystemClock.uptimeMillis();
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 200, 80, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 80, 0));
        click(pad, R.id.tv_confirm);
        // The change-signature button appears only once a signature is held, so its visibility
        // proves the stroke was accepted.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.tv_change_sign).getVisibility());
    }

    /** Submits, hands the result back to the pay screen and checks the row and the server. */
    private JsonObject submit(BaseOrderPayActivity pay, Activity sign) {
        // Peeks the pay screen's pending for-result request without removing it. Its intent is
        // needed to route the sign screen's result back.
        ShadowActivity.IntentForResult asked = shadowOf(pay).peekNextStartedActivityForResult();
        click(sign.getWindow().getDecorView(), R.id.tv_submit);
        assertTrue(waitFor(sign::isFinishing));
        assertEquals("合同签署成功", lastToast());
        // Delivers the sign screen's own result code and data to the pay screen, as the framework
        // would when the sign screen finishes.
        shadowOf(pay).receiveResult(asked.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("已签署", text(pay, R.id.tv_signed));
        String no = pay.getIntent().getStringExtra("OrderNumber");
        // A new pay screen on the same intent loads the order from the server again, so "已签署"
        // there shows the signed state was stored.
        see(start(BaseOrderPayActivity.class, pay.getIntent()), R.id.tv_signed, "已签署");
        return post("order/getMyConsumerOrderContract", "token", token, "orderid", no).getAsJsonObject("data");
    }

    @Test
    public void signTrademarkContractByHand() {
        login();
        BaseOrderPayActivity pay = payScreen("A4", "dict_service_id", "93");
        SignElecContractActivity sign = openContract(pay, SignElecContractActivity.class);
        assertTrue(text(sign, R.id.tv_contract_name).endsWith("服务合同"));
        assertTrue(text(sign, R.id.tv_content).contains("服务费用:￥1500\n二、双方权利义务"));
        assertEquals("乙方    青禾知识产权代理有限公司", text(sign, R.id.tv_party_b));
        assertEquals("电话    400-000-0000", text(sign, R.id.tv_party_b_phone));
        assertEquals("用户8000", text(sign, R.id.et_first_party));
        assertEquals(PHONE, text(sign, R.id.et_phone));
        type(sign, R.id.et_address, "北京市朝阳区建国路2号");
        signByHand(sign);
        JsonObject stored = submit(pay, sign);
        // A handwritten signature is stored with signMode 2, while the seal-password test expects
        // 1.
        assertEquals(2, stored.get("signMode").getAsInt());
        assertEquals("北京市朝阳区建国路2号", stored.get("address").getAsString());
        assertFalse(stored.get("signPic").getAsString().isEmpty());
        // My orders opens the signed contract by order id.
        Intent mine = new Intent().putExtra("OrderNumber", pay.getIntent().getStringExtra("OrderNumber")).putExtra("mine", 1);
        SignElecContractActivity view = start(SignElecContractActivity.class, mine);
        assertEquals(text(sign, R.id.tv_content), text(view, R.id.tv_content));
    }

    @Test
    public void signPatentContractByHand() {
        login();
        BaseOrderPayActivity pay = payScreen("B0", "dict_buz_id", "13", "dict_combo_id", "501", "dict_reduce_id", "601");
        PatentSignElectronicContractActivity sign = openContract(pay, PatentSignElectronicContractActivity.class);
        assertEquals("乙方    示例机构一", text(sign, R.id.tv_party_b));
        assertTrue(text(sign, R.id.tv_content).contains("二、双方权利义务"));
        type(sign, R.id.et_address, "上海市浦东新区1号");
        signByHand(sign);
        // The stored contacts field is party A's name, prefilled from the cached profile.
        assertEquals("用户8000", submit(pay, sign).get("contacts").getAsString());
    }

    @Test
    public void submitChecksPartyAFieldsSignatureAndServerRefusal() {
        login();
        BaseOrderPayActivity pay = payScreen("A4", "dict_service_id", "89");
        SignElecContractActivity sign = openContract(pay, SignElecContractActivity.class);
        View root = sign.getWindow().getDecorView();
        assertEquals("", text(sign, R.id.et_address));
        // Each row blanks one field in turn (name, address, phone), and the last fills all three
        // but has no signature. The toasts show the order in which submit checks them.
        String[][] cases = {{"", "x", PHONE, "姓名或单位不能为空"}, {"甲方", "", PHONE, "地址不能为空"},
                {"甲方", "x", "", "联系方式不能为空"}, {"甲方", "x", PHONE, "请完善签章信息"}};
        for (String[] c : cases) {
            type(sign, R.id.et_first_party, c[0]);
            type(sign, R.id.et_address, c[1]);
            type(sign, R.id.et_phone, c[2]);
            click(root, R.id.tv_submit);
            assertEquals(c[3], lastToast());
        }
        // Signed meanwhile elsewhere: the server refuses and the screen stays.
        post("order/createNewContract", "token", token, "orderno", pay.getIntent().getStringExtra("OrderNumber"),
                "contacts", "甲方", "address", "x", "cellphone", PHONE, "sign_pic", android.util.Base64.encodeToString(png(), 0));
        signByHand(sign);
        click(root, R.id.tv_submit);
        // The server refuses with the already-signed toast and the sign screen stays open.
        assertTrue(waitFor(() -> "合同已签署".equals(lastToast())));
        assertFalse(sign.isFinishing());
    }

    @Test
    public void signBySealPassword() {
        login();
        BaseOrderPayActivity pay = payScreen("A4", "dict_service_id", "88");
        SignElecContractActivity sign = openContract(pay, SignElecContractActivity.class);
        type(sign, R.id.et_address, "北京市");
        View root = sign.getWindow().getDecorView();
        click(root, R.id.tv_add_sign);
        click(lastPopup().getContentView(), R.id.tv_seal_sign);
        // Before a seal password exists, choosing seal signing only asks the user to set one.
        assertTrue(waitFor(() -> "请设置签约宝密码".equals(lastToast())));

        // Sets the seal password and uploads a seal picture straight to the stub server, so the
        // next attempts can verify.
        assertTrue(post("qyb/setPwd", "token", token, "password", "246810").get("succ").getAsBoolean());
        assertTrue(upload("qyb/setImg", png(), "token", token, "field", "seal").get("succ").getAsBoolean());
        // Empty, wrong and correct passwords in turn, each paired with the toast it should
        // produce.
        String[][] tries = {{"", "请输入密码"}, {"135790", "签约宝密码错误"}, {"246810", "验证成功"}};
        for (String[] t : tries) {
            click(root, R.id.tv_add_sign);
            click(lastPopup().getContentView(), R.id.tv_seal_sign);
            // The password popup may appear after an asynchronous check, so the test waits for its
            // field before typing.
            assertTrue(waitFor(() -> lastPopup().getContentView().findViewById(R.id.et_seal_password) != null));
            View pop = lastPopup().getContentView();
            ((EditText) pop.findViewById(R.id.et_seal_password)).setText(t[0]);
            click(pop, R.id.tv_confirm_submit);
            assertTrue(t[1], waitFor(() -> t[1].equals(lastToast())));
            // After the empty attempt the popup is closed explicitly before the next try reopens
            // seal signing.
            if (t[0].isEmpty()) click(pop, R.id.iv_close);
        }
        assertEquals(View.VISIBLE, sign.findViewById(R.id.tv_change_sign).getVisibility());
        JsonObject stored = submit(pay, sign);
        assertEquals(1, stored.get("signMode").getAsInt());
        // The stored contract's picture equals the seal picture the server holds, and signMode 1
        // marks seal signing.
        String seal = post("qyb/getImg", "token", token).getAsJsonObject("data").get("sealPic").getAsString();
        assertEquals(seal, stored.get("signPic").getAsString());
    }
}
