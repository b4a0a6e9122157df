// Replacement of the app's backend (every Retrofit base URL, via Enum/Url.base): answers from the data file's "backend" section and the state the calls build.
package replacements;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class Backend extends Dispatcher {
    private static final Gson GSON = new Gson();
    private static final int[] VIEWS = {0, 200, 750, 1500, 5000, 100}, PRICES = {0, 200, 750, 1500, 5000, 0};
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, Integer> balances = new HashMap<>(), ratings = new TreeMap<>();
    private final Set<String> previewUsed = new HashSet<>(), premium = new HashSet<>();
    private final List<Integer> paidTop = new ArrayList<>();
    private final Map<String, List<JsonObject>> visits = new HashMap<>(), top = new HashMap<>();
    private final Map<String, JsonObject> guests = new HashMap<>();
    private final Map<String, Set<String>> devices = new HashMap<>();
    private final List<JsonObject> promotions = new ArrayList<>();
    private final JsonObject updates;
    private final Map<String, JsonObject> refused = new HashMap<>();

    public Backend(JsonObject data) {
        long now = Data.now();
        for (JsonElement u : data.getAsJsonArray("users")) users.put(u.getAsJsonObject().get("id").getAsString(), u.getAsJsonObject());
        JsonObject b = data.getAsJsonObject("backend");
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("balances").entrySet()) balances.put(e.getKey(), e.getValue().getAsInt());
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("ratings").entrySet()) ratings.put(e.getKey(), e.getValue().getAsInt());
        for (JsonElement e : b.getAsJsonArray("preview_used")) previewUsed.add(e.getAsString());
        for (JsonElement e : b.getAsJsonArray("premium")) premium.add(e.getAsString());
        for (JsonElement e : b.getAsJsonArray("top_paid")) paidTop.add(e.getAsInt());
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("refer_visits").entrySet()) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement v : e.getValue().getAsJsonArray()) l.add(obj("id", v.getAsJsonObject().get("id").getAsLong(), "date", now - v.getAsJsonObject().get("ago").getAsLong()));
            visits.put(e.getKey(), l);
        }
        for (JsonElement e : b.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject().deepCopy(), u = users.get(p.get("vk_id").getAsString());
            p.addProperty("date_add", now - p.remove("date_add_ago").getAsLong());
            for (JsonElement g : p.getAsJsonArray("all_guest")) g.getAsJsonObject().addProperty("dates", now - g.getAsJsonObject().remove("dates_ago").getAsLong());
            p.addProperty("sex", u.get("sex").getAsInt());
            p.addProperty("age", birthMillis(u) / 1000);
            p.addProperty("city", u.getAsJsonObject("city").get("title").getAsString());
            p.addProperty("name", u.get("first_name").getAsString());
            promotions.add(p);
        }
        updates = b.getAsJsonObject("update_message");
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String body = request.getBody().readUtf8(), path = request.getRequestUrl().encodedPath().substring(1);
        synchronized (this) {
            if (refused.containsKey(path) && refused.get(path) == null) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        }
        JsonObject a = answer(path, body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject());
        return a == null ? new MockResponse().setResponseCode(404)
                : new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(a.toString());
    }

    private synchronized JsonObject answer(String path, JsonObject b) {
        if (refused.containsKey(path)) return refused.get(path);
        if (path.startsWith("show_pr_user/")) {
            JsonArray all = new JsonArray();
            for (JsonObject p : promotions)
                if (p.get("status").getAsInt() == 1 && p.get("count_view").getAsInt() > 0 && p.get("sex").getAsString().equals(path.substring(13)))
                    all.add(obj("pr_id", p.get("pr_id"), "vk_id", p.get("vk_id"), "sex", p.get("sex"), "age", p.get("age"),
                            "city", p.get("city"), "name", p.get("name"), "photo_link", p.get("photo_link")));
            return obj("all", all);
        }
        if (path.startsWith("v1/version/user_info/")) {
            JsonObject m = updates.getAsJsonObject(path.substring(21));
            return m != null ? m : obj("status", false, "first_msg", "", "two_msg", "");
        }
        String id;
        Integer coins;
        switch (path) {
            case "new_shadow/check":
                return obj("uy45we4ecnv723bvos833v7n2ce73b3uv34924v9bq348c", new String(new char[50]).replace('\0', 'x'));
            case "get_balance":
                id = str(b, "vk_id");
                coins = balances.get(id);
                return coins == null ? obj("status", false, "error", "id doesn't exist")
                        : obj("status", true, "balance", coins, "error", null, "preview_used", previewUsed.contains(id));
            case "change_balance":
                id = str(b, "vk_id");
                if (id == null) return obj("status", false, "error", "vk_id is null");
                coins = balances.get(id);
                if (coins == null) return obj("status", false, "error", "id doesn't exist");
                int spend = b.get("coins").getAsInt();
                if (spend > coins) return obj("status", false, "error", "balance limited", "balance", coins);
                balances.put(id, coins - spend);
                return obj("status", true, "update", false, "balance", coins - spend);
            case "add_balance":
                id = str(b, "vk_id");
                coins = balances.get(id);
                if (coins == null) return obj("status", false, "error", "id doesn't exist");
                balances.put(id, coins + b.get("coins").getAsInt());
                return obj("status", true, "update", false, "coins", balances.get(id));
            case "set_preview_used":
                previewUsed.add(str(b, "vk_id"));
                return obj("status", true);
            case "get_refer":
                return obj("referal", "http://vk.com/app?ref=" + str(b, "id_vk"));
            case "get_guest": {
                SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH);
                f.setTimeZone(TimeZone.getTimeZone("GMT"));
                JsonArray all = new JsonArray();
                for (JsonObject v : list(visits, str(b, "id_vk")))
                    all.add(obj("r_date_add", f.format(new Date(v.get("date").getAsLong() * 1000)), "r_user_vk_id_guest", v.get("id")));
                return obj("all", all);
            }
            case "getGuests": {
                id = str(b, "user_id");
                JsonObject g = guests.get(id), gs = g != null && g.has("guests") ? g.getAsJsonObject("guests").deepCopy()
                        : obj("friends", new JsonArray(), "suggestions", new JsonArray(), "messages", new JsonArray());
                gs.add("top", GSON.toJsonTree(list(top, id)));
                return obj("status", true, "dates", g == null ? null : g.get("dates"), "guests", gs);
            }
            case "setGuests":
                guests.put(str(b, "user_id"), b);
                return obj("status", true);
            case "addTopRatingGuest": {
                JsonObject g = b.getAsJsonObject("guest");
                list(top, str(b, "user_id")).add(obj("id", str(g, "user_id"), "date", str(g, "date")));
                return obj("status", true);
            }
            case "rating_guest_vk":
                ratings.put(str(b, "user_vk_id"), b.get("rating").getAsInt());
                return obj("status", true);
            case "rating_count": {
                int r = b.get("rating").getAsInt(), place = 1;
                for (int v : ratings.values()) if (v > r) place++;
                return obj("rating", place, "all", ratings.size(), "error", null);
            }
            case "all_rating_user_vk": {
                List<String> ids = new ArrayList<>(ratings.keySet());
                ids.sort((x, y) -> ratings.get(y) - ratings.get(x));
                JsonArray best = new JsonArray(), paid = new JsonArray();
                for (String u : ids.subList(0, Math.min(100, ids.size()))) best.add(topItem(u));
                for (Integer u : paidTop.subList(0, Math.min(3, paidTop.size()))) paid.add(topItem(u.toString()));
                return obj("top_100", best, "top_paid", paid, "error", null);
            }
            case "set_premium/top":
                paidTop.remove(Integer.valueOf(str(b, "user_vk_id")));
                paidTop.add(0, Integer.valueOf(str(b, "user_vk_id")));
                return obj("message", "Вы добавлены в топ", "status", true);
            case "get_user_premium":
                return obj("premium", premium.contains(str(b, "user_vk_id")), "error", null);
            case "add_pr_user": {
                id = str(b, "user_vk_id");
                int type = b.get("type").getAsInt(), have = balances.getOrDefault(id, 0), prId = 0;
                if (have < PRICES[type]) return obj("status", "balance_limited");
                if (PRICES[type] > 0) balances.put(id, have - PRICES[type]);
                for (JsonObject p : promotions) prId = Math.max(prId, p.get("pr_id").getAsInt());
                promotions.add(obj("pr_id", prId + 1, "vk_id", b.get("user_vk_id"), "type_pr", type, "photo_link", b.get("photo_link"),
                        "count_view", VIEWS[type], "status", 1, "date_add", Data.now(), "all_guest", new JsonArray(),
                        "sex", b.get("sex"), "age", b.get("age"), "city", b.get("city"), "name", b.get("name")));
                return obj("status", "true");
            }
            case "set_pr_like": {
                JsonObject p = pack(b);
                if (p == null) return obj("status", false);
                p.getAsJsonArray("all_guest").add(obj("guest_id", b.get("guest_vk_id"), "like", b.get("like"), "dates", Data.now()));
                return obj("status", true);
            }
            case "get_pr_guest": {
                JsonArray all = new JsonArray();
                for (JsonObject p : packages(str(b, "user_vk_id")))
                    all.add(obj("all_guest", p.get("all_guest"), "count_view", p.get("count_view"), "date_add", p.get("date_add"),
                            "photo_link", p.get("photo_link"), "pr_id", p.get("pr_id"), "status", p.get("status"), "type_pr", p.get("type_pr")));
                return obj("all", all);
            }
            case "get_pr_user": {
                JsonObject p = pack(b);
                if (p == null) return obj("status", false);
                p.addProperty("count_view", Math.max(0, p.get("count_view").getAsInt() - 1)); // views still to come
                return obj("status", true);
            }
            case "add_device_id":
                devices(str(b, "user_vk_id")).add(str(b, "device_id"));
                return obj("status", true);
            case "del_device_id":
                devices(str(b, "user_vk_id")).remove(str(b, "device_id"));
                return obj("status", true);
            default:
                return null;
        }
    }

    private JsonObject topItem(String id) {
        JsonObject u = users.get(id), t = obj("user_vk_id", Integer.valueOf(id), "rating", ratings.getOrDefault(id, 0));
        if (u != null) {
            t.addProperty("data_add", birthMillis(u));
            t.add("device", u.get("device"));
            t.add("first_name", u.get("first_name"));
            t.add("last_name", u.get("last_name"));
            t.add("city", u.getAsJsonObject("city").get("title"));
            t.add("photo_100", u.get("photo"));
        }
        return t;
    }

    /** Birth date (d.M.yyyy, local midnight) in ms, as the app reads bdate; 0 without a year. */
    private static long birthMillis(JsonObject u) {
        String d = u.has("bdate") ? u.get("bdate").getAsString() : "";
        try {
            return d.split("\\.").length == 3 ? new SimpleDateFormat("d.M.yyyy").parse(d).getTime() : 0;
        } catch (ParseException e) {
            return 0;
        }
    }

    private JsonObject pack(JsonObject b) {
        for (JsonObject p : promotions) if (p.get("pr_id").getAsLong() == b.get("pr_user").getAsLong()) return p;
        return null;
    }

    private static List<JsonObject> list(Map<String, List<JsonObject>> m, String id) {
        return m.computeIfAbsent(id, k -> new ArrayList<>());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    public synchronized int balance(String vkId) {
        return balances.getOrDefault(vkId, 0);
    }

    public synchronized void setBalance(String vkId, int coins) {
        balances.put(vkId, coins);
    }

    public synchronized boolean previewUsed(String vkId) {
        return previewUsed.contains(vkId);
    }

    public synchronized Set<String> devices(String vkId) {
        return devices.computeIfAbsent(vkId, k -> new HashSet<>());
    }

    public synchronized List<JsonObject> topGuests(String vkId) {
        return list(top, vkId);
    }

    public synchronized JsonObject guests(String vkId) {
        return guests.get(vkId);
    }

    public synchronized List<Integer> paidTop() {
        return paidTop;
    }

    public synchronized Integer rating(String vkId) {
        return ratings.get(vkId);
    }

    public synchronized void setUpdateMessage(String version, String first, String two) {
        updates.add(version, obj("first_msg", first, "two_msg", two, "status", true));
    }

    /** A test's failure of one path: this answer (an error), or with null a dropped connection. */
    public synchronized void refuse(String path, JsonObject answer) {
        refused.put(path, answer);
    }

    public synchronized List<JsonObject> packages(String vkId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : promotions) if (p.get("vk_id").getAsString().equals(vkId)) l.add(p);
        return l;
    }
}
