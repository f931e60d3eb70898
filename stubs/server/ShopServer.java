// Stand-in for the shop's server (all the https://...example/ hosts the app calls), which can't be
// had. One program, run with plain java and no build step:
//   java stubs/server/ShopServer.java KEYSTORE.p12 PASSWORD [PORT [DATA_DIR]]
// It serves HTTPS on 127.0.0.1, reads its goods, coupons, articles and users from the JSON files in
// DATA_DIR (default: stubs/server/data), and works out each answer from the request: filters,
// sorts, pages and per-user state (the login token, collected goods, the bound Taobao account, ...).
// Images are drawn from their path; the wap.php pages are plain HTML made from the data.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
    /** Everything read from the data files, by file name without ".json". */
    static final Map<String, Object> DATA = new LinkedHashMap<>();
    /** Login token to user id. */
    static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** Per-user state: user id to a map of named values. */
    static final Map<String, Map<String, Object>> STATE = new ConcurrentHashMap<>();
    /** Handlers by "Controller.action" of app.php, or by path for other addresses. */
    static final Map<String, Function<Req, Object>> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put("User.login", ShopServer::login);
        ROUTES.put("Order.getCouponList", ShopServer::couponList);
        ROUTES.put("VipGoods.vipChannelList", ShopServer::vipChannelList);
        ROUTES.put("VipGoods.vipGoodsList", ShopServer::vipGoodsList);
        ROUTES.put("VipGoods.vipQueryGoodsList", ShopServer::vipQueryGoodsList);
        ROUTES.put("VipGoods.vipPrivilegeGoods", ShopServer::vipPrivilegeGoods);
    }

    // ---- requests and answers ----

    static class Req {
        String host;
        String path;
        Map<String, String> params = new LinkedHashMap<>();

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user of the request's token, or null. */
        Map<String, Object> user() {
            String uid = TOKENS.get(get("token"));
            return uid == null ? null : findBy(list("users"), "uid", uid);
        }
    }

    static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return answer(0, "成功", data);
    }

    static Map<String, Object> notLoggedIn() {
        return answer(105, "登录信息已过期，请重新登录", null);
    }

    // ---- data helpers ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(String name) {
        Object o = DATA.get(name);
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    static Map<String, Object> findBy(List<Map<String, Object>> items, String key, String value) {
        for (Map<String, Object> item : items) {
            if (value.equals(str(item.get(key)))) {
                return item;
            }
        }
        return null;
    }

    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && !Double.isInfinite((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> state(String uid) {
        return STATE.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
    }

    /** Page p (1-based) of per items. */
    static <T> List<T> page(List<T> items, int p, int per) {
        int from = Math.max(0, (p - 1) * per);
        if (from >= items.size() || per <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + per)));
    }

    /** Sorted copy by a numeric field, ascending or descending. */
    static List<Map<String, Object>> sortBy(List<Map<String, Object>> items, String field, boolean ascending) {
        List<Map<String, Object>> copy = new ArrayList<>(items);
        Comparator<Map<String, Object>> c = Comparator.comparingDouble(m -> num(m.get(field)));
        copy.sort(ascending ? c : c.reversed());
        return copy;
    }

    /** A copy of item with only the given fields. */
    static Map<String, Object> pick(Map<String, Object> item, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            m.put(f, item.get(f));
        }
        return m;
    }

    // ---- endpoints ----

    static Object login(Req r) {
        Map<String, Object> user = findBy(list("users"), "phone", r.get("phone"));
        if (user == null) {
            return answer(1, "该手机号未注册", null);
        }
        if (!str(user.get("pwd")).equals(r.get("pwd"))) {
            return answer(1, "密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, str(user.get("uid")));
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.remove("pwd");
        data.put("token", token);
        return answer(0, "登录成功", data);
    }

    /** type 1 unused and not past due, 2 used, 3 unused and past due; dates as yyyy-MM-dd. */
    static Object couponList(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        int type = r.getInt("type", 1);
        if (type < 1 || type > 3) {
            return answer(1, "type错误", null);
        }
        String today = LocalDate.now().toString();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : list("coupons")) {
            if (!str(c.get("uid")).equals(str(user.get("uid")))) {
                continue;
            }
            boolean used = "Y".equals(str(c.get("used")));
            boolean pastDue = str(c.get("etime")).compareTo(today) < 0;
            int t = used ? 2 : pastDue ? 3 : 1;
            if (t == type) {
                Map<String, Object> m = pick(c, "id", "name", "condition", "money", "stime", "etime", "ids");
                m.put("type", t);
                out.add(m);
            }
        }
        return ok(out);
    }

    // ---- Vipshop goods ----

    static Object vipChannelList(Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list("vph_channels"));
        return ok(m);
    }

    /** Goods of a channel: channelType, and (when sent) jxCode and sourceType must match. */
    static Object vipGoodsList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : list("vph_goods")) {
            if (str(g.get("channelType")).equals(r.get("channelType").isEmpty() ? "0" : r.get("channelType"))
                    && (r.get("jxCode").isEmpty() || r.get("jxCode").equals(str(g.get("jxCode"))))
                    && (r.get("sourceType").isEmpty() || r.get("sourceType").equals(str(g.get("sourceType"))))) {
                out.add(g);
            }
        }
        return vphPage(r, out, "PRICE", "DISCOUNT", "COMMISSION");
    }

    /** Goods whose name, category or brand holds the keyword. */
    static Object vipQueryGoodsList(Req r) {
        String kw = r.get("keyword").trim();
        if (kw.isEmpty()) {
            return answer(1, "未传查询词", null);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : list("vph_goods")) {
            if ((str(g.get("goodsName")) + " " + str(g.get("cat2ndName")) + " " + str(g.get("brandName"))).contains(kw)) {
                out.add(g);
            }
        }
        return vphPage(r, out, "PRICE", "DISCOUNT", "SALES");
    }

    /** fieldName sorts (order 1 ascending, 0 descending), then page p of per; each with its picture and page. */
    static Object vphPage(Req r, List<Map<String, Object>> items, String... sorts) {
        String field = Map.of("PRICE", "vipPrice", "DISCOUNT", "discount", "COMMISSION", "commission", "SALES", "sales").get(r.get("fieldName"));
        if (field == null || !List.of(sorts).contains(r.get("fieldName"))) {
            return answer(1, "排序字段错误", null);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : page(sortBy(items, field, r.getInt("order", 1) == 1), r.getInt("p", 1), r.getInt("per", 10))) {
            Map<String, Object> m = new LinkedHashMap<>(g);
            m.put("goodsThumbUrl", "https://www.shop.example/img/vph_" + str(g.get("goodsId")) + ".jpg");
            m.put("destUrl", "https://www.shop.example/wap.php/vip/goods?goods_id=" + str(g.get("goodsId")));
            out.add(m);
        }
        return ok(out);
    }

    /** The goods' promotion url, tagged with the signed-in user (0 for none); code 200. */
    static Object vipPrivilegeGoods(Req r) {
        Map<String, Object> g = findBy(list("vph_goods"), "goodsId", r.get("id"));
        if (g == null) {
            return answer(1, "商品不存在", null);
        }
        Map<String, Object> user = r.user();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", "https://www.shop.example/wap.php/vip/goods?goods_id=" + r.get("id") + "&uid=" + (user == null ? "0" : str(user.get("uid"))));
        return answer(200, "成功", m);
    }

    // ---- HTTP ----

    static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.path = ex.getRequestURI().getPath();
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
            String lower = r.path.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
                send(ex, 200, "image/png", image(r.path));
                return;
            }
            String key = r.path.endsWith("app.php") ? r.get("c") + "." + r.get("a") : r.path;
            Function<Req, Object> route = ROUTES.get(key);
            if (route == null && r.path.startsWith("/wap.php")) {
                send(ex, 200, "text/html; charset=utf-8", page(r).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", toJson(answer(404, "no such endpoint: " + key, null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object result;
            synchronized (ShopServer.class) {
                result = route.apply(r);
            }
            System.out.println("ShopServer " + key + " " + r.params.keySet());
            send(ex, 200, "application/json; charset=utf-8", toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A 64x64 picture in a colour taken from its path. */
    static byte[] image(String path) throws IOException {
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }

    /** wap.php pages: an article for essay?article_id=, else a page naming its path. */
    static String page(Req r) {
        String title = r.path;
        String text = "";
        Map<String, Object> article = findBy(list("articles"), "article_id", r.get("article_id"));
        if (r.path.toLowerCase().contains("essay") && article != null) {
            title = str(article.get("title"));
            text = str(article.get("content"));
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>"
                + esc(title) + "</h3><p>" + esc(text) + "</p></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- JSON ----

    static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        writeJson(o, sb);
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    static void writeJson(Object o, StringBuilder sb) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(e.getKey(), sb);
                sb.append(':');
                writeJson(e.getValue(), sb);
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            boolean first = true;
            for (Object x : (List<Object>) o) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                writeJson(x, sb);
            }
            sb.append(']');
        } else if (o instanceof Number) {
            sb.append(str(o));
        } else if (o instanceof Boolean) {
            sb.append(o);
        } else {
            String s = o.toString();
            sb.append('"');
            for (char c : s.toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }
    }

    static Object parseJson(String s) {
        return parseValue(s, new int[]{0});
    }

    static void skip(String s, int[] p) {
        while (p[0] < s.length() && Character.isWhitespace(s.charAt(p[0]))) {
            p[0]++;
        }
    }

    static Object parseValue(String s, int[] p) {
        skip(s, p);
        char c = s.charAt(p[0]);
        if (c == '{') {
            Map<String, Object> m = new LinkedHashMap<>();
            p[0]++;
            skip(s, p);
            if (s.charAt(p[0]) == '}') {
                p[0]++;
                return m;
            }
            while (true) {
                skip(s, p);
                String k = (String) parseValue(s, p);
                skip(s, p);
                p[0]++; // ':'
                m.put(k, parseValue(s, p));
                skip(s, p);
                if (s.charAt(p[0]++) == '}') {
                    return m;
                }
            }
        }
        if (c == '[') {
            List<Object> l = new ArrayList<>();
            p[0]++;
            skip(s, p);
            if (s.charAt(p[0]) == ']') {
                p[0]++;
                return l;
            }
            while (true) {
                l.add(parseValue(s, p));
                skip(s, p);
                if (s.charAt(p[0]++) == ']') {
                    return l;
                }
            }
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            p[0]++;
            while (s.charAt(p[0]) != '"') {
                char ch = s.charAt(p[0]++);
                if (ch == '\\') {
                    char e = s.charAt(p[0]++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(p[0], p[0] + 4), 16)); p[0] += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(ch);
                }
            }
            p[0]++;
            return sb.toString();
        }
        if (s.startsWith("true", p[0])) {
            p[0] += 4;
            return Boolean.TRUE;
        }
        if (s.startsWith("false", p[0])) {
            p[0] += 5;
            return Boolean.FALSE;
        }
        if (s.startsWith("null", p[0])) {
            p[0] += 4;
            return null;
        }
        int start = p[0];
        while (p[0] < s.length() && "+-0123456789.eE".indexOf(s.charAt(p[0])) >= 0) {
            p[0]++;
        }
        return Double.parseDouble(s.substring(start, p[0]));
    }

    // ---- start ----

    static void loadData(File dir) throws IOException {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data directory " + dir);
        }
        for (File f : files) {
            DATA.put(f.getName().substring(0, f.getName().length() - 5),
                    parseJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        }
    }

    public static void main(String[] args) throws Exception {
        String keystore = args[0];
        String pass = args[1];
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        File dataDir = new File(args.length > 3 ? args[3] : "stubs/server/data");
        loadData(dataDir);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", ShopServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("LISTENING " + port);
        System.out.flush();
    }
}
