// Stand-in for the app's backend: payments (balance, WeChat, Alipay), top-up, withdrawal, the
// monthly bill and transfers between users.
package stubserver;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 每次付款先有一条 payments 记录(status "0" 待付, "1" 已付)。余额付款核对支付密码后当场完成;
 * 微信/支付宝只回 SDK 要的下单参数, 记录保持待付, 到支付渠道通知(StubServer.gatewayPaid)时才完成。
 */
class PayApi extends Api {

    static void routes(StubServer s) {
        s.on("/authc/api/recharge/field_pay", PayApi::fieldPay);
        s.on("/authc/api/recharge/at_store_pay", PayApi::atStorePay);
        s.on("/authc/api/recharge/withdrawal", PayApi::withdrawal);
        s.on("/authc/api/user/select_bill", PayApi::bill);
        s.on("/authc/api/order/submit_transfer_order", PayApi::transfer);
        s.on("/authc/api/order/receive_or_reject", PayApi::receiveOrReject);
        s.on("/authc/api/order/transferOrderDetail", r -> {
            Row t = r.db.need("transfers", r.need("orderId", "转账"), "转账");
            Req.check(t.is("transferId", r.uid()) || t.is("receiveId", r.uid()), "转账不存在");
            return t.pick("money", "remark", "status", "transferId", "receiveId", "createDate", "jieshouDate", "tuihuanDate")
                    .with("orderId", t.s("id"));
        });
    }

    /**
     * paymentType: PayProduct(payObjId 为提交订单/transformation 给的支付 id)、offerOrder(payOfferOrder 给的)、
     * recharge(充值 payAmount)、insurance(payObjId 为保险单 id); payMethod: balancePayment | wechat | alipay
     */
    static Object fieldPay(Req r) {
        String type = r.need("paymentType", "支付类型");
        Row pay;
        if (type.equals("recharge")) {
            pay = r.db.insert("payments", new Row("userId", r.uid(), "type", "recharge", "amount", money(r.money("payAmount", "充值金额")), "status", "0"));
        } else if (type.equals("insurance")) {
            pay = insurancePay(r, r.s("payObjId"));
        } else {
            pay = mine(r, "payments", r.s("payObjId"), "支付单");
            Req.check(pay.is("type", type), "支付类型不符");
        }
        return payWith(r, pay, r.need("payMethod", "支付方式"));
    }

    static Row insurancePay(Req r, String id) {
        Row io = mine(r, "insuranceOrders", id, "保险单");
        Req.check(io.is("status", "2"), "保险单不是待付款状态");
        return r.db.insert("payments", new Row("userId", r.uid(), "type", "insurance", "insuranceId", io.s("id"),
                "amount", io.s("offerAmount"), "status", "0"));
    }

    /** 到店扫码付款: id(+type "1") 为保险单时付保险, 否则按 money/payAmount 付给门店 storeId */
    static Object atStorePay(Req r) {
        Row pay;
        if (r.has("id") && r.db.get("insuranceOrders", r.s("id")) != null) {
            pay = insurancePay(r, r.s("id"));
        } else {
            Row st = r.db.need("stores", r.need("storeId", "门店"), "门店");
            BigDecimal amount = r.money(r.has("money") ? "money" : "payAmount", "付款金额");
            pay = r.db.insert("payments", new Row("userId", r.uid(), "type", "atStore", "storeId", st.s("id"), "amount", money(amount), "status", "0"));
        }
        return payWith(r, pay, r.has("payMethod") ? r.s("payMethod") : "balancePayment");
    }

    static Object payWith(Req r, Row pay, String method) {
        Req.check(pay.is("status", "0"), "该订单已支付");
        if (r.has("payAmount") && !pay.is("type", "recharge")) {
            Req.check(dec(r.s("payAmount")).compareTo(pay.d("amount")) == 0, "支付金额与订单金额不符");
        }
        payable(r.db, pay);
        pay.put("method", method);
        switch (method) {
            case "balancePayment":
            case "balance":
                Req.check(!pay.is("type", "recharge"), "不能用余额充值");
                checkPayWord(r.user, r.s("payPassWord"));
                bill(r.db, r.user, "2", label(pay), pay.d("amount"));
                settle(r.db, pay, "余额支付");
                return new Row("payObjId", pay.s("id"), "payPrice", pay.s("amount"));
            case "wechat":
                Row body = wx(pay);
                return new StubServer.Top("body", body, "data", new Row("payObjId", pay.s("id"), "body", body));
            case "alipay":
                return new Row("payObjId", pay.s("id"), "form", alipay(pay));
            default:
                throw Req.fail("不支持的支付方式");
        }
    }

    /** 付款前再看一次订单还能不能付 */
    static void payable(Db db, Row pay) {
        if (pay.is("type", "PayProduct")) {
            for (String id : pay.strs("orderIds")) Req.check(db.get("orders", id).is("status", "1"), "订单已取消或已支付");
        } else if (pay.is("type", "offerOrder")) {
            Req.check(db.get("offerOrders", pay.s("offerOrderId")).is("status", "2"), "报价单已取消或已支付");
        } else if (pay.is("type", "insurance")) {
            Req.check(db.get("insuranceOrders", pay.s("insuranceId")).is("status", "2"), "保险单已支付");
        }
    }

    static String label(Row pay) {
        switch (pay.s("type")) {
            case "PayProduct": return "购买商品";
            case "offerOrder": return "报价单付款";
            case "insurance": return "购买保险";
            case "transfer": return "转账";
            case "atStore": return "到店付款";
            default: return "充值";
        }
    }

    /** 完成一笔付款, 更新它所付的东西 */
    static void settle(Db db, Row pay, String how) {
        pay.with("status", "1", "payTime", Db.now());
        Row user = db.get("users", pay.s("userId"));
        switch (pay.s("type")) {
            case "PayProduct":
                for (String id : pay.strs("orderIds")) {
                    Row o = db.get("orders", id);
                    boolean atStore = o.is("isDelivery", "1") || o.rows("products").stream().noneMatch(l -> l.is("type", "1"));
                    o.with("status", atStore ? "6" : "2", "payTime", Db.now(), "payMethod", how);
                    for (Row l : o.rows("products")) {
                        Row g = db.get("goods", l.s("productId"));
                        if (g != null) g.put("salesVolume", String.valueOf(g.i("salesVolume") + l.i("num")));
                    }
                    msg(db, pay.s("userId"), "2", "支付成功", "订单" + o.s("orderNum") + "已支付" + o.s("orderPrice") + "元");
                }
                break;
            case "offerOrder":
                db.get("offerOrders", pay.s("offerOrderId")).with("status", "3", "isPay", "1", "payTime", Db.now());
                break;
            case "insurance":
                db.get("insuranceOrders", pay.s("insuranceId")).with("status", "3", "payTime", Db.now());
                break;
            case "transfer": {
                Row t = db.get("transfers", pay.s("transferOrderId"));
                t.put("status", "0");
                msg(db, t.s("receiveId"), "3", "收到转账", user.s("nickName") + "向您转账" + t.s("money") + "元, 请确认收款");
                break;
            }
            case "atStore": {
                Row st = db.get("stores", pay.s("storeId"));
                Row owner = db.get("users", st.s("shopownerId"));
                if (owner != null) bill(db, owner, "1", "门店收款", pay.d("amount"));
                break;
            }
            default:
                bill(db, user, "1", "充值", pay.d("amount"));
        }
    }

    /** 微信 APP 支付下单参数(WxPayBean.body) */
    static Row wx(Row pay) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = Db.md5(pay.s("id") + ts).substring(0, 16);
        // The appid and partnerid are fixed and prepayid is built from the payment id rather than
        // returned by a WeChat Pay unified order. The sign is an upper-case MD5 of prepayid,
        // noncestr and timestamp only. WeChat Pay's MD5-type APP signature covers appid, noncestr,
        // package, partnerid, prepayid and timestamp, sorted by name, with the merchant API key
        // appended. These parameters therefore carry no signature WeChat Pay can verify.
        return new Row("appid", "wxstub0000000000", "partnerid", "1900000109", "prepayid", "wx" + pay.s("id"),
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts,
                "sign", Db.md5("prepayid=wx" + pay.s("id") + "&noncestr=" + nonce + "&timestamp=" + ts).toUpperCase());
    }

    /** 支付宝 APP 支付的订单串(PayTask.payV2 的参数) */
    static String alipay(Row pay) {
        String biz = "{\"out_trade_no\":\"" + pay.s("id") + "\",\"total_amount\":\"" + pay.s("amount")
                + "\",\"subject\":\"" + label(pay) + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        String s = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(Db.now(), StandardCharsets.UTF_8) + "&version=1.0";
        // The sign here is a hex MD5 of the unsigned string, although sign_type says RSA2. In
        // Alipay's open API, RSA2 is a Base64 SHA256withRSA signature made with the merchant's
        // private key. Together with the fixed app_id, this means PayTask.payV2 gets an order
        // string Alipay cannot verify.
        return s + "&sign=" + Db.md5(s);
    }

    /** 提现(支付宝): 手续费 = 金额 x withdrawalStandard% */
    static Object withdrawal(Req r) {
        BigDecimal amount = r.money("amount", "提现金额");
        Req.check(r.has("account") && r.has("name"), "请填写支付宝账号和姓名");
        Req.check(amount.compareTo(r.user.d("balance")) <= 0, "账户余额不足");
        BigDecimal fee = amount.multiply(r.user.d("withdrawalStandard")).divide(BigDecimal.valueOf(100));
        bill(r.db, r.user, "2", "提现", amount);
        return r.db.insert("withdrawals", new Row("userId", r.uid(), "payMethod", r.s("payMethod"), "account", r.s("account"),
                "name", r.s("name"), "amount", money(amount), "fee", money(fee), "actual", money(amount.subtract(fee)), "status", "1"));
    }

    /** 账单: year + mouth(两位月份) 的收支, 新的在前 */
    static Object bill(Req r) {
        String prefix = r.need("year", "年份") + "-" + r.need("mouth", "月份");
        List<Row> rows = r.db.find("bills", b -> b.is("userId", r.uid()) && b.s("createTime").startsWith(prefix));
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (Row b : rows) {
            if (b.is("type", "1")) in = in.add(b.d("commissionNum"));
            else out = out.add(b.d("commissionNum"));
        }
        java.util.Collections.reverse(rows);
        return new Row("billResponsePageEntity", page(r, rows), "income", money(in), "expenditure", money(out));
    }

    /** 转账: payMethod "0" 微信 "1" 支付宝 "2" 余额(payPassWord); 对方确认收款或退回 */
    static Object transfer(Req r) {
        Row to = r.db.need("users", r.need("receiveId", "收款人"), "收款人");
        Req.check(!to.is("id", r.uid()), "不能给自己转账");
        Req.check(!r.has("transferId") || r.s("transferId").equals(r.uid()), "转账人不符");
        BigDecimal amount = r.money("money", "转账金额");
        String method = r.need("payMethod", "支付方式");
        Req.check(List.of("0", "1", "2").contains(method), "不支持的支付方式");
        if (method.equals("2")) {
            checkPayWord(r.user, r.s("payPassWord"));
            Req.check(amount.compareTo(r.user.d("balance")) <= 0, "账户余额不足");
        }
        Row t = r.db.insert("transfers", new Row("transferId", r.uid(), "receiveId", to.s("id"), "money", money(amount),
                "remark", r.s("remark"), "status", "-1", "createDate", Db.now()));
        Row pay = r.db.insert("payments", new Row("userId", r.uid(), "type", "transfer", "transferOrderId", t.s("id"),
                "amount", money(amount), "status", "0"));
        Object res = payWith(r, pay, method.equals("0") ? "wechat" : method.equals("1") ? "alipay" : "balancePayment");
        if (method.equals("0")) return new Row("orderId", t.s("id"), "body", ((Row) res).get("body"));
        if (method.equals("1")) return new Row("orderId", t.s("id"), "body", ((Row) res).s("form"));
        return new Row("orderId", t.s("id"));
    }

    /** 收款人处理转账: type "0" 收下, 其它退回给转账人 */
    static Object receiveOrReject(Req r) {
        Row t = r.db.need("transfers", r.need("orderId", "转账"), "转账");
        Req.check(t.is("receiveId", r.uid()), "只有收款人可以操作");
        Req.check(t.is("status", "0"), t.is("status", "-1") ? "对方还未付款" : "该转账已处理");
        if (r.s("type").equals("0")) {
            bill(r.db, r.user, "1", "收到转账", t.d("money"));
            t.with("status", "1", "jieshouDate", Db.now());
        } else {
            bill(r.db, r.db.get("users", t.s("transferId")), "1", "转账退回", t.d("money"));
            t.with("status", "2", "tuihuanDate", Db.now());
            msg(r.db, t.s("transferId"), "3", "转账已退回", r.user.s("nickName") + "退回了您的转账" + t.s("money") + "元");
        }
        return null;
    }
}
