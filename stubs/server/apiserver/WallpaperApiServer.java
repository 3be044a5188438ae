// Stand-in for the wallpaper API (https://api.wallpapers.example/managerStudio/Api/), which cannot be reached.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Answers wallpapersV2.php and get_categories.php from catalogue.json and the request's query, 20 groups a page,
 * and makes every file those answers name (solid-colour images, 4D and clock zips, a minimal MP4) on request.
 * Files live under uploads/: preview/ID.jpg, image/ID.jpg, banner/CATEGORY.jpg, 4d/ID.zip, clock/ID.zip, live/ID.mp4.
 */
public final class WallpaperApiServer {
    /** The base-URL setting (a system property) that start() points at this server. */
    public static final String URL_PROPERTY = "wallpaper.api.url";
    public static final String CATALOGUE = "stubs/server/apiserver/catalogue.json";
    static final String PREFIX = "/managerStudio/";
    static final int PAGE_SIZE = 20;
    static final String[] SECTIONS = {"liveCategories", "quotesCategories", "fourDCategories", "fourKCategories"};
    static final String[] SECTION_TYPES = {"Live", "Quotes", "4D", "4K"};

    private static HttpServer server;
    private static JsonObject catalogue;
    private static String root;

    /** Starts the server on a free port of 127.0.0.1 and sets {@link #URL_PROPERTY}; returns that base URL. */
    public static synchronized String start() throws IOException {
        return start(CATALOGUE);
    }

    public static synchronized String start(String cataloguePath) throws IOException {
        if (server == null) {
            String text = new String(Files.readAllBytes(Paths.get(cataloguePath)), StandardCharsets.UTF_8);
            catalogue = new Gson().fromJson(text, JsonObject.class);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext(PREFIX, WallpaperApiServer::handle);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "wallpaper-api");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.start();
            root = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        }
        System.setProperty(URL_PROPERTY, root + "Api/");
        return root + "Api/";
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("Api/wallpapersV2.php")) {
                send(exchange, "application/json; charset=utf-8", json(wallpapers(query)));
            } else if (path.equals("Api/get_categories.php")) {
                send(exchange, "application/json; charset=utf-8", json(categories(query)));
            } else if (path.startsWith("uploads/")) {
                String[] parts = path.substring("uploads/".length()).split("[/.]");
                byte[] body = parts.length == 3 && parts[1].matches("\\d{1,9}") ? file(parts[0], Integer.parseInt(parts[1]), parts[2]) : null;
                if (body == null) {
                    send(exchange, null, null);
                } else {
                    String ext = parts[2];
                    send(exchange, ext.equals("jpg") ? "image/jpeg" : ext.equals("zip") ? "application/zip" : "video/mp4", body);
                }
            } else {
                send(exchange, null, null);
            }
        } finally {
            exchange.close();
        }
    }

    /** A null body answers 404. HEAD gets the headers, Content-Length included, and no body. */
    static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    static byte[] json(JsonObject object) {
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    static boolean forThisApp(Map<String, String> query) {
        return catalogue.get("packageName").getAsString().equals(query.get("packageName"));
    }

    /** The page number as sent, or 0 when it is missing or not a positive number. */
    static int page(Map<String, String> query) {
        String page = query.get("page");
        return page != null && page.matches("0*[1-9]\\d{0,8}") ? Integer.parseInt(page) : 0;
    }

    /** wallpapersV2.php: the requested page of one type's groups. */
    static JsonObject wallpapers(Map<String, String> query) {
        JsonArray ids = new JsonArray();
        if (forThisApp(query)) {
            for (Map.Entry<String, JsonElement> type : catalogue.getAsJsonObject("types").entrySet()) {
                JsonObject spec = type.getValue().getAsJsonObject();
                if (spec.get("request").getAsString().equals(query.get("type"))) {
                    for (int i = 0; i < spec.get("count").getAsInt(); i++) {
                        ids.add(spec.get("firstId").getAsInt() + i);
                    }
                }
            }
        }
        return pageOf(ids, page(query));
    }

    /** get_categories.php: the four category sections, or one category's groups a page at a time. */
    static JsonObject categories(Map<String, String> query) {
        String action = query.get("action");
        if ("categories".equals(action)) {
            JsonObject answer = new JsonObject();
            for (String section : SECTIONS) {
                JsonArray list = new JsonArray();
                for (JsonElement element : forThisApp(query) ? catalogue.getAsJsonArray(section) : new JsonArray()) {
                    JsonObject category = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("id", category.get("id"));
                    item.add("name", category.get("name"));
                    item.addProperty("banner", root + "uploads/banner/" + category.get("id").getAsInt() + ".jpg");
                    list.add(item);
                }
                answer.add(section, list);
            }
            return answer;
        }
        JsonArray ids = new JsonArray();
        if ("categoryWallpapers".equals(action) && forThisApp(query)) {
            for (int s = 0; s < SECTIONS.length; s++) {
                JsonObject category = SECTION_TYPES[s].equals(query.get("categoryType")) ? category(SECTIONS[s], query.get("categoryId")) : null;
                if (category != null) {
                    ids = category.getAsJsonArray("groups");
                }
            }
        }
        return pageOf(ids, page(query));
    }

    static JsonObject category(String section, String id) {
        for (JsonElement element : catalogue.getAsJsonArray(section)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject pageOf(JsonArray ids, int page) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; page > 0 && i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
            data.add(group(ids.get(i).getAsInt()));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The type name ("4K", "Quotes", "Clock", "Live", "4D") of the catalogue's group with this id, or null. */
    static String typeOf(int id) {
        for (Map.Entry<String, JsonElement> type : catalogue.getAsJsonObject("types").entrySet()) {
            int first = type.getValue().getAsJsonObject().get("firstId").getAsInt();
            if (id >= first && id < first + type.getValue().getAsJsonObject().get("count").getAsInt()) {
                return type.getKey();
            }
        }
        return null;
    }

    static JsonObject spec(String type) {
        return catalogue.getAsJsonObject("types").getAsJsonObject(type);
    }

    /** One group: preview[0] is the still (url = full image), images[0] the file the 4D, Clock and Live screens fetch. */
    static JsonObject group(int id) {
        String type = typeOf(id);
        JsonObject spec = spec(type);
        JsonArray titles = catalogue.getAsJsonArray("titles");
        int n = id - spec.get("firstId").getAsInt();
        String name = type.toLowerCase() + "_" + id;
        JsonObject group = new JsonObject();
        group.addProperty("id", id);
        group.addProperty("type", type);
        group.addProperty("title", titles.get(n % titles.size()).getAsString() + " " + (n + 1));
        group.add("tag", spec.get("tag"));
        JsonArray preview = new JsonArray();
        preview.add(entry(name + ".jpg", "preview/" + id + ".jpg", "image/" + id + ".jpg"));
        group.add("preview", preview);
        JsonArray images = new JsonArray();
        if (type.equals("4D") || type.equals("Clock") || type.equals("Live")) {
            String ext = type.equals("Live") ? ".mp4" : ".zip";
            images.add(entry(name + ext, "preview/" + id + ".jpg", type.toLowerCase() + "/" + id + ext));
        }
        group.add("images", images);
        return group;
    }

    static JsonObject entry(String fileName, String preview, String url) {
        JsonObject file = new JsonObject();
        file.addProperty("fileName", fileName);
        file.addProperty("preview", root + "uploads/" + preview);
        file.addProperty("url", root + "uploads/" + url);
        return file;
    }

    /** The bytes of uploads/KIND/ID.EXT, made from the catalogue, or null when the catalogue names no such file. */
    static byte[] file(String kind, int id, String ext) throws IOException {
        if (kind.equals("banner") && ext.equals("jpg")) {
            for (String section : SECTIONS) {
                if (category(section, String.valueOf(id)) != null) {
                    return jpeg(size("bannerSize"), colour(id * 7));
                }
            }
            return null;
        }
        String type = typeOf(id);
        if (type == null) {
            return null;
        }
        JsonObject spec = spec(type);
        int[] size = {spec.getAsJsonArray("size").get(0).getAsInt(), spec.getAsJsonArray("size").get(1).getAsInt()};
        switch (kind + "." + ext) {
            case "preview.jpg":
                return jpeg(size("previewSize"), colour(id));
            case "image.jpg":
                return jpeg(size, colour(id));
            case "4d.zip":
                if (!type.equals("4D")) return null;
                Map<String, byte[]> layers = new LinkedHashMap<>();
                int count = spec.get("layers").getAsInt();
                layers.put("Layer_0.jpg", jpeg(size, colour(id)));
                for (int layer = 1; layer <= count; layer++) {
                    // Each layer is transparent above a solid band, the band taller for the back layers.
                    layers.put("Layer_" + layer + ".png", png(size[0], size[1], colour(id + layer), 0, size[1] * (layer + 1) / (count + 3), size[0], size[1]));
                }
                layers.put("wallpaperData.json", ("{\"layers\":" + count + "}").getBytes(StandardCharsets.UTF_8));
                return zip(layers);
            case "clock.zip":
                if (!type.equals("Clock")) return null;
                JsonObject clock = spec.getAsJsonObject("clock");
                int s = clock.get("size").getAsInt();
                JsonObject data = new JsonObject();
                data.add("x", clock.get("x"));
                data.add("y", clock.get("y"));
                data.addProperty("width", s);
                data.addProperty("height", s);
                data.addProperty("background", "background.jpg");
                data.addProperty("frame", "frame.png");
                data.addProperty("hour", "hour.png");
                data.addProperty("minute", "minute.png");
                data.addProperty("second", "second.png");
                Map<String, byte[]> files = new LinkedHashMap<>();
                files.put("clockData.json", json(data));
                files.put("background.jpg", jpeg(size, colour(id)));
                files.put("frame.png", png(s, s, new Color(255, 255, 255, 96), 0, 0, s, s));
                // Hands point at 12 from the centre, so rotating about the image centre turns them like hands.
                files.put("hour.png", png(s, s, Color.BLACK, s / 2 - s / 40, s / 4, s / 2 + s / 40, s / 2));
                files.put("minute.png", png(s, s, Color.DARK_GRAY, s / 2 - s / 60, s / 10, s / 2 + s / 60, s / 2));
                files.put("second.png", png(s, s, Color.RED, s / 2 - 1, s / 20, s / 2 + 1, s / 2));
                return zip(files);
            case "live.mp4":
                return type.equals("Live") ? mp4() : null;
            default:
                return null;
        }
    }

    static int[] size(String key) {
        return new int[]{catalogue.getAsJsonArray(key).get(0).getAsInt(), catalogue.getAsJsonArray(key).get(1).getAsInt()};
    }

    static Color colour(int seed) {
        return Color.getHSBColor((seed * 0.618034f) % 1f, 0.55f, 0.85f);
    }

    static byte[] jpeg(int[] size, Color colour) throws IOException {
        return encode(image(size[0], size[1], BufferedImage.TYPE_INT_RGB, colour, 0, 0, size[0], size[1]), "jpg");
    }

    /** A transparent PNG with one solid rectangle from (left, top) to (right, bottom). */
    static byte[] png(int width, int height, Color colour, int left, int top, int right, int bottom) throws IOException {
        return encode(image(width, height, BufferedImage.TYPE_INT_ARGB, colour, left, top, right, bottom), "png");
    }

    static BufferedImage image(int width, int height, int imageType, Color colour, int left, int top, int right, int bottom) {
        BufferedImage image = new BufferedImage(width, height, imageType);
        int[] row = new int[right - left];
        Arrays.fill(row, colour.getRGB());
        for (int y = top; y < bottom; y++) {
            image.setRGB(left, y, row.length, 1, row, 0, row.length);
        }
        return image;
    }

    static byte[] encode(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /** An MP4 container with no tracks: an ftyp box and a moov box holding a one-second mvhd. */
    static byte[] mp4() {
        ByteBuffer box = ByteBuffer.allocate(24 + 8 + 108);
        box.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        box.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        box.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0);
        box.putInt(1000).putInt(1000).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            box.putInt(m);
        }
        box.put(new byte[24]).putInt(1);
        return box.array();
    }
}
