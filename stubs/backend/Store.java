package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the backend replacement (see {@link BackendServer}): the members, their login keys, what the app sends
 * (kept in memory, per member), the seeded reference data, and the routes of data.json that say, per path, which
 * of these an endpoint reads or writes. Route fields:
 * <ul>
 * <li>op: member (the logged-in member's record, or with "param" the member that parameter names; with "field"
 * just that field), members (the members whose "match" field, default memberId, is in the comma list of "param"),
 * setMember (parameters into the logged-in member; "pair": [name parameter, value parameter]; "as": the field that
 * keeps them together as one object; "pay": the platform's small remittance of a company verification, an amount
 * below 1 元 that the replacement picks, kept in the member's "transFund" (never shown, like the password) and printed
 * on its output as a bank statement line, its time in milliseconds into the field that "pay" names; "check":
 * [parameter, status]: that parameter, as an amount, must be the amount paid, else the answer is that status and
 * nothing is kept), seed (the named
 * seed value), raw (the same without an envelope; text when it is a string), setting (a system property of the
 * replacement, as a list), add, update, delete, get, list, count, tally ("counts": {answer field: {field:
 * value}} counts the member's items; "none": an answer field true when he has none), ok (accepted, nothing kept; "data" is the acknowledgement), oss (a
 * file-transfer token for the object store), logout;</li>
 * <li>coll: the collection; key: the parameter and field that name one item (default "id"; a list: any of these
 * fields); scope: mine (default: own items and, with "party", items addressed to me), party (only those), all or
 * others (items of other members); party: the field naming the member an item is addressed to; own (get): only
 * the member's own or addressed items; filter: parameters that, when sent, must match the item's field of that
 * name; where: fields that must have the given value; search: parameters whose text, when sent, must occur
 * somewhere in the item; like: {parameter: field}: the parameter's text, when sent, must occur in that field of the
 * item (a typed word within a name); set: fields an add or update writes besides the parameters; number (add,
 * update): paths to lists of the item ("steelMaterialList.DOFBSkuList") whose elements without one the replacement gives an
 * "id" of their own, as the platform keeps a demand's SKUs (a quote's rows name their SKU by it), or to an object (a
 * quote's hrdQuotationAggregate, whose id the seller's detail reads as "quoted"); upsert (update): create the
 * item when there is none; unpack: parameters holding a JSON object whose fields count as parameters (a ""
 * field, which the app's Gson writes for null, counts as not sent); rename: parameter -> field it is kept under;
 * link (add): {coll, key, fields: field -> field of the linked item} copies in fields of the item the new one is
 * about, found by the parameter key; with (get, list): {field, coll, key, on, mine} (or a list of these) adds
 * under field the items of coll whose field on (default key) has this item's key value (with mine: true only the
 * member's own); with (seed): {field, coll} adds the member's latest item of coll; viewer (get): the field that
 * gets the logged-in member's profile; now (get): the field that gets the replacement's time in milliseconds (the
 * server time a countdown starts from); time (add, update): {field: [parameter, {value: spec}]} writes a time in
 * milliseconds into that field of the item, the spec picked by the parameter's value ("" when it is not sent, "*"
 * for a value not listed; none picked leaves the field as it is): "+Nd" N days from now, "today" the end of
 * today, else the name of a parameter holding date text "yyyy-MM-dd HH:mm:ss" (a quote deadline chosen as 3天, 7天
 * or a date); missing (get): the answer when there is no such item; join: {by: fields naming
 * members, as, fields: shown -> member field} adds the profile of the member on the item's other side;</li>
 * <li>wrap (list): "list" (the array, default), "page" ({list, page, totalPage, count}), the name of the field
 * that holds the array, or an object {list, page, totalPage, count} naming the caller's fields; paged (list): the
 * bare array cut to the page asked, its whole count in the envelope's "count"; beside (list, with a wrap object; member):
 * {answer field: {coll, scope, party, where}} the number of those items beside the list; answer (add,
 * update, setMember): "item", "none", "true" (accepted), "file" (the address of the uploaded file) or the new id
 * (default); with "field" (add, update, setMember) just that field of the item, as on get; fields (member views): shown
 * -> member field; envelope: "old" for BaseModel {success, code,
 * errorMessage, body}, "bare" for an answer that is the data itself; by + routes: one path that serves several
 * calls, told apart by that parameter (routes "" when it is not sent, "*" for a value not listed); public: true
 * where no login key is needed; shape (get, list, add): the nested form the caller's model reads, built from the item
 * shown (after join and with) and laid over it: {answer field: spec}, a spec being a path ("a.b": field b of
 * field a; stepping through a list gives each element, carrying the plain fields of the items it lies in; a
 * number picks the n-th value reached, "@f" the member whose memberId is in field f, "." the item itself, a
 * leading "^" starts from the item the answer is
 * about rather than the list element; "#path" the number of values reached; "+path.a*b" the sum of a*b over the
 * values reached ("+path.a*b/g": per value of their field g only the one with the lowest non-zero a counts, a
 * quote's total being per SKU its lowest mill price times its amount; "+...+more" adds the first value that path
 * more reaches, a quote's actual freight); "?path=a|b" true when the first value reached is one of a, b, else
 * false; "?path~=a" whether it holds the text a (a quote requirement "1,2" holds 2); "?path" whether it
 * reaches any; either with ":X:Y" gives X when true, else Y; "%path" the first value reached, a time in
 * milliseconds, as date text; "~path" the first value reached, empty text counting as not sent (a number field left
 * blank)), an object (a nested object of just those fields) or [path, {spec}] (a list, each element laid
 * over with its spec; [path, {spec}, n] just its n-th element, null when there is none; [path, {spec}, "f=path2"]
 * just the elements whose field f is the first value path2 reaches from where the list lies); a path that reaches nothing leaves the field as it is, or null where there is none; on add,
 * the answer "item" is shaped the same way. field (get): the answer is just
 * that field of the item shown (e.g. a shaped list).
 * in (list): {parameter: field}: a parameter holding a list (a JSON list such as a body's array, or a comma list)
 * keeps, when sent and not empty, only the items whose field, as shown, is one of them; values (list, with a wrap
 * object): {answer field: field}: the distinct values of that field over the items listed, beside the list (a
 * dotted answer field, "sn.agg_pm", in nested objects). distinct (list): a field of the items as shown; an item whose
 * value there an earlier item already has is left out (each name suggested once).
 * split: {parameter: [separator (a regular expression), name, ...]}: the parameter's pieces, cut at the
 * separator, count as parameters of those names (pieces past the names, and pieces named "", are left out), e.g.
 * "D:a,b" cut at "[:,]" into demandId D and matchId a.
 * A route key ending in "/*" serves every path below it, the path's segments being the parameters that
 * "segments" names.</li>
 * </ul>
 * A request without a valid login key on a route that is not public gets status "0" and a message, which the
 * app's callbacks show as a failure.
 */
public final class Store {
    private final JsonObject seed;
    private final JsonObject routes;
    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    Store(JsonObject data) {
        for (JsonElement m : data.getAsJsonArray("members")) {
            members.add(m.getAsJsonObject());
        }
        seed = data.has("seed") ? data.getAsJsonObject("seed") : new JsonObject();
        routes = data.has("routes") ? data.getAsJsonObject("routes") : new JsonObject();
    }

    static JsonObject envelope(String status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope("1", "", data);
    }

    /** The member a login key belongs to, or null for an unknown or logged-out key. */
    public JsonObject memberOf(String loginKey) {
        String id = loginKey == null ? null : sessions.get(loginKey);
        if (id == null) {
            return null;
        }
        for (JsonObject m : members) {
            if (id.equals(str(m, "memberId"))) {
                return m;
            }
        }
        return null;
    }

    /** A collection's items (the IM server, ImServer, keeps its messages in "messages"). */
    public List<JsonObject> collection(String coll) {
        return items(coll);
    }

    /** Hears each request answered with success: path, parameters, the member who sent it (ImServer's friendship notices). */
    public interface Listener {
        void answered(String path, Map<String, String> params, String memberId);
    }

    private final List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Tells the listeners of a request whose answer is a success. */
    void answered(String path, Map<String, String> params, String loginKey, JsonElement answer) {
        if (answer != null && answer.isJsonObject() && "1".equals(str(answer.getAsJsonObject(), "status"))) {
            String me = str(memberOf(loginKey), "memberId");
            for (Listener listener : listeners) {
                listener.answered(path, params, me);
            }
        }
    }

    /** A new login key for the member with this phone and password (or verification code), or null. */
    public String login(String phone, String password) {
        for (JsonObject m : members) {
            if (phone != null && phone.equals(str(m, "phone")) && password != null
                    && (password.equals(str(m, "password")) || password.equals(str(m, "code")))) {
                String key = UUID.randomUUID().toString().replace("-", "");
                sessions.put(key, str(m, "memberId"));
                return key;
            }
        }
        return null;
    }

    /**
     * Keeps an item that reaches the replacement by another way than a route (e.g. a chat message relayed over the
     * IM link: coll "messages" or "conversations", with memberId = the sender and toId = the receiver, which the
     * routes /app/message/list and /app/conversation/list then answer to both members).
     */
    public void keep(String coll, JsonObject item) {
        items(coll).add(item);
    }

    void putFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    byte[] getFile(String key) {
        return files.get(key);
    }

    /** Keeps an uploaded file and gives its path under the object store. */
    String keepFile(String name, byte[] bytes) {
        String key = "upload/" + ids.incrementAndGet() + "/" + name;
        files.put(key, bytes);
        return key;
    }

    /** The answer for one request (an envelope, or for op raw the bare seed value), or null when no route has this path. */
    JsonElement answer(String path, Map<String, String> params, String loginKey, String base) {
        if ("/saasapplogin/login".equals(path)) {
            String key = login(params.get("phone"), params.get("password"));
            if (key == null) {
                return envelope("0", "手机号或密码错误", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("loginKey", key);
            data.addProperty("memberId", str(memberOf(key), "memberId"));
            return ok(data);
        }
        JsonObject route = routes.has(path) ? routes.getAsJsonObject(path) : null;
        for (Map.Entry<String, JsonElement> e : routes.entrySet()) {
            // "/prefix/*": a path that carries values as segments, named by the route's "segments"
            String k = e.getKey();
            if (route == null && k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1))) {
                route = e.getValue().getAsJsonObject();
                String[] parts = path.substring(k.length() - 1).split("/");
                JsonArray names = route.has("segments") ? route.getAsJsonArray("segments") : new JsonArray();
                for (int i = 0; i < Math.min(parts.length, names.size()); i++) {
                    params.put(names.get(i).getAsString(), parts[i]);
                }
            }
        }
        // one path that serves several calls, told apart by a parameter (e.g. the method of /appApi/list)
        while (route != null && route.has("by")) {
            JsonObject sub = route.getAsJsonObject("routes");
            String v = params.get(str(route, "by"));
            String pick = v == null ? "" : sub.has(v) ? v : "*"; // "": the parameter not sent; "*": any other value
            route = sub.has(pick) ? sub.getAsJsonObject(pick) : null;
        }
        if (route == null) {
            return null;
        }
        JsonObject member = memberOf(loginKey);
        if (member == null && !bool(route, "public")) {
            return reply(route, "0", "登录已失效，请重新登录", null);
        }
        if (route.has("unpack")) {
            // a parameter that carries a JSON object (submitParam, queryParam, a JSON body's inner object):
            // its fields count as parameters too
            for (JsonElement u : route.getAsJsonArray("unpack")) {
                JsonElement inner = value(params.get(u.getAsString()));
                if (inner != null && inner.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : inner.getAsJsonObject().entrySet()) {
                        if ("\"\"".equals(e.getValue().toString())) {
                            continue; // the app's Gson writes a null String as "": not sent
                        }
                        params.putIfAbsent(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString()
                                : e.getValue().toString());
                    }
                }
            }
        }
        if (route.has("rename")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("rename").entrySet()) {
                if (params.containsKey(e.getKey())) {
                    params.put(e.getValue().getAsString(), params.remove(e.getKey()));
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : route.has("split") ? route.getAsJsonObject("split").entrySet() : new JsonObject().entrySet()) {
            // split (order3): the pieces of a parameter such as "D:a,b", cut at a separator, as named parameters
            JsonArray how = e.getValue().getAsJsonArray();
            String[] pieces = params.containsKey(e.getKey()) ? params.get(e.getKey()).split(how.get(0).getAsString()) : new String[0];
            for (int i = 0; i < Math.min(pieces.length, how.size() - 1); i++) {
                if (!how.get(i + 1).getAsString().isEmpty()) { // "": a piece left out, e.g. the "[" before a JSON list's first value
                    params.putIfAbsent(how.get(i + 1).getAsString(), pieces[i]);
                }
            }
        }
        String me = member == null ? null : str(member, "memberId");
        String op = str(route, "op");
        String coll = str(route, "coll");
        switch (op) {
            case "logout":
                if (loginKey != null) {
                    sessions.remove(loginKey);
                }
                JsonObject gone = new JsonObject();
                gone.addProperty("loginKey", loginKey);
                gone.addProperty("logOut", true);
                return reply(route, "1", "", gone);
            case "member": {
                String other = route.has("param") ? params.get(str(route, "param")) : null;
                JsonObject who = other == null || other.isEmpty() ? member : memberById(other);
                if (who != null && route.has("with")) {
                    // settings kept as items of collections (the invite preferences): "with" and "shape" as on get
                    who = show(route, who, me);
                }
                if (who != null && route.has("field")) {
                    // one value of the member's record, for calls that read a plain string or flag
                    return reply(route, "1", "", who.get(str(route, "field")));
                }
                if (who == null) {
                    return reply(route, "0", "用户不存在", null);
                }
                // beside (member, as on list): e.g. the demands a seller may quote
                return reply(route, "1", "", beside(route, view(who, route), me, params));
            }
            case "members": {
                JsonArray out = new JsonArray();
                String field = route.has("match") ? str(route, "match") : "memberId";
                for (String one : listParam(params.get(str(route, "param")))) {
                    for (JsonObject m : members) {
                        if (one.equals(str(m, field))) {
                            out.add(view(m, route));
                        }
                    }
                }
                return reply(route, "1", "", out);
            }
            case "setMember":
                if (route.has("check")) {
                    // the amount the member read on his statement, compared as an amount ("0.5" is 0.50)
                    JsonArray check = route.getAsJsonArray("check");
                    if (!sameAmount(params.remove(check.get(0).getAsString()), str(member, "transFund"))) {
                        return reply(route, check.get(1).getAsString(), "核验金额不正确", null);
                    }
                }
                if (route.has("as")) {
                    // the parameters kept together as one field of the member, e.g. the letter a member handed in
                    JsonObject kept = new JsonObject();
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        if (!"loginKey".equals(e.getKey())) {
                            kept.add(e.getKey(), value(e.getValue()));
                        }
                    }
                    member.add(str(route, "as"), kept);
                    return reply(route, "1", "", answerOf(route, kept, null));
                }
                if (route.has("pair")) {
                    // a setting named by one parameter and valued by another (updateType=..., value=...)
                    JsonArray pair = route.getAsJsonArray("pair");
                    String name = params.remove(pair.get(0).getAsString());
                    String v = params.remove(pair.get(1).getAsString());
                    if (name != null) {
                        member.add(name, value(v));
                    }
                }
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (!"loginKey".equals(e.getKey()) && !"password".equals(e.getKey())) {
                        member.add(e.getKey(), value(e.getValue()));
                    }
                }
                setFields(member, route);
                if (route.has("pay")) {
                    pay(member, str(route, "pay"));
                }
                return reply(route, "1", "", answerOf(route, view(member, route), null));
            case "raw":
                // files and values that callers read without an envelope (the area file and its version)
                return seed.get(str(route, "name"));
            case "seed":
                if (route.has("with")) {
                    // reference data with the member's latest item of a collection under a field (an offer and the
                    // member's order on it)
                    JsonObject shown = seed.getAsJsonObject(str(route, "name")).deepCopy();
                    JsonObject with = route.getAsJsonObject("with");
                    for (JsonObject item : items(str(with, "coll"))) {
                        if (me != null && me.equals(str(item, "memberId"))) {
                            shown.add(str(with, "field"), item);
                        }
                    }
                    return reply(route, "1", "", shown);
                }
                return reply(route, "1", "", seed.get(str(route, "name")));
            case "setting": {
                // a value that the replacement is started with (a system property), e.g. the IM server address
                String v = System.getProperty(str(route, "property"));
                JsonArray list = new JsonArray();
                if (v != null && !v.isEmpty()) {
                    list.add(v);
                }
                return reply(route, "1", "", list);
            }
            case "ok":
                return reply(route, "1", "", route.get("data"));
            case "oss": {
                // the object store of BackendServer, reached path-style: <endpoint>/<bucket>/<key>
                JsonObject token = new JsonObject();
                token.addProperty("endpoint", base);
                token.addProperty("bucketName", "oss");
                token.addProperty("bucket", "oss");
                token.addProperty("accessKeyId", me);
                token.addProperty("accessKeySecret", loginKey);
                token.addProperty("securityToken", loginKey);
                token.addProperty("securityId", me);
                token.addProperty("securitySecret", loginKey);
                token.addProperty("folder", "member/" + me);
                String file = params.get("fileUrl");
                String fileKey = file != null && file.contains("/oss/") ? file.substring(file.indexOf("/oss/") + 5)
                        : "member/" + me + "/" + ids.incrementAndGet();
                token.addProperty("ossFileKey", fileKey);
                token.addProperty("fileKey", fileKey);
                return reply(route, "1", "", token);
            }
            case "file": {
                // file (demand2): the address of the stored file that parameter "param" names, by its key or by an
                // address under /oss/ (an attachment's web preview), or "0" when no such file is kept
                String named = params.get(str(route, "param"));
                String fileKey = named != null && named.contains("/oss/") ? named.substring(named.indexOf("/oss/") + 5) : named;
                if (bool(route, "copy") && fileKey != null) {
                    // copy (file): the object named, also by the address the app's uploader gives
                    // (https://<bucket>.<host>/<key>), kept again under a new key; the answer is the copy's address in
                    // the form sent (an image or file forwarded to another member)
                    fileKey = named.contains("/oss/") ? fileKey : named.replaceFirst("^\\w+://[^/]*/", "");
                    byte[] kept = getFile(fileKey);
                    String copy = "copy/" + ids.incrementAndGet() + "/" + fileKey.substring(fileKey.lastIndexOf('/') + 1);
                    if (kept != null) {
                        putFile(copy, kept);
                        return reply(route, "1", "", new JsonPrimitive(named.substring(0, named.length() - fileKey.length()) + copy));
                    }
                }
                return fileKey == null || getFile(fileKey) == null ? reply(route, "0", "文件不存在", null)
                        : reply(route, "1", "", new JsonPrimitive(base + "/oss/" + fileKey));
            }
            case "add": {
                String key = keys(route)[0];
                JsonObject item = new JsonObject();
                String id = String.valueOf(ids.incrementAndGet());
                item.addProperty(key, id);
                item.addProperty("id", id);
                item.addProperty("memberId", me);
                item.addProperty("createTime", System.currentTimeMillis());
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (!"loginKey".equals(e.getKey()) && !key.equals(e.getKey())) {
                        item.add(e.getKey(), value(e.getValue()));
                    }
                }
                if (route.has("link")) {
                    // fields taken from the item this one is about, e.g. the buyer of the demand a quote answers
                    JsonObject link = route.getAsJsonObject("link");
                    JsonObject target = find(str(link, "coll"), new String[]{str(link, "key")},
                            params.get(str(link, "key")), null, null);
                    if (target == null) {
                        return reply(route, "0", "记录不存在", null);
                    }
                    for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("fields").entrySet()) {
                        item.add(e.getKey(), target.get(e.getValue().getAsString()));
                    }
                }
                setFields(item, route);
                number(route, item);
                times(route, item, params);
                items(coll).add(item);
                // the new item as a get shows it: join (the sender's profile fields, a licence read as his company's) and
                // shape (the caller's form, e.g. an upload's reading filled from the member, an order's total)
                return reply(route, "1", "", answerOf(route, show(route, item, me), new JsonPrimitive(id)));
            }
            case "get": {
                String[] keys = keys(route);
                JsonObject item = find(coll, keys, params.get(keys[0]), bool(route, "own") ? me : null,
                        route.has("party") ? str(route, "party") : null);
                if (item == null && bool(route, "newest")) {
                    // newest (get): no key sent, the member's latest item (e.g. the newest quote resource sheet)
                    JsonArray all = select(route, coll, me, params);
                    item = all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
                }
                if (item == null && route.has("missing")) {
                    // missing (get): the answer when there is no such item, e.g. not one of my suppliers
                    return reply(route, "1", "", route.get("missing"));
                }
                if (item == null) {
                    return reply(route, "0", "记录不存在", null);
                }
                JsonObject shownItem = show(route, item, me);
                return reply(route, "1", "", route.has("field") ? shownItem.get(str(route, "field")) : shownItem);
            }
            case "update":
            case "delete": {
                String[] keys = keys(route);
                String party = route.has("party") ? str(route, "party") : null;
                JsonObject item = find(coll, keys, params.get(keys[0]), bool(route, "anyone") ? null : me, party);
                if (item == null && bool(route, "upsert") && "update".equals(op)) {
                    // a setting kept per member: the first write creates it
                    item = new JsonObject();
                    item.addProperty("memberId", me);
                    item.addProperty(keys[0], params.get(keys[0]));
                    items(coll).add(item);
                }
                if (item == null) {
                    return reply(route, "0", "记录不存在", null);
                }
                if ("delete".equals(op)) {
                    items(coll).remove(item);
                    return reply(route, "1", "", null);
                }
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (!"loginKey".equals(e.getKey()) && !keys[0].equals(e.getKey())) {
                        item.add(e.getKey(), value(e.getValue()));
                    }
                }
                setFields(item, route);
                number(route, item);
                times(route, item, params);
                return reply(route, "1", "", answerOf(route, item, null));
            }
            case "tally": {
                // counts of the member's items by field values: {answer field: {field: value, ...}}
                JsonArray all = select(route, coll, me, params);
                JsonObject out = new JsonObject();
                for (Map.Entry<String, JsonElement> t : route.getAsJsonObject("counts").entrySet()) {
                    int n = 0;
                    for (JsonElement e : all) {
                        boolean hit = true;
                        for (Map.Entry<String, JsonElement> w : t.getValue().getAsJsonObject().entrySet()) {
                            hit &= w.getValue().getAsString().equals(str(e.getAsJsonObject(), w.getKey()));
                        }
                        n += hit ? 1 : 0;
                    }
                    out.addProperty(t.getKey(), n);
                }
                if (route.has("none")) {
                    // none: an answer field that is true while the member has no such items at all (a buyer who never posted)
                    out.addProperty(str(route, "none"), all.size() == 0);
                }
                return reply(route, "1", "", out);
            }
            case "list":
            case "count": {
                JsonArray all = select(route, coll, me, params);
                if ("count".equals(op)) {
                    return reply(route, "1", "", new JsonPrimitive(all.size()));
                }
                JsonArray shown = new JsonArray();
                Set<String> seen = new HashSet<>();
                for (JsonElement e : all) {
                    JsonObject one = show(route, e.getAsJsonObject(), me);
                    // distinct: an item whose value of that field an earlier one has is left out
                    if (!route.has("distinct") || seen.add(String.valueOf(str(one, str(route, "distinct"))))) {
                        shown.add(one);
                    }
                }
                if (route.has("in") || route.has("values")) {
                    // in: a parameter holding a list (JSON or comma list) keeps, when sent, the items whose field (as
                    // shown) is one of them; values: the distinct values of a field over the items listed
                    for (Map.Entry<String, JsonElement> f : route.has("in") ? route.getAsJsonObject("in").entrySet() : new JsonObject().entrySet()) {
                        List<String> wanted = listParam(params.get(f.getKey()));
                        for (int i = shown.size() - 1; i >= 0 && !wanted.isEmpty(); i--) {
                            if (!wanted.contains(str(shown.get(i).getAsJsonObject(), f.getValue().getAsString()))) {
                                shown.remove(i);
                            }
                        }
                    }
                    JsonElement answer = wrap(route, shown, params);
                    for (Map.Entry<String, JsonElement> f : route.has("values") ? route.getAsJsonObject("values").entrySet() : new JsonObject().entrySet()) {
                        JsonArray values = new JsonArray();
                        for (JsonElement e : shown) {
                            JsonElement x = e.getAsJsonObject().get(f.getValue().getAsString());
                            if (x != null && !x.isJsonNull() && !values.contains(x)) {
                                values.add(x);
                            }
                        }
                        // a dotted answer field ("sn.agg_pm") lies in nested objects
                        JsonObject into = answer.getAsJsonObject();
                        String[] names = f.getKey().split("\\.");
                        for (int i = 0; i < names.length - 1; i++) {
                            if (!into.has(names[i])) {
                                into.add(names[i], new JsonObject());
                            }
                            into = into.getAsJsonObject(names[i]);
                        }
                        into.add(names[names.length - 1], values);
                    }
                    return reply(route, "1", "", answer);
                }
                if (route.has("beside")) {
                    // beside (list, with a wrap object): {answer field: {coll, scope, party, where}}, the number of
                    // those items beside the list (e.g. the complaints on the seller's quotes)
                    return reply(route, "1", "", beside(route, wrap(route, shown, params).getAsJsonObject(), me, params));
                }
                if (bool(route, "paged")) {
                    // paged (list): the bare array cut to the asked page, the whole count in the envelope's count
                    JsonObject page = wrap(pagedRoute, shown, params).getAsJsonObject();
                    JsonObject answer = reply(route, "1", "", page.get("list"));
                    answer.addProperty("count", shown.size());
                    return answer;
                }
                return reply(route, "1", "", wrap(route, shown, params));
            }
            case "history":
                // the IM server's messages of one conversation, a page at a time (see ImServer.history)
                return reply(route, "1", "", ImServer.history(items(coll), me, params));
            default:
                return reply(route, "0", "bad route " + path, null);
        }
    }

    private static final JsonObject pagedRoute = JsonParser.parseString("{\"wrap\": \"page\"}").getAsJsonObject();

    /** The envelope the route's callers read: BaseModelIM {status, msg, data} or the older BaseModel. */
    private static JsonObject reply(JsonObject route, String status, String msg, JsonElement data) {
        if ("bare".equals(str(route, "envelope")) && "1".equals(status)) {
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        }
        if (!"old".equals(str(route, "envelope"))) {
            return envelope(status, msg, data);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", "1".equals(status));
        o.addProperty("code", status);
        o.addProperty("errorMessage", msg);
        o.add("body", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonElement answerOf(JsonObject route, JsonObject item, JsonElement id) {
        String answer = str(route, "answer");
        if ("file".equals(answer)) {
            // the address of the file this request uploaded (see Multipart)
            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                if (v.contains("/oss/upload/")) {
                    return new JsonPrimitive(v);
                }
            }
            return JsonNull.INSTANCE;
        }
        if ("item".equals(answer)) {
            return item;
        }
        if ("none".equals(answer)) {
            return null;
        }
        if (route.has("field")) {
            // one field of the item as kept (e.g. the remark name just saved), as on get
            return item.get(str(route, "field"));
        }
        if ("true".equals(answer)) {
            return new JsonPrimitive(true);
        }
        return id;
    }

    private static String[] keys(JsonObject route) {
        if (!route.has("key")) {
            return new String[]{"id"};
        }
        if (route.get("key").isJsonArray()) {
            JsonArray a = route.getAsJsonArray("key");
            String[] out = new String[a.size()];
            for (int i = 0; i < out.length; i++) {
                out[i] = a.get(i).getAsString();
            }
            return out;
        }
        return new String[]{str(route, "key")};
    }

    /** A form value as it is kept: JSON objects and arrays sent as text are kept as JSON. */
    private static JsonElement value(String v) {
        String t = v == null ? "" : v.trim();
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return com.google.gson.JsonParser.parseString(t);
            } catch (RuntimeException e) {
                return new JsonPrimitive(v);
            }
        }
        return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v);
    }

    private JsonObject memberById(String id) {
        for (JsonObject m : members) {
            if (id.equals(str(m, "memberId"))) {
                return m;
            }
        }
        return null;
    }

    /** A member as others and the app see it, with the route's extra field names ("fields": shown -> kept). */
    private static JsonObject view(JsonObject member, JsonObject route) {
        JsonObject copy = publicView(member);
        if (route.has("fields")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("fields").entrySet()) {
                copy.add(e.getKey(), member.get(e.getValue().getAsString()));
            }
        }
        return copy;
    }

    /** A parameter holding a list, a JSON list (a body's array) or a comma list, as its values; none when not sent. */
    private static List<String> listParam(String value) {
        List<String> values = new ArrayList<>();
        for (String one : value == null ? new String[0] : value.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!one.trim().isEmpty()) {
                values.add(one.trim());
            }
        }
        return values;
    }

    /** An item as a get or list answer shows it: join, then with, then shape. */
    private JsonObject show(JsonObject route, JsonObject item, String me) {
        JsonObject shown = join(route, item, me);
        JsonArray withs = new JsonArray();
        if (route.has("with") && route.get("with").isJsonArray()) {
            withs = route.getAsJsonArray("with");
        } else if (route.has("with")) {
            withs.add(route.get("with"));
        }
        for (JsonElement w : withs) {
            // the items of another collection that belong to this one, e.g. the quotes on a demand
            JsonObject with = w.getAsJsonObject();
            String k = str(with, "key");
            String on = with.has("on") ? str(with, "on") : k;
            JsonArray related = new JsonArray();
            for (JsonObject other : source(str(with, "coll"))) {
                boolean mine = !bool(with, "mine") || (me != null && me.equals(str(other, "memberId")));
                if (mine && str(item, k) != null && str(item, k).equals(str(other, on))) {
                    related.add(other);
                }
            }
            shown = shown == item ? item.deepCopy() : shown;
            shown.add(str(with, "field"), related);
        }
        if (route.has("viewer") && me != null && memberById(me) != null) {
            // viewer (get): the logged-in member's profile under that field, for what the answer says about him
            shown = shown == item ? item.deepCopy() : shown;
            shown.add(str(route, "viewer"), publicView(memberById(me)));
        }
        if (route.has("now")) {
            // now (get): the server time, which a countdown to the item's deadline starts from
            shown = shown == item ? item.deepCopy() : shown;
            shown.addProperty(str(route, "now"), System.currentTimeMillis());
        }
        if (!route.has("shape")) {
            return shown;
        }
        return shape(route.getAsJsonObject("shape"), shown, shown.deepCopy(), shown);
    }

    /**
     * Fills {@code out} with the fields of a shape template, read from {@code from} (see "shape" at the top): a
     * string is a path, an object a nested object of just its fields, [path, template] a list.
     */
    private JsonObject shape(JsonObject template, JsonObject from, JsonObject out, JsonObject root) {
        for (Map.Entry<String, JsonElement> e : template.entrySet()) {
            JsonElement spec = e.getValue();
            JsonElement v;
            if (spec.isJsonObject()) {
                v = shape(spec.getAsJsonObject(), from, new JsonObject(), root);
            } else if (spec.isJsonArray()) {
                JsonArray list = new JsonArray();
                JsonObject each = spec.getAsJsonArray().get(1).getAsJsonObject();
                // [path, template, "f=path2"]: only the elements whose field f is the first value path2 reaches from
                // the element the list lies in (a quote's rows that name this SKU)
                JsonElement third = spec.getAsJsonArray().size() > 2 ? spec.getAsJsonArray().get(2) : null;
                String[] match = third != null && third.getAsString().contains("=") ? third.getAsString().split("=", 2) : null;
                String want = match == null ? null : firstText(path(from, root, match[1]));
                for (JsonElement one : path(from, root, spec.getAsJsonArray().get(0).getAsString())) {
                    if (match != null && (want == null || !one.isJsonObject() || !want.equals(str(one.getAsJsonObject(), match[0])))) {
                        continue;
                    }
                    list.add(one.isJsonObject()
                            ? shape(each, one.getAsJsonObject(), one.getAsJsonObject().deepCopy(), root) : one);
                }
                // [path, template, n]: just the n-th element so laid over, or null when there is none
                int n = third == null || match != null ? -1 : third.getAsInt();
                v = n < 0 ? list : n < list.size() ? list.get(n) : null;
            } else {
                String p = spec.getAsString();
                if (p.startsWith("?")) {
                    // "?path=a|b": whether the first value reached is one of a, b; "?path~=a": whether it holds the
                    // text a (a demand's quote requirement "1,2" holds 2, as the app reads it); "?path": whether it
                    // reaches any (a boolean the app's model reads); "?...:X:Y" gives X when true, else Y
                    String[] then = p.split(":");
                    p = then[0];
                    int eq = p.indexOf('=') < 0 ? p.length() : p.indexOf('=');
                    boolean holds = eq < p.length() && p.charAt(eq - 1) == '~';
                    List<JsonElement> at = path(from, root, p.substring(1, holds ? eq - 1 : eq));
                    String got = firstText(at);
                    boolean yes = eq == p.length() ? !at.isEmpty()
                            : holds ? got != null && got.contains(p.substring(eq + 1))
                            : java.util.Arrays.asList(p.substring(eq + 1).split("\\|")).contains(got);
                    if (then.length == 3) {
                        String pick = yes ? then[1] : then[2];
                        out.add(e.getKey(), pick.matches("-?\\d+") ? new JsonPrimitive(Long.parseLong(pick)) : new JsonPrimitive(pick));
                    } else {
                        out.addProperty(e.getKey(), yes);
                    }
                    continue;
                }
                if (p.startsWith("~")) {
                    // "~path": the first value reached, where empty text (a number field left blank) counts as not sent
                    List<JsonElement> at = path(from, root, p.substring(1));
                    boolean blank = at.isEmpty() || at.get(0).isJsonNull() || "\"\"".equals(at.get(0).toString());
                    out.add(e.getKey(), blank ? JsonNull.INSTANCE : at.get(0));
                    continue;
                }
                if (p.startsWith("%")) {
                    // "%path": the first value reached, a time in milliseconds, as the date text a String field reads
                    List<JsonElement> at = path(from, root, p.substring(1));
                    if (!at.isEmpty() && at.get(0).isJsonPrimitive()) {
                        out.addProperty(e.getKey(), new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
                                .format(new java.util.Date(at.get(0).getAsLong())));
                    }
                    continue;
                }
                boolean count = p.startsWith("#");
                boolean sum = p.startsWith("+");
                p = count || sum ? p.substring(1) : p;
                // "+path.a*b": the sum over the values reached by path of the product of their fields a and b; with
                // "/g", per value of their field g only the one with the lowest non-zero a counts (a quote's total:
                // per SKU its lowest mill price times its amount, as the app's quote form sums it); "+more" after it
                // adds the first value that path "more" reaches (a quote's actual freight), a blank one counting 0
                String[] added = sum ? p.split("\\+") : new String[]{p};
                p = added[0];
                String group = sum && p.contains("/") ? p.substring(p.indexOf('/') + 1) : null;
                p = group == null ? p : p.substring(0, p.indexOf('/'));
                String[] factors = sum ? p.substring(p.lastIndexOf('.') + 1).split("\\*") : null;
                List<JsonElement> found = path(from, root, sum ? p.substring(0, Math.max(0, p.lastIndexOf('.'))) : p);
                double total = 0;
                Map<String, double[]> lowest = new java.util.HashMap<>();
                for (JsonElement one : sum ? found : new ArrayList<JsonElement>()) {
                    double product = 1;
                    double first = 0;
                    for (int i = 0; i < factors.length; i++) {
                        product *= amount(one.isJsonObject() ? str(one.getAsJsonObject(), factors[i]) : null);
                        first = i == 0 ? product : first;
                    }
                    if (group == null) {
                        total += product;
                        continue;
                    }
                    String key = first == 0 ? null : String.valueOf(str(one.getAsJsonObject(), group));
                    if (key != null && (!lowest.containsKey(key) || first < lowest.get(key)[0])) {
                        lowest.put(key, new double[]{first, product});
                    }
                }
                for (double[] kept : lowest.values()) {
                    total += kept[1];
                }
                for (int i = 1; i < added.length; i++) {
                    total += amount(firstText(path(from, root, added[i])));
                }
                // a sum is given as text, which the app's Gson reads into a number or a String field alike
                v = count ? new JsonPrimitive(found.size())
                        : sum ? new JsonPrimitive(
                                java.math.BigDecimal.valueOf(total).stripTrailingZeros().toPlainString())
                        : found.isEmpty() ? null : found.get(0);
            }
            if (v != null && !v.isJsonNull()) {
                out.add(e.getKey(), v);
            } else if (!out.has(e.getKey())) {
                out.add(e.getKey(), JsonNull.INSTANCE); // the app's Gson reads null as "", 0 or false
            }
        }
        return out;
    }

    /**
     * The values a path reaches from an item: "." the item itself; else fields joined by "." where a list is
     * stepped through (each element carrying the plain fields of the items it lies in), a number picks one of
     * the values reached so far, and "@field" the member (public view) whose memberId that field holds.
     */
    private List<JsonElement> path(JsonObject item, JsonObject root, String path) {
        List<JsonElement> at = new ArrayList<>();
        if (path.startsWith("^")) {
            // from the item the answer is about, inside a list's element
            item = root;
            path = path.substring(1);
        }
        at.add(item);
        if (".".equals(path) || path.isEmpty()) {
            return at;
        }
        for (String seg : path.split("\\.")) {
            List<JsonElement> next = new ArrayList<>();
            if (seg.matches("\\d+")) {
                int i = Integer.parseInt(seg);
                if (i < at.size()) {
                    next.add(at.get(i));
                }
                at = next;
                continue;
            }
            for (JsonElement e : at) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject o = e.getAsJsonObject();
                if (seg.startsWith("@")) {
                    JsonObject m = str(o, seg.substring(1)) == null ? null : memberById(str(o, seg.substring(1)));
                    if (m != null) {
                        next.add(publicView(m));
                    }
                    continue;
                }
                JsonElement v = o.get(seg);
                if (v == null || v.isJsonNull()) {
                    continue;
                }
                if (!v.isJsonArray()) {
                    next.add(v);
                    continue;
                }
                for (JsonElement one : v.getAsJsonArray()) {
                    if (!one.isJsonObject()) {
                        next.add(one);
                        continue;
                    }
                    JsonObject carried = new JsonObject();
                    for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                        if (f.getValue().isJsonPrimitive()) {
                            carried.add(f.getKey(), f.getValue());
                        }
                    }
                    for (Map.Entry<String, JsonElement> f : one.getAsJsonObject().entrySet()) {
                        carried.add(f.getKey(), f.getValue());
                    }
                    next.add(carried);
                }
            }
            at = next;
        }
        return at;
    }

    /**
     * An item with the profile of the member on its other side ("join": {by: [fields naming members],
     * as: the field that then names that member, fields: shown -> member field}).
     */
    private JsonObject join(JsonObject route, JsonObject item, String me) {
        if (!route.has("join")) {
            return item;
        }
        JsonObject join = route.getAsJsonObject("join");
        String other = null;
        for (JsonElement by : join.getAsJsonArray("by")) {
            String v = str(item, by.getAsString());
            if (v != null && (other == null || !v.equals(me))) {
                other = v;
                if (!v.equals(me)) {
                    break;
                }
            }
        }
        JsonObject copy = item.deepCopy();
        JsonObject who = other == null ? null : memberById(other);
        if (join.has("as")) {
            copy.addProperty(str(join, "as"), other);
        }
        if (who != null) {
            for (Map.Entry<String, JsonElement> e : join.getAsJsonObject("fields").entrySet()) {
                copy.add(e.getKey(), who.get(e.getValue().getAsString()));
            }
        }
        return copy;
    }

    /** beside: {answer field: {coll, scope, party, where}} adds to answer the number of those items, when the route has it. */
    private JsonObject beside(JsonObject route, JsonObject answer, String me, Map<String, String> params) {
        if (route.has("beside")) {
            for (Map.Entry<String, JsonElement> b : route.getAsJsonObject("beside").entrySet()) {
                JsonObject of = b.getValue().getAsJsonObject();
                answer.addProperty(b.getKey(), select(of, str(of, "coll"), me, params).size());
            }
        }
        return answer;
    }

    private JsonArray select(JsonObject route, String coll, String me, Map<String, String> params) {
        String scope = route.has("scope") ? str(route, "scope") : "mine";
        String party = route.has("party") ? str(route, "party") : null;
        JsonArray out = new JsonArray();
        for (JsonObject item : source(coll)) {
            String owner = str(item, "memberId");
            boolean mineOwn = owner == null || owner.equals(me);
            boolean addressed = party != null && me != null && me.equals(str(item, party));
            if ("mine".equals(scope) && !mineOwn && !addressed) {
                continue;
            }
            if ("party".equals(scope) && !addressed) {
                continue;
            }
            if ("others".equals(scope) && owner != null && owner.equals(me)) {
                continue;
            }
            if (matches(route, item, params)) {
                out.add(item);
            }
        }
        return out;
    }

    /** What the app stored in a collection, then the seeded items of that name. */
    private List<JsonObject> source(String coll) {
        List<JsonObject> source = new ArrayList<>(items(coll));
        if (seed.has(coll) && seed.get(coll).isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray(coll)) {
                source.add(e.getAsJsonObject());
            }
        }
        return source;
    }

    private static boolean matches(JsonObject route, JsonObject item, Map<String, String> params) {
        if (route.has("where")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("where").entrySet()) {
                if (!e.getValue().getAsString().equals(str(item, e.getKey()))) {
                    return false;
                }
            }
        }
        if (route.has("search")) {
            // parameters whose text, when sent, must occur in the item (a search box)
            for (JsonElement f : route.getAsJsonArray("search")) {
                String v = params.get(f.getAsString());
                if (v != null && !v.isEmpty() && !item.toString().contains(v)) {
                    return false;
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : route.has("like") ? route.getAsJsonObject("like").entrySet() : new JsonObject().entrySet()) {
            // like: the typed text within one field of the item (a name that contains the word)
            String v = params.get(e.getKey());
            String in = str(item, e.getValue().getAsString());
            if (v != null && !v.isEmpty() && (in == null || !in.contains(v))) {
                return false;
            }
        }
        if (!route.has("filter")) {
            return true;
        }
        for (JsonElement f : route.getAsJsonArray("filter")) {
            String v = params.get(f.getAsString());
            if (v != null && !v.isEmpty() && !v.equals(str(item, f.getAsString()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The list as its callers read it: "list" (the bare array), "page" ({list, page, totalPage, count}), the name
     * of the field that holds the array (with page, totalPage, count beside it), or an object naming the fields:
     * {list, page, totalPage, count} -> the caller's field names.
     */
    private static JsonElement wrap(JsonObject route, JsonArray all, Map<String, String> params) {
        JsonElement w = route.has("wrap") ? route.get("wrap") : new JsonPrimitive("list");
        if (w.isJsonPrimitive() && "list".equals(w.getAsString())) {
            return all;
        }
        JsonObject names = new JsonObject();
        if (w.isJsonObject()) {
            names = w.getAsJsonObject();
        } else {
            names.addProperty("list", "page".equals(w.getAsString()) ? "list" : w.getAsString());
            names.addProperty("page", "page");
            names.addProperty("totalPage", "totalPage");
            names.addProperty("count", "count");
        }
        int size = parse(params.get("pageSize"), parse(params.get("size"), 20));
        size = size > 0 ? size : 20; // a page size of 0 (an int the app's model left unset) counts as not sent
        int page = Math.max(1, parse(params.get("page"), parse(params.get("pageNo"), 1)));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            slice.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add(str(names, "list"), slice);
        if (names.has("page")) {
            o.addProperty(str(names, "page"), page);
        }
        if (names.has("totalPage")) {
            o.addProperty(str(names, "totalPage"), (all.size() + size - 1) / size);
        }
        if (names.has("count")) {
            o.addProperty(str(names, "count"), all.size());
        }
        return o;
    }

    /**
     * The item whose field (any of keys) has this value; with a member given, only items of that member or
     * (party) addressed to that member.
     */
    private JsonObject find(String coll, String[] keys, String value, String me, String party) {
        if (value == null) {
            return null;
        }
        for (JsonObject item : source(coll)) {
            boolean visible = me == null || me.equals(str(item, "memberId"))
                    || (party != null && me.equals(str(item, party)));
            if (!visible) {
                continue;
            }
            for (String key : keys) {
                if (value.equals(str(item, key))) {
                    return item;
                }
            }
        }
        return null;
    }

    private List<JsonObject> items(String coll) {
        return collections.computeIfAbsent(coll, c -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    private static void setFields(JsonObject item, JsonObject route) {
        if (route.has("set")) {
            for (Map.Entry<String, JsonElement> e : route.getAsJsonObject("set").entrySet()) {
                item.add(e.getKey(), e.getValue());
            }
        }
    }

    /** number (add, update): paths to lists (or an object) of the item whose elements get an id of their own, e.g. a demand's SKUs. */
    private void number(JsonObject route, JsonObject item) {
        for (JsonElement path : route.has("number") ? route.getAsJsonArray("number") : new JsonArray()) {
            List<JsonObject> at = new ArrayList<>();
            at.add(item);
            for (String seg : path.getAsString().split("\\.")) {
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject o : at) {
                    JsonArray list = o.get(seg) instanceof JsonArray ? o.getAsJsonArray(seg) : new JsonArray();
                    if (o.get(seg) instanceof JsonObject) {
                        list.add(o.get(seg)); // one object, a quote's aggregate
                    }
                    for (JsonElement one : list) {
                        if (one.isJsonObject()) {
                            next.add(one.getAsJsonObject());
                        }
                    }
                }
                at = next;
            }
            for (JsonObject o : at) {
                if (str(o, "id") == null || str(o, "id").isEmpty()) {
                    o.addProperty("id", String.valueOf(ids.incrementAndGet())); // an edited SKU keeps its id
                }
            }
        }
    }

    /** time (add, update): each field's time in milliseconds, from the spec that the parameter's value picks. */
    private static void times(JsonObject route, JsonObject item, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : route.has("time") ? route.getAsJsonObject("time").entrySet() : new JsonObject().entrySet()) {
            JsonObject cases = e.getValue().getAsJsonArray().get(1).getAsJsonObject();
            String v = params.get(e.getValue().getAsJsonArray().get(0).getAsString());
            String pick = v == null || v.isEmpty() ? "" : cases.has(v) ? v : "*";
            String spec = cases.has(pick) ? cases.get(pick).getAsString() : null;
            java.util.Calendar at = java.util.Calendar.getInstance();
            if (spec != null && spec.startsWith("+")) {
                at.add(java.util.Calendar.DAY_OF_MONTH, Integer.parseInt(spec.replaceAll("\\D", "")));
            } else if ("today".equals(spec)) {
                at.set(java.util.Calendar.HOUR_OF_DAY, 23);
                at.set(java.util.Calendar.MINUTE, 59);
                at.set(java.util.Calendar.SECOND, 59);
                at.set(java.util.Calendar.MILLISECOND, 0);
            } else {
                // a date the member picked, as the form's text gives it
                java.util.Date date = spec == null || params.get(spec) == null ? null
                        : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(params.get(spec), new java.text.ParsePosition(0));
                if (date == null) {
                    continue;
                }
                at.setTime(date);
            }
            item.addProperty(e.getKey(), at.getTimeInMillis());
        }
    }

    private static JsonObject publicView(JsonObject member) {
        JsonObject copy = member.deepCopy();
        copy.remove("password");
        copy.remove("code");
        copy.remove("transFund");
        return copy;
    }

    /** pay (setMember): the platform remits 0.01 to 0.99 元 to the member's account and prints the statement line. */
    private static void pay(JsonObject member, String timeField) {
        java.math.BigDecimal amount = java.math.BigDecimal.valueOf(1 + new java.util.Random().nextInt(99), 2);
        long now = System.currentTimeMillis();
        member.addProperty("transFund", amount.toPlainString());
        member.addProperty(timeField, now);
        System.out.println(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now))
                + "  " + str(member, "payerName") + " 转入 " + str(member, "companyName") + " 账户 "
                + str(member, "accountNo") + "  金额 " + amount + " 元  摘要 企业认证打款");
    }

    /** The first value a path reached, as text; null when it reached none or not a plain value. */
    private static String firstText(List<JsonElement> at) {
        return at.isEmpty() || !at.get(0).isJsonPrimitive() ? null : at.get(0).getAsString();
    }

    /** A number field of a sum; one not sent or left blank counts 0. */
    private static double amount(String n) {
        return n == null || n.isEmpty() ? 0 : Double.parseDouble(n);
    }

    /** check (setMember): both texts are amounts and equal as amounts. */
    private static boolean sameAmount(String sent, String paid) {
        try {
            return sent != null && paid != null && new java.math.BigDecimal(sent.trim()).compareTo(new java.math.BigDecimal(paid)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static String str(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    private static int parse(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
