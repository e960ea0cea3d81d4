/*
 * Stand-in for the car-reviews API (api.portal host: user info, reviews/...) and the classifieds
 * host's bulls dictionary, served by ApiServer. It answers from the data file (reviews with their
 * updates, photos and ratings, short reviews, makes/models/regions/cities, generations, the review
 * constants, users with tokens, adverts) and keeps in memory what the app sends: votes, views,
 * favorites, subscriptions, review and addition drafts, photos, short reviews and their votes and
 * estimates, push tokens. Envelope {success, code, message, data}; errors carry the HTTP status
 * (404 missing, 400 bad input or the api's codes 1280-1286, 401 bad token) in the same envelope.
 * The requester is the user of a valid X-Auth-Token, else the device (deviceId / Device-Id).
 * orderBy "new" lists the reviews this requester has not opened yet.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ReviewsApi {

    /** A failed call: HTTP status, the envelope's code and message. */
    static final class Fail extends RuntimeException {
        final int status, code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final String[] KINDS = {"fuelType", "transmissionType", "driveType", "frameType"};

    final JsonObject data;
    final List<JsonObject> users = new ArrayList<>();
    final Map<Integer, byte[]> media = new HashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final List<JsonObject> shortReviews = new ArrayList<>();
    private final Map<Integer, JsonObject> firms = new HashMap<>(), models = new HashMap<>(), cities = new HashMap<>();
    private final Map<String, Map<Integer, Long>> favorites = new HashMap<>();
    private final Map<Integer, Set<String>> votes = new HashMap<>(), shortVotes = new HashMap<>();
    private final Map<String, Set<Integer>> viewed = new HashMap<>();
    private final Map<String, List<JsonObject>> subscriptions = new HashMap<>();
    private final Map<String, JsonObject> drafts = new HashMap<>();
    private final Map<Integer, JsonObject> additions = new HashMap<>();
    /** Push tokens saved with PUT reviews/token, by device id. */
    final Map<String, String> pushTokens = new HashMap<>();
    private int nextId = 1000;
    private Matcher g;

    ReviewsApi(JsonObject data) {
        this.data = data;
        index("firm", firms);
        index("model", models);
        index("city", cities);
        for (JsonElement e : list(data, "users")) {
            users.add(e.getAsJsonObject());
        }
        for (JsonElement e : list(data, "reviews")) {
            JsonObject rv = e.getAsJsonObject();
            reviews.add(rv);
            nextId = Math.max(nextId, id(rv) + 1);
            for (JsonElement u : list(rv, "updates")) {
                nextId = Math.max(nextId, id(u.getAsJsonObject()) + 1);
            }
            refresh(rv);
        }
        for (JsonElement e : list(data, "shortReviews")) {
            JsonObject sr = e.getAsJsonObject();
            shortReviews.add(sr);
            nextId = Math.max(nextId, id(sr) + 1);
            countVotes(sr);
        }
    }

    private void index(String key, Map<Integer, JsonObject> into) {
        for (JsonElement e : list(data, key)) {
            into.put(id(e.getAsJsonObject()), e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- dispatch

    ApiServer.Resp handle(ApiServer.Req r, String path) {
        try {
            JsonObject user = null;
            String token = r.header("X-Auth-Token");
            if (token != null && !token.isEmpty() && (user = userByToken(token)) == null) {
                throw new Fail(401, 401, "Invalid auth token");
            }
            String device = r.str("deviceId") != null ? r.str("deviceId") : r.header("Device-Id");
            String owner = user != null ? "u" + str(user, "id") : "d" + device;
            Object out = dispatch(r, path, user, owner);
            if (out instanceof ApiServer.Resp) {
                return (ApiServer.Resp) out;
            }
            JsonObject env = new JsonObject();
            env.addProperty("success", true);
            env.addProperty("code", 200);
            env.addProperty("message", "OK");
            env.add("data", (JsonElement) out);
            return ApiServer.json(200, env);
        } catch (Fail f) {
            JsonObject env = new JsonObject();
            env.addProperty("success", false);
            env.addProperty("code", f.code);
            env.addProperty("message", f.getMessage());
            return ApiServer.json(f.status, env);
        }
    }

    private boolean at(ApiServer.Req r, String method, String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        if (r.method.equals(method) && m.matches()) {
            g = m;
            return true;
        }
        return false;
    }

    private int gi(int group) {
        return Integer.parseInt(g.group(group));
    }

    private Object dispatch(ApiServer.Req r, String p, JsonObject user, String owner) {
        if (at(r, "GET", "user", p)) return userInfo(r, need(user));
        if (at(r, "GET", "bulls/dictionary", p)) return bulls(r);
        if (at(r, "GET", "reviews/constants", p)) return data.get("constants");
        if (at(r, "GET", "reviews/search", p)) return search(r, r::list, owner, user);
        if (at(r, "GET", "reviews/my", p)) return myReviews(r, need(user));
        if (at(r, "GET", "reviews/draft", p)) return draft(owner);
        if (at(r, "PUT", "reviews/token", p)) return saveToken(r);
        if (at(r, "GET", "reviews/favorites", p)) return favoritesList(r, owner, user);
        if (at(r, "POST", "reviews/favorites", p)) return favorite(r, owner, true);
        if (at(r, "DELETE", "reviews/favorites", p)) return favorite(r, owner, false);
        if (at(r, "POST", "reviews/favorites/merge", p)) return merge(r, need(user), owner);
        if (at(r, "GET", "reviews/subscriptions", p)) return subscriptionList(owner);
        if (at(r, "POST", "reviews/subscriptions", p)) return saveSubscription(r, owner, null);
        if (at(r, "PUT", "reviews/subscriptions/(\\d+)", p)) return saveSubscription(r, owner, gi(1));
        if (at(r, "DELETE", "reviews/subscriptions/(\\d+)", p)) return removeSubscription(owner, gi(1));
        if (at(r, "PUT", "reviews/subscriptions/(\\d+)/push", p)) return switchPush(r, owner, gi(1));
        if (at(r, "GET", "reviews/subscriptions/(\\d+)/search", p)) return subscriptionSearch(r, owner, user, gi(1));
        if (at(r, "GET", "reviews/5kopeek/search", p)) return shortSearch(r, owner);
        if (at(r, "POST", "reviews/5kopeek/(\\d+)/vote", p)) return shortVote(r, owner, gi(1));
        if (at(r, "GET", "reviews/5kopeek/form", p)) return framesAndGenerations(r);
        if (at(r, "POST", "reviews/5kopeek/validate", p)) return validationResult(validateShort(r), null);
        if (at(r, "POST", "reviews/5kopeek", p)) return saveShort(r, user);
        if (at(r, "PUT", "reviews/5kopeek/(\\d+)", p)) return expressEstimate(r, gi(1));
        if (at(r, "GET", "reviews/(\\d+)", p)) return reviewDetail(r, owner, user, gi(1));
        if (at(r, "POST", "reviews/(\\d+)/vote", p)) return vote(r, need(user), gi(1));
        if (at(r, "GET", "reviews/(\\d+)/updates", p)) return updates(r, gi(1));
        if (at(r, "GET", "reviews/(\\d+)/(\\d+)", p)) return update(gi(1), gi(2));
        if (at(r, "PUT", "reviews/(\\d+)", p)) return saveDraft(r, owner, user, gi(1));
        if (at(r, "POST", "reviews/(\\d+)/photo", p)) return upload(r, draftById(owner, gi(1)), "photo");
        if (at(r, "DELETE", "reviews/(\\d+)/photo/(\\d+)", p)) return removePhoto(draftById(owner, gi(1)), gi(2));
        if (at(r, "GET", "reviews/(\\d+)/update/draft", p)) return addition(gi(1), need(user));
        if (at(r, "PUT", "reviews/(\\d+)/update/(\\d+)", p)) return saveAddition(r, user, gi(1), gi(2));
        if (at(r, "POST", "reviews/(\\d+)/update/(\\d+)/photo", p)) return upload(r, additionById(gi(1), user, gi(2)), "image");
        throw new Fail(404, 404, "Unknown method " + r.method + " " + p);
    }

    // ---------------------------------------------------------------- users, dictionaries

    JsonObject userByToken(String token) {
        for (JsonObject u : users) {
            if (token.equals(str(u, "token"))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject need(JsonObject user) {
        if (user == null) {
            throw new Fail(401, 401, "Authorization required");
        }
        return user;
    }

    private JsonObject userInfo(ApiServer.Req r, JsonObject u) {
        String ring = r.header("ring");
        if (ring != null && !ring.equals(str(u, "ring"))) {
            throw new Fail(401, 401, "Invalid auth token");
        }
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "norlaviaId", "username", "phones", "email"}) {
            if (u.has(k)) {
                out.add(k, u.get(k));
            }
        }
        return out;
    }

    /** The bulls dictionary: the data's firm/model/region/city sections asked for; 304 when unchanged. */
    private ApiServer.Resp bulls(ApiServer.Req r) {
        String version = data.has("dictionaryVersion") ? str(data, "dictionaryVersion") : "Thu, 01 Jan 2026 00:00:00 GMT";
        if (version.equals(r.header("If-Modified-Since"))) {
            return new ApiServer.Resp(304, "application/json", "").header("Last-Modified", version);
        }
        JsonObject sections = new JsonObject();
        for (String name : r.list("name").isEmpty() ? List.of("firm", "model", "region", "city") : r.list("name")) {
            if (data.has(name)) {
                sections.add(name, data.get(name));
            }
        }
        JsonObject env = new JsonObject();
        env.addProperty("success", true);
        env.add("data", sections);
        return ApiServer.json(200, env).header("Last-Modified", version);
    }

    private JsonObject saveToken(ApiServer.Req r) {
        if (r.str("deviceId") == null || r.str("deviceToken") == null) {
            throw new Fail(400, 400, "deviceId and deviceToken are required");
        }
        pushTokens.put(r.str("deviceId"), r.str("deviceToken"));
        JsonObject out = new JsonObject();
        out.addProperty("message", "Token saved");
        out.addProperty("result", true);
        return out;
    }

    // ---------------------------------------------------------------- reviews

    JsonObject review(int id) {
        for (JsonObject rv : reviews) {
            if (id(rv) == id) {
                return rv;
            }
        }
        throw new Fail(404, 404, "Review not found");
    }

    /** Fills what the data may leave out: firm/model names, photo formats, main photo, update counts, rating. */
    private void refresh(JsonObject rv) {
        for (String k : new String[]{"firm", "model"}) {
            if (!rv.has(k)) {
                rv.add(k, named(k, rv.get(k + "Id").getAsInt()));
            }
        }
        if (!rv.has("url")) {
            rv.addProperty("url", "/review/" + id(rv));
        }
        list(rv, "photos").forEach(ph -> photo(ph.getAsJsonObject()));
        if (!rv.has("mainPhoto") && list(rv, "photos").size() > 0) {
            rv.add("mainPhoto", list(rv, "photos").remove(0));
        }
        JsonObject last = null;
        for (JsonElement e : list(rv, "updates")) {
            JsonObject u = e.getAsJsonObject();
            u.addProperty("reviewId", id(rv));
            list(u, "photos").forEach(ph -> photo(ph.getAsJsonObject()));
            if (last == null || lng(u, "publicateTime") >= lng(last, "publicateTime")) {
                last = u;
            }
        }
        rv.addProperty("updatesCount", list(rv, "updates").size());
        rv.addProperty("isUpdated", last != null);
        rv.addProperty("updateTime", Math.max(lng(rv, "publicateTime"), last == null ? 0 : lng(last, "publicateTime")));
        if (last != null) {
            rv.add("lastUpdate", last.deepCopy());
        }
        if (!rv.has("rating")) {
            rv.add("rating", new JsonObject());
        }
        rate(rv.getAsJsonObject("rating"), 0);
    }

    /** A make or model as reviews carry it: {id, name, slug}. */
    private JsonObject named(String kind, int id) {
        JsonObject d = (kind.equals("firm") ? firms : models).get(id);
        JsonObject named = new JsonObject();
        named.addProperty("id", id);
        named.addProperty("name", str(d, "title"));
        named.addProperty("slug", d.has("slug") ? str(d, "slug") : str(d, "title").toLowerCase().replaceAll("\\W+", "-"));
        return named;
    }

    private static void photo(JsonObject ph) {
        if (!ph.has("formats")) {
            JsonObject f = new JsonObject();
            f.add("<120", ph.get("url"));
            f.add("720", ph.get("url"));
            ph.add("formats", f);
        }
    }

    /** Adds one vote of the given mark (0 = none) and recomputes the average and total. */
    private static void rate(JsonObject rating, int mark) {
        JsonArray details = list(rating, "details");
        JsonObject hit = null;
        for (JsonElement e : details) {
            if (!e.getAsJsonObject().has("label")) {
                e.getAsJsonObject().addProperty("label", e.getAsJsonObject().get("mark").getAsString());
            }
            if (e.getAsJsonObject().get("mark").getAsInt() == mark) {
                hit = e.getAsJsonObject();
            }
        }
        if (mark > 0 && hit == null) {
            hit = new JsonObject();
            hit.addProperty("label", String.valueOf(mark));
            hit.addProperty("mark", mark);
            hit.addProperty("count", 0);
            details.add(hit);
        }
        if (hit != null && mark > 0) {
            hit.addProperty("count", hit.get("count").getAsInt() + 1);
        }
        int total = 0, sum = 0;
        for (JsonElement e : details) {
            int count = e.getAsJsonObject().get("count").getAsInt();
            total += count;
            sum += count * e.getAsJsonObject().get("mark").getAsInt();
        }
        rating.addProperty("totalCount", total);
        rating.addProperty("avg", total == 0 ? 0f : Math.round(sum * 10f / total) / 10f);
    }

    /** The review as this requester sees it. */
    private JsonObject view(JsonObject rv, String owner, JsonObject user) {
        JsonObject v = rv.deepCopy();
        v.remove("updates");
        Long at = favs(owner).get(id(rv));
        v.addProperty("isSubscribed", at != null);
        v.addProperty("subscribedAt", at == null ? 0 : at);
        v.addProperty("isUnviewed", !viewed.getOrDefault(owner, Set.of()).contains(id(rv)));
        v.getAsJsonObject("rating").addProperty("canVote",
                user != null && !votes.getOrDefault(id(rv), Set.of()).contains(str(user, "id")));
        return v;
    }

    private JsonArray views(List<JsonObject> list, String owner, JsonObject user) {
        JsonArray a = new JsonArray();
        list.forEach(rv -> a.add(view(rv, owner, user)));
        return a;
    }

    private JsonObject search(ApiServer.Req r, Function<String, List<String>> p, String owner, JsonObject user) {
        List<JsonObject> found = find(p, owner, r.str("orderBy"), r.str("orderDirection"));
        JsonObject out = page(views(found, owner, user), r, "reviews", "reviewsCount");
        if (isTrue(r.str("checkShortReviews"))) {
            int n = 0;
            for (JsonObject sr : shortReviews) {
                n += matchesShort(sr, p, true) ? 1 : 0;
            }
            out.addProperty("shortReviewsCount", n);
        }
        if (isTrue(r.str("checkBulls"))) {
            out.add("bullsInfo", advertFor(p));
        }
        return out;
    }

    private List<JsonObject> find(Function<String, List<String>> p, String owner, String orderBy, String direction) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rv : reviews) {
            if (matches(rv, p) && !("new".equals(orderBy) && viewed.getOrDefault(owner, Set.of()).contains(id(rv)))) {
                found.add(rv);
            }
        }
        boolean byUpdate = isTrue(first(p, "hasUpdates"));
        Comparator<JsonObject> c = "rating".equals(orderBy)
                ? Comparator.comparingDouble(rv -> rv.getAsJsonObject("rating").get("avg").getAsDouble())
                : Comparator.comparingLong(rv -> lng(rv, byUpdate ? "updateTime" : "publicateTime"));
        c = c.thenComparingInt(ReviewsApi::id);
        found.sort("asc".equals(direction) ? c : c.reversed());
        return found;
    }

    private boolean matches(JsonObject rv, Function<String, List<String>> p) {
        List<String> f = p.apply("firmId"), m = p.apply("modelId");
        if ((!f.isEmpty() || !m.isEmpty()) && !f.contains(String.valueOf(id(rv.getAsJsonObject("firm"))))
                && !m.contains(String.valueOf(id(rv.getAsJsonObject("model"))))) {
            return false;
        }
        if (!inRange(num(rv, "year"), p, "minYear", "maxYear") || !inRange(num(rv, "volume"), p, "minEngineVolume", "maxEngineVolume")) {
            return false;
        }
        for (String k : KINDS) {
            if (!p.apply(k).isEmpty() && !p.apply(k).contains(String.valueOf(num(rv, k)))) {
                return false;
            }
        }
        String keywords = first(p, "keywords");
        if (keywords != null && !keywords.trim().isEmpty()) {
            String text = (str(rv.getAsJsonObject("firm"), "name") + " " + str(rv.getAsJsonObject("model"), "name") + " "
                    + str(rv, "text") + " " + str(rv, "shortText")).toLowerCase();
            for (String w : keywords.toLowerCase().trim().split("\\s+")) {
                if (!text.contains(w)) {
                    return false;
                }
            }
        }
        if (isTrue(first(p, "withPhoto")) && list(rv, "photos").size() == 0 && !rv.has("mainPhoto")) {
            return false;
        }
        Integer wheel = toInt(first(p, "wheel"));
        if (wheel != null && wheel > 0 && !wheel.equals(num(rv, "wheel"))) {
            return false;
        }
        JsonObject firm = firms.get(id(rv.getAsJsonObject("firm")));
        if (isTrue(first(p, "isForeignCar")) && (firm == null || !isTrue(str(firm, "foreign")))) {
            return false;
        }
        if (isTrue(first(p, "hasUpdates")) && list(rv, "updates").size() == 0) {
            return false;
        }
        return sameIds(rv, p, "regionId", "cityId");
    }

    private static boolean sameIds(JsonObject o, Function<String, List<String>> p, String... keys) {
        for (String k : keys) {
            Integer want = toInt(first(p, k));
            if (want != null && !want.equals(num(o, k))) {
                return false;
            }
        }
        return true;
    }

    private static boolean inRange(Integer v, Function<String, List<String>> p, String min, String max) {
        Integer lo = toInt(first(p, min)), hi = toInt(first(p, max));
        return (lo == null || v != null && v >= lo) && (hi == null || v != null && v <= hi);
    }

    /** Classified adverts for one model (or one make) and the years and region asked for; null when none. */
    private JsonObject advertFor(Function<String, List<String>> p) {
        List<String> f = p.apply("firmId"), m = p.apply("modelId");
        Integer model = m.size() == 1 ? toInt(m.get(0)) : null;
        Integer firm = model != null && models.containsKey(model) ? num(models.get(model), "firmId")
                : f.size() == 1 && m.isEmpty() ? toInt(f.get(0)) : null;
        if (firm == null) {
            return null;
        }
        return advert(firm, model, toInt(first(p, "minYear")), toInt(first(p, "maxYear")), toInt(first(p, "regionId")));
    }

    private JsonObject advert(int firm, Integer model, Integer minYear, Integer maxYear, Integer region) {
        int count = 0;
        for (JsonElement e : list(data, "adverts")) {
            JsonObject a = e.getAsJsonObject();
            Integer aModel = num(a, "modelId"), year = num(a, "year");
            Integer aFirm = num(a, "firmId") != null ? num(a, "firmId") : aModel != null && models.containsKey(aModel) ? num(models.get(aModel), "firmId") : null;
            boolean ok = Integer.valueOf(firm).equals(aFirm) && (model == null || model.equals(aModel))
                    && (minYear == null || year != null && year >= minYear) && (maxYear == null || year != null && year <= maxYear)
                    && (region == null || region.equals(num(a, "regionId")));
            count += ok ? 1 : 0;
        }
        if (count == 0) {
            return null;
        }
        JsonObject sp = new JsonObject();
        sp.addProperty("unsold", 1);
        sp.addProperty("firmId", firm);
        sp.addProperty("modelId", model == null ? -1 : model);
        sp.addProperty("minYear", minYear == null ? -1 : minYear);
        sp.addProperty("maxYear", maxYear == null ? -1 : maxYear);
        sp.addProperty("regionId", region == null ? -1 : region);
        JsonObject ad = new JsonObject();
        ad.addProperty("count", count);
        ad.add("searchParams", sp);
        return ad;
    }

    private JsonObject reviewDetail(ApiServer.Req r, String owner, JsonObject user, int id) {
        JsonObject rv = review(id);
        viewed.computeIfAbsent(owner, k -> new HashSet<>()).add(id);
        rv.addProperty("viewsCount", lng(rv, "viewsCount") + 1);
        JsonObject v = view(rv, owner, user);
        if (isTrue(r.str("checkBulls"))) {
            Integer year = num(rv, "year");
            v.add("bullsInfo", advert(id(rv.getAsJsonObject("firm")), id(rv.getAsJsonObject("model")), year, year, null));
        }
        return v;
    }

    private JsonObject vote(ApiServer.Req r, JsonObject user, int id) {
        JsonObject rv = review(id);
        Integer mark = toInt(r.str("mark"));
        if (mark == null || mark < 1 || mark > 5) {
            throw new Fail(400, 400, "Mark must be 1 to 5");
        }
        if (!votes.computeIfAbsent(id, k -> new HashSet<>()).add(str(user, "id"))) {
            throw new Fail(400, 400, "You have already voted for this review");
        }
        rate(rv.getAsJsonObject("rating"), mark);
        JsonObject rating = rv.getAsJsonObject("rating").deepCopy();
        rating.addProperty("canVote", false);
        return rating;
    }

    private JsonObject updates(ApiServer.Req r, int id) {
        List<JsonObject> ups = new ArrayList<>();
        list(review(id), "updates").forEach(e -> ups.add(e.getAsJsonObject()));
        Comparator<JsonObject> c = Comparator.comparingLong(u -> lng(u, "publicateTime"));
        ups.sort("asc".equals(r.str("sort")) ? c : c.reversed());
        JsonArray a = new JsonArray();
        ups.forEach(a::add);
        return page(a, r, "updates", "updatesCount");
    }

    private JsonObject update(int reviewId, int updateId) {
        for (JsonElement e : list(review(reviewId), "updates")) {
            if (id(e.getAsJsonObject()) == updateId) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(404, 404, "Update not found");
    }

    private JsonObject myReviews(ApiServer.Req r, JsonObject user) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject rv : reviews) {
            if (rv.has("author") && num(rv.getAsJsonObject("author"), "id") != null
                    && num(rv.getAsJsonObject("author"), "id").equals(num(user, "norlaviaId"))) {
                mine.add(rv);
            }
        }
        Comparator<JsonObject> c = Comparator.comparingLong(rv -> lng(rv, "publicateTime"));
        mine.sort("asc".equals(r.str("orderDirection")) ? c : c.reversed());
        Integer lastCount = toInt(r.str("lastUpdatesCount"));
        JsonArray out = new JsonArray();
        for (JsonObject rv : mine) {
            JsonObject v = view(rv, "u" + str(user, "id"), user);
            v.add("region", rv.get("regionId"));
            int five = 0;
            for (JsonElement d : list(rv.getAsJsonObject("rating"), "details")) {
                five += d.getAsJsonObject().get("mark").getAsInt() == 5 ? d.getAsJsonObject().get("count").getAsInt() : 0;
            }
            v.addProperty("fiveMarksCount", five);
            List<JsonObject> ups = new ArrayList<>();
            list(rv, "updates").forEach(e -> ups.add(e.getAsJsonObject()));
            ups.sort(Comparator.comparingLong((JsonObject u) -> lng(u, "publicateTime")).reversed());
            JsonArray last = new JsonArray();
            ups.stream().limit(lastCount == null ? 3 : lastCount).forEach(last::add);
            v.add("lastUpdates", last);
            out.add(v);
        }
        JsonObject res = new JsonObject();
        res.add("reviews", out);
        return res;
    }

    // ---------------------------------------------------------------- favorites

    private Map<Integer, Long> favs(String owner) {
        return favorites.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private JsonObject favoritesList(ApiServer.Req r, String owner, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        favs(owner).keySet().forEach(id -> list.add(review(id)));
        Comparator<JsonObject> c = Comparator.comparingLong((JsonObject rv) -> favs(owner).get(id(rv))).thenComparingInt(ReviewsApi::id);
        list.sort("asc".equals(r.str("sort")) ? c : c.reversed());
        return page(views(list, owner, user), r, "reviews", "reviewsCount");
    }

    private JsonArray favorite(ApiServer.Req r, String owner, boolean add) {
        Integer id = toInt(r.str("id"));
        if (id == null || reviews.stream().noneMatch(rv -> id(rv) == id)) {
            throw new Fail(400, 1280, "Review not found");
        }
        if (add == favs(owner).containsKey(id)) {
            throw add ? new Fail(400, 1281, "The review is already in favorites") : new Fail(400, 1282, "The review is not in favorites");
        }
        JsonObject rv = review(id);
        if (add) {
            favs(owner).put(id, System.currentTimeMillis() / 1000);
        } else {
            favs(owner).remove(id);
        }
        rv.addProperty("subscriptionsCount", Math.max(0, lng(rv, "subscriptionsCount") + (add ? 1 : -1)));
        JsonArray ids = new JsonArray();
        favs(owner).keySet().forEach(ids::add);
        return ids;
    }

    /** Moves the device's favorites to the signed-in user. */
    private JsonObject merge(ApiServer.Req r, JsonObject user, String owner) {
        Map<Integer, Long> device = favorites.remove("d" + r.str("deviceId"));
        if (device != null) {
            device.forEach(favs(owner)::putIfAbsent);
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "Subscriptions successfully merged");
        return out;
    }

    // ---------------------------------------------------------------- subscriptions

    private JsonObject subscription(String owner, int id) {
        for (JsonObject s : subscriptions.getOrDefault(owner, List.of())) {
            if (id(s) == id) {
                return s;
            }
        }
        for (List<JsonObject> other : subscriptions.values()) {
            if (other.stream().anyMatch(s -> id(s) == id)) {
                throw new Fail(400, 1284, "The subscription belongs to another user");
            }
        }
        throw new Fail(400, 1280, "Subscription not found");
    }

    private JsonArray subscriptionList(String owner) {
        JsonArray out = new JsonArray();
        for (JsonObject s : subscriptions.getOrDefault(owner, List.of())) {
            JsonObject v = s.deepCopy();
            long lastView = lng(s, "lastViewDate"), lastReview = 0;
            int fresh = 0;
            for (JsonObject rv : reviews) {
                if (matches(rv, params(s.getAsJsonObject("searchParams")))) {
                    fresh += lng(rv, "publicateTime") > lastView ? 1 : 0;
                    lastReview = Math.max(lastReview, lng(rv, "publicateTime"));
                }
            }
            v.addProperty("reviewsCountNew", fresh);
            v.addProperty("lastReviewDate", lastReview);
            out.add(v);
        }
        return out;
    }

    private JsonArray saveSubscription(ApiServer.Req r, String owner, Integer id) {
        JsonObject sp;
        try {
            sp = JsonParser.parseString(r.str("searchParams")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail(400, 400, "searchParams must be a JSON object");
        }
        List<JsonObject> mine = subscriptions.computeIfAbsent(owner, k -> new ArrayList<>());
        JsonObject s = id == null ? null : subscription(owner, id);
        for (JsonObject other : mine) {
            if (other != s && other.get("searchParams").equals(sp)) {
                throw new Fail(400, 1286, "Such a subscription already exists");
            }
        }
        long now = System.currentTimeMillis() / 1000;
        if (s == null) {
            int limit = data.has("subscriptionLimit") ? data.get("subscriptionLimit").getAsInt() : 20;
            if (mine.size() >= limit) {
                throw new Fail(400, 1285, "Subscriptions limit exceeded");
            }
            s = new JsonObject();
            s.addProperty("id", nextId++);
            s.addProperty("notifyByPush", true);
            s.addProperty("lastViewDate", now);
            mine.add(s);
        }
        s.add("searchParams", sp);
        s.addProperty("title", title(sp));
        s.addProperty("updateDate", now);
        return subscriptionList(owner);
    }

    private String title(JsonObject sp) {
        List<String> names = new ArrayList<>();
        Function<String, List<String>> p = params(sp);
        p.apply("firmId").forEach(f -> names.add(firms.containsKey(toInt(f)) ? str(firms.get(toInt(f)), "title") : f));
        for (String m : p.apply("modelId")) {
            JsonObject model = models.get(toInt(m));
            names.add(model == null ? m : str(firms.get(num(model, "firmId")), "title") + " " + str(model, "title"));
        }
        String years = first(p, "minYear") == null && first(p, "maxYear") == null ? ""
                : " " + (first(p, "minYear") == null ? "" : first(p, "minYear")) + "-" + (first(p, "maxYear") == null ? "" : first(p, "maxYear"));
        return (names.isEmpty() ? "All reviews" : String.join(", ", names)) + years;
    }

    private JsonArray removeSubscription(String owner, int id) {
        subscriptions.get(owner).remove(subscription(owner, id));
        return subscriptionList(owner);
    }

    private JsonArray switchPush(ApiServer.Req r, String owner, int id) {
        JsonObject s = subscription(owner, id);
        boolean on = isTrue(r.str("notifyByPush"));
        if (on == s.get("notifyByPush").getAsBoolean()) {
            throw on ? new Fail(400, 1281, "Already subscribed") : new Fail(400, 1282, "Already unsubscribed");
        }
        s.addProperty("notifyByPush", on);
        return subscriptionList(owner);
    }

    /** Reviews of a subscription; the first page marks them viewed (lastViewDate moves to now). */
    private JsonObject subscriptionSearch(ApiServer.Req r, String owner, JsonObject user, int id) {
        JsonObject s = subscription(owner, id);
        Function<String, List<String>> p = params(s.getAsJsonObject("searchParams"));
        List<JsonObject> found = find(p, owner, r.str("orderBy"), r.str("orderDirection"));
        JsonObject out = page(views(found, owner, user), r, "reviews", "reviewsCount");
        long lastView = lng(s, "lastViewDate");
        out.addProperty("lastViewDate", lastView);
        out.addProperty("reviewsCountNew", found.stream().filter(rv -> lng(rv, "publicateTime") > lastView).count());
        if (isTrue(r.str("checkBulls"))) {
            out.add("bullsInfo", advertFor(p));
        }
        if (out.get("currentPage").getAsInt() == 1) {
            s.addProperty("lastViewDate", System.currentTimeMillis() / 1000);
        }
        return out;
    }

    // ---------------------------------------------------------------- short reviews

    private JsonObject shortReview(int id) {
        for (JsonObject sr : shortReviews) {
            if (id(sr) == id) {
                return sr;
            }
        }
        throw new Fail(404, 404, "Short review not found");
    }

    private boolean matchesShort(JsonObject sr, Function<String, List<String>> p, boolean byFirm) {
        List<String> m = new ArrayList<>(p.apply("modelId"));
        if (byFirm) {
            for (String f : p.apply("firmId")) {
                models.values().stream().filter(x -> String.valueOf(num(x, "firmId")).equals(f)).forEach(x -> m.add(String.valueOf(id(x))));
            }
        }
        if (!m.isEmpty() && !m.contains(String.valueOf(num(sr, "modelId")))) {
            return false;
        }
        if (!inRange(num(sr, "year"), p, "minYear", "maxYear") || !inRange(num(sr, "volume"), p, "minEngineVolume", "maxEngineVolume")) {
            return false;
        }
        for (String k : KINDS) {
            if (!byFirm && !p.apply(k).isEmpty() && !p.apply(k).contains(String.valueOf(num(sr, k)))) {
                return false;
            }
        }
        for (String k : new String[]{"positiveOpinion", "negativeOpinion", "breakagies"}) {
            if (isTrue(first(p, k)) && (str(sr, k) == null || str(sr, k).trim().isEmpty())) {
                return false;
            }
        }
        return sameIds(sr, p, "regionId", "cityId");
    }

    private JsonObject shortSearch(ApiServer.Req r, String owner) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sr : shortReviews) {
            if (matchesShort(sr, r::list, false)) {
                found.add(sr);
            }
        }
        Comparator<JsonObject> c = "date".equals(r.str("orderBy")) ? Comparator.comparingLong(sr -> lng(sr, "createdAt"))
                : Comparator.comparingLong((JsonObject sr) -> lng(sr, "rating")).thenComparingLong(sr -> lng(sr, "createdAt"));
        found.sort("asc".equals(r.str("orderDirection")) ? c : c.reversed());
        JsonArray a = new JsonArray();
        for (JsonObject sr : found) {
            JsonObject v = sr.deepCopy();
            v.addProperty("allowVote", !shortVotes.getOrDefault(id(sr), Set.of()).contains(owner));
            a.add(v);
        }
        return page(a, r, "reviews", "reviewsCount");
    }

    private static void countVotes(JsonObject sr) {
        long up = lng(sr, "positiveVotes"), down = lng(sr, "negativeVotes");
        sr.addProperty("positiveVotes", up);
        sr.addProperty("negativeVotes", down);
        sr.addProperty("countVotes", up + down);
        sr.addProperty("rating", up - down);
    }

    private JsonObject shortVote(ApiServer.Req r, String owner, int id) {
        JsonObject sr = shortReview(id);
        if (!shortVotes.computeIfAbsent(id, k -> new HashSet<>()).add(owner)) {
            throw new Fail(400, 400, "You have already voted for this review");
        }
        String key = isTrue(r.str("isUseful")) ? "positiveVotes" : "negativeVotes";
        sr.addProperty(key, lng(sr, key) + 1);
        countVotes(sr);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"rating", "countVotes", "positiveVotes", "negativeVotes"}) {
            out.add(k, sr.get(k));
        }
        return out;
    }

    private JsonObject framesAndGenerations(ApiServer.Req r) {
        Integer model = toInt(r.str("modelId")), year = toInt(r.str("year"));
        if (model == null || !models.containsKey(model)) {
            throw new Fail(404, 404, "Model not found");
        }
        Set<Integer> frames = new TreeSet<>();
        JsonArray gens = new JsonArray();
        for (JsonObject gen : generations(model)) {
            if (year == null || inYears(gen, year)) {
                frames.add(num(gen, "frameType"));
                gens.add(gen);
            }
        }
        JsonObject out = new JsonObject();
        JsonArray f = new JsonArray();
        frames.forEach(f::add);
        out.add("frameTypes", f);
        out.add("generations", gens);
        return out;
    }

    private List<JsonObject> generations(int model) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(data, "generations")) {
            if (num(e.getAsJsonObject(), "modelId") == model) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static boolean inYears(JsonObject gen, int year) {
        Integer end = num(gen, "yearEnd");
        return year >= num(gen, "yearStart") && (end == null || year <= end);
    }

    /**
     * Checks a short review form. Blocking codes: 1 name, 16 e-mail, 2 no model, 5 unknown model, 6 year,
     * 4 no body type, 14 body type not made for the model, 15 unknown generation, 8 engine volume,
     * 17 unknown wheel. Soft code 12: the year lies outside the generation's years.
     */
    private List<JsonObject> validateShort(ApiServer.Req r) {
        List<JsonObject> errors = new ArrayList<>();
        Integer model = toInt(r.str("modelId")), year = toInt(r.str("year")), frame = toInt(r.str("frameType"));
        Integer gen = toInt(r.str("generationId")), volume = toInt(r.str("volume")), wheel = toInt(r.str("wheel"));
        String name = r.str("name"), email = r.str("email");
        check(errors, name == null || name.trim().isEmpty(), "name", 1, "Enter your name");
        check(errors, email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "email", 16, "Invalid e-mail");
        check(errors, model == null, "modelId", 2, "Choose a model");
        check(errors, model != null && !models.containsKey(model), "modelId", 5, "Unknown model");
        check(errors, year == null || year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR), "year", 6, "Choose the year");
        check(errors, frame == null, "frameType", 4, "Choose the body type");
        List<JsonObject> gens = model == null ? List.of() : generations(model);
        check(errors, frame != null && !gens.isEmpty() && gens.stream().noneMatch(x -> frame.equals(num(x, "frameType"))),
                "frameType", 14, "This body type is not made for the model");
        JsonObject generation = gens.stream().filter(x -> gen != null && gen == id(x)).findFirst().orElse(null);
        check(errors, gen != null && generation == null, "generationId", 15, "Unknown generation");
        check(errors, generation != null && year != null && !inYears(generation, year), "year", 12, "The year lies outside the generation's years");
        check(errors, volume != null && (volume < 100 || volume > 10000), "volume", 8, "Invalid engine volume");
        boolean wheelKnown = false;
        for (JsonElement e : list(obj(data, "constants"), "wheel_types")) {
            wheelKnown |= wheel != null && wheel == id(e.getAsJsonObject());
        }
        check(errors, wheel != null && !wheelKnown, "wheel", 17, "Unknown steering wheel side");
        return errors;
    }

    private static void check(List<JsonObject> errors, boolean failed, String param, int code, String message) {
        if (failed) {
            JsonObject e = new JsonObject();
            e.addProperty("param", param);
            e.addProperty("code", code);
            e.addProperty("message", message);
            errors.add(e);
        }
    }

    private static JsonObject validationResult(List<JsonObject> errors, Integer id) {
        JsonObject out = new JsonObject();
        JsonArray a = new JsonArray();
        errors.forEach(a::add);
        out.addProperty("result", errors.isEmpty() || id != null);
        out.add("errors", a);
        if (id != null) {
            out.addProperty("id", id);
        }
        return out;
    }

    /** Saves a short review unless a blocking error is found (soft ones are returned with the id). */
    private JsonObject saveShort(ApiServer.Req r, JsonObject user) {
        List<JsonObject> errors = validateShort(r);
        if (errors.stream().anyMatch(e -> e.get("code").getAsInt() != 12)) {
            return validationResult(errors, null);
        }
        JsonObject sr = new JsonObject();
        sr.addProperty("id", nextId++);
        for (String k : new String[]{"positiveOpinion", "negativeOpinion", "breakagies", "aboutCar"}) {
            sr.addProperty(k, r.str(k));
        }
        for (String k : new String[]{"modelId", "year", "transmissionType", "volume", "fuelType", "driveType", "cityId",
                "frameType", "wheel", "generationId", "exterMark", "salonMark", "engineMark", "chassyMark"}) {
            sr.addProperty(k, toInt(r.str(k)));
        }
        JsonObject city = cities.get(toInt(r.str("cityId")));
        sr.add("regionId", city == null ? JsonNull.INSTANCE : city.get("regionId"));
        sr.addProperty("createdAt", System.currentTimeMillis() / 1000);
        JsonObject author = new JsonObject();
        author.addProperty("name", r.str("name"));
        author.addProperty("email", r.str("email"));
        author.addProperty("city", city == null ? null : str(city, "title"));
        if (user != null) {
            author.add("id", user.get("norlaviaId"));
        }
        sr.add("author", author);
        countVotes(sr);
        shortReviews.add(sr);
        return validationResult(errors, id(sr));
    }

    private JsonObject expressEstimate(ApiServer.Req r, int id) {
        JsonObject sr = shortReview(id);
        for (String k : new String[]{"exterMark", "salonMark", "engineMark", "chassisMark"}) {
            Integer mark = toInt(r.str(k));
            if (r.str(k) != null && (mark == null || mark < 1 || mark > 10)) {
                throw new Fail(400, 400, k + " must be 1 to 10");
            }
            if (mark != null) {
                sr.addProperty(k, mark);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return out;
    }

    // ---------------------------------------------------------------- review and addition drafts

    private JsonObject draft(String owner) {
        return drafts.computeIfAbsent(owner, k -> {
            JsonObject d = new JsonObject();
            d.addProperty("id", nextId++);
            d.add("photos", new JsonArray());
            d.addProperty("lastModified", System.currentTimeMillis());
            d.addProperty("published", false);
            return d;
        });
    }

    private JsonObject draftById(String owner, int id) {
        JsonObject d = drafts.get(owner);
        if (d == null || id(d) != id) {
            throw new Fail(404, 404, "Draft not found");
        }
        return d;
    }

    private JsonObject saveDraft(ApiServer.Req r, String owner, JsonObject user, int id) {
        JsonObject d = draftById(owner, id);
        Integer firm = toInt(r.str("firmId")), model = toInt(r.str("modelId"));
        if (firm != null && !firms.containsKey(firm) || model != null && (!models.containsKey(model)
                || firm != null && !firm.equals(num(models.get(model), "firmId")))) {
            throw new Fail(400, 400, "Unknown make or model");
        }
        for (String k : new String[]{"year", "wheel"}) {
            if (r.str(k) != null) {
                d.addProperty(k, toInt(r.str(k)));
            }
        }
        if (r.str("text") != null) {
            d.addProperty("text", r.str("text"));
        }
        if (firm != null) {
            d.add("firm", named("firm", firm));
        }
        if (model != null) {
            d.add("model", named("model", model));
        }
        d.addProperty("lastModified", System.currentTimeMillis());
        if (isTrue(r.str("published"))) {
            if (!d.has("firm") || !d.has("model") || !d.has("year") || str(d, "text") == null || str(d, "text").trim().isEmpty()) {
                throw new Fail(400, 400, "Make, model, year and text are required to publish");
            }
            JsonObject rv = new JsonObject();
            for (String k : new String[]{"id", "firm", "model", "year", "wheel", "text"}) {
                rv.add(k, d.get(k));
            }
            String text = str(d, "text");
            rv.addProperty("shortText", text.length() > 200 ? text.substring(0, 200) : text);
            rv.addProperty("publicateTime", System.currentTimeMillis() / 1000);
            rv.add("author", author(user));
            rv.add("photos", mediaPhotos(list(d, "photos")));
            refresh(rv);
            reviews.add(rv);
            d.addProperty("published", true);
            drafts.remove(owner);
        }
        return d;
    }

    private static JsonObject author(JsonObject user) {
        JsonObject a = new JsonObject();
        a.addProperty("name", user == null ? "Guest" : str(user, "username"));
        if (user != null) {
            a.add("id", user.get("norlaviaId"));
            a.add("email", user.get("email"));
        }
        return a;
    }

    private static JsonArray mediaPhotos(JsonArray media) {
        JsonArray photos = new JsonArray();
        for (JsonElement e : media) {
            JsonObject ph = new JsonObject();
            ph.add("id", e.getAsJsonObject().get("id"));
            ph.addProperty("alt", "");
            ph.add("url", e.getAsJsonObject().get("url"));
            photo(ph);
            photos.add(ph);
        }
        return photos;
    }

    /** Stores an uploaded image under a new id, adds it to the draft and answers its Media. */
    private JsonObject upload(ApiServer.Req r, JsonObject draft, String part) {
        byte[] bytes = r.files.get(part);
        if (bytes == null || bytes.length == 0) {
            throw new Fail(400, 400, "No image in part \"" + part + "\"");
        }
        int id = nextId++;
        media.put(id, bytes);
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("url", "/photos/" + id + ".jpg");
        list(draft, "photos").add(m);
        return m;
    }

    private JsonElement removePhoto(JsonObject draft, int photoId) {
        JsonArray photos = list(draft, "photos");
        for (int i = 0; i < photos.size(); i++) {
            if (id(photos.get(i).getAsJsonObject()) == photoId) {
                photos.remove(i);
                media.remove(photoId);
                return JsonNull.INSTANCE;
            }
        }
        throw new Fail(404, 404, "Photo not found");
    }

    /** The addition draft of a review; only its author may have one. */
    private JsonObject addition(int reviewId, JsonObject user) {
        JsonObject author = review(reviewId).getAsJsonObject("author");
        if (author == null || num(author, "id") == null || !num(author, "id").equals(num(user, "norlaviaId"))) {
            throw new Fail(400, 400, "Only the author can add to a review");
        }
        return additions.computeIfAbsent(reviewId, k -> {
            JsonObject d = new JsonObject();
            d.addProperty("id", nextId++);
            d.addProperty("title", "");
            d.addProperty("text", "");
            d.add("photos", new JsonArray());
            d.addProperty("publicatedTime", 0);
            d.addProperty("mileage", 0);
            d.addProperty("commentsCount", 0);
            return d;
        });
    }

    private JsonObject additionById(int reviewId, JsonObject user, int id) {
        JsonObject d = addition(reviewId, need(user));
        if (id(d) != id) {
            throw new Fail(404, 404, "Draft not found");
        }
        return d;
    }

    private JsonObject saveAddition(ApiServer.Req r, JsonObject user, int reviewId, int id) {
        JsonObject d = additionById(reviewId, user, id);
        boolean publish = isTrue(r.str("publish"));
        for (String k : new String[]{"title", "text"}) {
            String v = r.str(k) != null ? r.str(k) : str(d, k);
            if (publish && v.trim().isEmpty()) {
                throw new Fail(400, 400, "Title and text are required to publish");
            }
            d.addProperty(k, v);
        }
        // The call carries the draft's whole photo list: photos left out of photoIds are dropped.
        JsonArray kept = new JsonArray();
        for (JsonElement m : list(d, "photos")) {
            if (r.list("photoIds").contains(m.getAsJsonObject().get("id").getAsString())) {
                kept.add(m);
            }
        }
        d.add("photos", kept);
        if (publish) {
            long now = System.currentTimeMillis() / 1000;
            JsonObject u = new JsonObject();
            u.addProperty("id", id);
            u.add("title", d.get("title"));
            String text = str(d, "text");
            u.addProperty("shortText", text.length() > 200 ? text.substring(0, 200) : text);
            u.addProperty("text", text);
            u.add("photos", mediaPhotos(list(d, "photos")));
            u.addProperty("publicateTime", now);
            u.addProperty("commentsThreadId", 0);
            u.addProperty("commentsCount", 0);
            JsonObject rv = review(reviewId);
            list(rv, "updates").add(u);
            refresh(rv);
            d.addProperty("publicatedTime", now);
            additions.remove(reviewId);
        }
        return d;
    }

    // ---------------------------------------------------------------- helpers

    /** One page of a list: {key: items, currentPage, pagesCount, countKey}; limit 30 and page 1 by default. */
    private static JsonObject page(JsonArray all, ApiServer.Req r, String key, String countKey) {
        Integer l = toInt(r.str("limit")), p = toInt(r.str("page"));
        int limit = l == null || l < 1 ? 30 : l, page = p == null || p < 1 ? 1 : p;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            items.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add(key, items);
        out.addProperty("currentPage", page);
        out.addProperty("pagesCount", (all.size() + limit - 1) / limit);
        out.addProperty(countKey, all.size());
        return out;
    }

    /** Search parameters stored as JSON (a subscription's), read like request parameters. */
    private static Function<String, List<String>> params(JsonObject o) {
        return k -> {
            List<String> out = new ArrayList<>();
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            } else if (e != null && !e.isJsonNull()) {
                out.add(e.getAsString());
            }
            return out;
        };
    }

    private static String first(Function<String, List<String>> p, String k) {
        List<String> l = p.apply(k);
        return l.isEmpty() ? null : l.get(0);
    }

    private static boolean isTrue(String s) {
        return "true".equals(s) || "1".equals(s);
    }

    private static Integer toInt(String s) {
        try {
            return s == null ? null : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JsonArray list(JsonObject o, String k) {
        if (o == null) {
            return new JsonArray();
        }
        if (!o.has(k) || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : null;
    }

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    private static Integer num(JsonObject o, String k) {
        return toInt(str(o, k));
    }

    private static long lng(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }
}
