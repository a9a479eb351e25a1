package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the company's server, which can't be had here. It serves the calls the app makes
 * over HTTP on this machine: sign-in, profile, product search, divisions, Dr. groups per user and
 * the product and division images, from the users, divisions and products of seed.json beside it.
 * Every reply is a JSON body with a code and a message, computed from the request and the data.
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=standin.StandInServer -Dexec.classpathScope=test
 */
public class StandInServer {
    public static final int PORT = 8089;
    private static final int PAGE_SIZE = 20;

    static class Seed {
        Map<String, String> header;
        List<Map<String, String>> users;
        List<Map<String, String>> divisions;
        List<Map<String, String>> products;
    }

    private final Gson gson = new Gson();
    private final Seed seed;
    private final Map<String, List<Map<String, String>>> groups = new HashMap<>();
    private final HttpServer server;

    public StandInServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get("stubs/server/standin/seed.json")), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StandInServer(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/product-img/") || path.startsWith("/division-img/")) {
                serveImage(exchange, path);
                return;
            }
            Map<String, String> form = parseForm(exchange);
            Map<String, Object> reply;
            switch (path) {
                case "/api/login": reply = authorized(exchange) ? login(form) : refused(); break;
                case "/api/profile": reply = authorized(exchange) ? profile(form.get("user_id")) : refused(); break;
                case "/api/profile/update": reply = authorized(exchange) ? updateProfile(form) : refused(); break;
                case "/api/products": reply = authorized(exchange) ? products(form) : refused(); break;
                case "/api/divisions": reply = reply(200, "message", "Division list", "data", seed.divisions); break;
                case "/api/groups/upload": reply = uploadGroup(form); break;
                case "/api/groups/reset": reply = resetGroups(form.get("user_id")); break;
                case "/api/groups": reply = listGroups(form.get("user_id")); break;
                default: reply = reply(404, "MESSAGE", "No such call: " + path, "message", "No such call: " + path);
            }
            send(exchange, 200, "application/json", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> reply(int code, Object... pairs) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        for (int i = 0; i < pairs.length; i += 2) {
            reply.put((String) pairs[i], pairs[i + 1]);
        }
        return reply;
    }

    private boolean authorized(HttpExchange exchange) {
        return seed.header.get("value").equals(exchange.getRequestHeaders().getFirst(seed.header.get("name")));
    }

    private static Map<String, Object> refused() {
        return reply(401, "MESSAGE", "Unauthorized request", "message", "Unauthorized request");
    }

    private Map<String, String> user(String key, String value) {
        for (Map<String, String> user : seed.users) {
            if (user.get(key).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> login(Map<String, String> form) {
        Map<String, String> user = user("mobile", form.get("mobile_no"));
        if (user == null || !user.get("password").equals(form.get("password"))) {
            return reply(401, "MESSAGE", "Invalid mobile number or password");
        }
        Map<String, String> details = new LinkedHashMap<>();
        for (String key : new String[]{"id", "name", "email", "mobile"}) {
            details.put(key, user.get(key));
        }
        List<Map<String, String>> list = new ArrayList<>();
        list.add(details);
        return reply(200, "MESSAGE", "Login successfully", "LOGINDETAILS", list);
    }

    private static final String[] PROFILE_FIELDS = {"name", "dob", "address", "drug_license_no", "gst_no", "email", "fname",
            "preffered_co", "preffered_tr", "booking_st", "state", "district"};

    private Map<String, Object> profile(String userId) {
        Map<String, String> user = user("id", userId);
        if (user == null) {
            return reply(404, "message", "Unknown user");
        }
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : PROFILE_FIELDS) {
            data.put(key, user.get(key));
        }
        return reply(200, "message", "Profile", "data", data);
    }

    private Map<String, Object> updateProfile(Map<String, String> form) {
        Map<String, String> user = user("id", form.get("id"));
        if (user == null) {
            return reply(404, "MESSAGE", "Unknown user");
        }
        for (String key : PROFILE_FIELDS) {
            if (form.containsKey(key)) {
                user.put(key, form.get(key));
            }
        }
        return reply(200, "MESSAGE", "Profile updated successfully");
    }

    private Map<String, Object> products(Map<String, String> form) {
        if (user("id", form.get("user_id")) == null) {
            return reply(404, "message", "Unknown user");
        }
        String text = form.getOrDefault("search_text", "").toLowerCase();
        String division = form.getOrDefault("division_id", "");
        int page = Integer.parseInt(form.getOrDefault("page_no", "1"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> product : seed.products) {
            if (product.get("name").toLowerCase().contains(text) && (division.isEmpty() || division.equals(product.get("division")))) {
                found.add(productJson(product));
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        return reply(200, "message", "Product list", "data", found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
    }

    private Map<String, Object> productJson(Map<String, String> product) {
        Map<String, Object> json = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : product.entrySet()) {
            if (!entry.getKey().equals("images")) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        List<Map<String, String>> divisions = new ArrayList<>();
        for (Map<String, String> division : seed.divisions) {
            if (division.get("id").equals(product.get("division"))) {
                Map<String, String> named = new LinkedHashMap<>();
                named.put("division_name", division.get("division_name"));
                divisions.add(named);
            }
        }
        json.put("division_list", divisions);
        String[] images = product.get("images").split(",");
        for (int slot = 1; slot <= 8; slot++) {
            json.put("v_img" + slot, slot <= images.length ? "http://127.0.0.1:" + server.getAddress().getPort() + "/product-img/" + images[slot - 1] : "");
        }
        return json;
    }

    private Map<String, Object> uploadGroup(Map<String, String> form) {
        String userId = form.get("user_id");
        if (user("id", userId) == null) {
            return reply(404, "MESSAGE", "Unknown user");
        }
        if (form.getOrDefault("name", "").isEmpty() || form.getOrDefault("product_id", "").isEmpty()) {
            return reply(400, "MESSAGE", "Group name and products are required");
        }
        List<Map<String, String>> list = groups.computeIfAbsent(userId, k -> new ArrayList<>());
        list.removeIf(group -> group.get("group_id").equals(form.get("group_id")));
        Map<String, String> group = new LinkedHashMap<>();
        for (String key : new String[]{"group_id", "name", "description", "product_id", "product_id_sequence"}) {
            group.put(key, form.get(key));
        }
        list.add(group);
        return reply(200, "MESSAGE", "Group saved");
    }

    private Map<String, Object> resetGroups(String userId) {
        if (user("id", userId) == null) {
            return reply(404, "MESSAGE", "Unknown user");
        }
        groups.remove(userId);
        return reply(200, "MESSAGE", "Groups cleared");
    }

    private Map<String, Object> listGroups(String userId) {
        if (user("id", userId) == null) {
            return reply(404, "MESSAGE", "Unknown user");
        }
        return reply(200, "MESSAGE", "Group list", "records", groups.getOrDefault(userId, new ArrayList<>()));
    }

    private void serveImage(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean known = false;
        if (path.startsWith("/product-img/")) {
            for (Map<String, String> product : seed.products) {
                known |= ("," + product.get("images") + ",").contains("," + name + ",");
            }
        } else {
            for (Map<String, String> division : seed.divisions) {
                known |= division.get("division_icon").equals(name);
            }
        }
        if (!known) {
            send(exchange, 404, "text/plain", ("No image " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", png(name.hashCode() | 0xFF000000));
    }

    /** A 16 by 16 PNG of one colour, so that each image name has its own colour. */
    private static byte[] png(int argb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 16; y++) {
                deflater.write(0);
                for (int x = 0; x < 16; x++) {
                    deflater.write(new byte[]{(byte) (argb >> 16), (byte) (argb >> 8), (byte) argb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
