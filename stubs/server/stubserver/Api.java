// Stand-in for the app's backend: helpers shared by the handlers (paging, money, rows as the app reads them).
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 各接口组共用: 分页、金额、距离、门店/商品行、账单与系统消息。
 */
abstract class Api {

    /** 分页: {total: 条数, data: 本页}; 请求既没有页码也没有 size 时 data 为全部 */
    static Row page(Req r, List<Row> rows) {
        boolean paged = r.has("page") || r.has("nowPage") || r.has("size");
        return new Row("total", String.valueOf(rows.size()), "data", paged ? slice(r, rows) : rows);
    }

    static List<Row> slice(Req r, List<Row> rows) {
        int from = (r.page() - 1) * r.size();
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + r.size())));
    }

    /** 带 page 参数时分页, 否则整个列表 */
    static Object listOrPage(Req r, List<Row> rows) {
        return r.has("page") ? page(r, rows) : rows;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal dec(String v) {
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String first(String pics) {
        return pics.split("\\|")[0];
    }

    /** 请求坐标到门店的距离(米); 请求没带坐标时为 -1 */
    static double meters(Req r, Row store) {
        double lng = r.num("longitude"), lat = r.num("latitude");
        if (Double.isNaN(lng) || Double.isNaN(lat) || store.s("latitude").isEmpty()) return -1;
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(store.d("latitude").doubleValue());
        double dla = la2 - la1, dlo = Math.toRadians(store.d("longitude").doubleValue() - lng);
        double a = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** 门店评分: 该门店评价(evalType 为空时全部)的平均星级, 没有评价时用门店自己的分 */
    static String score(Db db, Row store, String evalType) {
        List<Row> ev = db.find("evaluations", e -> e.is("storeId", store.s("id"))
                && (evalType.isEmpty() || e.is("type", evalType)));
        if (ev.isEmpty()) return store.s("scopes");
        double sum = 0;
        for (Row e : ev) sum += e.d("scope").doubleValue();
        return BigDecimal.valueOf(sum / ev.size()).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean collected(Req r, String type, String key, String id) {
        return r.user != null && !r.db.where("collections", "userId", r.uid(), "type", type, key, id).isEmpty();
    }

    /** 门店行: app 读 id/storeId、storeName、logo、地址、坐标、distance(米)、scopes 等 */
    static Row store(Req r, Row s) {
        Row o = s.pick("id", "storeName", "logo", "mobile", "province", "city", "area", "address", "longitude",
                "latitude", "businessHours", "storeStatus", "isOpneXssp", "isOpnefwsp", "shopownerId", "erweima");
        double m = meters(r, s);
        int fans = s.i("fans") + r.db.where("collections", "type", "1", "storeId", s.s("id")).size();
        int orders = s.i("orderCount") + r.db.find("orders", x -> x.is("storeId", s.s("id")) && !x.is("payTime", "")).size();
        return o.with("storeId", s.s("id"), "distance", m < 0 ? null : String.valueOf(Math.round(m)),
                "scopes", score(r.db, s, ""), "focusOnQuantityNum", String.valueOf(fans),
                "orderCount", String.valueOf(orders), "isCollection", collected(r, "1", "storeId", s.s("id")));
    }

    /** 门店列表排序: 1 距离 2 评分 3 销量(总订单) */
    static List<Row> storeRows(Req r, List<Row> stores, String orderBy) {
        List<Row> out = new ArrayList<>();
        for (Row s : stores) out.add(store(r, s).with("sort", meters(r, s)));
        Comparator<Row> c = Comparator.comparingDouble(x -> x.d("sort").doubleValue());
        if (orderBy.equals("2")) c = Comparator.comparing((Row x) -> x.d("scopes")).reversed();
        if (orderBy.equals("3")) c = Comparator.comparing((Row x) -> x.d("orderCount")).reversed();
        out.sort(c);
        out.forEach(x -> x.remove("sort"));
        return out;
    }

    /** 在售(status "2" 为已下架) */
    static boolean on(Row g) {
        return !g.is("status", "2");
    }

    /** 商品(type 1)或服务(type 2)行; price 为最低规格价, stock 为规格库存合计 */
    static Row goods(Req r, Row g) {
        Row o = g.pick("id", "type", "productName", "marketPrice", "storeId", "serviceId", "videoUrl", "salesVolume", "price");
        Row st = r.db.get("stores", g.s("storeId"));
        BigDecimal min = null;
        int stock = 0;
        for (Row sp : g.rows("specs")) {
            if (min == null || sp.d("price").compareTo(min) < 0) min = sp.d("price");
            stock += sp.i("stocks");
        }
        return o.with("productId", g.s("id"), "picture", first(g.s("picture")), "imageUrl", g.s("picture"),
                "price", min == null ? g.s("price") : money(min), "stock", g.rows("specs").isEmpty() ? null : String.valueOf(stock),
                "storeName", st == null ? null : st.s("storeName"), "shopownerId", st == null ? null : st.s("shopownerId"),
                "containServe", g.s("serviceId").isEmpty() ? "0" : "1", "productType", g.s("type"),
                "distance", st == null || meters(r, st) < 0 ? null : String.valueOf(Math.round(meters(r, st))),
                "isCollection", collected(r, g.is("type", "1") ? "2" : "3", "productId", g.s("id")));
    }

    /** 商品排序: 1 推荐 2 好评 3 销量 */
    static List<Row> goodsRows(Req r, List<Row> list, String orderType) {
        List<Row> out = new ArrayList<>();
        for (Row g : list) out.add(goods(r, g).with("sort", g.is("isRecommend", "1") ? "1" : "0", "score", goodsScore(r.db, g)));
        Comparator<Row> c = Comparator.comparing((Row x) -> x.s("sort")).reversed();
        if (orderType.equals("2")) c = Comparator.comparing((Row x) -> x.d("score")).reversed();
        if (orderType.equals("3")) c = Comparator.comparing((Row x) -> x.d("salesVolume")).reversed();
        out.sort(c);
        out.forEach(x -> x.remove("sort"));
        return out;
    }

    static String goodsScore(Db db, Row g) {
        List<Row> ev = db.where("evaluations", "productId", g.s("id"));
        double sum = 0;
        for (Row e : ev) sum += e.d("scope").doubleValue();
        return ev.isEmpty() ? "5.0" : BigDecimal.valueOf(sum / ev.size()).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** 分类 id 及其下级 */
    static List<String> catTree(Db db, String id) {
        List<String> ids = new ArrayList<>();
        ids.add(id);
        for (Row c : db.where("categories", "parentId", id)) ids.addAll(catTree(db, c.s("id")));
        return ids;
    }

    /** 顶级分类 id */
    static String topCat(Db db, String id) {
        Row c = db.get("categories", id);
        return c == null || c.s("parentId").isEmpty() ? id : topCat(db, c.s("parentId"));
    }

    static Row userBrief(Row u) {
        return u.pick("id", "nickName", "headImg", "phone", "createTime").with("userId", u.s("id"), "mobile", u.s("phone"));
    }

    /** 自己的一行, 否则拒绝 */
    static Row mine(Req r, String table, String id, String what) {
        Row row = r.db.need(table, id, what);
        Req.check(row.is("userId", r.uid()), what + "不存在");
        return row;
    }

    /** 余额变动并记账单: type "1" 收入 "2" 支出 */
    static void bill(Db db, Row user, String type, String what, BigDecimal amount) {
        BigDecimal bal = user.d("balance").add(type.equals("1") ? amount : amount.negate());
        Req.check(bal.signum() >= 0, "账户余额不足");
        user.put("balance", money(bal));
        db.insert("bills", new Row("userId", user.s("id"), "type", type, "commissionType", what,
                "commissionNum", money(amount), "balance", money(bal)));
    }

    /**
     * 系统消息: status "0" 未读 "1" 已读; kind 1 通知 2 订单与业务 3 往来。app 按 messageType 打开:
     * system_message 打开消息网页(content 为正文), order_message 的 content 须为订单 id, 这里都是正文, 故都是 system_message
     */
    static void msg(Db db, String uid, String kind, String title, String content) {
        db.insert("messages", new Row("userId", uid, "messageType", "system_message", "kind", kind, "title", title,
                "content", content, "status", "0"));
    }

    /** 支付密码: 须已设置, 收 Md5.encode 后的或原文 */
    static void checkPayWord(Row user, String given) {
        Req.check(!user.s("payWord").isEmpty(), "请先设置支付密码");
        Req.check(user.s("payWord").equalsIgnoreCase(given) || user.s("payWord").equalsIgnoreCase(Db.md5(given)), "支付密码错误");
    }
}
