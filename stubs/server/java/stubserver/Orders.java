/*
 * Stand-in for the app's backend: prices from the price table, business orders, the pay stand-in
 * (always unpaid), offline payment, contracts, seal password and signature images, filings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

/** Order, pay, contract and signature endpoints. */
class Orders {

    private static final Map<Integer, String> STATUS = new HashMap<>();
    private static final String[] IMG_FIELDS = {"idfront", "idHeadImg", "idback", "idTailImg", "businesslicense", "businessLicense",
            "other1", "certificatesOne", "other2", "certificatesTwo", "other3", "certificatesThree", "seal", "sealPic"};

    static {
        String[] pairs = {"0", "订单初始化", "1", "待签署合同", "3", "待支付", "4", "支付失败", "5", "支付成功", "6", "已完成",
                "7", "已取消", "9999", "已删除"};
        for (int i = 0; i < pairs.length; i += 2) STATUS.put(Integer.parseInt(pairs[i]), pairs[i + 1]);
    }

    private final StubServer s;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> signatures = new HashMap<>();
    private final Map<Integer, Integer> redPackets = new HashMap<>();
    private final List<JsonObject> filings = new ArrayList<>();

    Orders(StubServer s) {
        this.s = s;
        s.route(r -> o("amount", price(r, r.need("业务类型", "order_type", "ordertype"))), "calculation/amount");
        s.route(this::create, "order/createOrder");
        s.route(r -> {
            User u = s.need(r);
            String type = r.s("ordertype", "order_type", "type"), kw = r.s("keyword", "key", "value", "orderid", "orderno");
            int status = r.i("status", r.i("order_status", -1));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ord : orders.values()) {
                if (num(ord, "userId") != u.id || !type.isEmpty() && !type.equals(str(ord, "ordertype"))) continue;
                if (status != -1 && num(ord, "status") != status || num(ord, "status") == 9999) continue;
                if (contains(str(ord, "orderid") + str(ord, "orderName") + str(ord, "name") + str(ord, "applier"), kw)) l.add(view(ord));
            }
            java.util.Collections.reverse(l);
            return paged(l, r, 10);
        }, "order/orderList");
        s.route(r -> {
            JsonObject ord = mine(r);
            if (num(ord, "status") != 3 && num(ord, "status") != 1) return fail("该订单不能取消");
            int uid = num(ord, "userId");
            redPackets.put(uid, redPackets.getOrDefault(uid, packetAmount()) + num(ord, "redPacket"));
            ord.addProperty("redPacket", 0);
            setStatus(ord, 7);
            return ok(null, "订单已取消");
        }, "order/cancelOrder");
        s.route(r -> view(mine(r)), "order/orderDetail", "order/getMyConsumerOrderDetail");
        s.route(r -> {
            int n = redPackets.getOrDefault(s.need(r).id, packetAmount());
            return o("num", n > 0 ? 1 : 0, "amount", n);
        }, "redPacket/getConsumerPacketNum");
        s.route(this::updateExtend, "orders/updateExtend");
        s.route(r -> {
            JsonObject ord = mine(r);
            if (num(ord, "status") == 5) return ok(o("orderid", str(ord, "orderid"), "status", 5), "支付成功");
            if (num(ord, "status") != 3) return fail("该订单不是待支付状态");
            ord.getAsJsonArray("payments").add(o("channel", r.s("payChannel", "pay_channel", "channel", "pay_type"), "time", now(), "result", "UNPAID"));
            return new Res(false, "UNPAID", "支付未完成", o("orderid", str(ord, "orderid"), "status", num(ord, "status")));
        }, "pay/create");
        s.route(r -> {
            JsonObject ord = mine(r);
            if (num(ord, "status") != 3) return fail("该订单不是待支付状态");
            JsonObject rec = o("time", now());
            for (Map.Entry<String, String> e : r.params.entrySet()) if (!e.getKey().equals("token")) rec.addProperty(e.getKey(), e.getValue());
            for (String f : r.files.keySet()) rec.addProperty(f, s.store(r.files.get(f), r.fileNames.get(f)));
            ord.add("offline", rec);
            ord.addProperty("payChannel", "3");
            history(ord, "已提交线下支付，待财务确认");
            return ok(o("orderid", str(ord, "orderid"), "banks", s.seed.get("banks").deepCopy()), "提交成功");
        }, "orderUnderLinePayment/add");
        s.route(r -> {
            JsonArray h = mine(r).getAsJsonArray("history").deepCopy();
            return r.path.endsWith("getLastOrderProcess") ? h.get(h.size() - 1) : h;
        }, "order/getMyConsumerOrderProcess", "order_process/getListByConsumer", "order_process/getLastOrderProcess",
                "orderProcess/newList", "orderProcess/getNewMyConsumerOrderProcess", "order/orderProcess");
        s.route(r -> contract(mine(r), false), "order/getNewContractContent");
        s.route(r -> contract(mine(r), true), "order/getMyConsumerOrderContract");
        s.route(this::sign, "order/createNewContract");
        s.route(r -> s.need(r).sealPwd.isEmpty() ? fail("请设置签约宝密码") : ok(null, "已设置签约宝密码"), "qyb/checkHasPwd");
        s.route(r -> {
            User u = s.need(r);
            if (!u.sealPwd.isEmpty()) return fail("已设置签约宝密码");
            u.sealPwd = sealPwd(r);
            return ok(null, "设置成功");
        }, "qyb/setPwd");
        s.route(r -> {
            User u = s.need(r);
            if (!pwdMatches(u.sealPwd, r.need("旧密码", "oldpassword", "oldPassword"))) return fail("旧密码错误");
            u.sealPwd = sealPwd(r);
            return ok(null, "修改成功");
        }, "qyb/changePwd");
        s.route(r -> {
            User u = s.need(r);
            s.account.checkSms(u.phone, r);
            u.sealPwd = sealPwd(r);
            return ok(null, "密码重置成功");
        }, "qyb/forgetPwd");
        s.route(r -> {
            User u = s.need(r);
            if (!pwdMatches(u.sealPwd, r.need("密码", "password", "pwd"))) return fail("签约宝密码错误");
            String seal = str(signature(u), "sealPic");
            return seal.isEmpty() ? fail("请先上传印章") : ok(seal, "验证成功");
        }, "order/checkSignInfo");
        s.route(r -> signature(s.need(r)).deepCopy(), "qyb/getImg");
        s.route(this::setImg, "qyb/setImg");
        s.route(this::filing, "patent/bussinessApplication/add", "bussinessApplication/addBussinessApplication");
        s.route(r -> {
            User u = s.need(r);
            for (JsonObject f : filings) if (num(f, "userId") == u.id && str(f, "year").equals(r.s("year"))) return "1";
            return "0";
        }, "bussinessApplication/checkHasRecord");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private int packetAmount() {
        return s.seed.getAsJsonObject("prices").get("red_packet").getAsInt();
    }

    private double priceOf(String id) {
        JsonObject p = s.seed.getAsJsonObject("prices");
        if (id.isEmpty() || !p.has(id)) throw error("价格参数错误");
        return p.get(id).getAsDouble();
    }

    /** The amount of an order from the price table, by order type and the chosen ids. */
    private double price(Req r, String type) {
        switch (type) {
            case "A0": {
                String meal = r.s("dict_combo_id", "meal_id", "mealId", "setMealId", "meal", "combo_id");
                if (meal.isEmpty()) throw error("请选择套餐");
                int classes = 0;
                for (String c : r.s("type_ids", "dict_trademark_id", "trademark_type_ids", "class_ids", "classIds", "tradeMarkId", "trademark_id").split(",")) {
                    if (c.trim().isEmpty()) continue;
                    int id = Integer.parseInt(c.trim());
                    if (id < 151 || id > 195) throw error("国际分类不正确");
                    classes++;
                }
                if (classes == 0) throw error("请选择国际分类");
                return priceOf(meal) * classes;
            }
            case "A4":
                return priceOf(r.s("dict_service_id"));
            case "A2": {
                if (r.s("dict_period_id").isEmpty()) return priceOf(r.s("dict_copyright_id"));
                int n = r.i("copyright_number", 1);
                if (n < 1) throw error("请选择正确的数量");
                return (priceOf(r.s("dict_copyright_id")) + priceOf(r.s("dict_period_id"))) * n;
            }
            case "A6":
                return priceOf(r.s("dict_buz_id")) + ("1".equals(r.s("copyright_apply")) ? priceOf("copyright_apply") : 0);
            case "B0": {
                JsonObject rates = s.seed.getAsJsonObject("reduceRates");
                String reduce = r.s("dict_reduce_id");
                if (!rates.has(reduce)) throw error("请选择官费减免参数");
                return priceOf(r.s("dict_combo_id")) + priceOf(r.s("dict_buz_id")) * rates.get(reduce).getAsDouble();
            }
            default:
                throw error("不支持的业务类型");
        }
    }

    /** The description of a dictionary entry by id, or "". */
    private String describe(String id) {
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("dict").entrySet()) {
            for (JsonObject d : list(e.getValue())) if (str(d, "id").equals(id)) return str(d, "description");
        }
        return "";
    }

    private Object create(Req r) {
        User u = s.need(r);
        String type = r.need("业务类型", "ordertype", "order_type");
        double amount = Math.ceil(price(r, type));
        String sent = r.s("amount");
        if (!sent.isEmpty() && Math.abs(Double.parseDouble(sent) - amount) > 0.001) return fail("订单金额有误，请刷新后重试");
        String name;
        switch (type) {
            case "A0":
                name = "商标注册-" + describe(r.s("dict_combo_id", "meal_id", "mealId", "setMealId", "meal", "combo_id"));
                break;
            case "A4":
                name = describe(r.s("dict_service_id"));
                break;
            case "A2":
                // An art order, the one with an urgency, is the art registration (105) in its area.
                name = r.s("dict_period_id").isEmpty() ? describe(r.s("dict_copyright_id"))
                        : describe("105") + "-" + describe(r.s("dict_copyright_id"));
                break;
            case "A6":
                name = "商标设计-" + describe(r.s("dict_buz_id"));
                break;
            default:
                name = describe(r.s("dict_buz_id")) + "-" + describe(r.s("dict_combo_id"));
        }
        String no = type + fmt("yyyyMMddHHmmss", System.currentTimeMillis()) + (++s.nextId % 10000);
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) if (!e.getKey().equals("token")) params.addProperty(e.getKey(), e.getValue());
        JsonObject ord = o("orderid", no, "ordertype", type, "orderName", name, "status", 3, "statusName", STATUS.get(3),
                "amount", amount, "actualAmount", amount, "createAt", now(), "userId", u.id,
                "name", r.s("name", "patent_name", "tm_name", "trademark_name"), "applier", r.s("applier", "applicant"),
                "extendColumn1", "", "extendColumn2", "", "contractStatus", 0, "payChannel", "", "redPacket", 0, "invoice", 0,
                "params", params, "payments", new JsonArray(), "history", new JsonArray());
        orders.put(no, ord);
        history(ord, "订单已创建，待支付");
        return ok(no, "创建成功");
    }

    private JsonObject mine(Req r) {
        User u = s.need(r);
        JsonObject ord = orders.get(r.need("订单号", "orderno", "orderid", "orderNo", "order_no", "orderNumber", "id"));
        if (ord == null || num(ord, "userId") != u.id) throw error("订单不存在");
        return ord;
    }

    /** The order as the app reads it (Order plus the pay-screen fields). */
    private static JsonObject view(JsonObject ord) {
        JsonObject v = ord.deepCopy();
        for (String k : new String[]{"userId", "params", "payments", "history", "contract"}) v.remove(k);
        return v;
    }

    private void history(JsonObject ord, String text) {
        ord.getAsJsonArray("history").add(o("statusName", text, "createAt", now(), "imgUrl", ""));
        s.messages.add(num(ord, "userId"), 10, "订单进度通知", str(ord, "orderName") + "（" + str(ord, "orderid") + "）" + text,
                GSON.toJson(o("parameter", str(ord, "orderid"), "parameter2", str(ord, "ordertype"))));
    }

    private void setStatus(JsonObject ord, int status) {
        ord.addProperty("status", status);
        ord.addProperty("statusName", STATUS.get(status));
        history(ord, STATUS.get(status));
    }

    boolean markPaid(String no) {
        JsonObject ord = orders.get(no);
        if (ord == null || num(ord, "status") != 3) return false;
        setStatus(ord, 5);
        return true;
    }

    boolean reviewSeal(User u, int status) {
        JsonObject sig = signature(u);
        if (str(sig, "sealPic").isEmpty()) return false;
        sig.addProperty("status", status);
        return true;
    }

    boolean hasOpenOrders(User u) {
        for (JsonObject ord : orders.values()) if (num(ord, "userId") == u.id && num(ord, "status") == 5) return true;
        return false;
    }

    /** Red packet, invoice and the shown business columns of a pending order. */
    private Object updateExtend(Req r) {
        User u = s.need(r);
        JsonObject ord = mine(r);
        if (num(ord, "status") != 3) return fail("该订单不能修改");
        for (String k : new String[]{"extendColumn1", "extendColumn2", "name", "applier"}) if (!r.s(k).isEmpty()) ord.addProperty(k, r.s(k));
        if (!r.s("invoice").isEmpty()) ord.addProperty("invoice", r.i("invoice", 0) == 1 ? 1 : 0);
        String use = r.s("red_packet", "redPacket", "use_red_packet");
        if (!use.isEmpty()) {
            int left = redPackets.getOrDefault(u.id, packetAmount()), held = num(ord, "redPacket");
            int want = "1".equals(use) ? Math.min(left + held, (int) ord.get("amount").getAsDouble()) : 0;
            redPackets.put(u.id, left + held - want);
            ord.addProperty("redPacket", want);
            ord.addProperty("actualAmount", ord.get("amount").getAsDouble() - want);
        }
        return ok(view(ord), "更新成功");
    }

    /** The contract of the order: party B and clauses from the seed, the order's terms, signing. */
    private JsonObject contract(JsonObject ord, boolean withSign) {
        JsonObject seed = s.seed.getAsJsonObject("contract");
        JsonArray configs = new JsonArray();
        configs.add(o("name", "订单编号", "value", str(ord, "orderid")));
        configs.add(o("name", "业务名称", "value", str(ord, "orderName")));
        configs.add(o("name", "服务费用", "value", "￥" + (int) ord.get("amount").getAsDouble()));
        if (!str(ord, "applier").isEmpty()) configs.add(o("name", "申请主体", "value", str(ord, "applier")));
        JsonObject c = o("name", str(ord, "orderName") + "服务合同", "configs", configs, "titles", seed.get("titles").deepCopy(),
                "exif", GSON.toJson(o("contractinfo", seed.get("partyB"))), "status", num(ord, "contractStatus"));
        if (withSign && ord.has("contract")) {
            for (Map.Entry<String, JsonElement> e : ord.getAsJsonObject("contract").entrySet()) c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    private Object sign(Req r) {
        User u = s.need(r);
        JsonObject ord = mine(r);
        if (num(ord, "contractStatus") == 1) return fail("合同已签署");
        if (num(ord, "status") != 3 && num(ord, "status") != 1) return fail("该订单不能签署合同");
        String contacts = r.need("姓名或单位", "contacts"), address = r.need("地址", "address"), phone = r.need("联系方式", "cellphone");
        String pic;
        if (r.i("qianzhang", 0) == 1) {
            if (u.sealPwd.isEmpty()) return fail("请设置签约宝密码");
            if (!pwdMatches(u.sealPwd, r.s("password"))) return fail("签约宝密码错误");
            pic = str(signature(u), "sealPic");
            if (pic.isEmpty()) return fail("请先上传印章");
        } else {
            byte[] img;
            try {
                img = Base64.getMimeDecoder().decode(r.need("签名", "sign_pic").replaceAll("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                return fail("签名图片格式不正确");
            }
            if (img.length == 0) return fail("签名不能为空");
            pic = s.store(img, "sign.png");
        }
        ord.add("contract", o("contacts", contacts, "address", address, "cellphone", phone, "signPic", pic,
                "signMode", r.i("qianzhang", 0) == 1 ? 1 : 2, "signedAt", now()));
        ord.addProperty("contractStatus", 1);
        if (num(ord, "status") == 1) setStatus(ord, 3);
        else history(ord, "合同已签署");
        return ok(null, "合同签署成功");
    }

    private static String sealPwd(Req r) {
        String p = r.need("密码", "newpassword", "password", "pwd");
        String again = r.s("repassword", "rePassword", "confirmPassword");
        if (!again.isEmpty() && !again.equals(p)) throw error("两次密码输入不一致");
        return p.matches("[0-9a-fA-F]{32}") ? p.toLowerCase() : md5(p);
    }

    private JsonObject signature(User u) {
        return signatures.computeIfAbsent(u.id, k -> o("idHeadImg", "", "idTailImg", "", "businessLicense", "",
                "certificatesOne", "", "certificatesTwo", "", "certificatesThree", "", "sealPic", "", "status", 0));
    }

    /** Stores one signature image; a new seal goes back to review (status 0). */
    private Object setImg(Req r) {
        JsonObject sig = signature(s.need(r));
        String field = r.need("类型", "field", "type"), key = null;
        for (int i = 0; i < IMG_FIELDS.length; i += 2) if (IMG_FIELDS[i].equals(field) || IMG_FIELDS[i + 1].equals(field)) key = IMG_FIELDS[i + 1];
        if (key == null) return fail("不支持的图片类型");
        String part = r.files.containsKey("image") ? "image" : r.files.isEmpty() ? null : r.files.keySet().iterator().next();
        if (part == null || r.files.get(part).length == 0) return fail("请选择图片");
        String path = s.store(r.files.get(part), r.fileNames.get(part));
        sig.addProperty(key, path);
        if (key.equals("sealPic")) sig.addProperty("status", 0);
        return ok(path, "上传成功");
    }

    /** A fee-reduction filing: type 986-989, year and area required; income limits checked. */
    private Object filing(Req r) {
        User u = s.need(r);
        int type = r.i("typeId", 0);
        if (type < 986 || type > 989) return fail("请选择备案类型");
        r.need("年份", "year");
        r.need("国家/地区", "area");
        String phone = r.s("phone");
        if (!phone.isEmpty() && !phone.matches("1[3-9]\\d{9}")) return fail("手机号格式不正确");
        if (!r.s("annual").isEmpty() && Double.parseDouble(r.s("annual")) > 60000) return fail("年收入不能大于6万元");
        if (!r.s("total").isEmpty() && Double.parseDouble(r.s("total")) > 1000000) return fail("纳税所得额不能大于100万元");
        JsonObject f = o("id", ++s.nextId, "userId", u.id, "createAt", now());
        for (Map.Entry<String, String> e : r.params.entrySet()) if (!e.getKey().equals("token")) f.addProperty(e.getKey(), e.getValue());
        filings.add(f);
        return ok(null, "申请成功");
    }
}
