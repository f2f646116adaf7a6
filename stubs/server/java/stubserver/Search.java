/*
 * Stand-in for the app's backend: trademark, patent and agency searches, trademark classes,
 * agency counts and the patent annual-fee table.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

/** Search endpoints. */
class Search {

    /** Searches a guest may run before the server answers "S01". */
    static final int GUEST_LIMIT = 50;
    private final StubServer s;
    private int guestSearches;

    Search(StubServer s) {
        this.s = s;
        s.route(this::trademarks, "search/new_trademark/index");
        s.route(this::patents, "search/new_patent/index");
        s.route(r -> {
            String no = r.need("专利号", "docNo", "doc_no", "patent_no", "value", "id");
            for (JsonObject p : list(s.seed.get("patents"))) {
                if (no.equals(str(p, "docNo")) || no.equals(str(p, "applicationNum"))) return o("page", arr(Arrays.asList(p.deepCopy())), "totalRecord", 1);
            }
            return fail("未找到该专利");
        }, "search/new_patent/detailByDocNo");
        s.route(this::standFee, "annualFee/getPatentStandFee");
        s.route(r -> {
            Object limit = limit(r);
            if (limit != null) return limit;
            int type = r.i("type", 0);
            String v = r.s("value");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : list(s.seed.get("agencies"))) {
                String f = type == 1 ? str(a, "fagent") : type == 2 ? str(a, "faddress") : type == 3 ? str(a, "ftel")
                        : str(a, "fagent") + str(a, "faddress") + str(a, "ftel");
                if (contains(f, v)) l.add(a.deepCopy());
            }
            return paged(l, r, 10);
        }, "search/new_agentarea/index");
        s.route(r -> {
            String name = r.need("代理机构名称", "agency_name", "agencyName", "name", "fagent", "agent", "value");
            int fresh = 0, first = 0, reg = 0;
            for (JsonObject t : list(s.seed.get("trademarks"))) {
                if (!name.equals(str(t, "fdlzz"))) continue;
                String st = str(t, "statusName");
                if (st.contains("申请")) fresh++;
                else if (st.contains("初审")) first++;
                else if (st.contains("注册")) reg++;
            }
            return o("NEW", fresh, "FIRST", first, "REGISTER", reg);
        }, "search/trademark/getCount");
        s.route(r -> {
            JsonArray out = new JsonArray();
            for (int c = 1; c <= 45; c++) out.add(o("id", 150 + c, "name", String.format("%02d", c) + "类 " + className(c)));
            return out;
        }, "trademark/trademark_type_list");
        s.route(r -> {
            String kw = r.s("keyword", "value", "name", "kw", "keywords");
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject g : list(s.seed.get("goods"))) {
                if (!contains(str(g, "name"), kw)) continue;
                String code = str(g, "code");
                groups.computeIfAbsent(code, k -> o("CODE", k, "NAME", className(Integer.parseInt(k)), "list", new JsonArray()))
                        .getAsJsonArray("list").add(o("CODE", str(g, "group"), "NAME", str(g, "name"), "list", new JsonArray()));
            }
            return arr(new ArrayList<>(groups.values()));
        }, "search/trademark_service/index");
    }

    private String className(int c) {
        return s.seed.getAsJsonArray("classNames").get(c - 1).getAsString();
    }

    private Object limit(Req r) {
        return s.user(r) == null && ++guestSearches > GUEST_LIMIT ? fail("S01", "查询次数达到上限") : null;
    }

    /** Matches the value by type (1 name, 2 registration number, 3 applicant, 4 agent, other any). */
    private Object trademarks(Req r) {
        Object limit = limit(r);
        if (limit != null) return limit;
        int type = r.i("type", 1);
        String v = r.s("value");
        List<String> groups = new ArrayList<>();
        for (String g : r.s("group_types").split(",")) if (!g.trim().isEmpty()) groups.add(g.trim());
        int[] counts = new int[46];
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject t : list(s.seed.get("trademarks"))) {
            boolean m = type == 1 ? contains(str(t, "showName"), v) : type == 2 ? v.isEmpty() || v.equals(str(t, "trademarkNo"))
                    : type == 3 ? contains(str(t, "sqr"), v) : type == 4 ? contains(str(t, "fdlzz"), v)
                    : contains(str(t, "showName") + str(t, "sqr") + str(t, "trademarkNo"), v);
            if (!m) continue;
            counts[Integer.parseInt(str(t, "groupType"))]++;
            if (groups.isEmpty() || groups.contains(str(t, "groupType"))) hits.add(t.deepCopy());
        }
        JsonObject info = o("all", String.valueOf(hits.size()));
        for (int c = 1; c <= 45; c++) info.addProperty(String.format("%02d", c), counts[c]);
        return o("list", arr(slice(hits, r, 10)), "groupInfo", info, "totalRecord", hits.size());
    }

    /** Matches by type (1 number, 2 title, 3 inventor, 4 or 5 applicant, other any), then the filters. */
    private Object patents(Req r) {
        Object limit = limit(r);
        if (limit != null) return limit;
        int type = r.i("type", 5);
        String v = r.s("value");
        List<String> types = Arrays.asList(r.s("patent_type").split(",")), status = Arrays.asList(r.s("second_status").split(","));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : list(s.seed.get("patents"))) {
            String nums = str(p, "docNo") + " " + str(p, "applicationNum") + " " + str(p, "publicationNum");
            boolean m = type == 1 ? contains(nums, v) : type == 2 ? contains(str(p, "inventionTitle"), v)
                    : type == 3 ? contains(str(p, "inventor"), v) : type == 5 || type == 4 ? contains(str(p, "applicantName"), v)
                    : contains(str(p, "inventionTitle") + str(p, "applicantName") + str(p, "inventor") + nums, v);
            m &= contains(str(p, "applicantName"), r.s("second_applicant_name"))
                    && contains(str(p, "inventionTitle"), r.s("second_patent_name"))
                    && contains(str(p, "inventor"), r.s("second_inventor_name"))
                    && (r.s("patent_type").isEmpty() || types.contains(str(p, "type")))
                    && (r.s("second_status").isEmpty() || status.contains(str(p, "status")))
                    && yearMatches(str(p, "applicationDate"), r.s("second_application_date"));
            if (m) {
                JsonObject c = p.deepCopy();
                int score = 0;
                for (String f : new String[]{"inventionTitle", "applicantName", "inventor"}) if (!v.isEmpty() && contains(str(p, f), v)) score++;
                c.addProperty("score", score);
                hits.add(c);
            }
        }
        Comparator<JsonObject> cmp = (a, b) -> 0;
        for (String part : r.s("sort_field").split(",")) {
            String[] fieldAndDir = part.trim().split("\\.");
            if (fieldAndDir[0].isEmpty()) continue;
            String key = fieldAndDir[0].replace("application_date", "applicationDate");
            Comparator<JsonObject> c = Comparator.comparing(x -> String.format("%20s", str(x, key)));
            cmp = cmp.thenComparing(fieldAndDir.length > 1 && fieldAndDir[1].equals("desc") ? c.reversed() : c);
        }
        hits.sort(cmp);
        for (JsonObject h : hits) h.remove("score");
        return paged(hits, r, 10);
    }

    /** "2025" matches that application year; "-2023" matches years before it. */
    private static boolean yearMatches(String date, String want) {
        if (want.isEmpty()) return true;
        int year = Integer.parseInt(date.substring(0, 4));
        for (String w : want.split(",")) {
            w = w.trim();
            if (w.startsWith("-") ? year < Integer.parseInt(w.substring(1)) : w.equals(String.valueOf(year))) return true;
        }
        return false;
    }

    /**
     * One row a patent year (20 for inventions, 10 otherwise), due on the application date's
     * anniversary opening that year; paid up to payYear; years up to reduceYear cost 15% of the
     * scale (30% when jh is 2).
     */
    private Object standFee(Req r) {
        JsonObject p = null;
        String no = r.s("docNo", "doc_no", "patent_no");
        for (JsonObject x : list(s.seed.get("patents"))) if (no.equals(str(x, "docNo"))) p = x;
        if (p == null) {
            p = o("type", r.s("type"), "applicationDate", r.s("applicationDate", "application_date"),
                    "payYear", r.i("payYear", r.i("pay_year", 0)), "reduceYear", r.i("reduceYear", r.i("reduce_year", 0)),
                    "jh", r.i("jh", 0));
        }
        String date = str(p, "applicationDate");
        if (!date.matches("\\d{8}")) return fail("申请日不正确");
        boolean invention = str(p, "type").equals("A3");
        int[] scale = invention ? new int[]{900, 900, 900, 1200, 1200, 1200, 2000, 2000, 2000, 4000, 4000, 4000, 6000, 6000, 6000, 8000, 8000, 8000, 8000, 8000}
                : new int[]{600, 600, 600, 900, 900, 1200, 1200, 1200, 2000, 2000};
        double rate = num(p, "jh") == 2 ? 0.3 : 0.15;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(parseDate("yyyyMMdd", date, 0));
        JsonArray out = new JsonArray();
        for (int y = 1; y <= scale.length; y++) {
            int amount = y <= num(p, "reduceYear") ? (int) Math.round(scale[y - 1] * rate) : scale[y - 1];
            out.add(o("YEAR", y, "AMOUNT", amount, "END_DATE", fmt("yyyyMMdd", cal.getTimeInMillis()),
                    "STATUS", y <= num(p, "payYear") ? 2 : 1));
            cal.add(Calendar.YEAR, 1);
        }
        return out;
    }
}
