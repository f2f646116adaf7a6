/*
 * Stand-in for the app's backend: video types, video lists with pinned ones, details with play
 * counts, likes per user, downloads and the small video files themselves.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.*;

/** Video endpoints under gkl/video/. */
class Videos {

    private final StubServer s;
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<Integer, Set<Integer>> likes = new HashMap<>();

    Videos(StubServer s) {
        this.s = s;
        videos.addAll(list(s.seed.get("videos").deepCopy()));
        for (JsonObject series : list(s.seed.get("videoSeries"))) {
            for (int i = 1; i <= num(series, "count"); i++) {
                JsonObject v = series.deepCopy();
                v.addProperty("id", num(series, "firstId") + i - 1);
                v.addProperty("title", String.format(str(series, "title"), i));
                v.addProperty("videoUrl", String.format(str(series, "videoUrl"), num(series, "firstId") + i - 1));
                v.addProperty("createAt", series.get("createAt").getAsLong() - i * 86400000L);
                videos.add(v);
            }
        }
        for (JsonObject v : videos) s.files.put(str(v, "videoUrl"), file(str(v, "title")));
        s.route(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : list(s.seed.get("videoTypes"))) {
                if (num(t, "parentId") == r.i("parent_id", 0)) out.add(o("id", num(t, "id"), "videoValue", str(t, "videoValue")));
            }
            return out;
        }, "gkl/video/type/list");
        s.route(this::videoList, "gkl/video/list");
        s.route(r -> {
            JsonObject v = video(r);
            v.addProperty("playNum", num(v, "playNum") + 1);
            return info(r, v);
        }, "gkl/video/getInfo");
        s.route(r -> like(r, true), "gkl/video/collection");
        s.route(r -> like(r, false), "gkl/video/cancelCollection");
        s.route(r -> {
            JsonObject recs = s.seed.getAsJsonObject("videoRecs");
            String id = r.s("video_type_id", "type_id");
            for (JsonObject t : list(s.seed.get("videoTypes"))) {
                if (!recs.has(id) && str(t, "id").equals(id)) id = str(t, "parentId");
            }
            JsonArray items = new JsonArray();
            if (recs.has(id)) for (JsonElement d : recs.getAsJsonArray(id)) items.add(o("dictValue", d.getAsString()));
            return o("itemList", items);
        }, "gkl/video/project/info");
        s.route(r -> {
            JsonObject v = video(r);
            v.addProperty("downNum", num(v, "downNum") + 1);
            return ok(o("downNum", num(v, "downNum")), "下载记录成功");
        }, "gkl/video/download");
    }

    /** A few bytes shaped like the start of an MP4 file. */
    private static byte[] file(String title) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] t = title.getBytes(StandardCharsets.UTF_8);
        b.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'}, 0, 24);
        b.write(new byte[]{0, 0, 0, (byte) (8 + t.length), 'f', 'r', 'e', 'e'}, 0, 8);
        b.write(t, 0, t.length);
        return b.toByteArray();
    }

    private JsonObject video(Req r) {
        for (JsonObject v : videos) if (num(v, "id") == r.i("id", r.i("video_id", 0))) return v;
        throw error("视频不存在");
    }

    private int parentOf(int typeId) {
        for (JsonObject t : list(s.seed.get("videoTypes"))) if (num(t, "id") == typeId) return num(t, "parentId");
        return -1;
    }

    /** Videos of the child type (or of the top type's children), pinned only on stick_flg=1. */
    private Object videoList(Req r) {
        int type = r.i("type_id", 0), top = r.i("video_type_id", 0);
        String kw = r.s("title", "keyword", "value", "name");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : videos) {
            int t = num(v, "typeId");
            if (type > 0 && t != type || top > 0 && t != top && parentOf(t) != top) continue;
            if (r.i("stick_flg", 0) == 1 && num(v, "stick") != 1 || !contains(str(v, "title"), kw)) continue;
            l.add(info(r, v));
        }
        l.sort((a, b) -> Long.compare(b.get("createAt").getAsLong(), a.get("createAt").getAsLong()));
        return paged(l, r, 20);
    }

    private JsonObject info(Req r, JsonObject v) {
        User u = s.user(r);
        Set<Integer> mine = u == null ? new HashSet<>() : likes.computeIfAbsent(u.id, k -> new HashSet<>());
        JsonObject c = v.deepCopy();
        c.remove("stick");
        c.addProperty("praiseNum", num(v, "praiseNum") + likers(num(v, "id")));
        c.addProperty("praiseFlg", mine.contains(num(v, "id")) ? 1 : 0);
        c.addProperty("_upt", String.valueOf(v.get("createAt").getAsLong() / 1000));
        return c;
    }

    private int likers(int id) {
        int n = 0;
        for (Set<Integer> set : likes.values()) if (set.contains(id)) n++;
        return n;
    }

    private Object like(Req r, boolean on) {
        User u = s.need(r);
        JsonObject v = video(r);
        Set<Integer> mine = likes.computeIfAbsent(u.id, k -> new HashSet<>());
        if (on) mine.add(num(v, "id"));
        else mine.remove(num(v, "id"));
        return ok(info(r, v), on ? "点赞成功" : "已取消点赞");
    }
}
