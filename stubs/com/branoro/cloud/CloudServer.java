// Stand-in for the vendor cloud's HTTP side (not available): a loopback HTTP server that answers
// the app's version, privacy and group requests from state set by tests and the start example.
package com.branoro.cloud;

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
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud's HTTP side. Every request is a POST of a JSON body; every answer is
 * {"errCode": int, "msg": text, "result": ...} with errCode 0 on success. Paths:
 * <ul>
 * <li>/app/version {appId, packageName, versionCode}: result {versionCode, forceUpdate,
 * description} (strings); errCode 1 when no version is recorded.</li>
 * <li>/privacy/queryAgree {appId, userName, privacyVersion}: result the same fields plus isAgree,
 * "1" when the user agreed, else "0"; errCode 2 without a userName.</li>
 * <li>/group/list {userId}: result the user's groups [{groupId, groupType, name}].</li>
 * <li>/group/delete {groupId}: deletes the group, result its id; errCode 3 when unknown.</li>
 * </ul>
 * A body that is not JSON gets errCode 4; an unknown path gets HTTP 404.
 */
public class CloudServer {

    public static final int ERR_NO_VERSION = 1;
    public static final int ERR_NO_USER = 2;
    public static final int ERR_NO_GROUP = 3;
    public static final int ERR_BAD_REQUEST = 4;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final HttpServer server;

    private JSONObject latestVersion;
    private final Map<String, Boolean> privacyAgree = new HashMap<>();
    private final Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
    private final Map<String, JSONObject> errors = new HashMap<>();
    private final Map<String, String> lastRequests = new HashMap<>();

    private CloudServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of the loopback address. */
    public static CloudServer start() throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final CloudServer cloud = new CloudServer(httpServer);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                cloud.handle(exchange);
            }
        });
        httpServer.start();
        return cloud;
    }

    /** The address to put in OemConfig.SERVER_URL, e.g. "http://host:port". */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- host side ----

    /** Forgets all state. */
    public synchronized void reset() {
        latestVersion = null;
        privacyAgree.clear();
        groups.clear();
        errors.clear();
        lastRequests.clear();
    }

    /** The version record /app/version answers; forceUpdate 1 normal, 2 forced. */
    public synchronized void setLatestVersion(int versionCode, int forceUpdate, String description) {
        latestVersion = new JSONObject(true);
        latestVersion.put("versionCode", String.valueOf(versionCode));
        latestVersion.put("forceUpdate", String.valueOf(forceUpdate));
        latestVersion.put("description", description);
    }

    public synchronized void setPrivacyAgree(String userName, boolean isAgree) {
        privacyAgree.put(userName, isAgree);
    }

    /** Adds a group to a user; groupType 1 is single zone, others multi zone. */
    public synchronized void addGroup(String userId, String groupId, String name, int groupType) {
        JSONObject group = new JSONObject(true);
        group.put("groupId", groupId);
        group.put("groupType", groupType);
        group.put("name", name);
        List<JSONObject> list = groups.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(userId, list);
        }
        list.add(group);
    }

    /** The ids of a user's groups, in order. */
    public synchronized List<String> groupIds(String userId) {
        List<String> ids = new ArrayList<>();
        List<JSONObject> list = groups.get(userId);
        if (list != null) {
            for (JSONObject group : list) {
                ids.add(group.getString("groupId"));
            }
        }
        return ids;
    }

    /**
     * Makes the path answer {"errCode": errCode, "msg": msg} (a failing cloud, e.g. an expired
     * session) until set back with errCode 0.
     */
    public synchronized void setError(String path, int errCode, String msg) {
        if (errCode == 0) {
            errors.remove(path);
        } else {
            JSONObject error = new JSONObject(true);
            error.put("errCode", errCode);
            error.put("msg", msg);
            errors.put(path, error);
        }
    }

    /** The body of the last request to the path, or null. */
    public synchronized String lastRequest(String path) {
        return lastRequests.get(path);
    }

    // ---- HTTP side ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        int status = 200;
        JSONObject reply;
        synchronized (this) {
            lastRequests.put(path, body);
            JSONObject request = null;
            try {
                request = JSON.parseObject(body);
            } catch (RuntimeException e) {
                // handled below as a bad request
            }
            if (!isKnown(path)) {
                status = 404;
                reply = answer(404, "unknown path " + path, null);
            } else if (errors.containsKey(path)) {
                reply = errors.get(path);
            } else if (request == null) {
                reply = answer(ERR_BAD_REQUEST, "request body is not JSON", null);
            } else {
                reply = answer(path, request);
            }
        }
        byte[] bytes = reply.toJSONString().getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    private static boolean isKnown(String path) {
        return "/app/version".equals(path) || "/privacy/queryAgree".equals(path) || "/group/list".equals(path)
                || "/group/delete".equals(path);
    }

    private JSONObject answer(String path, JSONObject request) {
        if ("/app/version".equals(path)) {
            return latestVersion == null ? answer(ERR_NO_VERSION, "no version recorded", null)
                    : answer(0, "ok", latestVersion);
        }
        if ("/privacy/queryAgree".equals(path)) {
            String userName = request.getString("userName");
            if (userName == null || userName.isEmpty()) {
                return answer(ERR_NO_USER, "userName missing", null);
            }
            JSONObject gdpr = new JSONObject(true);
            gdpr.put("appId", request.getString("appId"));
            gdpr.put("userName", userName);
            gdpr.put("privacyVersion", request.getString("privacyVersion"));
            gdpr.put("isAgree", Boolean.TRUE.equals(privacyAgree.get(userName)) ? "1" : "0");
            return answer(0, "ok", gdpr);
        }
        if ("/group/list".equals(path)) {
            JSONArray result = new JSONArray();
            List<JSONObject> list = groups.get(request.getString("userId"));
            if (list != null) {
                result.addAll(list);
            }
            return answer(0, "ok", result);
        }
        // /group/delete
        String groupId = request.getString("groupId");
        for (List<JSONObject> list : groups.values()) {
            for (Iterator<JSONObject> it = list.iterator(); it.hasNext();) {
                if (it.next().getString("groupId").equals(groupId)) {
                    it.remove();
                    return answer(0, "ok", groupId);
                }
            }
        }
        return answer(ERR_NO_GROUP, "no such group", null);
    }

    private static JSONObject answer(int errCode, String msg, Object result) {
        JSONObject reply = new JSONObject(true);
        reply.put("errCode", errCode);
        reply.put("msg", msg);
        reply.put("result", result);
        return reply;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), UTF8);
    }
}
