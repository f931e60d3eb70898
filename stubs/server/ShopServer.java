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
        ROUTES.put("User.updatePwd", ShopServer::updatePwd);
        ROUTES.put("/index.php/api/getjdinfo", ShopServer::jdInfo);
        ROUTES.put("Jingdong.search", ShopServer::jdSearch);
        ROUTES.put("JingdongCollect.is_collect", ShopServer::jdIsCollect);
        ROUTES.put("JingdongCollect.collect", r -> jdSetCollect(r, true));
        ROUTES.put("JingdongCollect.cancelCollect", r -> jdSetCollect(r, false));
        ROUTES.put("Tbk.getItemInfo", ShopServer::tbItem);
        ROUTES.put("Tbk.createTpwd", ShopServer::createTpwd);
        ROUTES.put("User.whetherBindingTaobao", ShopServer::tbBinding);
        ROUTES.put("User.whetherBindingTbRid", ShopServer::tbBinding);
        ROUTES.put("User.bindingTaobao", ShopServer::bindTaobao);
        ROUTES.put("User.unbindTaobao", ShopServer::unbindTaobao);
        ROUTES.put("User.getPhoneCode", ShopServer::phoneCode);
        ROUTES.put("User.changePhone", ShopServer::changePhone);
        ROUTES.put("Article.getArticleList", ShopServer::articleList);
        ROUTES.put("Tbk.getTopGoods", ShopServer::topGoods);
        ROUTES.put("Tbk.getGoodsList", ShopServer::tbGoods);
        ROUTES.put("Pdd.searchGoods", ShopServer::pddGoods);
        ROUTES.put("Goods.getCategory", ShopServer::categories);
        ROUTES.put("Tbk.getZeroBuyList", ShopServer::zeroBuyList);
        ROUTES.put("VipGoods.vipChannelList", ShopServer::vipChannelList);
        ROUTES.put("VipGoods.vipGoodsList", ShopServer::vipGoodsList);
        ROUTES.put("VipGoods.vipQueryGoodsList", ShopServer::vipQueryGoodsList);
        ROUTES.put("VipGoods.vipPrivilegeGoods", ShopServer::vipPrivilegeGoods);
        ROUTES.put("Index.getModuleList", r -> ok(Map.of("moduleList", list("modules"))));
        ROUTES.put("Order.getCouponGoods", ShopServer::couponGoods);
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

    /**
     * type 1 unused and not past due, 2 used, 3 unused and past due; dates as yyyy-MM-dd. With
     * goodslist ([{goods_id, goods_num}]) only the coupons whose goods ("ids", "" = all) in it
     * cost at least their "condition".
     */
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
            if (t == type && (r.get("goodslist").isEmpty() || usable(c, r.get("goodslist")))) {
                Map<String, Object> m = pick(c, "id", "name", "condition", "money", "stime", "etime", "ids");
                m.put("type", t);
                out.add(m);
            }
        }
        return ok(out);
    }

    @SuppressWarnings("unchecked")
    static boolean usable(Map<String, Object> coupon, String goodslist) {
        String ids = "," + str(coupon.get("ids")) + ",";
        double total = 0;
        boolean any = false;
        for (Object o : (List<Object>) parseJson(goodslist)) {
            Map<String, Object> line = (Map<String, Object>) o;
            String id = str(line.get("goods_id"));
            Map<String, Object> goods = findBy(list("mall_goods"), "goods_id", id);
            if (goods != null && (ids.equals(",,") || ids.contains("," + id + ","))) {
                any = true;
                total += num(goods.get("price")) * num(line.get("goods_num"));
            }
        }
        return any && total >= num(coupon.get("condition"));
    }

    // ---- password ----

    static Object updatePwd(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        if (!str(user.get("pwd")).equals(r.get("old_pwd"))) {
            return answer(1, "原密码错误", null);
        }
        if (r.get("new_pwd").isEmpty()) {
            return answer(1, "请输入新密码", null);
        }
        user.put("pwd", r.get("new_pwd"));
        return answer(0, "修改成功", null);
    }

    // ---- JD ----

    @SuppressWarnings("unchecked")
    static Object nested(Map<String, Object> m, String outer, String inner) {
        return ((Map<String, Object>) m.get(outer)).get(inner);
    }

    /** Goods whose name holds keyword, sorted by sortName (price, inOrderCount30Days, commission) and sort (asc/desc). */
    static Object jdSearch(Req r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> g : list("jd_goods")) {
            if (str(g.get("skuName")).contains(r.get("keyword"))) {
                found.add(g);
            }
        }
        String by = r.get("sortName");
        Function<Map<String, Object>, Object> key = by.equals("price") ? g -> nested(g, "priceInfo", "price")
                : by.equals("commission") ? g -> nested(g, "commissionInfo", "commission")
                : by.equals("inOrderCount30Days") ? g -> g.get(by) : null;
        if (key != null) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(g -> num(key.apply(g)));
            found.sort("desc".equals(r.get("sort")) ? c.reversed() : c);
        }
        return ok(page(found, r.getInt("p", 1), r.getInt("per", 10)));
    }

    /** The user's short link of goods skuIds ("error..." when it has no promotion link), the user's
     *  commission (its share at the user's rate plus the platform reward) and the reward "avard". */
    static Object jdInfo(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> g = findBy(list("jd_goods"), "skuId", r.get("skuIds"));
        if (g == null) {
            return answer(1, "商品不存在", null);
        }
        double c = num(nested(g, "commissionInfo", "commission"));
        double avard = Math.round(c * num(g.get("avardRate"))) / 100.0;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("skuId", g.get("skuId"));
        info.put("shortURL", str(g.get("materialUrl")).isEmpty() ? "error: 该商品暂无推广链接"
                : "https://u.jd.example/" + Integer.toString((str(g.get("skuId")) + "|" + str(user.get("uid"))).hashCode() & 0x7fffffff, 36));
        info.put("commissionInfo", Map.of("commission", Math.round(c * num(user.get("rate"))) / 100.0 + avard));
        info.put("avard", avard);
        return ok(List.of(info));
    }

    @SuppressWarnings("unchecked")
    static List<String> jdCollected(Map<String, Object> user) {
        return (List<String>) state(str(user.get("uid"))).computeIfAbsent("jd_collect", k -> new ArrayList<String>());
    }

    static Object jdIsCollect(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        return ok(Map.of("is_collect", jdCollected(user).contains(r.get("goods_id")) ? "Y" : "N"));
    }

    static Object jdSetCollect(Req r, boolean on) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        String id = r.get("goods_id");
        List<String> collected = jdCollected(user);
        if (findBy(list("jd_goods"), "skuId", id) == null) {
            return answer(1, "商品不存在", null);
        }
        if (on == collected.contains(id)) {
            return answer(1, on ? "已收藏过该商品" : "未收藏该商品", null);
        }
        if (on) {
            collected.add(id);
        } else {
            collected.remove(id);
        }
        return ok(null);
    }

    // ---- Taobao goods, share token and binding; phone change; business-school articles ----

    static Object tbItem(Req r) {
        Map<String, Object> item = tbRecord(r.get("num_iid"));
        return item == null ? answer(1, "商品不存在", null) : ok(tbDetails(item, r.user()));
    }

    /** A share token made from the text, url and logo. */
    static Object createTpwd(Req r) {
        if (r.get("text").isEmpty() || r.get("url").isEmpty()) {
            return answer(1, "缺少文案或链接", null);
        }
        String key = r.get("text") + "\n" + r.get("url") + "\n" + r.get("logo");
        return ok("￥" + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString().substring(0, 11) + "￥");
    }

    /** The Taobao binding and its account (the relation id comes with it). */
    static Object tbBinding(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        Object tbUid = state(str(user.get("uid"))).get("tb_uid");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_binding", tbUid != null ? "Y" : "N");
        data.put("tb_uid", tbUid);
        return ok(data);
    }

    static Object bindTaobao(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        if (r.get("tb_uid").isEmpty()) {
            return answer(1, "缺少淘宝账号", null);
        }
        state(str(user.get("uid"))).put("tb_uid", r.get("tb_uid"));
        return answer(0, "绑定成功", null);
    }

    static Object unbindTaobao(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        if (state(str(user.get("uid"))).remove("tb_uid") == null) {
            return answer(1, "未绑定淘宝账号", null);
        }
        return answer(0, "解绑成功", null);
    }

    static String newPhoneRefusal(String phone) {
        return phone.isEmpty() ? "请输入新手机号" : !phone.matches("1\\d{10}") ? "手机号格式不正确" : findBy(list("users"), "phone", phone) != null ? "该手机号已注册" : null;
    }

    /** A code to the new phone, or with no phone parameter to the user's own; no SMS is sent: the answer says it. */
    static Object phoneCode(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        String phone = r.params.containsKey("phone") ? r.get("phone") : str(user.get("phone"));
        String refusal = phone.equals(str(user.get("phone"))) ? null : newPhoneRefusal(phone);
        if (refusal != null) {
            return answer(1, refusal, null);
        }
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        state(str(user.get("uid"))).put("code:" + phone, code);
        return answer(0, "验证码已发送：" + code, null);
    }

    static Object changePhone(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> s = state(str(user.get("uid")));
        String old = str(user.get("phone"));
        String phone = r.get("phone");
        String refusal = newPhoneRefusal(phone);
        if (refusal != null) {
            return answer(1, refusal, null);
        }
        if (!r.get("old_code").equals(s.get("code:" + old))) {
            return answer(1, "原手机验证码错误", null);
        }
        if (!r.get("code").equals(s.get("code:" + phone))) {
            return answer(1, "新手机验证码错误", null);
        }
        s.remove("code:" + old);
        s.remove("code:" + phone);
        user.put("phone", phone);
        return answer(0, "手机号更换成功", null);
    }

    /** The sub-categories of cat_id, and a page of the articles in it and them, newest first. */
    static Object articleList(Req r) {
        String cat = r.get("cat_id");
        List<Object> cats = new ArrayList<>();
        List<String> ids = new ArrayList<>(List.of(cat));
        for (Map<String, Object> c : list("article_cats")) {
            if (cat.equals(str(c.get("parent_id")))) {
                cats.add(c);
                ids.add(str(c.get("cat_id")));
            }
        }
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Map<String, Object> a : list("articles")) {
            if (ids.contains(str(a.get("cat_id")))) {
                articles.add(pick(a, "article_id", "cat_id", "title", "keywords", "description", "pubtime", "img"));
            }
        }
        articles.sort(Comparator.comparing((Map<String, Object> a) -> str(a.get("pubtime"))).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cats", cats);
        data.put("list", page(articles, r.getInt("p", 1), r.getInt("per", 10)));
        return ok(data);
    }

    // ---- search, categories, goods lists ----

    static final String[] GOODS_FIELDS = {"item_id", "title", "pict_url", "zk_final_price", "coupon_amount", "volume",
            "commission_rate", "user_type", "seller_id", "coupon_start_time", "coupon_end_time", "coupon_total_count", "coupon_remain_count"};

    /** The super ranking: goods of topcate (and subcate if given), best sellers first, 6 a page. */
    static Object topGoods(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : sortBy(list("tb_goods"), "volume", false)) {
            if (str(g.get("topcate")).equals(r.get("topcate")) && (r.get("subcate").isEmpty() || str(g.get("subcate")).equals(r.get("subcate")))) {
                out.add(pick(g, GOODS_FIELDS));
            }
        }
        return ok(page(out, r.getInt("page", 1), 6));
    }

    /** Goods whose title holds the keyword, sorted by price, volume, commission or promotion. */
    static List<Map<String, Object>> goodsSearch(Req r, List<Map<String, Object>> goods) {
        String field = Map.of("price", "zk_final_price", "volume", "volume", "commission", "commission_rate",
                "promotion", "tk_total_sales").getOrDefault(r.get("sort"), "");
        if (!field.isEmpty()) {
            goods = sortBy(goods, field, "asc".equals(r.get("order")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            if (str(g.get("title")).contains(r.get("keyword").trim())) {
                out.add(g);
            }
        }
        return page(out, r.getInt("page", 1), 6);
    }

    /** Taobao goods for a keyword, or only the free-shipping ones with free_shipment=1. */
    static Object tbGoods(Req r) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : list("tb_goods")) {
            if (!"1".equals(r.get("free_shipment")) || Boolean.TRUE.equals(g.get("free_shipment"))) {
                goods.add(g);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goodsSearch(r, goods)) {
            out.add(pick(g, GOODS_FIELDS));
        }
        return ok(out);
    }

    /** PDD goods for a keyword, each with its promotion page. */
    static Object pddGoods(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : goodsSearch(r, list("pdd_goods"))) {
            Map<String, Object> m = pick(g, GOODS_FIELDS);
            m.put("url", WAP + "pddgoods?goods_id=" + str(g.get("item_id")));
            out.add(m);
        }
        return ok(out);
    }

    /** The category tree: top categories, each with its children. */
    static Object categories(Req r) {
        return ok(list("categories"));
    }

    // ---- zero-price goods ----

    /** The zero-price goods, newest first. */
    static Object zeroBuyList(Req r) {
        List<Map<String, Object>> goods = new ArrayList<>(list("zero_goods"));
        goods.sort(Comparator.comparing((Map<String, Object> g) -> str(g.get("create_time"))).reversed());
        return ok(Map.of("list", goods));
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

    // ---- coupon goods ----

    /** The mall goods that one of the user's coupons applies to (its "ids"; all where it names none). */
    static Object couponGoods(Req r) {
        Map<String, Object> user = r.user();
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> c = findBy(list("coupons"), "id", r.get("coupon_id"));
        if (c == null || !str(c.get("uid")).equals(str(user.get("uid")))) {
            return answer(1, "优惠券不存在", null);
        }
        String ids = "," + str(c.get("ids")) + ",";
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : list("mall_goods")) {
            if (ids.equals(",,") || ids.contains("," + str(g.get("goods_id")) + ",")) {
                out.add(g);
            }
        }
        return ok(Map.of("list", out));
    }

    // ---- Taobao goods details and the web pages ----

    /** A Taobao goods that a list shows: tb_goods by item_id, the zero-price goods by goods_id; or null. */
    static Map<String, Object> tbRecord(String id) {
        Map<String, Object> g = findBy(list("tb_goods"), "item_id", id);
        return g != null ? g : findBy(list("zero_goods"), "goods_id", id);
    }

    /**
     * The goods' details, worked out from its record: the commission on the price after the coupon,
     * the coupon link, and for a user with a bound Taobao account that link with the account as its
     * relation id.
     */
    static Map<String, Object> tbDetails(Map<String, Object> g, Map<String, Object> user) {
        String id = str(g.containsKey("item_id") ? g.get("item_id") : g.get("goods_id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("num_iid", id);
        m.put("title", g.containsKey("title") ? g.get("title") : g.get("goods_name"));
        m.putAll(pick(g, "pict_url", "user_type", "zk_final_price", "coupon_amount"));
        double after = num(g.get("zk_final_price")) - num(g.get("coupon_amount"));
        m.put("commission", Math.round(after * num(g.get("commission_rate"))) / 100.0);
        String coupon = "https://uland.taobao.com/coupon/edetail?e=" + id;
        Object rid = user == null ? null : state(str(user.get("uid"))).get("tb_uid");
        m.put("coupon_click_url", coupon);
        m.put("coupon_click_url_r", rid == null ? "" : coupon + "&relationId=" + rid);
        return m;
    }

    static final String WAP = "https://www.shop.example/wap.php/index/";
    /** The 我的 page's links: each dmooo:// route that WebViewTaobaoFragment follows, named by its screen. */
    static final String[][] MY_ROUTES = {{"toShare", "邀请好友"}, {"toLogin", "登录"}, {"towdsy", "我的收益"}, {"toddmx", "我的订单"},
            {"towdsc", "我的市场"}, {"toxrkt", "新人课堂"}, {"tocjwt", "常见问题"}, {"tozskf", "专属客服"}, {"togfgg", "官方公告"},
            {"togywm", "关于我们"}, {"toswhz", "商务合作"}, {"toyjfk", "意见反馈"}, {"togrtx", "个人信息"}, {"towdsz", "设置"},
            {"toljtx", "提现"}, {"toyssj", "返回"}};
    /** Its buttons: each call of WebViewTaobaoFragment's bridge (the page's android object) and its argument. */
    static final String[][] MY_CALLS = {{"jsInvokeCheer", "", "加油"}, {"jsInvokeAndroid", "'https://m.taobao.com/'", "去淘宝"}, {"ifylist", "JSON.stringify(['" + WAP + "cat','分类'])", "分类"},
            {"nhandtop", "JSON.stringify(['" + WAP + "top','排行'])", "排行"}, {"wenda", "'" + WAP + "wenda'", "问答"},
            {"mdans", "'" + WAP + "mdans'", "新人0元购"}, {"sheet", "'" + WAP + "sheet'", "免单订单"}, {"aid", "'" + WAP + "aid'", "新手教程"},
            {"group", "'" + WAP + "group'", "升级团长"}, {"tips", "'" + WAP + "tips'", "小贴士"}};

    static String button(String call, String arg, String label) {
        return "<button onclick=\"android." + call + "(" + arg + ")\">" + label + "</button>";
    }

    /** A wap.php page's title and body, made from what its address names in the data. */
    static String[] webPage(Req r) {
        String p = r.path.toLowerCase();
        int at = p.indexOf("/num_iid/");
        Map<String, Object> g = null;
        if (p.endsWith("/index/my")) {
            return myPage(r.user());
        } else if (p.endsWith("/index/refuel")) {
            return refuelPage(r);
        } else if (at >= 0 && (g = tbRecord(r.path.substring(at + 9).split("/")[0])) != null) {
            Map<String, Object> d = tbDetails(g, null);
            return new String[]{str(d.get("title")), goods(d.get("zk_final_price"), d.get("pict_url"))
                    + button("jsInvokeAndroid", "'" + d.get("coupon_click_url") + "'", "领券购买")};
        } else if (p.endsWith("/pddgoods") && (g = findBy(list("pdd_goods"), "item_id", r.get("goods_id"))) != null) {
            return new String[]{str(g.get("title")), goods(g.get("zk_final_price"), g.get("pict_url"))};
        } else if (p.endsWith("/vip/goods") && (g = findBy(list("vph_goods"), "goodsId", r.get("goods_id"))) != null) {
            return new String[]{str(g.get("goodsName")), goods(g.get("vipPrice"), "https://www.shop.example/img/vph_" + r.get("goods_id") + ".jpg")};
        } else if (p.endsWith("/index/top") || p.endsWith("/index/mdans")) {
            StringBuilder sb = new StringBuilder("<ul>");
            for (Map<String, Object> x : p.endsWith("top") ? sortBy(list("tb_goods"), "volume", false) : list("zero_goods")) {
                Map<String, Object> d = tbDetails(x, null);
                sb.append("<li><a href=\"https://item.taobao.com/item.htm?id=").append(d.get("num_iid")).append("\">")
                        .append(esc(str(d.get("title")))).append(" ￥").append(d.get("zk_final_price")).append("</a></li>");
            }
            return new String[]{p.endsWith("top") ? "排行" : "新人0元购", sb + "</ul>"};
        } else if (p.endsWith("/index/cat")) {
            StringBuilder sb = new StringBuilder("<ul>");
            for (Map<String, Object> c : list("categories")) {
                sb.append("<li>").append(esc(str(c.get("name")))).append("：");
                for (Object child : (List<?>) c.get("child")) {
                    sb.append(esc(str(((Map<?, ?>) child).get("name")))).append(' ');
                }
                sb.append("</li>");
            }
            return new String[]{"分类", sb + "</ul>"};
        } else if (p.endsWith("/index/invite") && (g = findBy(list("users"), "uid", r.get("uid"))) != null) {
            return new String[]{"邀请好友", "<p>您的好友 " + str(g.get("phone")).replaceAll("(\\d{3})\\d{4}", "$1****") + " 邀请您一起领券省钱</p>"};
        }
        return new String[]{at >= 0 || p.endsWith("goods") ? "商品不存在" : "暂无内容", ""};
    }

    static String goods(Object price, Object pict) {
        return "<img src=\"" + esc(str(pict)) + "\" width=\"100%\"><p>￥" + esc(str(price)) + "</p>";
    }

    /**
     * The 我的 page: the signed-in user's phone, a link per route and a button per bridge call. The
     * app loads it without the user: the page asks the bridge for the login token and reloads with it.
     */
    static String[] myPage(Map<String, Object> user) {
        StringBuilder sb = new StringBuilder(user != null ? "<p>手机号：" + esc(str(user.get("phone"))) + "</p>"
                : "<script>if (!location.search && window.android && android.getLogin()) location.replace('?token=' + android.getLogin());</script><p>未登录</p>");
        for (String[] l : MY_ROUTES) {
            sb.append("<p><a href=\"dmooo://").append(l[0]).append("\">").append(l[1]).append("</a></p>");
        }
        for (String[] c : MY_CALLS) {
            sb.append("<p>").append(button(c[0], c[1], c[2])).append("</p>");
        }
        String invite = WAP + "invite?uid=" + (user == null ? "0" : str(user.get("uid")));
        sb.append("<p>").append(button("jsInvokeShare", "JSON.stringify({title:'邀请好友',desc:'一起领券省钱',url:'" + invite + "'})", "分享")).append("</p>");
        return new String[]{"我的", sb.toString()};
    }

    // ---- refuel page ----

    /** The refuel page for a phone: the stations, each with a button that asks the app to navigate there. */
    static String[] refuelPage(Req r) {
        StringBuilder sb = new StringBuilder("<p>账号：" + esc(r.get("phone")) + "</p>");
        for (Map<String, Object> s : list("stations")) {
            String name = esc(str(s.get("name")));
            String lat = str(s.get("latitude"));
            String lng = str(s.get("longitude"));
            sb.append("<p>").append(name).append(" ").append(lat).append(",").append(lng)
                    .append(" <button onclick=\"android.startNavigate('").append(lat).append("','").append(lng).append("','")
                    .append(name).append("')\">导航</button></p>");
        }
        return new String[]{"加油", sb.toString()};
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
                send(ex, 200, "text/html; charset=utf-8", wapPage(r).getBytes(StandardCharsets.UTF_8));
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

    /** wap.php pages: an article for essay?article_id=, else a page of webPage. */
    static String wapPage(Req r) {
        String title = r.path;
        String text = "";
        Map<String, Object> article = findBy(list("articles"), "article_id", r.get("article_id"));
        if (r.path.toLowerCase().contains("essay") && article != null) {
            title = str(article.get("title"));
            text = str(article.get("content"));
        }
        String[] page = text.isEmpty() ? webPage(r) : new String[]{title, "<p>" + esc(text) + "</p>"};
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(page[0]) + "</title></head><body><h3>"
                + esc(page[0]) + "</h3>" + page[1] + "</body></html>";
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
