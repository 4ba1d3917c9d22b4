// Stand-in for the app's backend: quote orders (the user lists parts or labour, the store quotes,
// the user pays), their refunds, and the user's saved product names.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 报价单状态: 0 已取消 1 待报价 2 已报价 3 待发货(type 1)/待维修(type 2) 4 已发货/已维修 5、6 已完成。
 * type 1 报商品, 2 报工时。报价退款状态: 1 待审核 2 待寄回 3 已拒绝 4 退款中 5 已退款。
 */
class OfferApi extends Api {

    static void routes(StubServer s) {
        s.on("/authc/api/commodity/submit_offer_order", OfferApi::submit);
        s.on("/authc/api/commodity/save_product_library", OfferApi::saveLibrary);
        s.on("/authc/api/commodity/select_product_library", r -> {
            List<Row> rows = r.db.find("library", x -> x.is("userId", r.uid()) && (!r.has("type") || x.is("type", r.s("type"))));
            java.util.Collections.reverse(rows);
            return new Row("total", String.valueOf((rows.size() + r.size() - 1) / r.size()), "data", slice(r, rows));
        });
        s.on("/authc/api/commodity/delete_product_library", r -> {
            r.db.t("library").remove(mine(r, "library", r.s("id"), "商品"));
            return null;
        });
        s.on("/authc/api/commodity/select_offer_order", OfferApi::list);
        s.on("/authc/api/commodity/select_offer_order_detail", r -> detail(r.db, offer(r, r.s("offerOrderId"))));
        s.on("/authc/api/commodity/cancel_order", r -> {
            Row o = offer(r, r.s("offerOrderId"));
            Req.check(List.of("1", "2").contains(o.s("status")) || (o.is("status", "3") && o.is("type", "1")), "当前状态不能取消");
            String reason = r.need("cancelReason", "取消原因");
            if (o.is("isPay", "1")) {
                bill(r.db, r.user, "1", "报价单取消退款", o.d("orderPrice"));
                msg(r.db, r.uid(), "2", "报价单已取消", "报价单" + o.s("orderNum") + "已取消, " + o.s("orderPrice") + "元已退回余额");
            }
            o.with("status", "0", "cancelReason", reason, "cancelTime", Db.now());
            return null;
        });
        s.on("/authc/api/commodity/confirm_receipt", r -> finish(offer(r, r.s("id")), "1", "5"));
        s.on("/authc/api/commodity/querenwancheng", r -> finish(offer(r, r.s("id")), "2", "6"));
        s.on("/authc/api/commodity/delete_order", r -> {
            Row o = offer(r, r.s("id"));
            Req.check(List.of("0", "5", "6").contains(o.s("status")), "订单未完成，不能删除");
            o.put("deleted", "1");
            return null;
        });
        s.on("/authc/api/commodity/pay_offer_order", OfferApi::pay);
        s.on("/authc/api/commodity/refund_order", OfferApi::refund);
        s.on("/authc/api/commodity/select_refund_order", r -> page(r, r.db.where("offerRefunds", "userId", r.uid()).stream()
                .map(x -> refundRow(r.db, x)).sorted((a, b) -> b.s("createTime").compareTo(a.s("createTime"))).collect(Collectors.toList())));
        s.on("/authc/api/commodity/select_refund_order_detail", r -> refundRow(r.db, mine(r, "offerRefunds", r.s("id"), "退款单")));
        s.on("/authc/api/commodity/revoke_refund", r -> {
            Row x = mine(r, "offerRefunds", r.s("id"), "退款单");
            Req.check(x.is("status", "1") || x.is("status", "2"), "当前状态不能撤销");
            r.db.t("offerRefunds").remove(x);
            return null;
        });
        s.on("/authc/api/commodity/fill_logistics", r -> {
            Row x = mine(r, "offerRefunds", r.s("refundOrderId"), "退款单");
            Req.check(x.is("status", "2"), "商家同意后才能填写物流单号");
            x.with("logisticsCode", r.need("logisticsCode", "物流公司"), "logisticsNo", r.need("logisticsNo", "物流单号"),
                    "contactsName", r.s("contactsName"), "sendTime", Db.now(), "status", "4");
            return null;
        });
        s.on("/authc/api/commodity/delete_refund_order", r -> {
            Row x = mine(r, "offerRefunds", r.s("id"), "退款单");
            Req.check(x.is("status", "3") || x.is("status", "5"), "退款未完成，不能删除");
            r.db.t("offerRefunds").remove(x);
            return null;
        });
        s.on("/authc/api/commodity/send_message", r -> {
            Row to = r.db.need("users", r.need("toUserId", "用户"), "用户");
            msg(r.db, to.s("id"), "3", "新消息", r.user.s("nickName") + "给您发来一条消息");
            return null;
        });
    }

    static Row offer(Req r, String id) {
        Row o = mine(r, "offerOrders", id, "报价单");
        Req.check(!o.is("deleted", "1"), "报价单不存在");
        return o;
    }

    static List<String> names(Req r) {
        List<String> names = r.strs("productNameList").stream().map(String::trim).filter(n -> !n.isEmpty()).collect(Collectors.toList());
        Req.check(!names.isEmpty(), "请添加商品");
        return names;
    }

    /** 提交报价单: 门店须开通对应报价(type 1 商品 isOpneXssp, type 2 工时 isOpnefwsp) */
    static Object submit(Req r) {
        String type = r.need("type", "类型");
        Row st = r.db.need("stores", r.need("storeId", "门店"), "门店");
        Req.check(type.equals("1") ? st.is("isOpneXssp", "1") : type.equals("2") && st.is("isOpnefwsp", "1"), "该门店未开通此项报价");
        mine(r, "carMsgs", r.s("userCarMsgId"), "车辆信息");
        Row o = new Row("orderNum", OrderApi.orderNum(r.db), "userId", r.uid(), "storeId", st.s("id"), "type", type,
                "userCarMsgId", r.s("userCarMsgId"), "status", "1", "isPay", "0", "freightPrice", "0.00", "orderPrice", "0.00");
        for (String n : names(r)) o.rows("products").add(new Row("id", r.db.id(), "productName", n, "orderProductPriceResponses", new ArrayList<Row>()));
        return r.db.insert("offerOrders", o).pick("id", "orderNum");
    }

    static Object saveLibrary(Req r) {
        String type = r.need("type", "类型");
        for (String n : names(r)) {
            if (r.db.where("library", "userId", r.uid(), "type", type, "productName", n).isEmpty()) {
                r.db.insert("library", new Row("userId", r.uid(), "type", type, "productName", n, "storeId", r.s("storeId")));
            }
        }
        return null;
    }

    /** 列表: status 空为全部; "5"/"6" 都算已完成 */
    static Object list(Req r) {
        String st = r.s("status");
        List<String> states = st.equals("5") || st.equals("6") ? List.of("5", "6") : List.of(st);
        List<Row> out = new ArrayList<>();
        for (Row o : r.db.where("offerOrders", "userId", r.uid())) {
            if (o.is("deleted", "1") || (r.has("type") && !o.is("type", r.s("type"))) || (!st.isEmpty() && !states.contains(o.s("status")))) continue;
            Row d = detail(r.db, o);
            out.add(0, d.pick("id", "orderNum", "type", "status", "isPay", "storeId", "storeName", "createTime", "orderPrice")
                    .with("productName", o.rows("products").stream().map(p -> p.s("productName")).collect(Collectors.joining("、"))));
        }
        return page(r, out);
    }

    static Row detail(Db db, Row o) {
        Row st = db.get("stores", o.s("storeId"));
        Row car = db.get("carMsgs", o.s("userCarMsgId"));
        // 付款后 num 是所买的数量(selectNum), 没买的报价不再列出
        boolean paid = o.is("isPay", "1");
        List<Row> products = new ArrayList<>();
        for (Row p : o.rows("products")) {
            products.add(new Row("id", p.s("id"), "productName", p.s("productName"), "orderProductPriceResponses",
                    p.rows("orderProductPriceResponses").stream().filter(x -> !paid || !x.s("selectNum").isEmpty())
                            .map(x -> x.pick("id", "name", "images", "price", "selectNum").with("productName", p.s("productName"),
                                    "num", paid ? x.s("selectNum") : x.s("num"))).collect(Collectors.toList())));
        }
        return o.pick("id", "orderNum", "type", "status", "isPay", "storeId", "userCarMsgId", "orderPrice", "freightPrice", "createTime",
                        "remark", "payTime", "sendTime", "offerTime", "doneTime", "cancelTime", "cancelReason")
                .with("storeName", st == null ? "" : st.s("storeName"), "shopownerId", st == null ? "" : st.s("shopownerId"),
                        "longitude", st == null ? null : st.s("longitude"), "latitude", st == null ? null : st.s("latitude"),
                        "factoryTime", car == null ? "" : car.s("factoryTime"), "carImage", car == null ? "" : car.s("carImage"),
                        "appearance", car == null ? "" : car.s("appearance"), "orderProductResponses", products);
    }

    static Object finish(Row o, String type, String to) {
        Req.check(o.is("type", type) && o.is("status", "4"), type.equals("1") ? "商家还未发货" : "门店还未完成维修");
        o.with("status", to, "doneTime", Db.now());
        return null;
    }

    /** 付报价单: 选报价项(id)与数量, 金额 = 报价 x 数量 (+ 运费, 报商品时), 建一笔待付款的支付 */
    static Object pay(Req r) {
        Row o = offer(r, r.s("payOfferOrderId"));
        Req.check(o.is("status", "2"), "报价单不是待付款状态");
        List<Row> picks = r.rows("offerOrderProductList");
        Req.check(!picks.isEmpty(), "请选择商品");
        BigDecimal sum = BigDecimal.ZERO;
        for (Row p : o.rows("products")) {
            for (Row x : p.rows("orderProductPriceResponses")) x.remove("selectNum");
        }
        for (Row pick : picks) {
            Row x = option(o, pick.s("id"));
            Req.check(x != null, "报价项不存在");
            int n = pick.i("num");
            Req.check(n >= 1 && (x.s("num").isEmpty() || n <= x.i("num")), "数量不正确");
            x.put("selectNum", String.valueOf(n));
            sum = sum.add(x.d("price").multiply(BigDecimal.valueOf(n)));
        }
        if (o.is("type", "1")) sum = sum.add(o.d("freightPrice"));
        o.put("orderPrice", money(sum));
        Row pay = r.db.insert("payments", new Row("userId", r.uid(), "type", "offerOrder", "offerOrderId", o.s("id"),
                "amount", money(sum), "status", "0"));
        return new Row("payObjId", pay.s("id"), "orderPrice", money(sum));
    }

    static Row option(Row o, String id) {
        for (Row p : o.rows("products")) {
            for (Row x : p.rows("orderProductPriceResponses")) {
                if (x.is("id", id)) return x;
            }
        }
        return null;
    }

    /** 报价单退款: 所选报价项与数量(不超过所付的), 金额按报价计 */
    static Object refund(Req r) {
        Row o = offer(r, r.s("offerOrderId"));
        Req.check(o.is("isPay", "1") && List.of("3", "4", "5", "6").contains(o.s("status")), "报价单未付款，不能退款");
        String reason = r.need("refundReason", "退款原因");
        List<Row> picks = r.rows("offerOrderProductIdList");
        Req.check(!picks.isEmpty(), "请选择要退款的商品");
        BigDecimal sum = BigDecimal.ZERO;
        List<Row> items = new ArrayList<>();
        for (Row pick : picks) {
            Row x = option(o, pick.s("id"));
            Req.check(x != null && !x.s("selectNum").isEmpty(), "所选商品不在订单中");
            int n = pick.i("num"), asked = 0;
            for (Row y : r.db.find("offerRefunds", y -> y.is("offerOrderId", o.s("id")) && !y.is("status", "3"))) {
                for (Row it : y.rows("items")) asked += it.is("id", x.s("id")) ? it.i("num") : 0;
            }
            Req.check(n >= 1 && n + asked <= x.i("selectNum"), "退款数量超过可退数量");
            items.add(new Row("id", x.s("id"), "num", String.valueOf(n)));
            sum = sum.add(x.d("price").multiply(BigDecimal.valueOf(n)));
        }
        r.db.insert("offerRefunds", new Row("userId", r.uid(), "offerOrderId", o.s("id"), "storeId", o.s("storeId"),
                "refundReason", reason, "refundImages", r.s("refundImages"), "items", items, "refundPrice", money(sum), "status", "1"));
        msg(r.db, r.uid(), "2", "退款申请已提交", "报价单" + o.s("orderNum") + "的退款申请已提交, 请等待商家处理");
        return null;
    }

    static Row refundRow(Db db, Row x) {
        Row o = db.get("offerOrders", x.s("offerOrderId"));
        Row st = db.get("stores", x.s("storeId"));
        List<Row> products = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Row p : o == null ? new ArrayList<Row>() : o.rows("products")) {
            List<Row> opts = new ArrayList<>();
            for (Row it : x.rows("items")) {
                Row opt = option(o, it.s("id"));
                if (opt != null && p.rows("orderProductPriceResponses").contains(opt)) {
                    opts.add(new Row("id", opt.s("id"), "price", opt.s("price"), "num", it.s("num"), "productName", p.s("productName")));
                }
            }
            if (!opts.isEmpty()) {
                names.add(p.s("productName"));
                products.add(new Row("id", p.s("id"), "productName", p.s("productName"), "orderProductPriceResponses", opts));
            }
        }
        return x.pick("id", "offerOrderId", "status", "refundPrice", "createTime", "auditTime", "refundReason", "refundImages",
                        "logisticsCode", "logisticsNo")
                .with("orderNum", o == null ? "" : o.s("orderNum"), "storeName", st == null ? "" : st.s("storeName"),
                        "forStoreName", st == null ? "" : st.s("storeName"), "forUserId", st == null ? "" : st.s("shopownerId"),
                        "productName", String.join("、", names), "orderProductResponses", products);
    }
}
