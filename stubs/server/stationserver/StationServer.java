/*
 * Stand-in for the gas station's back end, which can't be had here: a small HTTP server on this
 * machine with only the endpoints the app calls. Every answer is computed from the data it holds,
 * seeded from a JSON data file (station-data.json beside this folder). Requests are signed as the
 * app signs them; a wrong sign is refused.
 *
 * Run alone: java -cp <test classes>:<gson jar> stationserver.StationServer [port] [data file]
 */
package stationserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StationServer {
    /** the grades of the shift slip, in the order the app prints them */
    static final List<String> GRADES = Arrays.asList("92#", "95#", "98#", "0#", "-10#");
    /** payment_status of a refunded order */
    static final String REFUNDED = "5";

    /** The data file's shape. Times given as "HH:mm:ss" are today's. */
    static class Data {
        String url_key;
        Map<String, String> update;
        List<Map<String, String>> accounts;
        List<Map<String, String>> orders;
        List<Map<String, String>> shifts;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Path dataDir;
    private Data data;

    public StationServer(int port, Path dataFile) throws IOException {
        dataDir = dataFile.toAbsolutePath().getParent();
        load(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8377;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/server/station-data.json");
        StationServer server = new StationServer(port, file);
        System.out.println("station server: " + server.baseUrl());
    }

    /** the app's HttpBase.BASE_URL for this server */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api?service=";
    }

    public void stop() {
        http.stop(0);
    }

    /** replaces what the server holds with the data file's */
    public synchronized void load(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        String today = day(new Date());
        for (Map<String, String> order : data.orders) order.put("create_time", dated(order.get("create_time"), today));
        for (Map<String, String> shift : data.shifts) {
            shift.put("start_time", dated(shift.get("start_time"), today));
            shift.put("end_time", dated(shift.get("end_time"), today));
        }
    }

    private static String dated(String time, String today) {
        return time.length() == 8 ? today + " " + time : time;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.equals("/api")) {
            body = gson.toJson(answer(query(exchange.getRequestURI().getRawQuery()))).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = dataDir.resolve(path.substring(1)).normalize();
            if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file);
            type = "application/vnd.android.package-archive";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new TreeMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
        return params;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** md5(url_key + the values of every parameter but sign, ordered by name) */
    private boolean signed(Map<String, String> params) {
        StringBuilder text = new StringBuilder(data.url_key);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign")) text.append(e.getValue());
        }
        return md5(text.toString()).equals(params.get("sign"));
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized Map<String, Object> answer(Map<String, String> p) {
        if (!signed(p)) return fail("1001", "签名错误");
        String service = p.getOrDefault("service", "");
        switch (service) {
            case "GasstationUserLogin":
                return login(p.get("loginname"), p.get("loginpassword"));
            case "GetGasstationUpdate":
                return update();
            case "GetOrderTodayOther":
                return ordersToday(p.get("gasstation_id"), p.get("current_page"));
            case "Print_update":
                return printUpdate(p.get("order_id"));
            case "NowBanci":
                return nowShift(p.get("gasstation_id"));
            case "UpdateBanci":
                return updateShift(p.get("gasstation_id"), p.get("type_value"));
            case "GetBanjie":
                return shiftSlip(p);
            case "OrderAccount":
                return orderAccount(p);
            case "GetBanciTime":
                return shiftsOf(p.get("gasstation_id"), p.get("date_time"));
            default:
                return fail("1002", "未知接口: " + service);
        }
    }

    private static Map<String, Object> ok(Object info) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", "0");
        inner.put("msg", "成功");
        inner.put("info", info);
        return envelope(inner);
    }

    private static Map<String, Object> fail(String code, String msg) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", code);
        inner.put("msg", msg);
        return envelope(inner);
    }

    private static Map<String, Object> envelope(Map<String, Object> inner) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ret", 200);
        answer.put("data", inner);
        answer.put("msg", "");
        return answer;
    }

    private Map<String, String> account(String stationId) {
        for (Map<String, String> a : data.accounts) {
            if (a.get("gasstation_id").equals(stationId)) return a;
        }
        return null;
    }

    private Map<String, Object> login(String name, String password) {
        for (Map<String, String> a : data.accounts) {
            if (a.get("loginname").equals(name) && a.get("loginpassword").equals(password)) {
                Map<String, String> info = new LinkedHashMap<>();
                info.put("gasstation_id", a.get("gasstation_id"));
                info.put("gasstation_name", a.get("gasstation_name"));
                return ok(info);
            }
        }
        return fail("1", "账号或密码错误");
    }

    private Map<String, Object> update() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("version", data.update.get("version"));
        info.put("need_update", data.update.get("need_update"));
        info.put("download_url", baseUrl().replace("api?service=", data.update.get("apk")));
        return ok(info);
    }

    /** the station's orders whose time lies in [start, end], each bound compared at its own length */
    private List<Map<String, String>> orders(String stationId, String start, String end) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : data.orders) {
            String t = o.get("create_time");
            if (o.get("gasstation_id").equals(stationId)
                    && t.compareTo(start) >= 0
                    && t.substring(0, Math.min(end.length(), t.length())).compareTo(end) <= 0) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((Map<String, String> o) -> o.get("create_time")).reversed());
        return list;
    }

    private static <T> List<T> page(List<T> list, String currentPage, int size) {
        int from = Math.min(list.size(), (Integer.parseInt(currentPage) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private Map<String, Object> ordersToday(String stationId, String currentPage) {
        String today = day(new Date());
        return ok(page(orders(stationId, today, today), currentPage, 20));
    }

    private Map<String, Object> printUpdate(String orderId) {
        for (Map<String, String> o : data.orders) {
            if (o.get("id").equals(orderId)) {
                o.put("is_print", "1");
                return ok(o);
            }
        }
        return fail("1", "订单不存在");
    }

    private Map<String, String> openShift(String stationId) {
        for (Map<String, String> s : data.shifts) {
            if (s.get("gasstation_id").equals(stationId) && s.get("end_time").isEmpty()) return s;
        }
        return null;
    }

    /** banci_type is the shift state, as UpdateBanci answers it: "1" while one is open, else "2" */
    private Map<String, Object> nowShift(String stationId) {
        Map<String, String> open = openShift(stationId);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("banci", open == null ? "0" : open.get("banci"));
        info.put("banci_type", open == null ? "2" : "1");
        return ok(info);
    }

    /** type "1" opens a shift, "2" closes the open one; banci_type answers with the type done */
    private Map<String, Object> updateShift(String stationId, String type) {
        Map<String, String> open = openShift(stationId);
        Map<String, Object> info = new LinkedHashMap<>();
        if ("1".equals(type)) {
            if (open != null) return fail("1", "当前班次未结束");
            int number = 0;
            for (Map<String, String> s : data.shifts) {
                if (s.get("gasstation_id").equals(stationId)) number = Math.max(number, Integer.parseInt(s.get("banci")));
            }
            open = new LinkedHashMap<>();
            open.put("gasstation_id", stationId);
            open.put("banci", String.valueOf(number + 1));
            open.put("start_time", now());
            open.put("end_time", "");
            data.shifts.add(open);
        } else if ("2".equals(type)) {
            if (open == null) return fail("1", "当前没有班次");
            open.put("end_time", now());
            Map<String, String> times = new LinkedHashMap<>();
            times.put("start_time", open.get("start_time"));
            times.put("end_time", open.get("end_time"));
            info.put("data", times);
        } else {
            return fail("1", "参数错误");
        }
        info.put("banci", open.get("banci"));
        info.put("banci_type", type);
        return ok(info);
    }

    private static BigDecimal sum(List<Map<String, String>> orders, String field) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> o : orders) total = total.add(new BigDecimal(o.get(field)));
        return total.setScale(2);
    }

    /** orders that match the optional gm_id and order_no filters */
    private List<Map<String, String>> filtered(Map<String, String> p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> o : orders(p.get("gasstation_id"), p.get("start_time"), p.get("end_time"))) {
            if ((p.get("gm_id").isEmpty() || p.get("gm_id").equals(o.get("gm_id")))
                    && (p.get("order_no").isEmpty() || p.get("order_no").equals(o.get("order_no")))) {
                list.add(o);
            }
        }
        return list;
    }

    /** 班结单: the totals of the orders in the shift's time range */
    private Map<String, Object> shiftSlip(Map<String, String> p) {
        List<Map<String, String>> all = filtered(p);
        List<Map<String, String>> refunded = new ArrayList<>(), paid = new ArrayList<>(),
                app = new ArrayList<>(), scan = new ArrayList<>();
        for (Map<String, String> o : all) {
            if (REFUNDED.equals(o.get("payment_status"))) {
                refunded.add(o);
                continue;
            }
            paid.add(o);
            String user = o.getOrDefault("user_id", "");
            (user.isEmpty() || user.equals("0") ? scan : app).add(o);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, String> account = account(p.get("gasstation_id"));
        info.put("gasstation_name", account == null ? "" : account.get("gasstation_name"));
        info.put("start_order", all.isEmpty() ? "" : all.get(all.size() - 1).get("create_time"));
        info.put("end_order", all.isEmpty() ? "" : all.get(0).get("create_time"));
        info.put("total_order", String.valueOf(all.size()));
        info.put("total_money", sum(all, "machine_price").toString());
        info.put("count5", String.valueOf(refunded.size()));
        info.put("total5", sum(refunded, "machine_price").toString());
        info.put("now_total", String.valueOf(paid.size()));
        info.put("now_money", sum(paid, "machine_price").toString());
        info.put("zhe_price", sum(paid, "zhe_price").toString());
        info.put("fuwu_count", String.valueOf(app.size()));
        info.put("fuwu_total_price", sum(app, "order_price").toString());
        info.put("nfuwu_count", String.valueOf(scan.size()));
        info.put("nfuwu_total_price", sum(scan, "order_price").toString());
        List<Map<String, String>> gas = new ArrayList<>();
        for (String grade : GRADES) {
            List<Map<String, String>> ofGrade = new ArrayList<>();
            for (Map<String, String> o : paid) {
                if (grade.equals(o.get("glmodel_name"))) ofGrade.add(o);
            }
            Map<String, String> g = new LinkedHashMap<>();
            g.put("gm_name", grade);
            g.put("oil_liters", sum(ofGrade, "oil_liters").toString());
            g.put("total_price", sum(ofGrade, "machine_price").toString());
            gas.add(g);
        }
        info.put("gas", gas);
        return ok(info);
    }

    /** 订单中心: one page of the range's orders, with the count and totals of all of them */
    private Map<String, Object> orderAccount(Map<String, String> p) {
        List<Map<String, String>> all = filtered(p);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> o : page(all, p.get("current_page"), Integer.parseInt(p.get("page_size")))) {
            Map<String, String> row = new LinkedHashMap<>(o);
            row.put("zhehou", o.get("zhe_price"));
            rows.add(row);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("order_count", String.valueOf(all.size()));
        info.put("money", sum(all, "machine_price").toString());
        info.put("zhe_price", sum(all, "zhe_price").toString());
        info.put("data_list", rows);
        return ok(info);
    }

    /** 班次: the shifts begun on that date */
    private Map<String, Object> shiftsOf(String stationId, String date) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> s : data.shifts) {
            if (s.get("gasstation_id").equals(stationId) && s.get("start_time").startsWith(date)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("banci", s.get("banci"));
                row.put("start_time", s.get("start_time"));
                row.put("end_time", s.get("end_time"));
                list.add(row);
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("list", list);
        return ok(info);
    }
}
