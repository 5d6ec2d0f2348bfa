// Stand-in for the game's API server (not the real server): the calls of the app's PointBlankApiModel, answered from the data file and the requests.
package standin;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Every answer is the envelope {code, message, protocol, data}; the push calls add the flat
 * {resultCode, resultMsg, uid} fields to it. A token call takes the token from accountlogin and
 * the uid it was issued for: serviceUid on most calls, the account uid on the push calls.
 */
final class Api {
    static final int NO_TOKEN = -6;
    static final int WRONG_TOKEN = -7;
    static final int BAD_PARAMETER = -9998;
    private static final String[] WEAPONS = {"Assault", "Smg", "Sniper", "Mg", "Shotgun"};

    private final String dataFile;
    private final int pageSize;
    private final int serviceCode;
    private final List<JsonObject> accounts = new ArrayList<>();
    private final Map<Integer, JsonObject> soldiers = new LinkedHashMap<>();
    private final List<JsonObject> clans = new ArrayList<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> faqs = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<Integer, String> deviceTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Thrown by a check that fails; the call then answers with this code and no data. */
    private static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code) {
            super("code " + code);
            this.code = code;
        }
    }

    Api(JsonObject data, String dataFile) {
        this.dataFile = dataFile;
        this.pageSize = data.get("pageSize").getAsInt();
        this.serviceCode = data.get("serviceCode").getAsInt();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            accounts.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("soldiers")) {
            soldiers.put(e.getAsJsonObject().get("usn").getAsInt(), e.getAsJsonObject());
        }
        addAll(clans, data.getAsJsonArray("clans"));
        addAll(news, data.getAsJsonArray("news"));
        addAll(faqs, data.getAsJsonArray("faqs"));
        addAll(videos, data.getAsJsonArray("videos"));
        addAll(banners, data.getAsJsonArray("banners"));
        // newest first: that is the order of the news list and the sense of prev/next
        news.sort(Comparator.comparing((JsonObject n) -> n.get("createDate").getAsString())
                .thenComparing(n -> n.get("idx").getAsInt()).reversed());
        banners.sort(Comparator.comparing(b -> b.get("sort").getAsInt()));
    }

    private static void addAll(List<JsonObject> list, JsonArray array) {
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
    }

    static JsonObject envelope(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", code == 0 ? "success" : "failed");
        o.addProperty("protocol", "");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** The answer to one call, or null when the path is not a call of the API. */
    synchronized JsonObject call(String path, Map<String, String> q, String webBase) throws IOException {
        JsonObject answer;
        try {
            answer = dispatch(path, q, webBase);
        } catch (Refusal r) {
            answer = envelope(r.code, null);
        }
        if (answer != null) {
            answer.addProperty("protocol", path);
        }
        return answer;
    }

    private JsonObject dispatch(String path, Map<String, String> q, String webBase) throws Refusal, IOException {
        switch (path) {
            case "basicinfo":
                return basicInfo(q);
            case "account/accountlogin":
                return login(q);
            case "account/idcheck":
                return envelope(accountById(required(q, "id")) != null ? -10 : 0, null);
            case "account/emailcheck":
                return envelope(accountByEmail(required(q, "email")) != null ? -11 : 0, null);
            case "account/accountregist":
                return register(q);
            case "user/accountprofile":
                return profile(q);
            case "user/getcouponcode":
                return coupon(q);
            case "push/setdevicetoken":
                return setDeviceToken(q);
            case "push/deletedevicetoken":
                return deleteDeviceToken(q);
            case "clan/userclaninfo":
                return userClan(q);
            case "clan/clanmemberinfo":
                return clanMembers(q);
            case "mess/friendlist":
                return friends(q);
            case "users/soldierinfo":
                return soldierInfo(q);
            case "users/searchsoldier":
                return searchSoldier(q);
            case "users/soldierrecord":
                return envelope(0, records(soldiers.get(account(q).get("serviceUid").getAsInt())));
            case "users/soldierrecord2":
                account(q);
                return envelope(0, records(soldiers.get(intParam(q, "userUid", -1))));
            case "board/boardmain":
                return boardMain(q, webBase);
            case "board/cappboardlist":
                return newsList(q, webBase);
            case "board/cappboardview":
                return newsView(q, webBase);
            case "board/boardfaqlist":
                return faqList(q);
            default:
                return null;
        }
    }

    // ---- parameters and the token check ----

    private static String required(Map<String, String> q, String name) throws Refusal {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal(BAD_PARAMETER);
        }
        return value;
    }

    private static int intParam(Map<String, String> q, String name, int absent) throws Refusal {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            return absent;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_PARAMETER);
        }
    }

    /** The account that owns the token, when the uid sent is that account's serviceUid. */
    private JsonObject account(Map<String, String> q) throws Refusal {
        String token = q.get("token");
        if (token == null || token.isEmpty() || token.equals("null")) {
            throw new Refusal(NO_TOKEN);
        }
        JsonObject account = tokens.get(token);
        if (account == null || !account.get("serviceUid").getAsString().equals(q.get("uid"))) {
            throw new Refusal(WRONG_TOKEN);
        }
        return account;
    }

    private JsonObject accountById(String id) {
        for (JsonObject a : accounts) {
            if (a.get("id").getAsString().equalsIgnoreCase(id)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject accountByEmail(String email) {
        for (JsonObject a : accounts) {
            if (a.get("email").getAsString().equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject accountByUid(String uid) {
        for (JsonObject a : accounts) {
            if (a.get("uid").getAsString().equals(uid)) {
                return a;
            }
        }
        return null;
    }

    // ---- gates and accounts ----

    private JsonObject basicInfo(Map<String, String> q) throws IOException {
        JsonObject gates = StandInServer.readData(dataFile).getAsJsonObject("gates");
        int isMaintenance = gates.get("isMaintenance").getAsInt();
        int isJoin = gates.get("isJoin").getAsInt();
        String version = q.get("version");
        boolean tooOld = version != null && compareVersions(version, gates.get("minimumVersion").getAsString()) < 0;
        JsonObject data = new JsonObject();
        data.add("ddayCount", gates.get("ddayCount"));
        data.addProperty("isJoin", isJoin);
        data.addProperty("isMaintenance", isMaintenance);
        data.add("maintenanceInfo", isMaintenance == 1 || isJoin == 0 ? gates.get("maintenance") : JsonNull.INSTANCE);
        data.addProperty("isVersionCheck", tooOld ? -1 : 0);
        return envelope(0, data);
    }

    /** Compares dotted versions number by number ("1.2" < "1.10"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long u = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long v = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    private JsonObject login(Map<String, String> q) throws Refusal {
        JsonObject account = accountById(required(q, "userId"));
        if (account == null) {
            return envelope(-2, null);
        }
        if (!account.get("password").getAsString().equals(q.get("userPasswd"))) {
            return envelope(-3, null);
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        tokens.put(token.toString(), account);
        JsonObject data = new JsonObject();
        data.addProperty("banCode", number(account, "banCode"));
        data.addProperty("expireData", text(account, "expireDate"));
        data.addProperty("serviceGradeCode", number(account, "serviceGradeCode"));
        data.addProperty("serviceUid", account.get("serviceUid").getAsInt());
        data.addProperty("token", token.toString());
        data.addProperty("uid", account.get("uid").getAsInt());
        return envelope(0, data);
    }

    /** Adds an account in memory. It gets a new serviceUid with no game character behind it. */
    private JsonObject register(Map<String, String> q) throws Refusal {
        String id = required(q, "userId");
        String password = required(q, "userPasswd");
        String email = required(q, "email");
        if (accountById(id) != null) {
            return envelope(-10, null);
        }
        if (accountByEmail(email) != null) {
            return envelope(-11, null);
        }
        int uid = 0;
        int serviceUid = 0;
        for (JsonObject a : accounts) {
            uid = Math.max(uid, a.get("uid").getAsInt());
            serviceUid = Math.max(serviceUid, a.get("serviceUid").getAsInt());
        }
        for (int usn : soldiers.keySet()) {
            serviceUid = Math.max(serviceUid, usn);
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("password", password);
        account.addProperty("email", email);
        account.addProperty("uid", uid + 1);
        account.addProperty("serviceUid", serviceUid + 1);
        account.addProperty("ip", q.get("ip"));
        account.addProperty("isAllowed", q.get("isAllowed"));
        accounts.add(account);
        JsonObject data = new JsonObject();
        data.addProperty("resultCode", 0);
        data.addProperty("resultMsg", "success");
        data.addProperty("uid", uid + 1);
        return envelope(0, data);
    }

    /** uid is the serviceUid, webuid the account uid. */
    private JsonObject profile(Map<String, String> q) throws Refusal {
        JsonObject account = account(q);
        String webuid = q.get("webuid");
        if (webuid != null && !webuid.equals(account.get("uid").getAsString())) {
            throw new Refusal(WRONG_TOKEN);
        }
        JsonObject soldier = soldiers.get(account.get("serviceUid").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("email", account.get("email").getAsString());
        row.addProperty("nick", soldier != null ? soldier.get("nick").getAsString() : "");
        row.addProperty("id", account.get("id").getAsString());
        JsonArray list = new JsonArray();
        list.add(row);
        return envelope(0, list);
    }

    private JsonObject coupon(Map<String, String> q) throws Refusal {
        JsonObject account = account(q);
        String code = text(account, "couponCode");
        JsonObject data = new JsonObject();
        data.addProperty("result", code.isEmpty() ? 1 : 0);
        data.addProperty("couponCode", code);
        return envelope(0, data);
    }

    // ---- push: no token is sent; uid is the account uid ----

    private JsonObject setDeviceToken(Map<String, String> q) {
        JsonObject account = accountByUid(q.get("uid"));
        String deviceToken = q.get("deviceToken");
        if (account == null) {
            return pushAnswer(-2, 0);
        }
        if (deviceToken == null || deviceToken.isEmpty() || deviceToken.equals("null")) {
            return pushAnswer(BAD_PARAMETER, account.get("uid").getAsInt());
        }
        deviceTokens.put(account.get("uid").getAsInt(), deviceToken);
        return pushAnswer(0, account.get("uid").getAsInt());
    }

    private JsonObject deleteDeviceToken(Map<String, String> q) {
        JsonObject account = accountByUid(q.get("uid"));
        if (account == null) {
            return pushAnswer(-2, 0);
        }
        deviceTokens.remove(account.get("uid").getAsInt());
        return pushAnswer(0, account.get("uid").getAsInt());
    }

    /** The device token registered for an account uid, or null. */
    synchronized String deviceToken(int uid) {
        return deviceTokens.get(uid);
    }

    /** The envelope plus the flat fields of the app's SimpleResponse. */
    private static JsonObject pushAnswer(int code, int uid) {
        JsonObject o = envelope(code, null);
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", code == 0 ? "success" : "failed");
        o.addProperty("uid", uid);
        return o;
    }

    // ---- clan, friends, soldiers ----

    private JsonObject clanOf(int usn) {
        for (JsonObject clan : clans) {
            for (JsonElement m : clan.getAsJsonArray("members")) {
                if (m.getAsJsonObject().get("usn").getAsInt() == usn) {
                    return clan;
                }
            }
        }
        return null;
    }

    private JsonObject clanById(int clanId) {
        for (JsonObject clan : clans) {
            if (clan.get("clanId").getAsInt() == clanId) {
                return clan;
            }
        }
        return null;
    }

    private JsonObject userClan(Map<String, String> q) throws Refusal {
        JsonObject clan = clanOf(account(q).get("serviceUid").getAsInt());
        if (clan == null) {
            return envelope(0, null);
        }
        JsonArray members = clan.getAsJsonArray("members");
        JsonObject master = null;
        for (JsonElement m : members) {
            if (m.getAsJsonObject().get("level").getAsInt() == 1) {
                master = soldiers.get(m.getAsJsonObject().get("usn").getAsInt());
            }
        }
        int win = clan.get("win").getAsInt();
        int lose = clan.get("lose").getAsInt();
        int twin = clan.get("twin").getAsInt();
        int tlose = clan.get("tlose").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("clanId", clan.get("clanId").getAsInt());
        data.addProperty("curper", members.size());
        data.addProperty("exp", clan.get("exp").getAsInt());
        data.addProperty("lose", lose);
        data.addProperty("mark", clan.get("mark").getAsInt());
        data.addProperty("match", win + lose);
        data.addProperty("maxper", clan.get("maxper").getAsInt());
        data.addProperty("mnick", master != null ? master.get("nick").getAsString() : "");
        data.addProperty("mrank", master != null ? master.get("rank").getAsInt() : 0);
        data.addProperty("muid", master != null ? master.get("usn").getAsInt() : 0);
        data.addProperty("name", clan.get("name").getAsString());
        data.addProperty("tlose", tlose);
        data.addProperty("tmatch", twin + tlose);
        data.addProperty("twin", twin);
        data.addProperty("win", win);
        return envelope(0, data);
    }

    private JsonObject clanMembers(Map<String, String> q) throws Refusal {
        account(q);
        JsonObject clan = clanById(intParam(q, "clanId", -1));
        if (clan == null) {
            return envelope(0, null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : clan.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject s = soldiers.get(m.get("usn").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("assist", s.get("assist").getAsInt());
            row.addProperty("auth", m.get("auth").getAsInt());
            row.addProperty("connect", m.get("connect").getAsInt());
            row.addProperty("death", sum(s, "deaths"));
            row.addProperty("exp", s.get("exp").getAsInt());
            row.addProperty("headshot", s.get("headshot").getAsInt());
            row.addProperty("joinDate", m.get("joinDate").getAsInt());
            row.addProperty("kill", sum(s, "kills"));
            row.addProperty("lose", s.get("lose").getAsInt());
            row.addProperty("nick", s.get("nick").getAsString());
            row.addProperty("nickColor", s.get("nickColor").getAsInt());
            row.addProperty("rank", s.get("rank").getAsInt());
            row.addProperty("uid", s.get("usn").getAsInt());
            row.addProperty("win", s.get("win").getAsInt());
            row.addProperty("level", m.get("level").getAsInt());
            row.addProperty("ui8AuthLevel", s.get("authLevel").getAsInt());
            list.add(row);
        }
        return envelope(0, list);
    }

    private JsonObject friends(Map<String, String> q) throws Refusal {
        int usn = account(q).get("serviceUid").getAsInt();
        JsonObject soldier = soldiers.get(usn);
        if (soldier == null) {
            return envelope(0, null);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : soldier.getAsJsonArray("friends")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject friend = soldiers.get(f.get("usn").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("uid", usn);
            row.addProperty("friendUid", friend.get("usn").getAsInt());
            row.addProperty("state", f.get("state").getAsInt());
            row.addProperty("rank", friend.get("rank").getAsInt());
            row.addProperty("nickname", friend.get("nick").getAsString());
            row.addProperty("nicknameColor", friend.get("nickColor").getAsInt());
            row.addProperty("ui8AuthLevel", friend.get("authLevel").getAsInt());
            list.add(row);
        }
        return envelope(0, list);
    }

    private JsonObject soldierInfo(Map<String, String> q) throws Refusal {
        JsonObject soldier = soldiers.get(account(q).get("serviceUid").getAsInt());
        return envelope(0, soldier == null ? null : soldierInfo(soldier));
    }

    /** Soldiers whose nickname contains the text sent, ignoring case. */
    private JsonObject searchSoldier(Map<String, String> q) throws Refusal {
        account(q);
        String nickname = q.get("nickname") == null ? "" : q.get("nickname").trim().toLowerCase();
        JsonArray list = new JsonArray();
        if (!nickname.isEmpty()) {
            for (JsonObject s : soldiers.values()) {
                if (s.get("nick").getAsString().toLowerCase().contains(nickname)) {
                    list.add(soldierInfo(s));
                }
            }
        }
        return envelope(0, list);
    }

    private JsonObject soldierInfo(JsonObject s) {
        int kill = sum(s, "kills");
        int death = sum(s, "deaths");
        int win = s.get("win").getAsInt();
        int lose = s.get("lose").getAsInt();
        int draw = s.get("draw").getAsInt();
        JsonObject clan = clanOf(s.get("usn").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("currentRankExp", s.get("currentRankExp").getAsInt());
        o.addProperty("currentRankMaxExp", s.get("currentRankMaxExp").getAsInt());
        for (String w : WEAPONS) {
            o.addProperty("death_" + w, s.getAsJsonObject("deaths").get(w).getAsInt());
            o.addProperty("kill_" + w, s.getAsJsonObject("kills").get(w).getAsInt());
        }
        o.addProperty("headshotRatio", ratio(s.get("headshot").getAsInt(), kill));
        o.addProperty("i32Assist", s.get("assist").getAsInt());
        o.addProperty("i32DKill", s.get("dKill").getAsInt());
        o.addProperty("i32Death", death);
        o.addProperty("i32Draw", draw);
        o.addProperty("i32Exp", s.get("exp").getAsInt());
        o.addProperty("i32HeadShot", s.get("headshot").getAsInt());
        o.addProperty("i32Kill", kill);
        o.addProperty("i32Lose", lose);
        o.addProperty("i32Rank", s.get("rank").getAsInt());
        o.addProperty("i32Win", win);
        o.addProperty("kdRatio", ratio(kill, kill + death));
        o.addProperty("rank", s.get("rank").getAsInt());
        o.addProperty("sdtClanRanking", clan == null ? null : String.valueOf(clanRanking(clan)));
        o.addProperty("strClanName", clan == null ? null : clan.get("name").getAsString());
        o.addProperty("strUNickname", s.get("nick").getAsString());
        o.addProperty("ui32ClanMark", clan == null ? 0 : clan.get("mark").getAsInt());
        o.addProperty("usn", s.get("usn").getAsInt());
        o.addProperty("winRatio", ratio(win, win + lose + draw));
        return o;
    }

    /** 1 for the clan with the most experience. */
    private int clanRanking(JsonObject clan) {
        int ranking = 1;
        for (JsonObject other : clans) {
            if (other.get("exp").getAsInt() > clan.get("exp").getAsInt()) {
                ranking++;
            }
        }
        return ranking;
    }

    /**
     * Averages of the soldier's clan mates, of the friends, and of the 30 friends with the most
     * experience; GM and MOD characters (auth level 50/100) are left out, as the app leaves them
     * out of its lists. A group with nobody in it is null.
     */
    private JsonObject records(JsonObject soldier) {
        if (soldier == null) {
            return null;
        }
        int usn = soldier.get("usn").getAsInt();
        List<JsonObject> friends = new ArrayList<>();
        for (JsonElement e : soldier.getAsJsonArray("friends")) {
            JsonObject f = soldiers.get(e.getAsJsonObject().get("usn").getAsInt());
            if (f != null && ordinary(f)) {
                friends.add(f);
            }
        }
        List<JsonObject> top = new ArrayList<>(friends);
        top.sort(Collections.reverseOrder(Comparator.comparing((JsonObject f) -> f.get("exp").getAsInt())));
        top = top.subList(0, Math.min(30, top.size()));
        List<JsonObject> mates = new ArrayList<>();
        JsonObject clan = clanOf(usn);
        if (clan != null) {
            for (JsonElement e : clan.getAsJsonArray("members")) {
                JsonObject m = soldiers.get(e.getAsJsonObject().get("usn").getAsInt());
                if (m != null && m.get("usn").getAsInt() != usn && ordinary(m)) {
                    mates.add(m);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("friendRecord", average(friends));
        o.add("friendTop30Record", average(top));
        o.add("clanMemberRecord", average(mates));
        return o;
    }

    private static boolean ordinary(JsonObject s) {
        int level = s.get("authLevel").getAsInt();
        return level != 50 && level != 100;
    }

    private static JsonElement average(List<JsonObject> group) {
        if (group.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        int n = group.size();
        int kill = 0, death = 0, headshot = 0, dKill = 0, assist = 0, win = 0, lose = 0, draw = 0;
        for (JsonObject s : group) {
            kill += sum(s, "kills");
            death += sum(s, "deaths");
            headshot += s.get("headshot").getAsInt();
            dKill += s.get("dKill").getAsInt();
            assist += s.get("assist").getAsInt();
            win += s.get("win").getAsInt();
            lose += s.get("lose").getAsInt();
            draw += s.get("draw").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("winRatio", ratio(win, win + lose + draw));
        o.addProperty("kdRatio", ratio(kill, kill + death));
        o.addProperty("headshotRatio", ratio(headshot, kill));
        o.addProperty("i32Kill", kill / n);
        o.addProperty("i32Death", death / n);
        o.addProperty("i32HeadShot", headshot / n);
        o.addProperty("i32dKill", dKill / n);
        o.addProperty("i32Assist", assist / n);
        o.addProperty("i32Win", win / n);
        o.addProperty("i32Lose", lose / n);
        o.addProperty("i32Draw", draw / n);
        return o;
    }

    private static int sum(JsonObject soldier, String table) {
        int total = 0;
        for (String w : WEAPONS) {
            total += soldier.getAsJsonObject(table).get(w).getAsInt();
        }
        return total;
    }

    /** A percentage with two decimals; 0 when there is nothing to divide by. */
    private static float ratio(int part, int whole) {
        return whole == 0 ? 0f : Math.round(part * 10000f / whole) / 100f;
    }

    // ---- board ----

    private JsonObject boardMain(Map<String, String> q, String webBase) throws Refusal {
        account(q);
        JsonArray bannerList = new JsonArray();
        for (JsonObject b : banners) {
            JsonObject o = new JsonObject();
            o.addProperty("contents", b.get("contents").getAsString());
            o.addProperty("filesFilePath", b.has("image") ? webBase + b.get("image").getAsString() : "");
            o.addProperty("link", b.get("link").getAsString());
            o.addProperty("linkTarget", b.get("linkTarget").getAsString());
            o.addProperty("place", b.get("place").getAsString());
            o.addProperty("position", b.get("position").getAsString());
            o.addProperty("title", b.get("title").getAsString());
            o.addProperty("type", b.get("type").getAsString());
            o.addProperty("idx", b.get("idx").getAsInt());
            o.addProperty("sort", b.get("sort").getAsInt());
            bannerList.add(o);
        }
        JsonArray medias = new JsonArray();
        for (JsonObject v : videos) {
            JsonObject o = new JsonObject();
            o.addProperty("idx", v.get("idx").getAsInt());
            o.addProperty("serviceCode", serviceCode);
            o.addProperty("mediaType", 1);
            o.addProperty("title", v.get("title").getAsString());
            o.addProperty("contents", v.get("title").getAsString());
            o.addProperty("topView", 0);
            o.addProperty("fileType", "youtube");
            o.addProperty("filesFilePath", v.get("id").getAsString());
            medias.add(o);
        }
        JsonArray home = new JsonArray();
        for (JsonObject n : news) {
            if (n.get("mainView").getAsInt() == 1) {
                home.add(cappBoard(n, webBase));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", 0);
        data.add("banners", bannerList);
        data.add("boardMedias", medias);
        data.add("cappBoards", home);
        return envelope(0, data);
    }

    /** category 0 = every category; page counts from 1. */
    private JsonObject newsList(Map<String, String> q, String webBase) throws Refusal {
        account(q);
        int category = intParam(q, "category", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : news) {
            if (category == 0 || n.get("category").getAsInt() == category) {
                rows.add(n);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject n : page(rows, intParam(q, "page", 1))) {
            list.add(cappBoard(n, webBase));
        }
        return envelope(0, paged(rows.size(), "cappBoards", list));
    }

    /** prevIdx is the next older article, nextIdx the next newer one; 0 when there is none. */
    private JsonObject newsView(Map<String, String> q, String webBase) throws Refusal {
        account(q);
        int idx = intParam(q, "boardIdx", -1);
        int at = -1;
        for (int i = 0; i < news.size(); i++) {
            if (news.get(i).get("idx").getAsInt() == idx) {
                at = i;
            }
        }
        if (at < 0) {
            return envelope(BAD_PARAMETER, null);
        }
        JsonObject n = news.get(at);
        JsonArray files = new JsonArray();
        if (n.has("image")) {
            String image = n.get("image").getAsString();
            JsonObject f = new JsonObject();
            f.addProperty("createData", n.get("createDate").getAsString());
            f.addProperty("fileName", image.substring(image.lastIndexOf('/') + 1));
            f.addProperty("filePath", webBase + image);
            f.addProperty("fileType", "image");
            files.add(f);
        }
        JsonObject data = new JsonObject();
        data.add("cappBoard", cappBoard(n, webBase));
        data.add("filePaths", files);
        data.addProperty("nextIdx", at > 0 ? news.get(at - 1).get("idx").getAsInt() : 0);
        data.addProperty("prevIdx", at < news.size() - 1 ? news.get(at + 1).get("idx").getAsInt() : 0);
        data.addProperty("result", 0);
        return envelope(0, data);
    }

    private JsonObject cappBoard(JsonObject n, String webBase) {
        JsonObject o = new JsonObject();
        o.addProperty("contents", n.get("contents").getAsString());
        o.addProperty("contentsShort", n.get("contentsShort").getAsString());
        o.addProperty("createDate", n.get("createDate").getAsString());
        o.addProperty("fileType", n.has("image") ? "image" : "");
        o.addProperty("filesFilePath", n.has("image") ? webBase + n.get("image").getAsString() : "");
        o.addProperty("title", n.get("title").getAsString());
        o.addProperty("idx", n.get("idx").getAsInt());
        o.addProperty("mainView", n.get("mainView").getAsInt());
        o.addProperty("serviceCode", serviceCode);
        o.addProperty("category", n.get("category").getAsInt());
        o.addProperty("topView", n.get("topView").getAsInt());
        return o;
    }

    /** category = the app's 0-based category position; question = text searched in the questions. */
    private JsonObject faqList(Map<String, String> q) throws Refusal {
        account(q);
        int category = intParam(q, "category", 0);
        String question = q.get("question") == null ? "" : q.get("question").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : faqs) {
            if (f.get("category").getAsInt() == category
                    && f.get("question").getAsString().toLowerCase().contains(question)) {
                rows.add(f);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject f : page(rows, intParam(q, "page", 1))) {
            JsonObject o = new JsonObject();
            o.addProperty("idx", f.get("idx").getAsInt());
            o.addProperty("serviceCode", serviceCode);
            o.addProperty("category", category);
            o.addProperty("question", f.get("question").getAsString());
            o.addProperty("answer", f.get("answer").getAsString());
            o.addProperty("createDate", f.get("createDate").getAsString());
            list.add(o);
        }
        return envelope(0, paged(rows.size(), "boardFaqs", list));
    }

    private List<JsonObject> page(List<JsonObject> rows, int page) {
        int from = (Math.max(page, 1) - 1) * pageSize;
        if (from >= rows.size()) {
            return Collections.emptyList();
        }
        return rows.subList(from, Math.min(from + pageSize, rows.size()));
    }

    private JsonObject paged(int totalRows, String listName, JsonArray list) {
        JsonObject data = new JsonObject();
        data.addProperty("result", 0);
        data.addProperty("totalPages", (totalRows + pageSize - 1) / pageSize);
        data.addProperty("totalRows", totalRows);
        data.add(listName, list);
        return data;
    }

    private static int number(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }
}
