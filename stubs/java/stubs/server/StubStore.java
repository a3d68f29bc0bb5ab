// Replacement for the app's REST server, for runs and tests on this machine: the store (seed data
// from stubs/seed/seed.json plus the state the calls add; every answer is computed here).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The store of the server replacement. It loads the seed (stubs/seed/seed.json: provinces, cities
 * with districts and subway lines, houses, occupations, about-us text, app versions) and keeps in
 * memory what the calls add: tenants, SMS codes, search history, collections with their bookings,
 * messages and feedback. Every answer is computed here from that state; answers are maps named as the app's
 * model fields.
 */
final class StubStore {

    static final String SEED = "stubs/seed/seed.json";

    // ---- seed records (field names as in seed.json)
    static class Named { int Id; String Name; }
    static class Line { String SubwayIndex; String SubwayName; List<Named> Stations; }
    static class CityRec { int Id, ProvinceId; String Name; List<Named> Districts; List<Line> Lines; }
    static class House {
        int HouseId, CityId, DistrictId, PriceRent, TypeRent, TypeDecorating, TypePay, TypeDeposit;
        int BedRooms, LivingRooms, BathRooms, Kitchens, HouseAccount, StayAnyTime, Direction, InFloor, TotalFloor;
        int MaleRequirement, PersonalStatusRequirement, LandlordID, Distance, FlgCheck, IsFree, FlgDelete;
        double AreaNumber;
        String HouseName, Address, HouseNo, AddtionalDesc, InsertDate, UpdateDate;
        int[][] Stations;
        List<String> Configurations, Images;
    }
    static class Version { int VersionId, IsFocus, AppType, IsIos; String AppVersion, RoadCode, Url; }
    static class Seed {
        List<Named> Provinces; List<CityRec> Cities; List<House> Houses; List<Named> Occupations; List<Version> Versions;
        List<int[]> RentRanges; List<String> ConfigurationNames, AppointTimes;
        Map<String, String> ImageColors; String AboutText, AboutAddress;
    }

    // ---- state added by the calls
    static class Tenant {
        int id, gender, ageRange, personalStatus, occupationId;
        String phone, machineCode, deviceId, name, avatar, registDate, updateDate;
    }
    static class Collect { int id; Tenant tenant; House house; Booking booking; }
    static class Booking {
        int id, state, failureReason, time, checkInDay, rentalStage;
        String date, lodgerName, remark;
    }
    static class Message { int id, lodgerId, isRead; String title, syno, detail, date; }
    static class Search { int id, tenantId; String content, date; }

    private final Gson gson = new Gson();
    private final Seed seed;
    private final Map<Integer, House> houses = new HashMap<>();
    private final Map<Integer, Named> districts = new HashMap<>();
    private final Map<Integer, Named> stations = new HashMap<>();
    private final Map<Integer, Line> lineOfStation = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();   // path under /img/ -> PNG or JPEG

    private final Map<String, Tenant> tenantsByPhone = new LinkedHashMap<>();
    private final Map<String, Tenant> sessions = new HashMap<>();  // token -> tenant
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Search> searches = new ArrayList<>();
    private final List<Collect> collects = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;

    StubStore() throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, Seed.class);
        }
        for (House h : seed.Houses) houses.put(h.HouseId, h);
        for (CityRec c : seed.Cities) {
            for (Named d : c.Districts) districts.put(d.Id, d);
            for (Line l : c.Lines) {
                for (Named s : l.Stations) { stations.put(s.Id, s); lineOfStation.put(s.Id, l); }
            }
        }
        for (Map.Entry<String, String> e : seed.ImageColors.entrySet()) {
            images.put(e.getKey() + ".png", solidPng(Integer.parseInt(e.getValue(), 16)));
        }
    }

    private static byte[] solidPng(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 120; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    synchronized byte[] image(String name) {
        return images.get(name);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int toInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private Tenant tenant(int id) {
        for (Tenant t : tenantsByPhone.values()) if (t.id == id) return t;
        return null;
    }

    // ---- start, login, session

    synchronized String heartBeat() {
        return now();
    }

    /** The latest version newer than the app's, forced when any newer one is; none when current. */
    synchronized Map<String, Object> versionUpdate(String version, int appType, int isIos, String base) {
        Version latest = null;
        boolean forced = false;
        for (Version v : seed.Versions) {
            if (v.AppType != appType || v.IsIos != isIos || compareVersions(v.AppVersion, version) <= 0) continue;
            forced |= v.IsFocus == 1;
            if (latest == null || compareVersions(v.AppVersion, latest.AppVersion) > 0) latest = v;
        }
        List<Object> result = new ArrayList<>();
        if (latest != null) {
            result.add(map("VersionId", latest.VersionId, "AppVersion", latest.AppVersion, "RoadCode", latest.RoadCode,
                    "Url", base + latest.Url, "IsFocus", forced ? 1 : 0));
        }
        return map("Flag", 1, "Msg", latest == null ? "已是最新版本" : "发现新版本 " + latest.AppVersion + "，请更新后使用",
                "Result", result);
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) return d;
        }
        return 0;
    }

    synchronized void addVersion(String version, boolean forced) {
        Version v = new Version();
        v.VersionId = seed.Versions.size() + 1;
        v.AppVersion = version;
        v.RoadCode = "000";
        v.Url = "/download/app-" + version + ".apk";
        v.IsFocus = forced ? 1 : 0;
        v.AppType = 1;
        seed.Versions.add(v);
    }

    /** A 4-digit code for an 11-digit phone, printed as the SMS it would send; "0" when none is sent. */
    synchronized String sendSms(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) return "0";
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
        return code;
    }

    /** One tenant per phone; each login gets a new token and records the machine code. */
    synchronized Map<String, Object> login(String phone, String deviceId, String machineCode, String base) {
        Tenant t = tenantsByPhone.get(phone);
        boolean exists = t != null;
        if (!exists) {
            t = new Tenant();
            t.id = ++nextId;
            t.phone = phone;
            t.registDate = t.updateDate = now();
            tenantsByPhone.put(phone, t);
        }
        t.machineCode = machineCode;
        t.deviceId = deviceId;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, t);
        return map("Exists", exists, "LodgerId", t.id, "LodgerName", t.name, "Gender", t.gender,
                "AvatarUrl", t.avatar == null ? null : base + t.avatar, "JsonWebToken", token,
                "RegistrationID", t.deviceId, "MachineCode", t.machineCode);
    }

    /** 1 while the token's tenant last logged in with this machine code, else 0. */
    synchronized int checkMachineCode(String token, String machineCode) {
        Tenant t = token == null ? null : sessions.get(token);
        return t != null && t.machineCode != null && t.machineCode.equals(machineCode) ? 1 : 0;
    }

    /** Forgets the session of the token; 1 when there was one. */
    synchronized int logout(String token) {
        return token != null && sessions.remove(token) != null ? 1 : 0;
    }

    // ---- cities, districts, subway, occupations, about

    private CityRec city(String name) {
        if (name == null) return null;
        for (CityRec c : seed.Cities) {
            if (c.Name.equals(name) || c.Name.equals(name + "市")) return c;
        }
        return null;
    }

    synchronized List<Object> openCities() {
        List<Object> list = new ArrayList<>();
        for (CityRec c : seed.Cities) list.add(cityAnswer(c));
        return list;
    }

    /** A city as both city answers give it: the app reads it as its model City. */
    private static Map<String, Object> cityAnswer(CityRec c) {
        return map("Id", c.Id, "Name", c.Name, "Distincts", named(c.Districts));
    }

    /** The administrative divisions: each seed province with its cities and their districts. */
    synchronized List<Object> divisions() {
        List<Object> list = new ArrayList<>();
        for (Named p : seed.Provinces) {
            List<Object> cities = new ArrayList<>();
            for (CityRec c : seed.Cities) {
                if (c.ProvinceId == p.Id) cities.add(cityAnswer(c));
            }
            list.add(map("Id", p.Id, "Name", p.Name, "Cities", cities));
        }
        return list;
    }

    private static List<Object> named(List<Named> src) {
        List<Object> list = new ArrayList<>();
        for (Named n : src) list.add(map("Id", n.Id, "Name", n.Name));
        return list;
    }

    synchronized List<Object> districts(String cityName) {
        CityRec c = city(cityName);
        return c == null ? new ArrayList<Object>() : named(c.Districts);
    }

    synchronized List<Object> subway(String cityName) {
        List<Object> list = new ArrayList<>();
        CityRec c = city(cityName);
        if (c == null) return list;
        for (Line l : c.Lines) {
            List<Object> st = new ArrayList<>();
            for (Named s : l.Stations) st.add(map("StationId", s.Id, "StationName", s.Name));
            list.add(map("SubwayName", l.SubwayIndex, "SubwayStation", st));
        }
        return list;
    }

    synchronized List<Object> occupations() {
        return named(seed.Occupations);
    }

    synchronized Map<String, Object> aboutUs() {
        return map("Content", seed.AboutText + "\n\n地址：" + seed.AboutAddress);
    }

    // ---- houses

    private String imageUrl(House h, int i, String base) {
        return h.Images.size() > i ? base + "/img/" + h.Images.get(i) + ".png" : null;
    }

    private String stationName(House h, int i) {
        return h.Stations.length > i ? stations.get(h.Stations[i][0]).Name : null;
    }

    private boolean hasStation(House h, int stationId) {
        for (int[] s : h.Stations) if (s[0] == stationId) return true;
        return false;
    }

    private boolean holds(House h, String keyword) {
        if (h.HouseName.contains(keyword) || h.Address.contains(keyword)
                || districts.get(h.DistrictId).Name.contains(keyword)) return true;
        for (int[] s : h.Stations) if (stations.get(s[0]).Name.contains(keyword)) return true;
        return false;
    }

    /**
     * Both house lists (by province and by keyword). Filters: ProvinceID (city), DistinctId,
     * SubStationId, BedroomCount, RangeId (row of the rent ranges), Free (only houses not let),
     * FlgCheck, Search (name, address, district or station holds it); OrderedBy 1 publish date,
     * 2 update date, 3 rent, 4 distance, with Ascending; otherwise by house id. Skip and Take page
     * the result. A keyword search on its first page is recorded for TenantID.
     */
    synchronized List<Object> houses(Map<String, String> q, String base) {
        int city = toInt(q.get("ProvinceID"), 0), district = toInt(q.get("DistinctId"), 0);
        int station = toInt(q.get("SubStationId"), 0), bedrooms = toInt(q.get("BedroomCount"), 0);
        int range = toInt(q.get("RangeId"), 0), orderedBy = toInt(q.get("OrderedBy"), 0);
        int skip = toInt(q.get("Skip"), 0), take = toInt(q.get("Take"), Integer.MAX_VALUE);
        String keyword = q.get("Search") == null ? "" : q.get("Search").trim();
        boolean free = "true".equals(q.get("Free"));
        List<House> found = new ArrayList<>();
        for (House h : seed.Houses) {
            if (h.FlgDelete == 1 || (city > 0 && h.CityId != city) || (district > 0 && h.DistrictId != district)
                    || (station > 0 && !hasStation(h, station)) || (bedrooms > 0 && h.BedRooms != bedrooms)
                    || (free && h.IsFree != 0) || (q.containsKey("FlgCheck") && h.FlgCheck != toInt(q.get("FlgCheck"), 0))
                    || (!keyword.isEmpty() && !holds(h, keyword))) continue;
            if (range > 0 && range < seed.RentRanges.size()) {
                int[] r = seed.RentRanges.get(range);
                if (h.PriceRent < r[0] || (r.length > 1 && h.PriceRent >= r[1])) continue;
            }
            found.add(h);
        }
        Comparator<House> order;
        switch (orderedBy) {
            case 1: order = Comparator.comparing((House h) -> h.InsertDate); break;
            case 2: order = Comparator.comparing((House h) -> h.UpdateDate); break;
            case 3: order = Comparator.comparingInt((House h) -> h.PriceRent); break;
            case 4: order = Comparator.comparingInt((House h) -> h.Distance); break;
            default: order = null;
        }
        if (order != null) found.sort("true".equals(q.get("Ascending")) ? order : order.reversed());

        Tenant t = tenant(toInt(q.get("TenantID"), 0));
        if (t != null && !keyword.isEmpty() && skip == 0) {
            for (Iterator<Search> it = searches.iterator(); it.hasNext(); ) {
                Search s = it.next();
                if (s.tenantId == t.id && s.content.equals(keyword)) it.remove();
            }
            Search s = new Search();
            s.id = ++nextId;
            s.tenantId = t.id;
            s.content = keyword;
            s.date = now();
            searches.add(s);
        }

        List<Object> page = new ArrayList<>();
        for (int i = skip; i < found.size() && page.size() < take; i++) {
            House h = found.get(i);
            String shownStation = station > 0 ? stations.get(station).Name : stationName(h, 0);
            page.add(map("HouseId", h.HouseId, "HouseName", h.HouseName, "PriceRent", h.PriceRent,
                    "TypeRent", h.TypeRent, "TypeDecorating", h.TypeDecorating, "TypePay", h.TypePay,
                    "TypeDeposit", h.TypeDeposit, "AreaNumber", h.AreaNumber, "HouseUrl", imageUrl(h, 0, base),
                    "DistrictName", districts.get(h.DistrictId).Name, "SubStationName", shownStation,
                    "UpdateDate", h.UpdateDate));
        }
        return page;
    }

    /** Every field of the detail, with IsCollected and CollectCount for the asking tenant; null for no such house. */
    synchronized Map<String, Object> houseDetail(int houseId, int lodgerId, String base) {
        House h = houses.get(houseId);
        if (h == null) return null;
        int count = 0, mine = 0;
        for (Collect c : collects) {
            if (c.house != h) continue;
            count++;
            if (c.tenant.id == lodgerId) mine = 1;
        }
        Map<String, Object> m = map("DistrinctName", districts.get(h.DistrictId).Name, "Address", h.Address,
                "IsCollected", mine, "CollectCount", count);
        for (int i = 0; i < 3; i++) {
            boolean has = h.Stations.length > i;
            m.put("SubwayIndex" + (i + 1), has ? lineOfStation.get(h.Stations[i][0]).SubwayIndex : null);
            m.put("SubStationName" + (i + 1), stationName(h, i));
            m.put("SubStationDis" + (i + 1), has ? h.Stations[i][1] : 0);
        }
        List<Object> config = new ArrayList<>();
        for (String name : seed.ConfigurationNames) config.add(map("Name", name, "Exists", h.Configurations.contains(name)));
        List<Object> urls = new ArrayList<>();
        for (int i = 0; i < h.Images.size(); i++) urls.add(imageUrl(h, i, base));
        m.putAll(map("BedRooms", h.BedRooms, "LivingRooms", h.LivingRooms, "BathRooms", h.BathRooms,
                "Kitchens", h.Kitchens, "HouseAccount", h.HouseAccount, "StayAnyTime", h.StayAnyTime,
                "Direction", h.Direction, "InFloor", h.InFloor, "TotalFloor", h.TotalFloor, "HouseNo", h.HouseNo,
                "MaleRequirement", h.MaleRequirement, "PersonalStatusRequirement", h.PersonalStatusRequirement,
                "AddtionalDesc", h.AddtionalDesc, "HouseId", h.HouseId, "HouseName", h.HouseName,
                "PriceRent", h.PriceRent, "TypeRent", h.TypeRent, "TypeDecorating", h.TypeDecorating,
                "TypePay", h.TypePay, "TypeDeposit", h.TypeDeposit, "AreaNumber", h.AreaNumber,
                "Configurations", config, "ImageUrls", urls));
        return m;
    }

    synchronized boolean setHouseState(int houseId, int flgCheck, int isFree, int flgDelete) {
        House h = houses.get(houseId);
        if (h == null) return false;
        h.FlgCheck = flgCheck;
        h.IsFree = isFree;
        h.FlgDelete = flgDelete;
        return true;
    }

    // ---- search history

    synchronized List<Object> searchHistory(int tenantId) {
        List<Object> list = new ArrayList<>();
        for (int i = searches.size() - 1; i >= 0; i--) {
            Search s = searches.get(i);
            if (s.tenantId == tenantId) {
                list.add(map("SearchID", s.id, "TenantID", s.tenantId, "Content", s.content, "InsertDate", s.date));
            }
        }
        return list;
    }

    /** Empties the tenant's history; answers how many entries it removed. */
    synchronized int clearSearchHistory(int tenantId) {
        int n = 0;
        for (Iterator<Search> it = searches.iterator(); it.hasNext(); ) {
            if (it.next().tenantId == tenantId) { it.remove(); n++; }
        }
        return n;
    }

    // ---- collections (the viewing list) and bookings

    private Collect collect(Tenant t, House h) {
        for (Collect c : collects) if (c.tenant == t && c.house == h) return c;
        return null;
    }

    /** Adds the house to the tenant's list; false when it is there already or unknown. */
    synchronized boolean collect(String body) {
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        Tenant t = tenant(num(o, "LodgerId"));
        House h = houses.get(num(o, "HouseId"));
        if (t == null || h == null || h.FlgDelete == 1 || collect(t, h) != null) return false;
        Collect c = new Collect();
        c.id = ++nextId;
        c.tenant = t;
        c.house = h;
        collects.add(c);
        return true;
    }

    /** The tenant's list, newest first; ReservationState -1 without a booking, else the booking's state. */
    synchronized List<Object> viewingList(int lodgerId, String base) {
        List<Object> list = new ArrayList<>();
        for (int i = collects.size() - 1; i >= 0; i--) {
            Collect c = collects.get(i);
            if (c.tenant.id != lodgerId) continue;
            House h = c.house;
            Booking b = c.booking;
            list.add(map("CollectID", c.id, "LandlordID", h.LandlordID, "HouseUrl", imageUrl(h, 0, base),
                    "DistrictName", districts.get(h.DistrictId).Name, "ReservationState", b == null ? -1 : b.state,
                    "FlgCheck", h.FlgCheck, "IsFree", h.IsFree, "FailureReason", b == null ? 0 : b.failureReason,
                    "InterViewDate", b == null ? null : b.date, "InterViewTime", b == null ? 0 : b.time,
                    "HouseReservID", b == null ? 0 : b.id, "HouseId", h.HouseId, "HouseName", h.HouseName,
                    "PriceRent", h.PriceRent, "TypeRent", h.TypeRent, "TypeDecorating", h.TypeDecorating,
                    "TypePay", h.TypePay, "TypeDeposit", h.TypeDeposit, "AreaNumber", h.AreaNumber,
                    "AddressName", h.Address, "SubStationName", stationName(h, 0)));
        }
        return list;
    }

    /** Deletes the collection whose CollectID is info, as the viewing list sends it; false when there is none. */
    synchronized boolean cancelCollect(String info) {
        int id = toInt(info, 0);
        for (Iterator<Collect> it = collects.iterator(); it.hasNext(); ) {
            if (it.next().id == id) { it.remove(); return true; }
        }
        return false;
    }

    /** Per house: FlgFree 1 when let, FlgCheck 0 when off the shelf, FlgDelete 1 when deleted. */
    synchronized List<Object> checkBeforeAppointment(List<String> houseIds) {
        List<Object> list = new ArrayList<>();
        for (String s : houseIds) {
            for (String id : s.split(",")) {
                House h = houses.get(toInt(id, 0));
                if (h != null) {
                    list.add(map("HouseID", h.HouseId, "HouseName", h.HouseName, "FlgFree", h.IsFree,
                            "FlgCheck", h.FlgCheck, "FlgDelete", h.FlgDelete));
                }
            }
        }
        return list;
    }

    private static boolean active(Booking b) {
        return b != null && (b.state == 0 || b.state == 1);
    }

    private String slot(int time) {
        return time >= 0 && time < seed.AppointTimes.size() ? seed.AppointTimes.get(time) : "";
    }

    /**
     * Books every house of HouseList (JSON [{HouseId, LandlordId}]) for the tenant: state 0
     * (submitted), in the tenant's list (collected on the way when it is not there), and a message.
     * False, storing nothing, when the tenant is unknown or a house is let, off the shelf, deleted or
     * booked already.
     */
    synchronized boolean appoint(String body) {
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        Tenant t = tenant(num(o, "LodgerId"));
        if (t == null) return false;
        List<House> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(str(o, "HouseList")).getAsJsonArray()) {
            House h = houses.get(e.getAsJsonObject().get("HouseId").getAsInt());
            Collect c = h == null ? null : collect(t, h);
            if (h == null || h.IsFree == 1 || h.FlgCheck == 0 || h.FlgDelete == 1 || (c != null && active(c.booking))) {
                return false;
            }
            list.add(h);
        }
        if (list.isEmpty()) return false;
        StringBuilder names = new StringBuilder();
        Booking first = null;
        for (House h : list) {
            Collect c = collect(t, h);
            if (c == null) {
                c = new Collect();
                c.id = ++nextId;
                c.tenant = t;
                c.house = h;
                collects.add(c);
            }
            Booking b = new Booking();
            b.id = ++nextId;
            b.date = str(o, "InterViewDate");
            b.time = num(o, "InterViewTime");
            b.checkInDay = num(o, "CheckInDay");
            b.lodgerName = str(o, "LodgerName");
            b.remark = str(o, "Remark");
            b.rentalStage = num(o, "IsNeedRentalStage");
            c.booking = b;
            if (first == null) first = b;
            names.append(names.length() > 0 ? "、" : "").append(h.HouseName);
        }
        addMessage(t, "看房预约已提交", "您的看房预约已提交，等待房东确认",
                "您预约了" + names + "的看房，时间：" + first.date + " " + slot(first.time) + "。房东确认后会与您联系。");
        return true;
    }

    /** Cancels a submitted or confirmed booking (state 2 with the reason) and leaves a message. */
    synchronized boolean disAppointment(int reservId, int reason) {
        for (Collect c : collects) {
            Booking b = c.booking;
            if (b == null || b.id != reservId) continue;
            if (!active(b)) return false;
            b.state = 2;
            b.failureReason = reason;
            String why = reason == 1 ? "用户主动取消预约" : reason == 2 ? "联系不到房东" : "其他原因";
            addMessage(c.tenant, "看房预约已取消", "您取消了" + c.house.HouseName + "的看房预约",
                    "您在" + b.date + " " + slot(b.time) + "对" + c.house.HouseName + "的看房预约已取消，原因：" + why + "。");
            return true;
        }
        return false;
    }

    // ---- tenant data

    private Map<String, Object> userInfo(Tenant t, String base) {
        String occupation = null;
        for (Named n : seed.Occupations) if (n.Id == t.occupationId) occupation = n.Name;
        return map("LodgerId", t.id, "LodgerName", t.name, "MobileNo", t.phone,
                "AvatarUrl", t.avatar == null ? null : base + t.avatar, "Gender", t.gender, "AgeRange", t.ageRange,
                "PersonalStatus", t.personalStatus, "OccupationId", t.occupationId, "OccupationName", occupation,
                "FlgMessage", 1, "TypeSource", 1, "FlgDelete", 0, "InsertUser", t.phone, "InsertDate", t.registDate,
                "UpdateUser", t.phone, "UpdateDate", t.updateDate, "RegistDate", t.registDate);
    }

    synchronized Map<String, Object> userInfo(int lodgerId, String base) {
        Tenant t = tenant(lodgerId);
        return t == null ? null : userInfo(t, base);
    }

    /**
     * Stores the edited data of the tenant (the body's LodgerId, else the token's tenant); a non-empty
     * Avatar (Base64 image) becomes the new avatar. Error 1 when stored, 0 for no such tenant.
     */
    synchronized Map<String, Object> updateUser(String body, String token, String base) {
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        Tenant t = tenant(num(o, "LodgerId"));
        if (t == null && token != null) t = sessions.get(token);
        if (t == null) return map("Error", 0);
        t.name = str(o, "LodgerName");
        t.gender = num(o, "Gender");
        t.ageRange = num(o, "AgeRange");
        t.personalStatus = num(o, "PersonalStatus");
        t.occupationId = num(o, "OccupationId");
        String avatar = str(o, "Avatar") == null ? "" : str(o, "Avatar").trim();
        if (!avatar.isEmpty()) {
            byte[] bytes = Base64.getMimeDecoder().decode(avatar);
            String name = "avatar/" + t.id + "-" + (++nextId) + (bytes.length > 1 && (bytes[0] & 0xff) == 0xff ? ".jpg" : ".png");
            images.put(name, bytes);
            t.avatar = "/img/" + name;
        }
        t.updateDate = now();
        return map("Error", 1, "AvatarUrl", t.avatar == null ? null : base + t.avatar);
    }

    // ---- messages and feedback

    private int addMessage(Tenant t, String title, String syno, String detail) {
        Message m = new Message();
        m.id = ++nextId;
        m.lodgerId = t.id;
        m.title = title;
        m.syno = syno;
        m.detail = detail;
        m.date = now();
        messages.add(m);
        return m.id;
    }

    /** For tests: a message for the tenant of this phone; its id, or -1 for no such tenant. */
    synchronized int addMessage(String phone, String title, String detail) {
        Tenant t = tenantsByPhone.get(phone);
        if (t == null) return -1;
        return addMessage(t, title, title, detail);
    }

    synchronized int unreadCount(int lodgerId) {
        int n = 0;
        for (Message m : messages) if (m.lodgerId == lodgerId && m.isRead == 0) n++;
        return n;
    }

    /** The tenant's messages, newest first, take from skip. */
    synchronized List<Object> messages(int lodgerId, int take, int skip) {
        List<Message> mine = new ArrayList<>();
        for (Message m : messages) if (m.lodgerId == lodgerId) mine.add(m);
        Collections.reverse(mine);
        List<Object> page = new ArrayList<>();
        for (int i = skip; i < mine.size() && page.size() < take; i++) {
            Message m = mine.get(i);
            page.add(map("MessageId", m.id, "MessageTitle", m.title, "MessageSyno", m.syno,
                    "MessageDetail", m.detail, "UpdateDate", m.date, "IsRead", m.isRead));
        }
        return page;
    }

    /** 1 when the message was found (and is now read), else 0. */
    synchronized int setRead(int messageId) {
        for (Message m : messages) {
            if (m.id == messageId) { m.isRead = 1; return 1; }
        }
        return 0;
    }

    /** For tests: the code of the last SMS sent to this phone, or null. */
    synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** For tests: the feedback texts of the tenant of this phone. */
    synchronized List<String> feedback(String phone) {
        Tenant t = tenantsByPhone.get(phone);
        List<String> list = new ArrayList<>();
        for (Map<String, Object> f : feedback) if (t != null && f.get("CustomerID").equals(t.id)) list.add((String) f.get("CustomerRemark"));
        return list;
    }

    /** Stores a GuestBook; false for an empty text. */
    synchronized boolean addFeedback(String body) {
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        String text = str(o, "CustomerRemark");
        if (text == null || text.trim().isEmpty()) return false;
        feedback.add(map("CustomerID", num(o, "CustomerID"), "CustomerType", num(o, "CustomerType"),
                "CustomerRemark", text, "InsertDate", now()));
        return true;
    }
}
