/*
 * Stand-in for the company's TrackBrokerApp server and the GPS tracking service, which can't be
 * had here. Its data is seeded from seed.json beside it; every answer is computed from that data
 * and the request, and state changes (load, unload, uploaded bills) are kept in memory.
 * Started on a free loopback port from code (start()) or from main.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    private static StandInServer running;

    private final HttpServer http;
    private final Map<String, Map<String, String>> lastRequests = new ConcurrentHashMap<>();
    private JSONObject seed;
    private List<JSONObject> waybills;
    private Map<String, byte[][]> bills;

    public StandInServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/TrackBrokerApp/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String endpoint = exchange.getRequestURI().getPath().substring("/TrackBrokerApp/".length());
                Map<String, String> params = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                readParams(exchange, params, files);
                lastRequests.put(endpoint, params);
                if (endpoint.equals("bill")) {
                    byte[] stored = bill(params.get("waybillId"), Integer.parseInt(params.get("n")));
                    send(exchange, stored == null ? 404 : 200, "image/png", stored == null ? new byte[0] : stored);
                    return;
                }
                JSONObject reply;
                synchronized (StandInServer.this) {
                    reply = answer(endpoint, params, files);
                }
                send(exchange, reply == null ? 404 : 200, "application/json;charset=utf-8",
                        (reply == null ? "" : reply.toJSONString()).getBytes(StandardCharsets.UTF_8));
            }
        });
        http.createContext("/gpsonline/GPSAPI", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = new HashMap<>();
                readParams(exchange, params, new HashMap<String, byte[]>());
                lastRequests.put("GPSAPI", params);
                send(exchange, 200, "application/json;charset=utf-8",
                        gps(params).toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
    }

    /** One server for the JVM; points ytntocc.url and ytntocc.gps at it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer(0);
            System.setProperty("ytntocc.url", running.baseUrl() + "/TrackBrokerApp/");
            System.setProperty("ytntocc.gps", running.baseUrl() + "/gpsonline/GPSAPI");
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("-Dytntocc.url=" + server.baseUrl() + "/TrackBrokerApp/ -Dytntocc.gps=" + server.baseUrl() + "/gpsonline/GPSAPI");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The parameters of the last request to an endpoint ("GPSAPI" for the GPS service). */
    public Map<String, String> lastRequest(String endpoint) {
        return lastRequests.get(endpoint);
    }

    /** The n-th bill (1 unload, 2 load) kept for a waybill, or null. */
    public synchronized byte[] bill(String waybillId, int n) {
        byte[][] stored = bills.get(waybillId);
        return stored == null ? null : stored[n - 1];
    }

    /** Back to the seed data: waybills and bills as seeded. */
    public synchronized void reset() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("seed.json");
        seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        waybills = list("waybills");
        bills = new HashMap<>();
        JSONObject seededBills = seed.getJSONObject("bills");
        for (String id : seededBills.keySet()) {
            JSONArray pictures = seededBills.getJSONArray(id);
            bills.put(id, new byte[][]{Base64.getDecoder().decode(pictures.getString(0)), Base64.getDecoder().decode(pictures.getString(1))});
        }
        lastRequests.clear();
    }

    private JSONObject answer(String endpoint, Map<String, String> p, Map<String, byte[]> files) {
        switch (endpoint) {
            case "Login": {
                for (JSONObject user : list("users")) {
                    if (user.getString("userName").equals(p.get("userName")) && user.getString("userType").equals(p.get("userType"))
                            && user.getString("password").equals(p.get("password"))) {
                        return ok("", pick(user, "UserId", "UserName", "CompanyName"));
                    }
                }
                return fail("用户名或密码错误");
            }
            case "LoginDriver": {
                JSONObject driver = find(list("drivers"), "userName", p.get("userName"));
                if (driver == null || !driver.getString("password").equals(p.get("password"))) {
                    return fail("用户名或密码错误");
                }
                return ok("", pick(driver, "i_di_identifier", "nvc_driver_name", "i_tp_identifier", "i_o_identifier"));
            }
            case "GetOrderList": {
                boolean asShipper = "1".equals(p.get("userType"));
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject order : orders()) {
                    String company = order.getString(asShipper ? "nvc_carrier_name" : "nvc_sender_name");
                    if (order.getString(asShipper ? "i_sender_identifier" : "i_carrier_identifier").equals(p.get("userId"))
                            && order.getString("i_order_state").equals(p.get("orderState"))
                            && contains(order.getString("nvc_order_number"), p.get("orderNumber"))
                            && contains(company, p.get("companyName"))) {
                        rows.add(order);
                    }
                }
                return page(rows, p, null);
            }
            case "GetOrderDetail": {
                if (p.containsKey("orderId")) {
                    JSONObject order = find(orders(), "i_o_identifier", p.get("orderId"));
                    return order == null ? fail("订单不存在") : ok("", order);
                }
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject order : orders()) {
                    JSONArray driverIds = order.getJSONArray("driverIds");
                    if (order.getIntValue("i_order_state") == 1 && driverIds != null && driverIds.contains(Integer.valueOf(p.get("driverId")))) {
                        rows.add(order);
                    }
                }
                return page(rows, p, openWaybill(p.get("driverId")) != null ? "existWayBill" : null);
            }
            case "GetTransportPlanList":
                return page(filter(list("plans"), "i_o_identifier", p.get("orderId")), p, null);
            case "GetTradeWaybillList": {
                boolean byPlan = p.get("transportId") != null;
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject waybill : waybills) {
                    JSONObject row = waybillRow(waybill);
                    String keyWords = p.get("keyWords");
                    if (waybill.getString(byPlan ? "i_tp_identifier" : "i_o_identifier").equals(p.get(byPlan ? "transportId" : "orderId"))
                            && (contains(row.getString("nvc_waybill_number"), keyWords) || contains(row.getString("nvc_car_plate_number"), keyWords)
                            || contains(row.getString("nvc_driver_name"), keyWords))) {
                        rows.add(row);
                    }
                }
                return page(rows, p, null);
            }
            case "GetSendCarList": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject sendCar : list("sendCars")) {
                    if (matches(sendCar, "i_tp_identifier", p.get("transportId")) && matches(sendCar, "i_o_identifier", p.get("orderId"))
                            && matches(sendCar, "i_di_identifier", p.get("driverId"))) {
                        JSONObject row = new JSONObject(new HashMap<>(find(list("drivers"), "i_di_identifier", sendCar.getString("i_di_identifier"))));
                        row.putAll(sendCar);
                        rows.add(row);
                    }
                }
                return page(rows, p, null);
            }
            case "GetCarCode": {
                JSONObject car = find(list("cars"), "nvc_car_plate_number", p.get("plateNumber"));
                return car == null ? fail("未找到车辆") : ok("", pick(car, "nvc_car_code", "nvc_key"));
            }
            case "LoadVehicleList": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject sendCar : filter(list("sendCars"), "i_di_identifier", p.get("driverId"))) {
                    JSONObject plan = find(list("plans"), "i_tp_identifier", sendCar.getString("i_tp_identifier"));
                    JSONObject row = find(orders(), "i_o_identifier", plan.getString("i_o_identifier"));
                    row.putAll(plan);
                    row.put("I_publication_type", row.get("i_publication_type"));
                    rows.add(row);
                }
                return page(rows, p, openWaybill(p.get("driverId")) != null ? "existWayBill" : null);
            }
            case "LoadVehicle": {
                if (openWaybill(p.get("driverId")) != null) {
                    return fail("存在未卸车的运单，不能装车");
                }
                JSONObject waybill = new JSONObject();
                int id = 101;
                for (JSONObject w : waybills) {
                    id = Math.max(id, w.getIntValue("i_ctw_identifier") + 1);
                }
                waybill.put("i_ctw_identifier", id);
                waybill.put("i_o_identifier", Integer.valueOf(p.get("orderId")));
                waybill.put("i_tp_identifier", p.get("transportId") == null ? 0 : Integer.valueOf(p.get("transportId")));
                waybill.put("i_di_identifier", Integer.valueOf(p.get("driverId")));
                waybill.put("i_publication_type", Integer.valueOf(p.get("publicationType")));
                waybill.put("i_waybill_state", 1);
                waybill.put("nvc_start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                waybills.add(waybill);
                return ok("装车成功", "");
            }
            case "UnloadVehicleList": {
                JSONObject waybill = openWaybill(p.get("driverId"));
                return ok("", waybill == null ? "" : waybillRow(waybill));
            }
            case "UnloadVehicle": {
                JSONObject waybill = find(waybills, "i_ctw_identifier", p.get("waybillId"));
                if (waybill == null || waybill.getIntValue("i_waybill_state") != 1) {
                    return fail("运单不存在或已卸车");
                }
                if (!files.containsKey("unloadBill") || !files.containsKey("loadBill")) {
                    return fail("请上传装卸车单据");
                }
                bills.put(waybill.getString("i_ctw_identifier"), new byte[][]{files.get("unloadBill"), files.get("loadBill")});
                waybill.put("i_waybill_state", 2);
                waybill.put("nvc_end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                return ok("卸车成功", "");
            }
            case "GetFinishWaybillList": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject waybill : filter(waybills, "i_di_identifier", p.get("driverId"))) {
                    JSONObject row = waybillRow(waybill);
                    String keyWords = p.get("keyWords");
                    if (waybill.getIntValue("i_waybill_state") == 2 && (contains(row.getString("nvc_waybill_number"), keyWords)
                            || contains(row.getString("nvc_transport_plan_number"), keyWords) || contains(row.getString("nvc_lading_bill_number"), keyWords))) {
                        rows.add(0, row);
                    }
                }
                return page(rows, p, null);
            }
            case "ViewBill": {
                if (find(waybills, "i_ctw_identifier", p.get("waybillId")) == null) {
                    return fail("运单不存在");
                }
                JSONObject urls = new JSONObject();
                urls.put("nvc_waybillimg_1", baseUrl() + "/TrackBrokerApp/bill?n=1&waybillId=" + p.get("waybillId"));
                urls.put("nvc_waybillimg_2", baseUrl() + "/TrackBrokerApp/bill?n=2&waybillId=" + p.get("waybillId"));
                return ok("", urls);
            }
            case "GettSupplyTradeDetail": {
                JSONObject trade = find(list("supplyTrades"), "stId", p.get("stId"));
                return trade == null ? fail("货源不存在") : ok("", trade);
            }
            default:
                return null;
        }
    }

    private JSONObject gps(Map<String, String> p) {
        JSONObject reply = new JSONObject();
        JSONObject car = find(list("cars"), "nvc_car_code", p.get("vid"));
        JSONArray points = seed.getJSONObject("gps").getJSONArray(p.get("vid"));
        if (car == null || !car.getString("nvc_key").equals(p.get("vKey")) || points == null) {
            reply.put("success", false);
            return reply;
        }
        List<JSONObject> track = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            JSONObject point = points.getJSONObject(i);
            long time = time(point.getString("gpst"));
            if (!"loadHistory".equals(p.get("method"))
                    || (time >= Long.parseLong(p.get("bTime")) && time <= Long.parseLong(p.get("eTime")))) {
                track.add(point);
            }
        }
        Collections.sort(track, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(time(a.getString("gpst")), time(b.getString("gpst")));
            }
        });
        reply.put("success", true);
        if ("loadLocation".equals(p.get("method"))) {
            reply.put("locs", track.subList(Math.max(0, track.size() - 1), track.size()));
        } else {
            reply.put("history", track);
        }
        return reply;
    }

    /** A waybill with the names and numbers of its order, plan and driver. */
    private JSONObject waybillRow(JSONObject waybill) {
        JSONObject order = find(orders(), "i_o_identifier", waybill.getString("i_o_identifier"));
        JSONObject row = new JSONObject();
        row.put("nvc_order_number", order.get("nvc_order_number"));
        row.put("nvc_commodity_name", order.get("nvc_goods_name"));
        for (String key : new String[]{"nvc_package", "nvc_supply_originatingaddress", "nvc_supply_destinationaddress",
                "nvc_contract_number", "AppWaybillSpecificationsInfo"}) {
            row.put(key, order.get(key));
        }
        JSONObject plan = find(list("plans"), "i_tp_identifier", waybill.getString("i_tp_identifier"));
        if (plan != null) {
            row.put("nvc_transport_plan_number", plan.get("nvc_transport_plan_number"));
            row.put("nvc_lading_bill_number", plan.get("nvc_lading_bill_number"));
        }
        row.putAll(pick(find(list("drivers"), "i_di_identifier", waybill.getString("i_di_identifier")),
                "nvc_driver_name", "nvc_car_plate_number", "nvc_phone"));
        row.putAll(waybill);
        row.put("nvc_waybill_number", "YD2026" + waybill.getString("i_ctw_identifier"));
        return row;
    }

    private JSONObject openWaybill(String driverId) {
        for (JSONObject waybill : filter(waybills, "i_di_identifier", driverId)) {
            if (waybill.getIntValue("i_waybill_state") == 1) {
                return waybill;
            }
        }
        return null;
    }

    private List<JSONObject> orders() {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : list("orders")) {
            JSONObject full = new JSONObject(new HashMap<>(seed.getJSONObject("orderDefaults")));
            full.putAll(order);
            orders.add(full);
        }
        return orders;
    }

    private List<JSONObject> list(String name) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = seed.getJSONArray(name);
        for (int i = 0; i < array.size(); i++) {
            rows.add(array.getJSONObject(i));
        }
        return rows;
    }

    /** One page of rows; message is the total count (or the given message), data "" for an empty page. */
    private static JSONObject page(List<JSONObject> rows, Map<String, String> p, String message) {
        int size = Integer.parseInt(p.get("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(p.get("currentPage")) - 1) * size);
        List<JSONObject> page = rows.subList(from, Math.min(rows.size(), from + size));
        return ok(message != null ? message : String.valueOf(rows.size()), page.isEmpty() ? "" : page);
    }

    private static List<JSONObject> filter(List<JSONObject> rows, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (String.valueOf(row.get(key)).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    private static JSONObject find(List<JSONObject> rows, String key, String value) {
        List<JSONObject> found = filter(rows, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean matches(JSONObject row, String key, String value) {
        return value == null || value.isEmpty() || String.valueOf(row.get(key)).equals(value);
    }

    private static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || (text != null && text.contains(part));
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject picked = new JSONObject();
        for (String key : keys) {
            picked.put(key, from.get(key));
        }
        return picked;
    }

    private static JSONObject ok(String message, Object data) {
        JSONObject reply = new JSONObject();
        reply.put("IsSucess", 1);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    private static JSONObject fail(String message) {
        JSONObject reply = ok(message, "");
        reply.put("IsSucess", 0);
        return reply;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    /** Query string, then a url-encoded or multipart body: text fields into params, files into files. */
    private static void readParams(HttpExchange exchange, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        decodeForm(query, params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, boundary, start + boundary.length);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (headers.contains("filename=")) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        } else {
            decodeForm(new String(body, StandardCharsets.ISO_8859_1), params);
        }
    }

    private static void decodeForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
