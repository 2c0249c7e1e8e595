/*
 * Stand-in for the app's own HTTP server (the one behind network/ApiService), which cannot be had
 * here. It is not the real server: it keeps its data in memory, seeded from stubs/backend-seed.json,
 * and serves the same paths on 127.0.0.1 through okhttp's MockWebServer. Requests come in
 * form-encoded, answers go out as JSON {"success": true, "data": ...}; failures are
 * {"success": false, "data": {"errorCode": N, "message": "..."}} (1002 for an unknown token).
 * aliyunSTS/param hands out the seed's STS credentials; PUT requests go to StubObjectStore.
 */
package com.vellalin.mogooece.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class StubBackend {
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    // errorCode values; 1001, 1002, 1101, 2001 and 2101 are the ones net/HttpStatus names
    static final int ACCOUNT_NOT_EXIST = 1001;
    static final int ACCOUNT_NOT_LOGIN = 1002;
    static final int ALREADY_EXIST = 1101;
    static final int STORE_NOT_EXIST = 2001;
    static final int NOT_PERMISSION = 2101;
    static final int SMS_CODE_WRONG = 3002;
    static final int BAD_PARAMS = 4000;
    static final int NOT_FOUND = 4004;

    private final String seedPath;
    private JsonObject state;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private final StubObjectStore objectStore = new StubObjectStore();
    private MockWebServer server;
    private String failing;

    /** Seeded from the file named by system property "mogooece.seed", else stubs/backend-seed.json. */
    public StubBackend() {
        this(System.getProperty("mogooece.seed", "stubs/backend-seed.json"));
    }

    public StubBackend(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    /** Back to the seed: every change since is dropped, and no sms code is pending. */
    public synchronized void reset() {
        smsCodes.clear();
        objectStore.clear();
        failing = null;
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            state = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seedPath, e);
        }
    }

    /** Starts serving on 127.0.0.1 on a free port. */
    public StubBackend start() {
        // MockWebServer logs every request at INFO
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** For example "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The code the last sms/login issued for this phone and no login has used yet, or null. */
    public synchronized String lastSmsCode(String phoneNo) {
        return smsCodes.get(phoneNo);
    }

    /** The bytes the object store keeps under "bucket/object", or null. */
    public synchronized byte[] storedObject(String key) {
        return objectStore.get(key);
    }

    /** Until reset, every call whose path (no leading "/") starts with this one gets an HTTP 500. */
    public synchronized void failPath(String path) {
        failing = path;
    }

    /** How many calls have reached it since it started. */
    public int requestCount() {
        return server.getRequestCount();
    }

    /** A copy of the whole current state (the seed's layout plus feedback, shares and new tokens). */
    public synchronized JsonObject state() {
        return new JsonParser().parse(state.toString()).getAsJsonObject();
    }

    /** Runs the stand-in alone: prints its base url and serves until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        StubBackend backend = (args.length > 0 ? new StubBackend(args[0]) : new StubBackend()).start();
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }

    private static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    synchronized MockResponse handle(RecordedRequest request) {
        if (failing != null && request.getPath().startsWith("/" + failing)) {
            return new MockResponse().setResponseCode(500);
        }
        if (request.getMethod().equals("PUT")) {
            try {
                return objectStore.put(request, state.getAsJsonObject("aliyunSts"));
            } catch (GeneralSecurityException e) {
                return json(500, failure(500, String.valueOf(e)));
            }
        }
        String path = request.getPath();
        if (path.indexOf('?') >= 0) path = path.substring(0, path.indexOf('?'));
        while (path.startsWith("/")) path = path.substring(1);
        Map<String, String> p = params(request);
        String body;
        try {
            if (path.equals("aliyunSTS/param")) {
                // UserProfilePresenter strips this JSONP wrapper before parsing
                body = "shareCallback(" + ok(state.get("aliyunSts")) + ")";
            } else {
                JsonElement data = route(path, p);
                if (data == null) {
                    return json(404, failure(NOT_FOUND, "接口不存在: " + path));
                }
                body = ok(data).toString();
            }
        } catch (ApiError e) {
            body = failure(e.code, e.getMessage()).toString();
        } catch (RuntimeException e) {
            return json(500, failure(500, String.valueOf(e)));
        }
        return json(200, body);
    }

    private static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", data);
        return o;
    }

    private static JsonObject failure(int code, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("errorCode", code);
        data.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.add("data", data);
        return o;
    }

    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> p = new HashMap<>();
        String query = request.getRequestUrl().encodedQuery();
        if (query != null) parseForm(query, p);
        parseForm(request.getBody().clone().readUtf8(), p);
        return p;
    }

    private static void parseForm(String form, Map<String, String> p) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                p.put(name, value);
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Answers the data of a successful call, or null for an unknown path. All but the first four need a known token. */
    private JsonElement route(String path, Map<String, String> p) throws ApiError {
        switch (path) {
            case "sms/login":
                return requestSmsCode(p);
            case "user/login/phone":
                return loginByPhone(p);
            case "banner":
                return state.get("banners");
            case "version/android":
                return state.get("version");
            case "store/list":
                user(p);
                return storeList();
            case "children/live_new":
                return liveCameras(user(p), p);
            case "courseRecords/list":
                return courseRecords(user(p), p);
            case "children/detail":
                return childDetail(user(p), p);
            case "store/bind":
                return bindStore(user(p), p);
            case "store/relationship":
                user(p);
                return state.get("relations");
            case "user/info":
                return userInfo(user(p));
            case "user/updateNickname":
                user(p).addProperty("nickname", required(p, "nickname"));
                return new JsonPrimitive(true);
            case "user/updateAvatar":
                user(p).addProperty("photo", required(p, "photoUrl"));
                return new JsonPrimitive(true);
            case "feedback/insert":
                return feedback(user(p), p);
            case "msg/list":
                return notifyList(user(p), p);
            case "children/signHistory":
                return signHistory(user(p), p);
            case "children/list":
                return childrenList(user(p));
            case "children/sharedInfo":
                return shareChild(user(p), p);
            case "course/list":
                user(p);
                return courseList(p);
            case "msg/detail":
                return notifyDetail(user(p), p);
            case "children/submitShared":
                return acceptNotify(user(p), p);
            case "msg/unreadCount":
                return unreadCount(user(p));
            case "user/applications":
                return applications(user(p), p);
            default:
                return null;
        }
    }

    // ---- login ----

    private JsonElement requestSmsCode(Map<String, String> p) throws ApiError {
        String phoneNo = phone(p, "phoneNo");
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        smsCodes.put(phoneNo, code);
        return new JsonPrimitive(true);
    }

    /** A phone seen for the first time gets a new account, as a sign-up. */
    private JsonElement loginByPhone(Map<String, String> p) throws ApiError {
        String phoneNo = phone(p, "phoneNo");
        String code = required(p, "code");
        if (!code.equals(smsCodes.get(phoneNo))) {
            throw new ApiError(SMS_CODE_WRONG, "验证码错误");
        }
        smsCodes.remove(phoneNo);
        JsonObject user = userByPhone(phoneNo);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", nextId(array("users"), "userId"));
            user.addProperty("phoneNo", phoneNo);
            user.addProperty("nickname", "");
            user.addProperty("photo", "");
            user.add("tokens", new JsonArray());
            array("users").add(user);
        }
        String token = "token-" + UUID.randomUUID();
        user.getAsJsonArray("tokens").add(token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    // ---- user ----

    private JsonElement userInfo(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("isGuardian", !guardedChildren(user).isEmpty());
        data.addProperty("userId", str(user, "userId"));
        data.addProperty("nickname", str(user, "nickname"));
        data.addProperty("photo", str(user, "photo"));
        return data;
    }

    private JsonElement feedback(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", str(user, "userId"));
        entry.addProperty("content", required(p, "content"));
        entry.addProperty("date", now());
        array("feedback").add(entry);
        return new JsonPrimitive(true);
    }

    // ---- stores ----

    private JsonElement storeList() {
        return pickAll(objects(array("stores")), "id", "name", "photo", "address", "customerServiceTel",
                "businessTel", "isLive", "resume", "el", "nl", "shareUrl");
    }

    /** Without a storeId, the courses of every store. */
    private JsonElement courseList(Map<String, String> p) throws ApiError {
        String storeId = p.get("storeId");
        JsonArray data = new JsonArray();
        if (storeId != null && !storeId.isEmpty()) {
            data.addAll(store(storeId).getAsJsonArray("courses"));
        } else {
            for (JsonObject store : objects(array("stores"))) {
                data.addAll(store.getAsJsonArray("courses"));
            }
        }
        return data;
    }

    /** Files an application (checkType 未审核) that user/applications lists from then on. */
    private JsonElement bindStore(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject store = store(required(p, "storeId"));
        String realName = required(p, "realName");
        String childrenName = required(p, "childrenName");
        String relationship = relationName(required(p, "relationshipValue"));
        JsonObject application = new JsonObject();
        application.addProperty("userId", str(user, "userId"));
        application.addProperty("storeId", Integer.parseInt(str(store, "id")));
        application.addProperty("storeName", str(store, "name"));
        application.addProperty("realName", realName);
        application.addProperty("childrenName", childrenName);
        application.addProperty("relationship", relationship);
        application.addProperty("checkType", "未审核");
        array("applications").add(application);
        return new JsonPrimitive(true);
    }

    /** The user's applications, oldest first; an empty or missing storeId means all stores. */
    private JsonElement applications(JsonObject user, Map<String, String> p) {
        String storeId = p.get("storeId");
        JsonArray data = new JsonArray();
        for (JsonObject a : objects(array("applications"))) {
            if (!str(a, "userId").equals(str(user, "userId"))) continue;
            if (storeId != null && !storeId.isEmpty() && !storeId.equals(str(a, "storeId"))) continue;
            data.add(pick(a, "checkType", "childrenName", "realName", "relationship", "storeId", "storeName"));
        }
        return data;
    }

    // ---- children ----

    private JsonElement childrenList(JsonObject user) {
        JsonArray data = new JsonArray();
        for (JsonObject child : guardedChildren(user)) {
            JsonObject guardian = guardian(child, user);
            JsonObject c = new JsonObject();
            c.addProperty("childrenId", str(child, "childrenId"));
            c.addProperty("name", str(child, "name"));
            c.addProperty("avatar", str(child, "avatar"));
            c.addProperty("inClass", inClass(child));
            c.addProperty("liveStatus", liveStatus(guardian));
            c.addProperty("isCanSharedMonitor", guardian.get("canShareMonitor").getAsBoolean());
            c.add("courseList", pickAll(objects(child.getAsJsonArray("courseList")),
                    "courseId", "courseName", "courseType", "expireTime", "poster", "remainCourse"));
            data.add(c);
        }
        return data;
    }

    private JsonElement childDetail(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject child = ownChild(user, required(p, "childrenId"));
        JsonObject guardian = guardian(child, user);
        JsonObject data = new JsonObject();
        data.addProperty("name", str(child, "name"));
        data.addProperty("storeName", str(store(str(child, "storeId")), "name"));
        data.addProperty("inClass", inClass(child));
        data.addProperty("liveStatus", liveStatus(guardian));
        data.addProperty("isCanSharedMonitor", guardian.get("canShareMonitor").getAsBoolean());
        data.add("courseList", pickAll(objects(child.getAsJsonArray("courseList")),
                "courseName", "remainCourse", "courseType", "poster", "expireTime", "scheduleId"));
        return data;
    }

    /**
     * The cameras of the child's store, for a guardian allowed to watch. Given a storeId instead
     * of a childrenId, the cameras of a store the user's application for was accepted (通过).
     */
    private JsonElement liveCameras(JsonObject user, Map<String, String> p) throws ApiError {
        // A child's id, or (from the Mine tab's approved application) the id of that store
        String id = required(p, "childrenId");
        JsonObject store = null;
        for (JsonObject a : objects(array("applications"))) {
            if (str(a, "userId").equals(str(user, "userId")) && str(a, "storeId").equals(id)
                    && "通过".equals(str(a, "checkType"))) {
                store = store(id);
            }
        }
        if (store == null) {
            JsonObject child = ownChild(user, id);
            if (!guardian(child, user).get("canViewMonitor").getAsBoolean()) {
                throw new ApiError(NOT_PERMISSION, "您不具备监控功能");
            }
            store = store(str(child, "storeId"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("appKey", str(store, "appKey"));
        data.addProperty("accessToken", str(store, "accessToken"));
        data.addProperty("storeName", str(store, "name"));
        JsonArray cameras = new JsonArray();
        for (JsonObject camera : objects(store.getAsJsonArray("cameras"))) {
            JsonObject c = new JsonParser().parse(camera.toString()).getAsJsonObject();
            c.addProperty("appKey", str(store, "appKey"));
            c.addProperty("accessToken", str(store, "accessToken"));
            cameras.add(c);
        }
        data.add("camaraList", cameras);
        return data;
    }

    /** Newest first, one page. */
    private JsonElement courseRecords(JsonObject user, Map<String, String> p) throws ApiError {
        String childrenId = str(ownChild(user, required(p, "childrenId")), "childrenId");
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject r : objects(array("courseRecords"))) {
            if (str(r, "childrenId").equals(childrenId)) records.add(r);
        }
        records.sort(newestFirst("reportTime"));
        return pickAll(page(records, p), "courseName", "teacherName", "reportTime", "appetite", "sleepQuality",
                "state", "referenceInfo", "counselling", "imgUrls");
    }

    /** The sign-ins (上课) and sign-outs (下课) of one course schedule, newest first, one page. */
    private JsonElement signHistory(JsonObject user, Map<String, String> p) throws ApiError {
        String scheduleId = required(p, "scheduleId");
        JsonObject owner = null;
        for (JsonObject child : objects(array("children"))) {
            for (JsonObject course : objects(child.getAsJsonArray("courseList"))) {
                if (str(course, "scheduleId").equals(scheduleId)) owner = child;
            }
        }
        if (owner == null) throw new ApiError(NOT_FOUND, "课程不存在");
        if (guardian(owner, user) == null) throw new ApiError(NOT_PERMISSION, "没有权限");
        List<JsonObject> signs = signsOf(scheduleId);
        JsonArray data = new JsonArray();
        for (JsonObject s : page(signs, p)) {
            JsonObject item = new JsonObject();
            item.add("signType", s.get("signType"));
            item.add("signDate", s.get("signDate"));
            data.add(item);
        }
        return data;
    }

    /**
     * Sends the phone's owner a share notification (分享通知); accepting it through
     * children/submitShared makes them a guardian of the child.
     */
    private JsonElement shareChild(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject child = ownChild(user, required(p, "childrenId"));
        String recPhoneNo = phone(p, "recPhoneNo");
        String relationship = relationName(required(p, "relationshipValue"));
        JsonObject receiver = userByPhone(recPhoneNo);
        if (receiver == null) throw new ApiError(ACCOUNT_NOT_EXIST, "该手机号码尚未注册");
        if (guardian(child, receiver) != null) throw new ApiError(ALREADY_EXIST, "对方已是该孩子的家长");
        boolean monitor = "true".equals(p.get("isAuthViewMonitor"))
                && guardian(child, user).get("canShareMonitor").getAsBoolean();

        JsonObject share = new JsonObject();
        share.addProperty("childrenId", str(child, "childrenId"));
        share.addProperty("relationship", relationship);
        share.addProperty("isAuthViewMonitor", monitor);
        share.addProperty("fromUserId", str(user, "userId"));
        String sender = str(user, "nickname").isEmpty() ? str(user, "phoneNo") : str(user, "nickname");
        JsonObject message = new JsonObject();
        message.addProperty("messageId", nextId(array("notifications"), "messageId"));
        message.addProperty("userId", str(receiver, "userId"));
        message.addProperty("messageType", "分享通知");
        message.addProperty("messageTypeValue", "4");
        message.addProperty("recDate", now());
        message.addProperty("content", sender + "向您分享了孩子" + str(child, "name") + "，您的关系为："
                + relationship + "。接受后可查看" + str(child, "name") + "的成长记录。");
        message.addProperty("read", false);
        message.addProperty("isUsed", false);
        message.add("share", share);
        array("notifications").add(message);

        JsonObject record = new JsonParser().parse(share.toString()).getAsJsonObject();
        record.addProperty("recPhoneNo", recPhoneNo);
        record.addProperty("messageId", str(message, "messageId"));
        record.addProperty("date", str(message, "recDate"));
        array("shares").add(record);
        return new JsonPrimitive(true);
    }

    // ---- notifications ----

    private JsonElement notifyList(JsonObject user, Map<String, String> p) throws ApiError {
        List<JsonObject> messages = messagesOf(user);
        messages.sort(newestFirst("recDate"));
        JsonArray data = new JsonArray();
        for (JsonObject m : page(messages, p)) {
            JsonObject item = pick(m, "messageId", "messageType", "recDate", "content");
            item.addProperty("status", m.get("read").getAsBoolean() ? "已读" : "未读");
            data.add(item);
        }
        return data;
    }

    /** Opening a notification marks it read. */
    private JsonElement notifyDetail(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject m = message(user, required(p, "messageId"));
        m.addProperty("read", true);
        return pick(m, "content", "messageId", "messageTypeValue", "recDate", "messageType", "isUsed");
    }

    /** Marks the notification accepted (isUsed) and read; a share makes the user a guardian. */
    private JsonElement acceptNotify(JsonObject user, Map<String, String> p) throws ApiError {
        JsonObject m = message(user, required(p, "msgId"));
        if (!m.get("isUsed").getAsBoolean() && m.has("share")) {
            JsonObject share = m.getAsJsonObject("share");
            JsonObject child = child(str(share, "childrenId"));
            if (guardian(child, user) == null) {
                JsonObject guardian = new JsonObject();
                guardian.addProperty("userId", str(user, "userId"));
                guardian.addProperty("relationship", str(share, "relationship"));
                guardian.addProperty("canViewMonitor", share.get("isAuthViewMonitor").getAsBoolean());
                guardian.addProperty("canShareMonitor", false);
                child.getAsJsonArray("guardians").add(guardian);
            }
        }
        m.addProperty("isUsed", true);
        m.addProperty("read", true);
        return new JsonPrimitive(true);
    }

    private JsonElement unreadCount(JsonObject user) {
        int count = 0;
        for (JsonObject m : messagesOf(user)) {
            if (!m.get("read").getAsBoolean()) count++;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(count));
        return data;
    }

    // ---- lookups ----

    private JsonArray array(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    /** A new object with just these keys of source. */
    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.add(key, source.get(key));
        return o;
    }

    private static JsonArray pickAll(List<JsonObject> sources, String... keys) {
        JsonArray array = new JsonArray();
        for (JsonObject source : sources) array.add(pick(source, keys));
        return array;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String required(Map<String, String> p, String name) throws ApiError {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) throw new ApiError(BAD_PARAMS, "缺少参数 " + name);
        return value;
    }

    private static String phone(Map<String, String> p, String name) throws ApiError {
        String value = required(p, name);
        if (!PHONE_NUMBER.matcher(value).matches()) throw new ApiError(BAD_PARAMS, "请输入正确的手机号");
        return value;
    }

    /** The user whose token the call carries. */
    private JsonObject user(Map<String, String> p) throws ApiError {
        String token = p.get("token");
        if (token != null && !token.isEmpty()) {
            for (JsonObject user : objects(array("users"))) {
                for (JsonElement t : user.getAsJsonArray("tokens")) {
                    if (t.getAsString().equals(token)) return user;
                }
            }
        }
        throw new ApiError(ACCOUNT_NOT_LOGIN, "请先登录");
    }

    private JsonObject userByPhone(String phoneNo) {
        for (JsonObject user : objects(array("users"))) {
            if (str(user, "phoneNo").equals(phoneNo)) return user;
        }
        return null;
    }

    private JsonObject store(String storeId) throws ApiError {
        for (JsonObject store : objects(array("stores"))) {
            if (str(store, "id").equals(storeId)) return store;
        }
        throw new ApiError(STORE_NOT_EXIST, "门店不存在");
    }

    private JsonObject child(String childrenId) throws ApiError {
        for (JsonObject child : objects(array("children"))) {
            if (str(child, "childrenId").equals(childrenId)) return child;
        }
        throw new ApiError(NOT_FOUND, "孩子不存在");
    }

    private JsonObject ownChild(JsonObject user, String childrenId) throws ApiError {
        JsonObject child = child(childrenId);
        if (guardian(child, user) == null) throw new ApiError(NOT_PERMISSION, "没有权限");
        return child;
    }

    private static JsonObject guardian(JsonObject child, JsonObject user) {
        for (JsonObject g : objects(child.getAsJsonArray("guardians"))) {
            if (str(g, "userId").equals(str(user, "userId"))) return g;
        }
        return null;
    }

    private List<JsonObject> guardedChildren(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject child : objects(array("children"))) {
            if (guardian(child, user) != null) list.add(child);
        }
        return list;
    }

    /** "0" lets the guardian watch the cameras, as RecordActivity reads it. */
    private static String liveStatus(JsonObject guardian) {
        return guardian.get("canViewMonitor").getAsBoolean() ? "0" : "1";
    }

    /** In class while the child's latest sign entry over all its courses is a sign-in (上课). */
    private boolean inClass(JsonObject child) {
        JsonObject latest = null;
        for (JsonObject course : objects(child.getAsJsonArray("courseList"))) {
            List<JsonObject> signs = signsOf(str(course, "scheduleId"));
            if (!signs.isEmpty() && (latest == null
                    || str(signs.get(0), "signDate").compareTo(str(latest, "signDate")) > 0)) {
                latest = signs.get(0);
            }
        }
        return latest != null && "上课".equals(str(latest, "signType"));
    }

    private List<JsonObject> signsOf(String scheduleId) {
        List<JsonObject> signs = new ArrayList<>();
        for (JsonObject s : objects(array("signIns"))) {
            if (str(s, "scheduleId").equals(scheduleId)) signs.add(s);
        }
        signs.sort(newestFirst("signDate"));
        return signs;
    }

    private List<JsonObject> messagesOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : objects(array("notifications"))) {
            if (str(m, "userId").equals(str(user, "userId"))) list.add(m);
        }
        return list;
    }

    private JsonObject message(JsonObject user, String messageId) throws ApiError {
        for (JsonObject m : messagesOf(user)) {
            if (str(m, "messageId").equals(messageId)) return m;
        }
        throw new ApiError(NOT_FOUND, "通知不存在");
    }

    /** Takes a relation id (what the screens send) and gives its name; an unknown id is refused. */
    private String relationName(String relationshipValue) throws ApiError {
        for (JsonObject r : objects(array("relations"))) {
            if (str(r, "id").equals(relationshipValue)) return str(r, "name");
        }
        throw new ApiError(BAD_PARAMS, "请选择关系");
    }

    private static Comparator<JsonObject> newestFirst(String dateKey) {
        return (a, b) -> str(b, dateKey).compareTo(str(a, dateKey));
    }

    /** page is 1-based; pageSize defaults to 20. */
    private static List<JsonObject> page(List<JsonObject> list, Map<String, String> p) throws ApiError {
        int page;
        int pageSize;
        try {
            page = Integer.parseInt(p.containsKey("page") ? p.get("page") : "1");
            pageSize = Integer.parseInt(p.containsKey("pageSize") ? p.get("pageSize") : "20");
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAMS, "分页参数错误");
        }
        if (page < 1 || pageSize < 1) throw new ApiError(BAD_PARAMS, "分页参数错误");
        int from = (int) Math.min((long) (page - 1) * pageSize, list.size());
        int to = (int) Math.min((long) from + pageSize, list.size());
        return list.subList(from, to);
    }

    private static String nextId(JsonArray array, String key) {
        long max = 0;
        for (JsonObject o : objects(array)) {
            try {
                max = Math.max(max, Long.parseLong(str(o, key)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
