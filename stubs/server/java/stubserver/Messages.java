/*
 * Stand-in for the app's backend: messages per user and type with unread counts and deletion,
 * and the push-setting switches.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.StubServer.*;

/** Message and notification-setting endpoints. */
class Messages {

    private static final String[] TYPES = {"4", "系统通知", "5", "年费提醒", "6", "红包消息", "7", "竞品监控", "8", "领域监控",
            "9", "管理消息", "10", "订单进度", "11", "客户订单进度", "12", "商标提醒", "13", "专利提醒"};
    private final StubServer s;
    private final Map<Integer, List<JsonObject>> inbox = new HashMap<>();
    /** user -> switch id -> 0/1; a missing id is on. */
    private final Map<Integer, Map<String, Integer>> switches = new HashMap<>();

    Messages(StubServer s) {
        this.s = s;
        s.route(r -> {
            int type = r.i("type", r.i("msgType", 5));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : box(s.need(r).id)) if (num(m, "type") == type) l.add(m);
            List<JsonObject> page = slice(l, r, 10), out = new ArrayList<>();
            for (JsonObject m : page) {
                out.add(m.deepCopy());
                m.addProperty("readStatus", 1);
            }
            return o("rows", arr(out), "total", l.size());
        }, "sysmsg/sysmsgList");
        s.route(r -> {
            List<String> ids = java.util.Arrays.asList(r.need("消息", "ids", "id").split(","));
            boolean any = box(s.need(r).id).removeIf(m -> ids.contains(str(m, "id")));
            return any ? ok(null, "删除成功") : fail("删除失败");
        }, "sysmsg/delete");
        s.route(r -> {
            Map<Integer, JsonObject> groups = groups(s.need(r).id);
            for (JsonObject g : groups.values()) g.remove("last");
            return arr(new ArrayList<>(groups.values()));
        }, "sysMsg/groupCount");
        s.route(r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : groups(s.need(r).id).values()) if (g.has("last")) l.add(g.getAsJsonObject("last"));
            return arr(l);
        }, "sysMsg/lastMsg");
        s.route(r -> {
            Map<String, Integer> mine = switches.computeIfAbsent(s.need(r).id, k -> new HashMap<>());
            JsonObject out = new JsonObject();
            for (JsonObject d : list(s.seed.getAsJsonObject("dict").get("072"))) out.addProperty(str(d, "id"), mine.getOrDefault(str(d, "id"), 1));
            return out;
        }, "consumer/notification/getInfo");
        s.route(r -> toggle(r, 1), "consumer/notification/add");
        s.route(r -> toggle(r, 0), "consumer/notification/delete");
    }

    private List<JsonObject> box(int user) {
        return inbox.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** Gives a new account the seed's messages, newest first. */
    void welcome(User u) {
        long t = System.currentTimeMillis() / 1000;
        List<JsonObject> l = list(s.seed.get("messages"));
        for (int i = l.size() - 1; i >= 0; i--) {
            JsonObject m = l.get(i);
            add(u.id, num(m, "type"), str(m, "title"), str(m, "content"), str(m, "url"), t - 3600L * (i + 1));
        }
    }

    void add(int user, int type, String title, String content, String url) {
        add(user, type, title, content, url, System.currentTimeMillis() / 1000);
    }

    private void add(int user, int type, String title, String content, String url, long at) {
        box(user).add(0, o("id", ++s.nextId, "type", type, "title", title, "content", content, "createAt", at, "readStatus", 0, "url", url));
    }

    /** Per type: name, total, unread count and the latest message. */
    private Map<Integer, JsonObject> groups(int user) {
        Map<Integer, JsonObject> byType = new TreeMap<>();
        for (int i = 0; i < TYPES.length; i += 2) {
            byType.put(Integer.parseInt(TYPES[i]), o("type", Integer.parseInt(TYPES[i]), "typeName", TYPES[i + 1], "total", 0, "unReadNum", 0));
        }
        for (JsonObject m : box(user)) {
            JsonObject group = byType.get(num(m, "type"));
            if (group == null) continue;
            group.addProperty("total", num(group, "total") + 1);
            if (num(m, "readStatus") == 0) group.addProperty("unReadNum", num(group, "unReadNum") + 1);
            if (!group.has("last")) group.add("last", m.deepCopy());
        }
        return byType;
    }

    private Object toggle(Req r, int on) {
        String id = r.need("设置项", "id", "dictId", "notificationId");
        boolean known = false;
        for (JsonObject d : list(s.seed.getAsJsonObject("dict").get("072"))) known |= str(d, "id").equals(id);
        if (!known) return fail("设置项不存在");
        switches.computeIfAbsent(s.need(r).id, k -> new HashMap<>()).put(id, on);
        return ok(null, on == 1 ? "已开启" : "已关闭");
    }
}
