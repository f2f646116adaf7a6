/*
 * Stand-in for the app's backend: courses, question practice graded against the stored right
 * options, the error book and the unit tests with their records.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static stubserver.StubServer.*;

/** Learning endpoints under gkl/. */
class Learning {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";
    private final StubServer s;
    private final List<JsonObject> questions;
    /** user -> question -> {ids, content, right, time} of the sequential practice. */
    private final Map<Integer, Map<Integer, JsonObject>> answers = new HashMap<>();
    /** user -> question -> {ids, time}, in the order the mistakes were made. */
    private final Map<Integer, LinkedHashMap<Integer, JsonObject>> errors = new HashMap<>();
    /** user -> test records. */
    private final Map<Integer, List<JsonObject>> records = new HashMap<>();

    Learning(StubServer s) {
        this.s = s;
        questions = list(s.seed.get("questions"));
        s.route(r -> r.i("parent_id", 1) == 1 ? s.seed.get("courses").deepCopy() : new JsonArray(), "gkl/knowType/list");
        s.route(r -> {
            List<JsonObject> qs = course(r);
            Map<Integer, JsonObject> a = answers(r);
            int done = 0, err = 0;
            for (JsonObject q : qs) {
                if (a.containsKey(num(q, "id"))) done++;
                if (errors(r).containsKey(num(q, "id"))) err++;
            }
            return o("total_num", qs.size(), "total_consumer_num", qs.size() - done, "error_count", err);
        }, "gkl/question/getTotalNum");
        s.route(r -> neighbour(r, course(r), true, false), "gkl/question/sequence");
        s.route(r -> neighbour(r, course(r), false, false), "gkl/question/sequencePrevious");
        s.route(r -> {
            List<JsonObject> qs = course(r), out = new ArrayList<>();
            for (JsonObject q : qs) out.add(question(r, q, qs, false));
            return paged(out, r, 60);
        }, "gkl/question/sequenceList");
        s.route(r -> cards(r, course(r)), "gkl/question/list");
        s.route(r -> {
            List<JsonObject> qs = course(r);
            int right = 0, wrong = 0;
            for (JsonObject q : qs) {
                JsonObject a = answers(r).get(num(q, "id"));
                if (a != null && num(a, "right") == 1) right++;
                else if (a != null) wrong++;
            }
            return o("RIGHT_NUM", right, "ERROR_NUM", wrong, "NOT_ANSWER_NUM", qs.size() - right - wrong);
        }, "gkl/question/answerNum");
        s.route(r -> {
            JsonObject q = byId(r.i("question_id", 0));
            if (q == null) return fail("题目不存在");
            return question(r, q, course(r), r.i("type_id", 1) == 3);
        }, "gkl/question/getInfo");
        s.route(this::submit, "gkl/question/submit");
        s.route(r -> cards(r, unanswered(r)), "gkl/question/notAnswerList");
        s.route(r -> neighbour(r, unanswered(r), true, false), "gkl/question/notAnswerNext");
        s.route(r -> neighbour(r, unanswered(r), false, false), "gkl/question/notAnswerPrevious");
        s.route(r -> {
            Map<Integer, JsonObject> a = answers.get(s.need(r).id);
            if (a != null) for (JsonObject q : course(r)) a.remove(num(q, "id"));
            return ok(null, "已重新开始");
        }, "gkl/question/endQuestion");
        s.route(r -> cards(r, errorList(r)), "gkl/error/question/list");
        s.route(r -> neighbour(r, errorList(r), true, true), "gkl/error/question/next");
        s.route(r -> neighbour(r, errorList(r), false, true), "gkl/error/question/previous");
        s.route(r -> {
            LinkedHashMap<Integer, JsonObject> userErrors = errors.get(s.need(r).id);
            return userErrors != null && userErrors.remove(r.i("question_id", 0)) != null ? ok(null, "删除成功") : fail("删除失败");
        }, "gkl/error/question/del");
        s.route(this::tests, "gkl/test/question/list");
        s.route(this::updateRecord, "gkl/test/record/update");
        s.route(this::recordInfo, "gkl/test/record/info");
        s.route(r -> step(r, true), "gkl/test/record/next");
        s.route(r -> step(r, false), "gkl/test/record/previous");
        s.route(r -> {
            JsonObject rec = record(r, r.i("record_id", 0)), d = detail(rec, r.i("id", 0));
            return d == null ? fail("题目不存在") : detailJson(rec, d, false);
        }, "gkl/test/record/getInfo");
        s.route(r -> recordJson(record(r, r.i("id", 0))), "gkl/test/record/getById");
        s.route(this::submitTest, "gkl/test/record/submit");
    }

    private Map<Integer, JsonObject> answers(Req r) {
        User u = s.user(r);
        return u == null ? new HashMap<>() : answers.computeIfAbsent(u.id, k -> new HashMap<>());
    }

    private LinkedHashMap<Integer, JsonObject> errors(Req r) {
        User u = s.user(r);
        return u == null ? new LinkedHashMap<>() : errors.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    private JsonObject byId(int id) {
        for (JsonObject q : questions) if (num(q, "id") == id) return q;
        return null;
    }

    /** The course's questions in order (course_id -1 or missing: all). */
    private List<JsonObject> course(Req r) {
        int c = r.i("course_id", -1);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : questions) if (c == -1 || num(q, "course") == c) l.add(q);
        return l;
    }

    /** Questions with no answer recorded by curr_date (whole seconds: its own second counts). */
    private List<JsonObject> unanswered(Req r) {
        long at = parseDate(DATE, r.s("curr_date"), Long.MAX_VALUE - 1000) + 1000;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : course(r)) {
            JsonObject a = answers(r).get(num(q, "id"));
            if (a == null || a.get("time").getAsLong() >= at) l.add(q);
        }
        return l;
    }

    private List<JsonObject> errorList(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (Integer id : errors(r).keySet()) {
            JsonObject q = byId(id);
            if (q != null && (r.i("course_id", -1) == -1 || num(q, "course") == r.i("course_id", -1))) l.add(q);
        }
        return l;
    }

    /**
     * The question after (or before) question_id within the set; null at either end. Without
     * question_id: the resume point of the sequence (first unanswered, else the last), the first
     * of the unanswered set or the error book.
     */
    private Object neighbour(Req r, List<JsonObject> set, boolean next, boolean fresh) {
        List<JsonObject> order = fresh ? set : course(r);
        int qid = r.i("question_id", 0);
        if (qid == 0) {
            if (!next || set.isEmpty()) return null;
            JsonObject hit = set.get(0);
            if (r.path.endsWith("/sequence")) {
                hit = set.get(set.size() - 1);
                for (int i = set.size() - 1; i >= 0; i--) if (!answers(r).containsKey(num(set.get(i), "id"))) hit = set.get(i);
            }
            return question(r, hit, order, fresh);
        }
        int pos = indexOf(order, qid);
        if (pos < 0) return null;
        for (int i = pos + (next ? 1 : -1); i >= 0 && i < order.size(); i += next ? 1 : -1) {
            if (set.contains(order.get(i))) return question(r, order.get(i), order, fresh);
        }
        return null;
    }

    private static int indexOf(List<JsonObject> l, int id) {
        for (int i = 0; i < l.size(); i++) if (num(l.get(i), "id") == id) return i;
        return -1;
    }

    /** Answer cards {id, answerFlg, rightFlg, sortNum} of the set, paged. */
    private JsonObject cards(Req r, List<JsonObject> set) {
        List<JsonObject> order = course(r), out = new ArrayList<>();
        boolean err = r.path.startsWith("gkl/error");
        for (JsonObject q : set) {
            JsonObject a = err ? null : answers(r).get(num(q, "id"));
            out.add(o("id", num(q, "id"), "answerFlg", err || a != null ? 1 : 0,
                    "rightFlg", a != null ? num(a, "right") : 0, "sortNum", indexOf(order, num(q, "id")) + 1));
        }
        return paged(out, r, 60);
    }

    /** A question as the app reads it, with the user's answer unless fresh (the error book). */
    private JsonObject question(Req r, JsonObject q, List<JsonObject> order, boolean fresh) {
        JsonObject a = fresh ? null : answers(r).get(num(q, "id"));
        return questionJson(q, indexOf(order, num(q, "id")) + 1, a);
    }

    private static JsonObject questionJson(JsonObject q, int sortNum, JsonObject a) {
        int type = num(q, "type");
        JsonArray opts = new JsonArray();
        for (JsonObject op : list(q.get("options"))) {
            opts.add(o("id", num(op, "id"), "code", str(op, "code"), "content", str(op, "text"), "rightFlg", num(op, "right")));
        }
        String[] names = {"单选题", "多选题", "判断题", "问答题"};
        return o("id", num(q, "id"), "typeId", type, "typeDescription", names[Math.max(0, Math.min(3, type - 1045))],
                "stem", str(q, "stem"), "extendContent", str(q, "image").isEmpty() ? "" : GSON.toJson(o("image", str(q, "image"))),
                "answerAnalysis", str(q, "analysis"), "sortNum", sortNum, "courseId", num(q, "course"),
                "answerFlg", a == null ? 0 : 1, "rightFlg", a == null ? 0 : num(a, "right"),
                "questionAnswerIds", a == null ? "" : str(a, "ids"), "answerContent", a == null ? "" : str(a, "content"),
                "answersList", opts);
    }

    /** 1 when the chosen ids equal the right options; free text must hold every keyword. */
    private static int grade(JsonObject q, String ids, String content) {
        if (num(q, "type") == 1048) {
            if (content.isEmpty()) return 0;
            for (JsonElement k : q.has("keywords") ? q.getAsJsonArray("keywords") : new JsonArray()) {
                if (!content.contains(k.getAsString())) return 0;
            }
            return 1;
        }
        TreeSet<String> want = new TreeSet<>(), got = new TreeSet<>();
        for (JsonObject op : list(q.get("options"))) if (num(op, "right") == 1) want.add(str(op, "id"));
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) got.add(id.trim());
        return want.equals(got) ? 1 : 0;
    }

    private static String ids(Req r, JsonObject q) {
        if (num(q, "type") == 1048) return "";
        String ids = r.s("answer_ids", "ids");
        if (ids.isEmpty()) throw error("请选择答案");
        for (String id : ids.split(",")) {
            boolean known = false;
            for (JsonObject op : list(q.get("options"))) known |= str(op, "id").equals(id.trim());
            if (!known) throw error("选项不属于该题");
        }
        return ids;
    }

    private Object submit(Req r) {
        User u = s.need(r);
        JsonObject q = byId(r.i("question_id", 0));
        if (q == null) return fail("题目不存在");
        String ids = ids(r, q), content = r.s("answer_content");
        if (num(q, "type") == 1048 && content.isEmpty()) return fail("请填写答案");
        int right = grade(q, ids, content);
        JsonObject a = o("ids", ids, "content", content, "right", right, "time", System.currentTimeMillis());
        if (r.i("type_id", 1) != 3) answers.computeIfAbsent(u.id, k -> new HashMap<>()).put(num(q, "id"), a);
        LinkedHashMap<Integer, JsonObject> userErrors = errors.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        if (right == 0 && !userErrors.containsKey(num(q, "id"))) userErrors.put(num(q, "id"), a);
        return o("is_right", right, "question", question(r, q, course(r), false));
    }

    // ---- unit tests ----

    private List<JsonObject> userRecords(User u) {
        return records.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private JsonObject record(Req r, int id) {
        for (JsonObject rec : userRecords(s.need(r))) if (num(rec, "id") == id) return rec;
        throw error("考试记录不存在");
    }

    private static JsonObject detail(JsonObject rec, int id) {
        for (JsonObject d : list(rec.get("details"))) if (num(d, "id") == id) return d;
        return null;
    }

    private Object tests(Req r) {
        User u = s.user(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list(s.seed.get("tests"))) {
            if (r.i("course_id", -1) != -1 && num(t, "course") != r.i("course_id", -1)) continue;
            JsonObject last = null;
            if (u != null) for (JsonObject rec : userRecords(u)) if (num(rec, "testId") == num(t, "id")) last = rec;
            JsonObject summary = last == null ? null : recordJson(last);
            if (summary != null) summary.remove("detailList");
            out.add(o("id", num(t, "id"), "name", str(t, "name"), "testName", str(t, "name"), "courseId", num(t, "course"),
                    "totalTime", num(t, "totalTime"), "questionNum", t.getAsJsonArray("questions").size(), "testRecord", summary));
        }
        return paged(out, r, 10);
    }

    /** The open record of the test, or a fresh one. */
    private Object recordInfo(Req r) {
        User u = s.need(r);
        JsonObject test = null;
        for (JsonObject t : list(s.seed.get("tests"))) if (num(t, "id") == r.i("test_id", 0)) test = t;
        if (test == null) return fail("考试不存在");
        JsonObject open = null;
        for (JsonObject rec : userRecords(u)) if (num(rec, "testId") == num(test, "id") && num(rec, "status") == 0) open = rec;
        if (open == null) {
            JsonArray details = new JsonArray();
            for (JsonElement qid : test.getAsJsonArray("questions")) {
                details.add(o("id", ++s.nextId, "qid", qid.getAsInt(), "isUse", 0, "answerIds", "", "answerContent", "", "right", 0));
            }
            open = o("id", ++s.nextId, "testId", num(test, "id"), "status", 0, "totalTime", num(test, "totalTime"),
                    "useTime", 0, "createAt", System.currentTimeMillis() / 1000, "details", details);
            userRecords(u).add(open);
        }
        open.addProperty("base", used(open));
        open.addProperty("opened", s.now());
        return o("detail", recordJson(open));
    }

    /** Seconds an open record has used: its time when last opened plus the server's clock since, up to the total. */
    private int used(JsonObject rec) {
        if (num(rec, "status") == 0 && rec.has("opened")) {
            long since = (s.now() - rec.get("opened").getAsLong()) / 1000;
            rec.addProperty("useTime", (int) Math.min(num(rec, "totalTime"), Math.max(num(rec, "useTime"), num(rec, "base") + since)));
        }
        return num(rec, "useTime");
    }

    private Object step(Req r, boolean next) {
        JsonObject rec = record(r, r.i("record_id", 0));
        List<JsonObject> ds = list(rec.get("details"));
        int pos = -1;
        for (int i = 0; i < ds.size(); i++) if (num(ds.get(i), "id") == r.i("id", 0)) pos = i;
        int want = pos < 0 ? (next ? 0 : -1) : pos + (next ? 1 : -1);
        return want < 0 || want >= ds.size() ? null : detailJson(rec, ds.get(want), false);
    }

    private Object submitTest(Req r) {
        JsonObject rec = record(r, r.i("record_id", 0));
        if (num(rec, "status") != 0) return fail("考试已结束");
        if (used(rec) >= num(rec, "totalTime")) return fail("考试时间已到");
        JsonObject d = null;
        for (JsonObject x : list(rec.get("details"))) if (num(x, "qid") == r.i("question_id", 0)) d = x;
        if (d == null) return fail("题目不属于该考试");
        JsonObject q = byId(num(d, "qid"));
        String ids = ids(r, q), content = r.s("answer_content");
        if (num(q, "type") == 1048 && content.isEmpty()) return fail("请填写答案");
        int right = grade(q, ids, content);
        d.addProperty("isUse", 1);
        d.addProperty("answerIds", ids);
        d.addProperty("answerContent", content);
        d.addProperty("right", right);
        int reported = num(rec, "base") + Math.max(0, r.i("time", 0));
        rec.addProperty("useTime", Math.min(num(rec, "totalTime"), Math.max(num(rec, "useTime"), reported)));
        return o("is_right", right, "detail", detailJson(rec, d, true));
    }

    private Object updateRecord(Req r) {
        JsonObject rec = record(r, r.i("id", 0));
        int status = r.i("status", -1);
        if (status != 1 && status != 2) return fail("状态错误");
        if (num(rec, "status") != 0) return fail("考试已结束");
        rec.addProperty("status", status);
        return ok(recordJson(rec), status == 1 ? "交卷成功" : "已退出考试");
    }

    /** A detail of the record; while the test is open and in time only its own submit reply shows right options. */
    private JsonObject detailJson(JsonObject rec, JsonObject d, boolean reveal) {
        boolean hide = !reveal && num(rec, "status") == 0 && num(rec, "useTime") < num(rec, "totalTime");
        JsonObject a = num(d, "isUse") == 0 ? null : o("ids", str(d, "answerIds"), "content", str(d, "answerContent"), "right", hide ? 0 : num(d, "right"));
        JsonObject q = byId(num(d, "qid"));
        int sort = rec.getAsJsonArray("details").asList().indexOf(d);
        JsonObject qj = questionJson(q, sort + 1, a);
        if (hide) for (JsonObject op : list(qj.get("answersList"))) op.addProperty("rightFlg", 0);
        qj.addProperty("errorAnswerFlg", num(d, "isUse"));
        return o("id", num(d, "id"), "isUse", num(d, "isUse"), "answerIds", str(d, "answerIds"), "sortNum", sort, "question", qj);
    }

    private JsonObject recordJson(JsonObject rec) {
        used(rec);
        int right = 0, wrong = 0;
        JsonArray list = new JsonArray();
        for (JsonObject d : list(rec.get("details"))) {
            if (num(d, "isUse") == 1) {
                if (num(d, "right") == 1) right++;
                else wrong++;
            }
            list.add(detailJson(rec, d, false));
        }
        int total = list.size();
        return o("id", num(rec, "id"), "testId", num(rec, "testId"), "status", num(rec, "status"),
                "totalTime", num(rec, "totalTime"), "useTime", num(rec, "useTime"), "createAt", num(rec, "createAt"),
                "rightNum", right, "errorNum", wrong, "notAnswerNum", total - right - wrong,
                "score", total == 0 ? 0 : Math.round(100f * right / total), "detailList", list);
    }
}
