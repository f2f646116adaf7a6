/*
 * Stand-in for the app's backend: launch banner, config, dictionaries, SMS and image codes,
 * login, passwords, profile, account cancellation and chat credentials.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubserver.StubServer.*;

/** Launch and account endpoints. */
class Account {

    private static final SecureRandom RND = new SecureRandom();
    /** 3x5 digit glyphs, one bit a pixel, rows from the top. */
    private static final int[] GLYPHS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};
    private final StubServer s;
    /** phone -> {code, serial, time} of the last SMS sent. */
    private final Map<String, JsonObject> sms = new HashMap<>();
    private final Map<Integer, List<JsonObject>> cancellations = new HashMap<>();
    final List<JsonObject> events = new ArrayList<>();

    Account(StubServer s) {
        this.s = s;
        s.route(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : list(s.seed.get("banners"))) {
                if (str(b, "type").equals(r.s("type"))) l.add(o("image", str(b, "image"), "title", str(b, "title"), "url", str(b, "url")));
            }
            return arr(l);
        }, "web/webBanner/show");
        s.route(r -> {
            String key = r.s("key", "fieldKey");
            JsonObject cfg = s.seed.getAsJsonObject("config");
            if (key.isEmpty()) key = "version";
            if (!cfg.has(key)) return fail("配置不存在");
            return o("fieldKey", key, "fieldValue", str(cfg, key));
        }, "sys/configInfo");
        s.route(r -> dict(r.s("code")), "sys/dictValueList");
        s.route(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : list(dict(r.s("code")))) if (str(d, "dictId").equals(r.s("dictId", "dict_id"))) out.add(d);
            return out;
        }, "sys/dictValuePatentInternal");
        s.route(this::sendSms, "consumer/sendNewSmsVerifyCode", "consumer/sendSmsVerifyCode");
        s.route(r -> sendTo(s.need(r).phone, r), "consumer/sendSmsVerifyCode2", "consumer/sendCancellationVerifyCode");
        s.route(this::captcha, "consumer/getNewVerifyImage", "consumer/getVerifyImage");
        s.route(r -> r.s("code", "imgCode", "verifyCode").equals(s.captchas.get(r.s("serialNum", "serialNo")))
                ? ok(null, "验证成功") : fail("400", "图片验证码错误"), "consumer/verifyImage");
        s.route(r -> {
            events.add(o("kind", "noSms", "phone", r.s("phone"), "time", System.currentTimeMillis()));
            return ok(null, "已收到反馈");
        }, "consumer/addSendNoSms");
        s.route(this::smsLogin, "consumer/smsLogin2");
        s.route(this::login, "consumer/login");
        s.route(r -> s.need(r).pwd.isEmpty() ? "0" : "1", "consumer/checkHasPwd");
        s.route(r -> copy(s.need(r).info), "consumer/consumerInfo");
        s.route(r -> {
            User u = s.need(r);
            u.pwd = newPwd(r);
            String invite = r.s("inviteCode", "invite_code");
            if (!invite.isEmpty() && str(u.info, "inviteConsumer").isEmpty()) bindInvite(u, invite);
            return ok(null, "密码设置成功");
        }, "consumer/setPwd");
        s.route(r -> {
            User u = s.users.get(r.need("手机号", "phone", "cellphone", "consumername"));
            if (u == null) return fail("该手机号未注册");
            checkSms(u.phone, r);
            u.pwd = newPwd(r);
            return ok(null, "密码重置成功");
        }, "consumer/forgotPwd");
        s.route(r -> {
            String phone = r.need("手机号", "phone", "cellphone", "consumername");
            if (s.users.containsKey(phone)) return fail("该手机号已注册");
            checkSms(phone, r);
            String pwd = newPwd(r);
            User u = s.register(phone);
            u.pwd = pwd;
            return o("token", s.issueToken(u), "is_new", 1);
        }, "consumer/register");
        s.route(r -> {
            User u = s.need(r);
            if (!u.pwd.isEmpty() && !pwdMatches(u.pwd, r.need("旧密码", "oldpassword", "oldPassword")))
                return fail("旧密码错误");
            u.pwd = newPwd(r);
            return ok(null, "修改成功");
        }, "consumer/changePwd");
        s.route(this::updateInfo, "consumer/updateConsumerInfo");
        s.route(r -> {
            User u = s.need(r);
            String field = r.files.containsKey("new_head_image") ? "new_head_image"
                    : r.files.isEmpty() ? null : r.files.keySet().iterator().next();
            if (field == null || r.files.get(field).length == 0) return fail("请选择头像图片");
            String path = s.store(r.files.get(field), r.fileNames.get(field));
            u.info.addProperty("headimage", path);
            return ok(path, "头像上传成功");
        }, "consumer/uploadHeadImg");
        s.route(r -> {
            User u = s.need(r);
            JsonObject last = lastCancellation(u);
            if (last != null && num(last, "status") == 0) return fail("您已提交申请，请勿重复提交");
            if (s.orders.hasOpenOrders(u)) return fail("您有进行中的订单，暂不能注销账号");
            return ok(null, "可以注销");
        }, "consumer/cancellation/check");
        s.route(r -> {
            User u = s.need(r);
            JsonObject last = lastCancellation(u);
            if (last != null && num(last, "status") == 0) return fail("您已提交申请，请勿重复提交");
            checkSms(u.phone, r);
            JsonObject rec = o("id", ++s.nextId, "status", 0, "cellphone", u.phone,
                    "reason", r.s("reason", "reasons", "reasonIds", "ids"), "remark", r.s("remark", "content", "description"),
                    "createAt", System.currentTimeMillis() / 1000);
            cancellations.computeIfAbsent(u.id, k -> new ArrayList<>()).add(rec);
            return ok(copy(rec), "申请已提交");
        }, "consumer/cancellation/save");
        s.route(r -> {
            JsonObject last = lastCancellation(s.need(r));
            return last == null ? null : copy(last);
        }, "consumer/cancellation/getLastInfo");
        s.route(r -> {
            User u = s.need(r);
            String name = "hl" + u.id, pwd = md5("chat" + u.id).substring(0, 12);
            return o("easemobConsumername", name, "easemobPassword", pwd, "consumername", name, "password", pwd);
        }, "consumer/getEasemobConsumer", "consumer/getImLoginInfo");
        s.route(r -> {
            events.add(o("kind", r.path, "params", GSON.toJsonTree(r.params), "time", System.currentTimeMillis()));
            return ok(null, "记录成功");
        }, "spread/deviceMonitoring/new", "consumer/eventListener/add");
    }

    private JsonArray dict(String code) {
        JsonObject dicts = s.seed.getAsJsonObject("dict");
        return dicts.has(code) ? dicts.getAsJsonArray(code).deepCopy() : new JsonArray();
    }

    private static boolean phoneOk(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }

    /** Sends a code, asking for the image challenge on a repeat within 60 s. */
    private Object sendSms(Req r) {
        String phone = r.s("phone", "cellphone", "consumername", "mobile");
        if (!phoneOk(phone)) return fail("手机号格式不正确");
        String serial = r.s("serialNum", "serialNo");
        String img = r.s("imgCode", "verifyCode", "imageCode", "code", "img_code");
        if (!img.isEmpty()) {
            String want = s.captchas.get(serial);
            if (want == null || !want.equals(img)) return fail("400", "图片验证码错误");
            s.captchas.remove(serial);
        } else {
            JsonObject last = sms.get(phone);
            if (last != null && System.currentTimeMillis() - last.get("time").getAsLong() < 60_000)
                return fail("verifyCode", "请输入图片验证码");
        }
        return sendTo(phone, r);
    }

    private Object sendTo(String phone, Req r) {
        String code = String.valueOf(100000 + RND.nextInt(900000));
        sms.put(phone, o("code", code, "serial", r.s("serialNum", "serialNo"), "time", System.currentTimeMillis()));
        s.smsCodes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return ok(null, "验证码已发送");
    }

    /** Checks and uses up the phone's last code (5 minutes, 5 tries, same serial number when one is sent). */
    void checkSms(String phone, Req r) {
        JsonObject last = sms.get(phone);
        String code = r.s("smsCode", "code", "verifyCode", "sms_code");
        if (code.isEmpty()) throw error("请输入验证码");
        String serial = r.s("serialNum", "serialNo");
        if (last == null || last.has("used") || System.currentTimeMillis() - last.get("time").getAsLong() > 300_000
                || !serial.isEmpty() && !str(last, "serial").isEmpty() && !serial.equals(str(last, "serial"))) {
            throw error("验证码已失效，请重新获取");
        }
        if (!code.equals(str(last, "code"))) {
            last.addProperty("tries", num(last, "tries") + 1);
            if (num(last, "tries") >= 5) last.addProperty("used", true);
            throw error("验证码错误");
        }
        last.addProperty("used", true);
    }

    private Object smsLogin(Req r) {
        String phone = r.s("consumername", "phone", "cellphone");
        if (!phoneOk(phone)) return fail("手机号格式不正确");
        checkSms(phone, r);
        boolean isNew = !s.users.containsKey(phone);
        User u = s.register(phone);
        if (isNew) bindInvite(u, r.s("inviteCode", "temporaryInviteCode"));
        return ok(o("token", s.issueToken(u), "is_new", isNew ? 1 : 0), "登录成功");
    }

    private Object login(Req r) {
        String phone = r.need("账号", "consumername", "consumer_name", "phone", "cellphone", "username", "account");
        String pwd = r.need("密码", "password", "pwd");
        User u = s.users.get(phone);
        if (u == null) {
            for (User x : s.users.values()) if (phone.equals(str(x.info, "cellphone"))) u = x;
        }
        if (u == null) return fail("账号不存在");
        if (u.pwd.isEmpty()) return fail("该账号未设置密码，请使用验证码登录");
        if (!pwdMatches(u.pwd, pwd)) return fail("账号或密码错误");
        return ok(o("token", s.issueToken(u), "is_new", 0, "consumername", u.phone), "登录成功");
    }

    private void bindInvite(User u, String code) {
        for (User x : s.users.values()) {
            if (x != u && !code.isEmpty() && code.equalsIgnoreCase(str(x.info, "inviteConsumerCode"))) {
                u.info.addProperty("inviteConsumer", x.phone);
            }
        }
    }

    /** The new password (MD5 or plain) after checking the confirmation; stored as MD5. */
    private static String newPwd(Req r) {
        String p = r.need("密码", "newpassword", "password", "pwd", "newPassword");
        String again = r.s("repassword", "rePassword", "confirmPassword", "confirm_password", "password2");
        if (!again.isEmpty() && !again.equals(p)) throw error("两次密码输入不一致");
        return p.matches("[0-9a-fA-F]{32}") ? p.toLowerCase() : md5(p);
    }

    private Object updateInfo(Req r) {
        User u = s.need(r);
        String field = r.s("consumerField"), value = r.s("consumerValue");
        if (!field.matches("nickname|cellphone|companyName|address")) return fail("不支持修改该字段");
        if (value.isEmpty()) return fail("修改内容不能为空");
        if (field.equals("cellphone")) {
            if (!phoneOk(value)) return fail("手机号格式不正确");
            for (User x : s.users.values()) {
                if (x != u && (value.equals(x.phone) || value.equals(str(x.info, "cellphone")))) return fail("该手机号已被绑定");
            }
        }
        if (field.equals("nickname") && value.length() > 20) return fail("昵称不能超过20个字");
        u.info.addProperty(field, value);
        return ok(null, "修改成功");
    }

    private JsonObject lastCancellation(User u) {
        List<JsonObject> l = cancellations.get(u.id);
        return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Issues a 4-digit image code for the serial number and answers the PNG. */
    private Object captcha(Req r) throws Exception {
        String serial = r.s("serialNum", "serialNo");
        if (serial.isEmpty()) return fail("流水号不能为空");
        String code = String.valueOf(1000 + RND.nextInt(9000));
        s.captchas.put(serial, code);
        Res res = ok(null);
        res.raw = png(code);
        res.type = "image/png";
        return res;
    }

    /** A grey-scale PNG with the digits drawn 4x over a light, speckled ground. */
    private static byte[] png(String text) throws Exception {
        int w = 80, h = 30, scale = 4;
        byte[] raw = new byte[(w + 1) * h];
        for (int y = 0; y < h; y++) {
            raw[y * (w + 1)] = 0;
            for (int x = 0; x < w; x++) raw[y * (w + 1) + 1 + x] = (byte) (RND.nextInt(10) == 0 ? 170 : 235);
        }
        for (int d = 0; d < text.length(); d++) {
            int g = GLYPHS[text.charAt(d) - '0'], ox = 6 + d * 18, oy = 5 + RND.nextInt(4);
            for (int py = 0; py < 5; py++) {
                for (int px = 0; px < 3; px++) {
                    if ((g >> (14 - py * 3 - px) & 1) == 0) continue;
                    for (int yy = 0; yy < scale; yy++) {
                        for (int xx = 0; xx < scale; xx++) raw[(oy + py * scale + yy) * (w + 1) + 1 + ox + px * scale + xx] = 40;
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream hdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(hdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 0, 0, 0, 0});
        chunk(out, "IHDR", hdr.toByteArray());
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream def = new DeflaterOutputStream(deflated)) {
            def.write(raw);
        }
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
