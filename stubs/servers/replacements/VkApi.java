// Replacement of the VK API for tests: api.vk.com/method/*, the share dialog's photo upload,
// vk.com/foaf.php and vk.com/img/* pictures, answered from the data file and the calls' state.
package replacements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class VkApi extends Dispatcher {
    private static final Pattern TOKEN = Pattern.compile("token(\\d+)");
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mOYiQMwDC0JANZccsHYDSvGAAAAAElFTkSuQmCC");
    private final JsonObject data;
    private final long t0 = Data.now();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final Set<String> offline = new HashSet<>();
    private final Set<String> revoked = new HashSet<>();
    private final List<String> links = new ArrayList<>();
    private int uploads;

    public VkApi(JsonObject data) {
        this.data = data;
        for (JsonElement u : data.getAsJsonArray("users")) users.put(u.getAsJsonObject().get("id").getAsString(), u.getAsJsonObject());
    }

    public synchronized List<JsonObject> posts() {
        return new ArrayList<>(posts);
    }

    public synchronized boolean offline(String vkId) {
        return offline.contains(vkId);
    }

    public synchronized JsonObject user(String vkId) {
        return users.get(vkId);
    }

    /** The user ends the app's session in VK: the token is refused from now on. */
    public synchronized void revoke(String vkId) {
        revoked.add(vkId);
    }

    // the api.vk.com server is an HTTPS tunnel proxy: every connection starts with CONNECT
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest r) {
        if ("CONNECT".equals(r.getMethod())) return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        // a plain proxy request names an absolute URL, which RecordedRequest.getPath() reduces to "/"
        String path = r.getRequestLine().split(" ")[1].replaceFirst("^https?://[^/]+", "");
        Map<String, String> p = params(path.contains("?") ? path.substring(path.indexOf('?') + 1) : "");
        path = path.split("\\?")[0];
        if (path.startsWith("/img/")) return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
        if (path.equals("/foaf.php")) return foaf(users.get(p.get("id")));
        if (path.equals("/upload")) {
            uploads++;
            JsonObject o = new JsonObject();
            o.addProperty("server", 1);
            o.addProperty("photo", String.valueOf(uploads));
            o.addProperty("hash", Integer.toHexString(r.getBody().hashCode()));
            return json(o);
        }
        if (!path.startsWith("/method/")) return new MockResponse().setResponseCode(404);
        String method = path.substring(8);
        p.putAll(params(r.getBody().readUtf8()));
        // Unlike VK, whose tokens are opaque, a token is accepted here only if it reads "token"
        // followed by digits, and those digits are taken as the calling user's id, so "token42"
        // acts as user 42.
        Matcher m = TOKEN.matcher(String.valueOf(p.get("access_token")));
        if (!m.matches()) return error(5, "User authorization failed: no access_token passed.", method);
        String me = m.group(1);
        if (revoked.contains(me)) return error(5, "User authorization failed: invalid session.", method);
        JsonElement res;
        switch (method) {
            case "users.get":
                res = users(p.containsKey("user_ids") ? Arrays.asList(p.get("user_ids").replace(" ", "").split(",")) : Arrays.asList(me), p.get("fields"), me);
                break;
            case "friends.get":
                // VK's friends.get without fields returns bare user ids, but users() here always
                // builds objects with id and names, so this stub returns user objects even when no
                // fields are asked for.
                res = list(users(friends(p.getOrDefault("user_id", me)), p.get("fields"), me));
                break;
            case "friends.getSuggestions":
                res = list(users(ids("suggestions", me), p.get("fields"), me));
                break;
            case "notifications.get":
                res = notifications(me, p);
                break;
            case "photos.getAll":
                res = photos(p.getOrDefault("owner_id", me), p);
                break;
            case "account.setOffline":
                offline.add(me);
                res = new JsonPrimitive(1);
                break;
            case "stats.trackVisitor":
                res = new JsonPrimitive(1);
                break;
            case "utils.getShortLink":
                if (!links.contains(p.get("url"))) links.add(p.get("url"));
                // Short-link keys here are the URL's 1-based position in base 36 (the first URL
                // gets "1", the 36th gets "10"), not VK's own keys, and asking again for a known
                // URL gives back the same key.
                String key = Integer.toString(links.indexOf(p.get("url")) + 1, 36);
                JsonObject link = new JsonObject();
                link.addProperty("short_url", "https://vk.cc/" + key);
                link.addProperty("url", p.get("url"));
                link.addProperty("key", key);
                res = link;
                break;
            case "photos.getWallUploadServer":
                JsonObject server = new JsonObject();
                server.addProperty("upload_url", "https://api.vk.com/upload");
                res = server;
                break;
            case "photos.saveWallPhoto":
                int n = Integer.parseInt(p.get("photo"));
                if (n < 1 || n > uploads) return error(100, "One of the parameters specified was missing or invalid: photo", method);
                JsonObject photo = new JsonObject();
                photo.addProperty("id", n);
                photo.addProperty("owner_id", Long.parseLong(p.getOrDefault("user_id", me)));
                photo.addProperty("photo_604", "http://vk.com/img/wall" + n + ".png");
                res = new JsonArray();
                ((JsonArray) res).add(photo);
                break;
            case "wall.post":
                JsonObject post = new JsonObject();
                post.addProperty("owner_id", p.getOrDefault("owner_id", me));
                post.addProperty("message", p.get("message"));
                post.addProperty("attachments", p.get("attachments"));
                post.addProperty("post_id", posts.size() + 1);
                posts.add(post);
                JsonObject result = new JsonObject();
                result.addProperty("post_id", posts.size());
                res = result;
                break;
            default:
                return error(3, "Unknown method passed", method);
        }
        JsonObject o = new JsonObject();
        o.add("response", res);
        return json(o);
    }

    private JsonArray users(Iterable<String> ids, String fields, String me) {
        JsonArray a = new JsonArray();
        for (String id : ids) {
            JsonObject u = users.get(id);
            if (u == null) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "first_name", "last_name", "deactivated"}) if (u.has(k)) o.add(k, u.get(k));
            for (String f : fields == null ? new String[0] : fields.split(",")) {
                f = f.trim();
                // Every photo_ size gets the same stored "photo" value in this stub, whereas VK
                // gives a separate URL for each size.
                if (f.startsWith("photo_")) o.add(f, u.get("photo"));
                else if (f.equals("common_count")) {
                    Set<String> common = friends(me);
                    common.retainAll(friends(id));
                    o.addProperty(f, common.size());
                } else if (f.equals("last_seen") && u.has("last_seen_ago")) {
                    JsonObject seen = new JsonObject();
                    seen.addProperty("time", t0 - u.get("last_seen_ago").getAsLong());
                    seen.add("platform", u.get("platform"));
                    o.add(f, seen);
                } else if (f.equals("blacklisted_by_me")) o.addProperty(f, u.has(f) ? u.get(f).getAsInt() : 0);
                else if (u.has(f)) o.add(f, u.get(f));
            }
            a.add(o);
        }
        return a;
    }

    // friendship is mutual: the user's own list (hints order) and everyone who lists the user
    private Set<String> friends(String id) {
        Set<String> s = new LinkedHashSet<>(ids("friends", id));
        for (Map.Entry<String, JsonElement> e : section("friends").entrySet())
            for (JsonElement f : e.getValue().getAsJsonArray()) if (f.getAsString().equals(id)) s.add(e.getKey());
        return s;
    }

    private JsonObject notifications(String me, Map<String, String> p) {
        long start = Long.parseLong(p.getOrDefault("start_time", "0"));
        List<String> filters = p.containsKey("filters") ? Arrays.asList(p.get("filters").replace(" ", "").split(",")) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("notifications", me)) {
            JsonObject n = e.getAsJsonObject();
            String type = n.get("type").getAsString();
            long date = t0 - n.get("ago").getAsLong();
            if (date < start || filters != null && !filters.contains(group(type))) continue;
            JsonArray from = new JsonArray();
            if (n.get("from").isJsonArray()) from = n.getAsJsonArray("from");
            else from.add(n.get("from"));
            JsonObject feedback = new JsonObject();
            if (type.startsWith("like_") || type.startsWith("copy_") || type.equals("follow") || type.equals("friend_accepted")) {
                JsonArray items = new JsonArray();
                for (JsonElement id : from) {
                    JsonObject item = new JsonObject();
                    item.add("from_id", id);
                    items.add(item);
                }
                feedback.add("items", items);
            } else feedback.add("from_id", from.get(0));
            JsonObject o = new JsonObject();
            o.addProperty("type", type);
            o.addProperty("date", date);
            o.add("feedback", feedback);
            found.add(o);
        }
        found.sort(Comparator.comparingLong(o -> -o.get("date").getAsLong()));
        return list(found.subList(0, Math.min(found.size(), Integer.parseInt(p.getOrDefault("count", "30")))));
    }

    private static String group(String type) {
        if (type.startsWith("like_")) return "likes";
        if (type.startsWith("mention")) return "mentions";
        if (type.startsWith("comment_") || type.startsWith("reply_")) return "comments";
        if (type.startsWith("wall")) return "wall";
        if (type.startsWith("copy_")) return "reposts";
        return type.equals("follow") ? "followers" : "friends";
    }

    private JsonObject photos(String owner, Map<String, String> p) {
        JsonArray all = array("photos", owner), items = new JsonArray();
        for (int i = 0; i < Math.min(all.size(), Integer.parseInt(p.getOrDefault("count", "20"))); i++) {
            JsonObject ph = all.get(i).getAsJsonObject(), o = new JsonObject();
            // Photo ids here are positions 1, 2, 3 in the owner's list from the data file rather
            // than VK's stored photo ids.
            o.addProperty("id", i + 1);
            o.addProperty("owner_id", Long.parseLong(owner));
            for (Map.Entry<String, JsonElement> f : ph.entrySet()) if (f.getKey().startsWith("photo_")) o.add(f.getKey(), f.getValue());
            if ("1".equals(p.get("extended"))) {
                JsonObject likes = new JsonObject();
                // With extended=1 only the like count is given here; VK's likes object also
                // carries user_likes.
                likes.add("count", ph.get("likes"));
                o.add("likes", likes);
            }
            items.add(o);
        }
        JsonObject o = list(items);
        o.addProperty("count", all.size());
        return o;
    }

    private static MockResponse foaf(JsonObject u) {
        if (u == null || !u.has("registered")) return new MockResponse().setResponseCode(404);
        return new MockResponse().setHeader("Content-Type", "application/rdf+xml; charset=utf-8").setBody(
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
                        + " xmlns:foaf=\"http://xmlns.com/foaf/0.1/\" xmlns:ya=\"http://blogs.yandex.ru/schema/foaf/\""
                        + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n<foaf:Person>\n<ya:created dc:date=\""
                        + u.get("registered").getAsString() + "\"/>\n</foaf:Person>\n</rdf:RDF>\n");
    }

    private JsonObject section(String name) {
        return data.has(name) ? data.getAsJsonObject(name) : new JsonObject();
    }

    private JsonArray array(String section, String id) {
        return section(section).has(id) ? section(section).getAsJsonArray(id) : new JsonArray();
    }

    private List<String> ids(String section, String id) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : array(section, id)) l.add(e.getAsString());
        return l;
    }

    private static JsonObject list(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        JsonObject o = new JsonObject();
        o.addProperty("count", a.size());
        o.add("items", a);
        return o;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> m = new HashMap<>();
        try {
            for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    private static MockResponse error(int code, String msg, String method) {
        JsonObject param = new JsonObject(), err = new JsonObject(), o = new JsonObject();
        param.addProperty("key", "method");
        param.addProperty("value", method);
        err.addProperty("error_code", code);
        err.addProperty("error_msg", msg);
        err.add("request_params", new JsonArray());
        err.getAsJsonArray("request_params").add(param);
        o.add("error", err);
        return json(o);
    }

    private static MockResponse json(JsonObject o) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(o.toString());
    }
}
