// Stand-in for the app's backend: shopping cart, settlement, goods/service orders and their
// states, after-sales (refunds) and delivery tracking.
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 订单状态: 0 已取消 1 待付款 2 待发货 3 待收货 4 待评价 5 已完成; 到店服务 6 待预约 7 待安装 8 已安装待确认
 * 9 待评价 10 已完成; 11 退款中 12 退款成功。商品/服务行状态: 1 正常 2 退款中 3 已退款 4 已拒绝。
 * 售后状态: 1 待商家同意 2 已同意待寄回 3 已拒绝 4 已寄回 5 退款中 6 已退款。
 */
class OrderApi extends Api {

    static void routes(StubServer s) {
        s.on("/authc/api/order/add_shopping_cart", OrderApi::addCart);
        s.on("/authc/api/order/select_user_list", OrderApi::cart);
        s.on("/authc/api/order/update_car_by_id", r -> {
            Row c = mine(r, "cart", r.s("id"), "购物车商品");
            int num = r.i("num", 0);
            Req.check(num >= 1, "数量至少为1");
            Req.check(num <= spec(r.db, c).i("stocks"), "库存不足");
            c.put("num", String.valueOf(num));
            return null;
        });
        s.on("/authc/api/order/delete_car_by_id", r -> {
            r.db.t("cart").removeAll(r.strs("ids").stream().map(id -> mine(r, "cart", id, "购物车商品")).collect(Collectors.toList()));
            return null;
        });
        s.on("/authc/api/order/settlement", OrderApi::settlement);
        s.on("/authc/api/order/submit_order", OrderApi::submitOrder);
        s.on("/authc/api/order/transformation", r -> {
            Row o = byNum(r, r.need("orderNum", "订单号"));
            Req.check(o.is("status", "1"), "订单不是待付款状态");
            return r.db.insert("payments", new Row("userId", r.uid(), "type", "PayProduct", "orderIds", List.of(o.s("id")),
                    "amount", o.s("orderPrice"), "status", "0")).s("id");
        });
        s.on("/authc/api/business/select_order", OrderApi::orders);
        s.on("/authc/api/business/select_order_detail", r -> {
            Row o = mine(r, "orders", r.need("id", "订单"), "订单");
            Req.check(!o.is("deleted", "1"), "订单不存在");
            return detail(r, o);
        });
        s.on("/authc/api/business/order_operation", OrderApi::operation);
        s.on("/pub/api/dict/select_reson", r -> r.db.t("cancelReasons"));
        s.on("/pub/api/dict/select_refund_reson", r -> r.db.t("refundReasons"));
        s.on("/pub/api/dict/select_logistics", r -> r.db.t("logisticsCos"));
        s.on("/authc/api/business/refund", OrderApi::refund);
        s.on("/authc/api/business/get_order_refund_list", r -> page(r, r.db.where("refunds", "userId", r.uid()).stream()
                .map(x -> refundRow(r.db, x)).sorted((a, b) -> b.s("createTime").compareTo(a.s("createTime"))).collect(Collectors.toList())));
        s.on("/authc/api/business/select_after_sales", r -> refundRow(r.db, mine(r, "refunds", r.need("id", "售后"), "售后单")));
        s.on("/authc/api/business/cancellation", OrderApi::cancelRefund);
        s.on("/authc/api/business/save_logistics_num", r -> {
            Row x = mine(r, "refunds", r.need("id", "售后"), "售后单");
            Req.check(x.is("status", "2"), "商家同意后才能填写物流单号");
            x.with("logisticsType", r.need("logisticsType", "物流公司"), "logisticsNum", r.need("logisticsNum", "物流单号"),
                    "sendTime", Db.now(), "status", "4");
            return null;
        });
        s.on("/authc/api/business/select_logistics", OrderApi::tracking);
        s.on("/authc/api/business/select_me_appointment", r -> {
            List<Row> out = new ArrayList<>();
            for (Row a : r.db.where("appointments", "userId", r.uid())) {
                Row o = r.db.get("orders", a.s("orderId"));
                Row st = r.db.get("stores", a.s("storeId"));
                out.add(0, a.pick("id", "orderId", "storeId", "appointmentTime", "status", "createTime").with("orderNum",
                        o == null ? "" : o.s("orderNum"), "storeName", st == null ? "" : st.s("storeName"), "productName", o == null ? ""
                        : o.rows("products").stream().map(l -> l.s("productName")).collect(Collectors.joining("、"))));
            }
            return page(r, out);
        });
        s.on("/authc/api/business/cancel_reservation", r -> {
            Row a = mine(r, "appointments", r.need("id", "预约"), "预约");
            Req.check(a.is("status", "1"), "该预约不能取消");
            a.put("status", "3");
            Row o = r.db.get("orders", a.s("orderId"));
            if (o != null && o.is("status", "7")) o.put("status", "6");
            return null;
        });
    }

    static String orderNum(Db db) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + db.id();
    }

    static Row spec(Db db, Row line) {
        Row g = db.get("goods", line.s("productId"));
        if (g != null) {
            for (Row sp : g.rows("specs")) {
                if (sp.is("id", line.s("specificationsId"))) return sp;
            }
        }
        return new Row("stocks", "0");
    }

    static Row byNum(Req r, String orderNum) {
        Row o = r.db.where("orders", "orderNum", orderNum, "userId", r.uid()).stream().findFirst().orElse(null);
        Req.check(o != null && !o.is("deleted", "1"), "订单不存在");
        return o;
    }

    static Object addCart(Req r) {
        Row g = r.db.need("goods", r.need("productId", "商品"), "商品");
        Req.check(on(g), "商品已下架");
        Row sp = spec(r.db, new Row("productId", g.s("id"), "specificationsId", r.need("specificationsId", "规格")));
        Req.check(sp.containsKey("id"), "规格不存在");
        int num = r.i("num", 1);
        Req.check(num >= 1, "数量至少为1");
        Row c = r.db.where("cart", "userId", r.uid(), "productId", g.s("id"), "specificationsId", sp.s("id")).stream().findFirst()
                .orElse(new Row("userId", r.uid(), "productId", g.s("id"), "specificationsId", sp.s("id"), "storeId", g.s("storeId"),
                        "num", "0", "isDelivery", r.has("isDelivery") ? r.s("isDelivery") : "2"));
        Req.check(c.i("num") + num <= sp.i("stocks"), "库存不足");
        c.put("num", String.valueOf(c.i("num") + num));
        if (!c.containsKey("id")) r.db.insert("cart", c);
        return c;
    }

    /** 购物车按门店分组; 价格、名称、图片取当前商品数据; productStatus "2" 已下架 */
    static Object cart(Req r) {
        List<Row> out = new ArrayList<>();
        for (Row c : r.db.where("cart", "userId", r.uid())) {
            Row st = r.db.get("stores", c.s("storeId"));
            Row group = out.stream().filter(x -> x.is("storeId", c.s("storeId"))).findFirst().orElseGet(() -> {
                Row x = new Row("storeId", c.s("storeId"), "storeName", st == null ? "" : st.s("storeName"),
                        "storeStatus", st == null ? "1" : st.s("storeStatus"), "isSelect", false);
                out.add(x);
                return x;
            });
            group.rows("userShoppingCars").add(line(r.db, c).with("id", c.s("id"), "storeId", c.s("storeId"), "isDelivery",
                    c.s("isDelivery"), "isSelect", false));
        }
        return out;
    }

    /** 一行商品(按当前数据): productId, specificationsId, type, num, price, picture, productName, specificationsName */
    static Row line(Db db, Row c) {
        Row g = db.get("goods", c.s("productId"));
        Row sp = spec(db, c);
        boolean off = g == null || !on(g) || (g.is("type", "1") && !sp.containsKey("id"));
        return new Row("productId", c.s("productId"), "specificationsId", c.get("specificationsId"), "num", c.s("num"),
                "type", g == null ? "1" : g.s("type"), "productStatus", off ? "2" : "1",
                "price", g == null ? "0.00" : sp.containsKey("id") ? sp.s("price") : g.s("price"),
                "picture", g == null ? "" : first(g.s("picture")), "productName", g == null ? "" : g.s("productName"),
                "specificationsName", sp.get("specificationsName"));
    }

    /** 门店的运费方式; price 为单件运费 */
    static List<Row> freights(Db db, String storeId) {
        Row st = db.get("stores", storeId);
        return st == null ? new ArrayList<>() : st.rows("freights");
    }

    /**
     * 结算: sourceValue 1 立即购买商品(productId, specificationsId, num, isDelivery, storeId=到店服务门店),
     * 2 购买服务(productId, num), 3 购物车(carIds)。每个门店一行, 预选第一种运费(单件运费 x 件数)。
     */
    static Object settlement(Req r) {
        List<Row> lines = new ArrayList<>();
        String source = r.need("sourceValue", "来源");
        if (source.equals("3")) {
            for (String id : r.strs("carIds")) {
                Row c = mine(r, "cart", id, "购物车商品");
                lines.add(line(r.db, c).with("storeId", c.s("storeId")));
            }
        } else {
            Row g = r.db.need("goods", r.need("productId", "商品"), "商品");
            Row c = new Row("productId", g.s("id"), "specificationsId", source.equals("2") ? null : r.need("specificationsId", "规格"),
                    "num", String.valueOf(Math.max(1, r.i("num", 1))));
            lines.add(line(r.db, c).with("storeId", g.s("storeId")));
        }
        Req.check(!lines.isEmpty(), "请选择商品");
        List<Row> out = new ArrayList<>();
        for (Row l : lines) {
            Req.check(l.is("productStatus", "1"), "包含已下架商品，请重新选择！");
            Row group = out.stream().filter(x -> x.is("storeId", l.s("storeId"))).findFirst().orElseGet(() -> {
                Row st = r.db.need("stores", l.s("storeId"), "门店");
                Row x = new Row("storeId", st.s("id"), "storeName", st.s("storeName"), "freightPrice", "0.00");
                out.add(x);
                return x;
            });
            group.rows("productResponseList").add(l);
        }
        for (Row group : out) {
            int qty = 0;
            BigDecimal goods = BigDecimal.ZERO;
            for (Row l : group.rows("productResponseList")) {
                qty += l.i("num");
                goods = goods.add(l.d("price").multiply(BigDecimal.valueOf(l.i("num"))));
            }
            group.put("goodsTotalPrice", money(goods));
            if (group.rows("productResponseList").stream().anyMatch(l -> l.is("type", "1"))) {
                List<Row> fr = freights(r.db, group.s("storeId"));
                group.put("productFreightResponses", fr);
                if (!fr.isEmpty()) {
                    group.with("freightId", fr.get(0).s("id"), "freightName", fr.get(0).s("freightName"),
                            "freightPrice", money(fr.get(0).d("freightPrice").multiply(BigDecimal.valueOf(qty))));
                }
            }
        }
        if (source.equals("1") && r.has("storeId")) {
            Row g = r.db.get("goods", r.s("productId"));
            out.get(0).put("settlementServeResponses", r.db.find("goods", v -> v.is("type", "2") && on(v)
                    && v.is("storeId", r.s("storeId")) && topCat(r.db, v.s("categoryId")).equals(g.s("serviceId"))).stream()
                    .map(v -> new Row("id", v.s("id"), "price", v.s("price"), "productName", v.s("productName"),
                            "picture", first(v.s("picture")), "storeId", v.s("storeId"), "isSelect", false)).collect(Collectors.toList()));
        }
        return out;
    }

    /** 提交订单: 每个门店一单, 价格按数据重算(商品 x 数量 + 运费 - 优惠券 + 所选服务); 建一笔待付款的支付 */
    static Object submitOrder(Req r) {
        List<Row> entries = r.rows("submitOrderResponse");
        Req.check(!entries.isEmpty(), "请选择商品");
        List<Row> made = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Row e : entries) made.add(makeOrder(r, e));
        for (Row o : made) {
            r.db.insert("orders", o);
            total = total.add(o.d("orderPrice"));
            for (Row l : o.rows("products")) {
                if (l.is("type", "1")) spec(r.db, l).put("stocks", String.valueOf(spec(r.db, l).i("stocks") - l.i("num")));
            }
            if (!o.s("userCouponId").isEmpty()) r.db.get("userCoupons", o.s("userCouponId")).put("status", "1");
        }
        for (String id : r.strs("carIds")) r.db.t("cart").removeIf(c -> c.is("id", id) && c.is("userId", r.uid()));
        Row pay = r.db.insert("payments", new Row("userId", r.uid(), "type", "PayProduct", "amount", money(total), "status", "0",
                "orderIds", made.stream().map(o -> o.s("id")).collect(Collectors.toList())));
        return new Row("dataId", pay.s("id"), "payObjId", pay.s("id"), "payPrice", money(total),
                "orderNum", made.get(0).s("orderNum"), "orderId", made.get(0).s("id"));
    }

    private static Row makeOrder(Req r, Row e) {
        Row st = r.db.need("stores", e.s("storeId"), "门店");
        Row o = new Row("id", r.db.id(), "orderNum", orderNum(r.db), "userId", r.uid(), "storeId", st.s("id"), "status", "1",
                "isDelivery", e.s("isDelivery").isEmpty() ? "2" : e.s("isDelivery"), "remark", e.s("remark"));
        BigDecimal goods = BigDecimal.ZERO;
        int qty = 0;
        boolean hasGoods = false;
        for (Row p : e.rows("productResponseList")) {
            Row g = r.db.need("goods", p.s("productId"), "商品");
            Req.check(on(g) && g.is("storeId", st.s("id")), "包含已下架商品，请重新选择！");
            Row l = line(r.db, new Row("productId", g.s("id"), "specificationsId", g.is("type", "1") ? p.s("specificationsId") : null,
                    "num", p.s("num"))).with("id", r.db.id(), "status", "1");
            Req.check(l.i("num") >= 1, "数量至少为1");
            if (g.is("type", "1")) {
                Req.check(!l.s("specificationsId").isEmpty() && spec(r.db, l).i("stocks") >= l.i("num"), g.s("productName") + " 库存不足");
                hasGoods = true;
            }
            l.remove("productStatus");
            o.rows("products").add(l);
            qty += l.i("num");
            goods = goods.add(l.d("price").multiply(BigDecimal.valueOf(l.i("num"))));
        }
        Req.check(!o.rows("products").isEmpty(), "请选择商品");
        BigDecimal freight = BigDecimal.ZERO;
        if (hasGoods) {
            final String fid = e.s("freightId");
            Row f = freights(r.db, st.s("id")).stream().filter(x -> x.is("id", fid)).findFirst().orElse(null);
            Req.check(f != null, "请选择货运方式");
            freight = f.d("freightPrice").multiply(BigDecimal.valueOf(qty));
            o.with("freightId", f.s("id"), "freightName", f.s("freightName"));
        }
        BigDecimal coupon = BigDecimal.ZERO;
        if (!e.s("userCouponId").isEmpty()) {
            Row uc = mine(r, "userCoupons", e.s("userCouponId"), "优惠券");
            Row c = r.db.need("coupons", uc.s("couponId"), "优惠券");
            Req.check(uc.is("status", "0"), "优惠券已使用");
            Req.check(c.is("storeId", "") || c.is("storeId", st.s("id")), "该优惠券不能用于本店");
            Req.check(goods.compareTo(c.d("fullPrice")) >= 0, "未达到优惠券使用门槛");
            coupon = c.d("price");
            o.put("userCouponId", uc.s("id"));
        }
        BigDecimal serves = BigDecimal.ZERO;
        for (Row sv : e.rows("orderProductServes")) {
            Row v = r.db.need("goods", sv.s("serveProductId"), "服务");
            Req.check(v.is("type", "2") && on(v), "服务已下架");
            o.rows("serves").add(new Row("id", r.db.id(), "serveProductId", v.s("id"), "price", v.s("price"), "productName",
                    v.s("productName"), "picture", first(v.s("picture")), "storeId", v.s("storeId"), "status", "1"));
            o.put("serviceStoreId", v.s("storeId"));
            serves = serves.add(v.d("price"));
        }
        if (o.is("isDelivery", "1") || !hasGoods) {
            Row c = mine(r, "contacts", e.s("contactsId"), "联系人");
            o.with("contactsName", c.s("contactsName"), "contactsMobile", c.s("contactsMobile"));
        } else {
            Row a = mine(r, "addresses", e.s("logisticsId"), "收货地址");
            o.with("logisticsName", a.s("userName"), "logisticsMobile", a.s("mobile"), "province", a.s("province"),
                    "city", a.s("city"), "area", a.s("area"), "logisticsAddress", a.s("address"));
        }
        BigDecimal price = goods.add(freight).subtract(coupon).max(BigDecimal.ZERO).add(serves);
        return o.with("goodsPrice", money(goods), "freightPrice", money(freight), "couponPrice", money(coupon),
                "orderPrice", money(price), "createTime", Db.now());
    }

    /** 订单列表: status 空为全部, "4" 含 4 与 9, "7" 含 7 与 8; 页码参数 nowPage */
    static Object orders(Req r) {
        String st = r.s("status");
        List<String> states = st.equals("4") ? List.of("4", "9") : st.equals("7") ? List.of("7", "8") : List.of(st);
        List<Row> out = new ArrayList<>();
        for (Row o : r.db.where("orders", "userId", r.uid())) {
            if (!o.is("deleted", "1") && (st.isEmpty() || states.contains(o.s("status")))) out.add(0, detail(r, o));
        }
        return page(r, out);
    }

    /** 订单(列表行与详情共用) */
    static Row detail(Req r, Row o) {
        Row st = r.db.get("stores", o.s("storeId"));
        Row sv = r.db.get("stores", o.s("serviceStoreId"));
        return o.pick("id", "orderNum", "status", "orderPrice", "freightPrice", "couponPrice", "createTime", "payTime", "sendTime",
                        "overTime", "payMethod", "remark", "logisticsName", "logisticsMobile", "province", "city", "area",
                        "logisticsAddress", "contactsName", "contactsMobile", "storeId", "isDelivery", "cancelReason", "freightName")
                .with("orderId", o.s("id"), "finalFreightId", o.s("freightId"), "storeName", st == null ? "" : st.s("storeName"),
                        "shopownerId", st == null ? "" : st.s("shopownerId"), "forStoreName", sv == null ? null : sv.s("storeName"),
                        "forUserId", sv == null ? null : sv.s("shopownerId"), "productResponseList", o.rows("products"),
                        "settlementServeResponses", o.rows("serves"));
    }

    /** operationType 1 取消(resonId 或 remark) 2 确认收货 3 评价(evaluateMsg) 5 删除 6 确认完成 */
    static Object operation(Req r) {
        Row o = byNum(r, r.need("orderNum", "订单号"));
        String st = o.s("status");
        switch (r.need("operationType", "操作类型")) {
            case "1": {
                Req.check(List.of("1", "2", "6").contains(st), "当前状态不能取消订单");
                Row reason = r.db.get("cancelReasons", r.s("resonId"));
                Req.check(reason != null || r.has("remark"), "请选择取消原因");
                cancel(r.db, o, reason != null ? reason.s("reson") : r.s("remark"));
                break;
            }
            case "2":
                Req.check(st.equals("3"), "订单不是待收货状态");
                o.with("status", "4", "overTime", Db.now());
                break;
            case "3": {
                Req.check(st.equals("4") || st.equals("9"), "订单不是待评价状态");
                List<Row> items = r.rows("evaluateMsg");
                Req.check(!items.isEmpty(), "请填写评价");
                for (Row it : items) {
                    Req.check(!it.s("evaluateContent").trim().isEmpty(), "请填写评价内容");
                    int scope = (int) Math.round(Double.parseDouble(it.s("scope").isEmpty() ? "5" : it.s("scope")));
                    Req.check(scope >= 1 && scope <= 5, "评分须为1到5星");
                    Row g = r.db.get("goods", it.s("productId"));
                    r.db.insert("evaluations", new Row("userId", r.uid(), "orderId", o.s("id"), "productId", it.s("productId"),
                            "storeId", g == null ? o.s("storeId") : g.s("storeId"), "type", it.s("type").isEmpty() ? "1" : it.s("type"),
                            "scope", String.valueOf(scope), "evaluateContent", it.s("evaluateContent"), "evaluateImage", it.s("evaluateImage")));
                }
                o.put("status", st.equals("4") ? "5" : "10");
                break;
            }
            case "5": {
                boolean removed = r.db.t("refunds").removeIf(x -> x.is("orderId", o.s("id")) && x.is("userId", r.uid())
                        && List.of("3", "6").contains(x.s("status")));
                boolean closed = List.of("0", "5", "10", "12").contains(st);
                Req.check(closed || removed, "订单未完成，不能删除");
                if (closed) o.put("deleted", "1");
                break;
            }
            case "6":
                Req.check(st.equals("8"), "服务未完成安装");
                o.with("status", "9", "overTime", Db.now());
                break;
            default:
                throw Req.fail("不支持的操作");
        }
        return null;
    }

    /** 取消订单: 退回库存与优惠券, 已付款的退回余额 */
    static void cancel(Db db, Row o, String reason) {
        for (Row l : o.rows("products")) {
            if (l.is("type", "1")) spec(db, l).put("stocks", String.valueOf(spec(db, l).i("stocks") + l.i("num")));
        }
        if (!o.s("userCouponId").isEmpty()) db.get("userCoupons", o.s("userCouponId")).put("status", "0");
        if (!o.s("payTime").isEmpty()) {
            bill(db, db.get("users", o.s("userId")), "1", "订单取消退款", o.d("orderPrice"));
            msg(db, o.s("userId"), "2", "订单已取消", "订单" + o.s("orderNum") + "已取消, " + o.s("orderPrice") + "元已退回余额");
        }
        o.with("status", "0", "cancelReason", reason, "cancelTime", Db.now());
    }

    /** 申请售后: 所选商品行(refundProductIds)或服务行(refundServeProductIds)须为正常或被拒过的 */
    static Object refund(Req r) {
        Row o = byNum(r, r.need("orderNum", "订单号"));
        Req.check(!o.s("payTime").isEmpty() && !o.is("status", "0"), "订单未付款，不能申请售后");
        Row reason = r.db.need("refundReasons", r.s("refundReasonId"), "退款原因");
        boolean serve = r.has("refundServeProductIds");
        List<String> ids = r.strs(serve ? "refundServeProductIds" : "refundProductIds");
        Req.check(!ids.isEmpty(), "请选择要退款的商品！");
        List<Row> lines = new ArrayList<>();
        BigDecimal price = BigDecimal.ZERO;
        for (Row l : o.rows(serve ? "serves" : "products")) {
            if (!ids.contains(l.s("id"))) continue;
            Req.check(l.is("status", "1") || l.is("status", "4"), "所选商品已在售后中");
            lines.add(l);
            price = price.add(l.d("price").multiply(BigDecimal.valueOf(l.s("num").isEmpty() ? 1 : l.i("num"))));
        }
        Req.check(lines.size() == ids.size(), "所选商品不在订单中");
        lines.forEach(l -> l.put("status", "2"));
        if (!o.is("status", "11")) o.with("prevStatus", o.s("status"), "status", "11");
        r.db.insert("refunds", new Row("userId", r.uid(), "orderId", o.s("id"), "orderNum", o.s("orderNum"), "storeId",
                serve && !o.s("serviceStoreId").isEmpty() ? o.s("serviceStoreId") : o.s("storeId"), "kind", serve ? "serves" : "products",
                "lineIds", ids, "isReceived", r.s("isReceived"), "refundReasonId", reason.s("id"), "refundReason", reason.s("refundReason"),
                "images", r.s("images"), "remark", r.s("remark"), "refundPrice", money(price), "status", "1"));
        msg(r.db, r.uid(), "2", "售后申请已提交", "订单" + o.s("orderNum") + "的退款申请已提交, 请等待商家处理");
        return null;
    }

    static Row refundRow(Db db, Row x) {
        Row o = db.get("orders", x.s("orderId"));
        Row st = db.get("stores", x.s("storeId"));
        List<Row> items = new ArrayList<>();
        for (Row l : o == null ? new ArrayList<Row>() : o.rows(x.s("kind"))) {
            if (x.strs("lineIds").contains(l.s("id"))) {
                items.add(l.pick("id", "productId", "productName", "specificationsName", "price", "num", "picture")
                        .with("productImage", l.s("picture"), "num", l.s("num").isEmpty() ? "1" : l.s("num")));
            }
        }
        return x.pick("id", "orderId", "orderNum", "status", "refundPrice", "createTime", "auditTime", "refundReason", "remark",
                        "isReceived", "logisticsType", "logisticsNum")
                .with("refundStatus", x.s("status"), "refundImages", x.s("images"), "storeName", st == null ? "" : st.s("storeName"),
                        "forStoreName", st == null ? "" : st.s("storeName"), "forUserId", st == null ? "" : st.s("shopownerId"),
                        "refundProductResponses", items);
    }

    /** 撤销售后(待同意或已同意时): 行恢复正常, 没有别的售后时订单回到原状态 */
    static Object cancelRefund(Req r) {
        Row x = mine(r, "refunds", r.need("id", "售后"), "售后单");
        Req.check(x.is("status", "1") || x.is("status", "2"), "当前状态不能撤销");
        Row o = r.db.get("orders", x.s("orderId"));
        r.db.t("refunds").remove(x);
        if (o != null) {
            o.rows(x.s("kind")).stream().filter(l -> x.strs("lineIds").contains(l.s("id"))).forEach(l -> l.put("status", "1"));
            if (o.is("status", "11") && r.db.find("refunds", y -> y.is("orderId", o.s("id")) && !y.is("status", "3")).isEmpty()) {
                o.put("status", o.s("prevStatus"));
            }
        }
        return null;
    }

    /** 物流: orderId 可为订单、售后单、报价单或报价退款单的 id */
    static Object tracking(Req r) {
        String id = r.need("orderId", "订单");
        Row o = r.db.get("orders", id);
        if (o == null) o = r.db.get("offerOrders", id);
        Row back = o != null ? null : r.db.get("refunds", id) != null ? r.db.get("refunds", id) : r.db.get("offerRefunds", id);
        Req.check((o != null || back != null) && (o != null ? o : back).is("userId", r.uid()), "订单不存在");
        if (back != null) {
            String company = back.s("logisticsType").isEmpty() ? back.s("logisticsCode") : back.s("logisticsType");
            String no = back.s("logisticsNum").isEmpty() ? back.s("logisticsNo") : back.s("logisticsNum");
            Req.check(!no.isEmpty(), "还没有填写物流单号");
            return new Row("contactsName", company, "logisticsNo", no, "traces", traces(back.s("sendTime"), ""));
        }
        Req.check(!o.s("sendTime").isEmpty(), "商家还未发货");
        Row st = r.db.get("stores", o.s("storeId"));
        boolean byStore = o.s("freightId").startsWith("68003541396");
        return new Row("logisticsName", o.s("expressName"), "logisticsCode", o.s("expressCode"), "logisticsNo", o.s("logisticsNo"),
                "contactsName", byStore ? st.s("storeName") : null, "contactsMobile", byStore ? st.s("mobile") : null,
                "traces", traces(o.s("sendTime"), o.s("overTime").isEmpty() ? o.s("doneTime") : o.s("overTime")));
    }

    /** 轨迹: 由发货时间推出, 只列到现在为止的(按时间先后) */
    static List<Row> traces(String sendTime, String signTime) {
        List<Row> out = new ArrayList<>();
        try {
            long t0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sendTime).getTime();
            String[] steps = {"商家已发货，快递员已揽收", "快件已到达【北京转运中心】", "快件已发往【目的地营业点】", "快件正在派送中"};
            long[] at = {0, 6 * 3600_000L, 14 * 3600_000L, 20 * 3600_000L};
            for (int i = 0; i < steps.length; i++) {
                if (t0 + at[i] <= System.currentTimeMillis()) {
                    String t = Db.time(t0 + at[i]);
                    out.add(new Row("content", steps[i], "createTime", t, "acceptStation", steps[i], "acceptTime", t));
                }
            }
        } catch (java.text.ParseException e) {
            return out;
        }
        if (!signTime.isEmpty()) out.add(new Row("content", "已签收", "createTime", signTime, "acceptStation", "已签收", "acceptTime", signTime));
        return out;
    }
}
