// Stands in for the app's back end: a small HTTP server that answers every endpoint the app calls
// from state kept in memory and seeded from stubs/backend/data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.obritix.linkent.constant.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Tests reach the state directly through {@link #state}, the data file's Gson tree plus:
 * "codes" {mobile: last SMS code}, "tokens" {live token: mobile}, "logs" [posted reports],
 * and in each park "income" / "flow" {yyyy-MM-dd: amount / vehicles} for the 60 days before today
 * (today's figures always come from "charges"). {@link #stall(int)} finds a stall object to change.
 */
public class BackEnd {
    private static BackEnd running;
    public JsonObject state;
    private final String base;
    private final String root;
    private final Random random = new Random();

    private BackEnd(String base) throws IOException {
        this.base = base;
        URI uri = URI.create(base);
        root = uri.getPath();
        reset();
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(root, this::serve);
        server.start();
    }

    /** Starts the server once, on the port of linkent.base_url; later calls return the running one. */
    public static synchronized BackEnd start() {
        if (running == null) {
            try {
                running = new BackEnd(System.getProperty("linkent.base_url", "http://localhost:8080/"));
            } catch (IOException e) {
                throw new IllegalStateException("back end could not start", e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("Back end listening at " + start().base);
        Thread.currentThread().join();
    }

    /** Reseeds all state (stalls, codes, tokens, logs, daily records) from the data file. */
    public synchronized void reset() {
        try {
            String file = System.getProperty("linkent.backend_data", "stubs/backend/data.json");
            state = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        state.add("codes", new JsonObject());
        state.add("tokens", new JsonObject());
        state.add("logs", new JsonArray());
        LocalDate today = LocalDate.now();
        for (JsonElement p : state.getAsJsonArray("parks")) {
            JsonObject park = p.getAsJsonObject();
            park.add("income", days(park.getAsJsonArray("dailyIncome"), today));
            park.add("flow", days(park.getAsJsonArray("dailyVehicles"), today));
        }
    }

    private static JsonObject days(JsonArray list, LocalDate today) {
        JsonObject days = new JsonObject();
        for (int d = 1; d <= 60; d++) {
            days.add(today.minusDays(d).toString(), list.get((d - 1) % list.size()));
        }
        return days;
    }

    public synchronized JsonObject stall(int id) {
        return find("stalls", "stallId", id);
    }

    private JsonObject find(String list, String key, Object value) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(root.length());
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        InputStream is = ex.getRequestBody();
        for (int n; (n = is.read()) != -1; ) {
            in.write(n);
        }
        JsonObject b = new JsonObject();
        try {
            b = new JsonParser().parse(in.toString("UTF-8")).getAsJsonObject();
        } catch (RuntimeException e) {
            // no JSON body
        }
        JsonObject edition = state.getAsJsonObject("edition");
        if (path.equals("files/" + edition.get("file").getAsString())) {
            // An edition without a size has no apk here.
            if (!edition.has("size")) {
                send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] bytes = new byte[edition.get("size").getAsInt()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * 31);
            }
            send(ex, 200, "application/vnd.android.package-archive", bytes);
            return;
        }
        String token = ex.getRequestHeaders().getFirst("X-Access-Auth-Token");
        JsonObject tokens = state.getAsJsonObject("tokens");
        boolean open = path.equals(Constant.CHECK_MOBILE) || path.equals(Constant.SEND)
                || path.equals(Constant.LOGIN) || path.equals(Constant.CURRENT);
        JsonObject r;
        if (!open && (token == null || !tokens.has(token))) {
            r = fail(9002000, "登录已过期,请重新登录", JsonNull.INSTANCE);
        } else {
            try {
                r = answer(path, q, b, token);
            } catch (RuntimeException e) {
                r = fail(1, "bad request: " + e, JsonNull.INSTANCE);
                r.addProperty("httpStatus", 400);
            }
        }
        if (r == null) {
            send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
        } else if (r.has("httpStatus")) {
            send(ex, r.remove("httpStatus").getAsInt(), "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", r.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> q, JsonObject b, String token) {
        LocalDate today = LocalDate.now();
        JsonObject stall;
        switch (path) {
            case Constant.CHECK_MOBILE:
                return ok(new JsonPrimitive(find("accounts", "mobile", q.get("mobile")) != null));
            case Constant.SEND: {
                String mobile = str(b, "mobile");
                if (find("accounts", "mobile", mobile) == null
                        || !md5(mobile + str(b, "timestamp") + "v2.0").equals(str(b, "token"))) {
                    return fail(1, "验证码发送失败", JsonNull.INSTANCE);
                }
                String code = String.valueOf(1000 + random.nextInt(9000));
                state.getAsJsonObject("codes").addProperty(mobile, code);
                System.out.println("SMS to " + mobile + ": " + code);
                return ok(JsonNull.INSTANCE);
            }
            case Constant.LOGIN: {
                String mobile = str(b, "mobile");
                JsonObject account = find("accounts", "mobile", mobile);
                JsonObject codes = state.getAsJsonObject("codes");
                if (account == null || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(str(b, "code"))) {
                    JsonObject r = fail(1, "验证码错误", JsonNull.INSTANCE);
                    r.addProperty("httpStatus", 400);
                    return r;
                }
                codes.remove(mobile);
                JsonObject tokens = state.getAsJsonObject("tokens");
                for (Map.Entry<String, JsonElement> t : tokens.deepCopy().entrySet()) {
                    if (t.getValue().getAsString().equals(mobile)) {
                        tokens.remove(t.getKey());
                    }
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.addProperty(newToken, mobile);
                JsonObject data = account.deepCopy();
                data.addProperty("token", newToken);
                return ok(data);
            }
            case Constant.LOGOUT:
                state.getAsJsonObject("tokens").remove(token);
                return ok(JsonNull.INSTANCE);
            case Constant.LOGS:
                state.getAsJsonArray("logs").add(b);
                return ok(JsonNull.INSTANCE);
            case Constant.CURRENT: {
                JsonObject edition = state.getAsJsonObject("edition");
                JsonObject r = new JsonObject();
                r.addProperty("status", true);
                r.add("code", edition.get("code"));
                r.addProperty("url", base + "files/" + edition.get("file").getAsString());
                return r;
            }
            case Constant.SELECT_PRE_STALLS: {
                JsonArray list = new JsonArray();
                for (JsonElement p : state.getAsJsonArray("parks")) {
                    int preId = p.getAsJsonObject().get("preId").getAsInt();
                    JsonObject park = count(preId, 0, "preStalls", "preUseStalls");
                    park.addProperty("preId", preId);
                    park.add("preName", p.getAsJsonObject().get("preName"));
                    JsonObject types = new JsonObject();
                    types.add("rent", count(preId, 2, "preTypeStalls", "preUseTypeStalls"));
                    types.add("temp", count(preId, 1, "preTypeStalls", "preUseTypeStalls"));
                    types.add("vip", count(preId, 3, "preTypeStalls", "preUseTypeStalls"));
                    park.add("typeStalls", types);
                    list.add(park);
                }
                return ok(list);
            }
            case Constant.PRE_ORDER_COUNT: {
                JsonArray list = new JsonArray();
                for (JsonElement p : state.getAsJsonArray("parks")) {
                    JsonObject park = new JsonObject();
                    int preId = p.getAsJsonObject().get("preId").getAsInt();
                    park.addProperty("preId", preId);
                    park.add("preName", p.getAsJsonObject().get("preName"));
                    park.addProperty("dayAmount", value(preId, today, false));
                    park.addProperty("dayOrder", charges(preId).size());
                    list.add(park);
                }
                return ok(list);
            }
            case Constant.SELECT_STALLS: {
                JsonArray list = new JsonArray();
                String name = str(b, "stallName");
                for (JsonElement g : state.getAsJsonArray("groups")) {
                    JsonObject group = g.getAsJsonObject();
                    JsonArray stalls = new JsonArray();
                    for (JsonElement s : state.getAsJsonArray("stalls")) {
                        JsonObject st = s.getAsJsonObject();
                        if (st.get("pId").equals(group.get("pId")) && str(st, "preId").equals(str(b, "preId"))
                                && str(st, "type").equals(str(b, "type"))
                                && (name == null || str(st, "stallName").contains(name))) {
                            stalls.add(st);
                        }
                    }
                    if (stalls.size() > 0) {
                        JsonObject row = new JsonObject();
                        row.add("stallName", group.get("name"));
                        row.add("stalls", stalls);
                        list.add(row);
                    }
                }
                return ok(list);
            }
            case Constant.SELECT_DETAIL_STALLS: {
                stall = find("stalls", "stallId", q.get("stall_id"));
                if (stall == null) {
                    return ok(JsonNull.INSTANCE);
                }
                JsonObject d = new JsonObject();
                for (String k : new String[]{"betty", "resetStatus", "excName", "faultName", "mobile", "approachTime",
                        "downTime", "orderNo", "startTime", "startDate"}) {
                    d.add(k, stall.get(k));
                }
                d.add("plate", stall.get("plateNo"));
                return ok(d);
            }
            case Constant.OPERATE_USTALL:
                stall = find("stalls", "stallId", str(b, "stallId"));
                if (stall == null) {
                    return fail(1, "车位不存在", JsonNull.INSTANCE);
                }
                stall.addProperty("lockStatus", "2".equals(str(b, "state")) ? 1 : 0);
                return ok(JsonNull.INSTANCE);
            case Constant.reset:
                stall = find("stalls", "stallId", q.get("stallId"));
                if (stall == null || stall.get("excStatus").getAsBoolean()) {
                    return fail(1, "复位失败", new JsonPrimitive("车位没有异常,无需复位"));
                }
                if (!stall.get("resetStatus").getAsBoolean()) {
                    return fail(1, "复位失败", new JsonPrimitive("此车位不可复位"));
                }
                stall.addProperty("excStatus", true);
                stall.remove("excName");
                return ok(new JsonPrimitive("复位成功"));
            case Constant.DOWN_CAUSE:
                return ok(state.getAsJsonArray("reasons"));
            case Constant.CHANGE_DOWN:
                stall = find("stalls", "stallId", str(b, "stallId"));
                if (stall == null) {
                    return fail(1, "车位不存在", JsonNull.INSTANCE);
                }
                if (stall.get("status").getAsInt() == 2) {
                    return fail(1, "使用中禁止下线", JsonNull.INSTANCE);
                }
                stall.addProperty("status", 4);
                stall.add("faultName", b.get("remark"));
                return ok(JsonNull.INSTANCE);
            case Constant.CHANGE_UP:
                stall = find("stalls", "stallId", q.get("stall_id"));
                if (stall == null || (stall.get("status").getAsInt() != 4 && stall.get("status").getAsInt() != 5)) {
                    return fail(1, "车位未下线,无需上线", JsonNull.INSTANCE);
                }
                stall.addProperty("status", 1);
                stall.remove("faultName");
                return ok(JsonNull.INSTANCE);
            case Constant.CHANGE_RECORD: {
                JsonArray list = new JsonArray();
                for (JsonElement e : state.getAsJsonArray("batteries")) {
                    if (str(e.getAsJsonObject(), "stallId").equals(q.get("stallId"))) {
                        list.add(e);
                    }
                }
                return ok(list);
            }
            case Constant.CHARGE_DETAIL: {
                JsonArray all = charges(Integer.parseInt(q.get("preId")));
                JsonArray page = new JsonArray();
                int from = (Integer.parseInt(q.get("pageNo")) - 1) * 10;
                for (int i = Math.max(from, 0); i < all.size() && i < from + 10; i++) {
                    page.add(all.get(i));
                }
                return ok(page);
            }
            case Constant.PROCEEDS:
            case Constant.TRAFFIC_FLOW: {
                boolean flow = path.equals(Constant.TRAFFIC_FLOW);
                int n = "2".equals(str(b, "type")) ? 30 : "1".equals(str(b, "type")) ? 15 : 7;
                int preId = Integer.parseInt(str(b, "preId"));
                double total = 0;
                JsonArray list = new JsonArray();
                for (LocalDate d = today.minusDays(n - 1); !d.isAfter(today); d = d.plusDays(1)) {
                    Double v = value(preId, d, flow);
                    JsonObject day = new JsonObject();
                    day.addProperty("dayTime", d.toString());
                    day.addProperty(flow ? "dayNumber" : "dayAmount", number(v == null ? 0 : v, flow));
                    list.add(day);
                    total += v == null ? 0 : v;
                }
                JsonObject data = new JsonObject();
                data.addProperty(flow ? "totalNumber" : "totalAmount", number(total, flow));
                data.add(flow ? "tfs" : "incomes", list);
                return ok(data);
            }
            case Constant.INCOME_LIST:
            case Constant.TRAFFIC_FLOW_LIST:
                return ok(pageList(b, path.equals(Constant.TRAFFIC_FLOW_LIST), today));
            default:
                return null;
        }
    }

    /**
     * The next 10 days with records strictly before "now" (y-M-d, a day past the month's end rolls
     * over), newest first, grouped by month: day = the month, number = that month's total.
     */
    private JsonArray pageList(JsonObject b, boolean flow, LocalDate today) {
        String[] ymd = str(b, "now").trim().split("-");
        LocalDate d = LocalDate.of(Integer.parseInt(ymd[0]), 1, 1).plusMonths(Integer.parseInt(ymd[1]) - 1)
                .plusDays(Integer.parseInt(ymd[2]) - 1).minusDays(1);
        int preId = Integer.parseInt(str(b, "preId"));
        JsonObject park = find("parks", "preId", preId);
        LocalDate first = today;
        for (String k : park.getAsJsonObject(flow ? "flow" : "income").keySet()) {
            first = LocalDate.parse(k).isBefore(first) ? LocalDate.parse(k) : first;
        }
        d = d.isAfter(today) ? today : d;
        JsonArray list = new JsonArray();
        JsonObject group = null;
        for (int n = 0; n < 10 && !d.isBefore(first); d = d.minusDays(1)) {
            Double v = value(preId, d, flow);
            if (v == null) {
                continue;
            }
            YearMonth ym = YearMonth.from(d);
            String day = ym.getYear() + "年" + String.format("%02d", ym.getMonthValue()) + "月";
            if (group == null || !group.get("day").getAsString().equals(day)) {
                double month = 0;
                for (LocalDate m = ym.atDay(1); !m.isAfter(ym.atEndOfMonth()); m = m.plusDays(1)) {
                    Double mv = value(preId, m, flow);
                    month += mv == null ? 0 : mv;
                }
                group = new JsonObject();
                group.addProperty("day", day);
                group.addProperty("number", number(month, flow));
                group.add("dayDetails", new JsonArray());
                list.add(group);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("date", d.toString());
            detail.addProperty("detailsNumber", number(v, flow));
            group.getAsJsonArray("dayDetails").add(detail);
            n++;
        }
        return list;
    }

    /** A park's income or vehicles on a day: today from today's charges, earlier days from the records. */
    private Double value(int preId, LocalDate d, boolean flow) {
        if (d.equals(LocalDate.now())) {
            double sum = 0;
            for (JsonElement c : charges(preId)) {
                sum += flow ? 1 : c.getAsJsonObject().get("orderAmount").getAsDouble();
            }
            return Math.round(sum * 100) / 100.0;
        }
        JsonElement v = find("parks", "preId", preId).getAsJsonObject(flow ? "flow" : "income").get(d.toString());
        return v == null ? null : v.getAsDouble();
    }

    private JsonArray charges(int preId) {
        JsonArray list = new JsonArray();
        for (JsonElement c : state.getAsJsonArray("charges")) {
            if (c.getAsJsonObject().get("preId").getAsInt() == preId) {
                list.add(c);
            }
        }
        return list;
    }

    /** Stall total and used (status 2) count of a park, of one type or all (type 0). */
    private JsonObject count(int preId, int type, String totalKey, String usedKey) {
        int total = 0;
        int used = 0;
        for (JsonElement s : state.getAsJsonArray("stalls")) {
            JsonObject st = s.getAsJsonObject();
            if (st.get("preId").getAsInt() == preId && (type == 0 || st.get("type").getAsInt() == type)) {
                total++;
                used += st.get("status").getAsInt() == 2 ? 1 : 0;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty(totalKey, total);
        r.addProperty(usedKey, used);
        return r;
    }

    private static Number number(double v, boolean whole) {
        return whole ? (Number) Math.round(v) : (Number) (Math.round(v * 100) / 100.0);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = fail(0, "", data);
        r.addProperty("status", true);
        return r;
    }

    private static JsonObject fail(int code, String content, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", false);
        JsonObject message = new JsonObject();
        message.addProperty("code", code);
        message.addProperty("content", content);
        r.add("message", message);
        r.add("data", data);
        return r;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 255));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
