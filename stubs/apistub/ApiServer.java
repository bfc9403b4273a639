// Stand-in for the app's HTTP API server (which can't be had): a small JDK HttpServer on 127.0.0.1 that serves
// every AppApi endpoint from stubs/apistub/api-data.json, keeping SMS codes, users, tokens and applications in memory.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class ApiServer {
    public static final int SUCCESS = 10000;
    public static final int FAILURE = 10001;
    public static final int TOKEN_INVALID = 10004;

    /** The served data, read from the data file. */
    public final JsonObject store;
    private final HttpServer server;
    private final String base;
    private final Random random = new Random();
    /** Last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Headers and decoded data JSON of the last request to each API path, as the server saw them. */
    public final Map<String, Headers> lastHeaders = new ConcurrentHashMap<>();
    public final Map<String, String> lastData = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> usersByPhone = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> usersByToken = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> applications = new ConcurrentHashMap<>();

    private ApiServer(int port, File data) throws IOException {
        store = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1:port with the data file at stubs/apistub/api-data.json (or -Dapi.data). */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer(port, new File(System.getProperty("api.data", "stubs/apistub/api-data.json")));
        api.server.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(Integer.getInteger("api.port", 8089));
        System.out.println("API stand-in listening on " + api.base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", image(path.substring(8)));
            } else if (path.equals("/files/app.apk")) {
                send(exchange, 200, "application/vnd.android.package-archive", apk());
            } else if (store.getAsJsonObject("pages").has(path.substring(1))) {
                send(exchange, 200, "text/html; charset=utf-8",
                        store.getAsJsonObject("pages").get(path.substring(1)).getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject reply;
                try {
                    lastHeaders.put(path, exchange.getRequestHeaders());
                    reply = api(path, params(path, exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders().getFirst("token"));
                } catch (IllegalArgumentException e) {
                    reply = reply(FAILURE, "签名错误", null);
                }
                if (reply == null) {
                    send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Reads the signed query: data is Base64 of the URL-encoded JSON map whose values are the URL's encoded
     * values. A map with a sign must carry the MD5 of its sorted pairs, URL-encoded, followed by the key.
     */
    Map<String, String> params(String path, String rawQuery) {
        Map<String, String> params = new TreeMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.startsWith("data=")) {
                String json = decode(new String(Base64.getMimeDecoder().decode(pair.substring(5)), StandardCharsets.UTF_8));
                lastData.put(path, json);
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                    params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        String sign = params.remove("sign");
        if (sign != null) {
            StringBuilder joined = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                joined.append(joined.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
            if (!sign.equals(md5(encode(joined.toString()) + "&key=" + store.get("signKey").getAsString()))) {
                throw new IllegalArgumentException(sign);
            }
        }
        params.replaceAll((key, value) -> decode(value));
        return params;
    }

    private JsonObject api(String path, Map<String, String> params, String token) {
        switch (path) {
            case "/common/message/sendSms": {
                String phone = params.get("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return reply(FAILURE, "手机号格式错误", null);
                }
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return reply(SUCCESS, "发送成功", null);
            }
            case "/user/login": {
                String phone = params.get("userPhone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(params.get("smsCode"))) {
                    return reply(FAILURE, "验证码错误", null);
                }
                smsCodes.remove(phone);
                JsonObject user = usersByPhone.computeIfAbsent(phone, p -> {
                    JsonObject u = new JsonObject();
                    u.addProperty("userId", usersByPhone.size() + 1);
                    u.addProperty("userPhone", p);
                    u.addProperty("nickName", "用户" + p.substring(7));
                    u.addProperty("channelId", "1");
                    u.addProperty("channelType", "2");
                    u.addProperty("role", 1);
                    return u;
                });
                String newToken = UUID.randomUUID().toString().replace("-", "");
                user.addProperty("token", newToken);
                usersByToken.put(newToken, user);
                return reply(SUCCESS, "登录成功", user);
            }
            case "/userFilter/0":
                return reply(SUCCESS, "ok", store.get("filterValue"));
            case "/appConfig": {
                JsonObject config = store.getAsJsonObject("appConfig").deepCopy();
                config.addProperty("imgPrefix", base + "images/");
                return reply(SUCCESS, "ok", config);
            }
            case "/appInfo/byName": {
                JsonObject info = store.getAsJsonObject("appInfo").deepCopy();
                info.addProperty("downloadUrl", base + "files/app.apk");
                return reply(SUCCESS, "ok", info);
            }
            case "/app/getProductTypes":
                return reply(SUCCESS, "ok", store.get("productTypes"));
            case "/app/v542/getTextProType": {
                JsonArray loans = new JsonArray();
                for (JsonElement loan : store.getAsJsonArray("loans")) {
                    if (loan.getAsJsonObject().get("typeId").getAsString().equals(params.get("id"))) {
                        loans.add(loan);
                    }
                }
                return reply(SUCCESS, "ok", page(loans, params));
            }
            case "/app/v541/getTextProDetail": {
                JsonObject loan = loan(params.get("id"));
                return loan == null ? reply(FAILURE, "产品不存在", null) : reply(SUCCESS, "ok", loan);
            }
            case "/app/v566/applyTextPro": {
                JsonObject user = token == null ? null : usersByToken.get(token);
                if (user == null) {
                    return reply(TOKEN_INVALID, "登录已失效，请重新登录", null);
                }
                JsonObject loan = loan(params.get("id"));
                if (loan == null) {
                    return reply(FAILURE, "产品不存在", null);
                }
                int type = loan.get("type").getAsInt();
                if (type != 1) {   // type 1 answers a failed application: nothing is recorded
                    List<JsonObject> records = applications.computeIfAbsent(user.get("userId").getAsInt(), id -> new ArrayList<>());
                    JsonObject record = loan.deepCopy();
                    record.addProperty("agencyId", loan.get("id").getAsInt());
                    record.addProperty("id", records.size() + 1);
                    record.addProperty("orderId", "YOC" + System.currentTimeMillis() + records.size());
                    record.addProperty("applyDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
                    record.addProperty("status", 0);
                    records.add(0, record);
                }
                JsonObject result = new JsonObject();
                result.addProperty("type", type);
                return reply(SUCCESS, "申请成功", result);
            }
            case "/app/v561/getUserApplyRecord": {
                JsonObject user = token == null ? null : usersByToken.get(token);
                if (user == null) {
                    return reply(TOKEN_INVALID, "登录已失效，请重新登录", null);
                }
                JsonArray records = new JsonArray();
                applications.getOrDefault(user.get("userId").getAsInt(), new ArrayList<>()).forEach(records::add);
                return reply(SUCCESS, "ok", page(records, params));
            }
            case "/index/windowTab/listByLocation": {
                JsonArray tabs = new JsonArray();
                for (JsonElement tab : store.getAsJsonArray("windowTabs")) {
                    if (tab.getAsJsonObject().get("location").getAsString().equals(params.get("location"))) {
                        JsonObject entry = tab.getAsJsonObject().deepCopy();
                        if (entry.get("jumpType").getAsInt() == 2) {
                            entry.addProperty("jumpUrl", base + entry.get("jumpUrl").getAsString());
                        }
                        tabs.add(entry);
                    }
                }
                return reply(SUCCESS, "ok", tabs);
            }
            default:
                return null;
        }
    }

    private JsonObject loan(String id) {
        for (JsonElement loan : store.getAsJsonArray("loans")) {
            if (loan.getAsJsonObject().get("id").getAsString().equals(id)) {
                return loan.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** One page of items, numbered from 1 by currentPage, with pageSize items a page. */
    private static JsonObject page(JsonArray items, Map<String, String> params) {
        int currentPage = Integer.parseInt(params.getOrDefault("currentPage", "1"));
        int pageSize = Integer.parseInt(params.getOrDefault("pageSize", "10"));
        JsonArray rows = new JsonArray();
        for (int i = (currentPage - 1) * pageSize; i < Math.min(items.size(), currentPage * pageSize); i++) {
            rows.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("currentPage", currentPage);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", items.size());
        page.add("data", rows);
        return page;
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    /** A solid square PNG whose colour follows the image's name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A package archive holding the new version's name. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(store.getAsJsonObject("appInfo").get("newestVersion").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
