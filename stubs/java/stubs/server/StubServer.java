// Replacement for the app's REST server, for runs and tests on this machine: the HTTP server
// (routes of service/UserService under /api, images under /img/), started by main or start(port).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP side of the server replacement. It answers every call of service/UserService under /api
 * (JSON in and out, field names as the app's models) from StubStore, and serves the placeholder house
 * images and uploaded avatars under /img/. Start it with main (port from args[0], default 9011) or
 * in-process with start(port); the Authorization header is taken with or without "Bearer ".
 */
public final class StubServer {

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final StubStore store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9011);
        System.out.println("Server replacement listening on http://127.0.0.1:" + server.port() + "/api");
    }

    /** Starts on 127.0.0.1 at this port (0 = a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        store = new StubStore();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test set-up

    /** Adds an app version; the version check then offers it (forced: the app must update). */
    public void addVersion(String version, boolean forced) {
        store.addVersion(version, forced);
    }

    /** Leaves an unread message for the tenant of this phone; its id, or -1 when no such tenant. */
    public int addMessage(String phone, String title, String detail) {
        return store.addMessage(phone, title, detail);
    }

    /** Sets a house's flags: flgCheck 0 off the shelf (2 listed), isFree 1 let, flgDelete 1 deleted. */
    public boolean setHouseState(int houseId, int flgCheck, int isFree, int flgDelete) {
        return store.setHouseState(houseId, flgCheck, isFree, flgDelete);
    }

    /** The feedback texts stored for the tenant of this phone, oldest first. */
    public List<String> feedback(String phone) {
        return store.feedback(phone);
    }

    /** The code of the last SMS "sent" to this phone, or null when none was sent. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
            if (path.startsWith("/img/")) {
                byte[] img = store.image(path.substring(5));
                if (img == null) {
                    send(ex, 404, "text/plain", "no such image");
                } else {
                    send(ex, 200, (img[0] & 0xff) == 0xff ? "image/jpeg" : "image/png", img);
                }
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            Map<String, List<String>> query = parseQuery(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? null : auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
            Object answer = route(path.substring(4), query, readBody(ex.getRequestBody()), token, base);
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", "{\"Message\":\"not found\"}");
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(e.toString()));
        }
    }

    private Object route(String route, Map<String, List<String>> query, String body, String token, String base) {
        Map<String, String> q = new HashMap<>();
        for (Map.Entry<String, List<String>> e : query.entrySet()) q.put(e.getKey(), e.getValue().get(0));
        switch (route) {
            case "/AdministrationDivision/HeartBeatOrder": return store.heartBeat();
            case "/AdministrationDivision/GetVersionUpdate":
                return store.versionUpdate(q.get("version"), num(q, "appType"), num(q, "isIos"), base);
            case "/AdministrationDivision/SendSMS": return store.sendSms(q.get("phone"));
            case "/AdministrationDivision/CheckUserMachineCode": return store.checkMachineCode(token, q.get("machineCode"));
            case "/AdministrationDivision/GetAboutUs": return store.aboutUs();
            case "/AdministrationDivision/GetAdministrationDivision": return store.divisions();
            case "/Lodger/Login": return store.login(q.get("Telephone"), q.get("DeviceId"), q.get("MachineCode"), base);
            case "/Reservation/Logout": return store.logout(token);
            case "/Reservation/GetAllHouseInfoList":
            case "/Reservation/GetAllHouseInfoListByProvince": return store.houses(q, base);
            case "/Reservation/GetLocationList": return store.districts(q.get("cityName"));
            case "/Reservation/GetSubwayInfo": return store.subway(q.get("CityName"));
            case "/Reservation/GetSearchHistoryList": return store.searchHistory(num(q, "TenantID"));
            case "/Reservation/DelSearchHistoryList": return store.clearSearchHistory(num(q, "TenantID"));
            case "/Reservation/GetHouseInfoDetail": return store.houseDetail(num(q, "HouseId"), num(q, "LodgerId"), base);
            case "/Reservation/Collect": return store.collect(body);
            case "/Reservation/GetBrowseHouseInfoList": return store.viewingList(num(q, "LodgerId"), base);
            case "/Reservation/CancelCollect": return store.cancelCollect(q.get("info"));
            case "/Reservation/CheckBeforeAppointment":
                return store.checkBeforeAppointment(query.containsKey("houseIdList") ? query.get("houseIdList") : new ArrayList<String>());
            case "/Reservation/Appointment": return store.appoint(body);
            case "/Reservation/DisAppointment": return store.disAppointment(num(q, "housereservid"), num(q, "failurereason"));
            case "/Reservation/GetUserInfo": return store.userInfo(num(q, "ID"), base);
            case "/Reservation/UpdateUserInfo": return store.updateUser(body, token, base);
            case "/Landlord/GetOpenCity": return store.openCities();
            case "/Landlord/GetOccupationList": return store.occupations();
            case "/Message/GetNoReadMessageCount": return store.unreadCount(num(q, "userId"));
            case "/Message/GetMessage":
                return store.messages(num(q, "userId"), q.containsKey("take") ? num(q, "take") : Integer.MAX_VALUE, num(q, "skip"));
            case "/Message/SetMessageIsRead": return store.setRead(num(q, "MessageId"));
            case "/Message/AddFeedback": return store.addFeedback(body);
            default: return null;
        }
    }

    private static int num(Map<String, String> q, String name) {
        try {
            return q.get(name) == null ? 0 : Integer.parseInt(q.get(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, List<String>> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!query.containsKey(name)) query.put(name, new ArrayList<String>());
            query.get(name).add(value);
        }
        return query;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
