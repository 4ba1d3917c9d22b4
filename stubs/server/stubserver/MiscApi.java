// Stand-in for the app's backend: system messages, insurance, dictionaries, about-us/help text,
// version check, feedback and file upload.
package stubserver;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 保险单状态: 1 待报价 2 已报价(待付款) 3 已付款 4 已出保单 5 已拒绝。消息 status: "0" 未读 "1" 已读。
 */
class MiscApi extends Api {

    static void routes(StubServer s) {
        s.on("/authc/api/message/find_message_list", r -> {
            List<Row> rows = r.db.where("messages", "userId", r.uid()).stream()
                    .map(m -> m.pick("id", "messageType", "title", "content", "status", "createTime")).collect(Collectors.toList());
            java.util.Collections.reverse(rows);
            return listOrPage(r, rows);
        });
        s.on("/authc/api/message/readed", r -> {
            mine(r, "messages", r.s("id"), "消息").put("status", "1");
            return null;
        });
        s.on("/authc/api/message/delete_message_by_id", r -> {
            r.db.t("messages").remove(mine(r, "messages", r.s("id"), "消息"));
            return null;
        });
        s.on("/authc/api/message/clear_message", r -> {
            r.db.t("messages").removeIf(m -> m.is("userId", r.uid()));
            return null;
        });
        s.on("/authc/api/message/get_not_read_size", r -> String.valueOf(r.db.where("messages", "userId", r.uid(), "status", "0").size()));
        // 保险
        s.on("/pub/api/home/select_store_insurance", r -> page(r, r.db.where("insurancePkgs", "storeId", r.need("storeId", "门店"))));
        s.on("/pub/api/dict/select_nature", r -> r.db.t("natures"));
        s.on("/pub/api/dict/select_buy_insurance", r -> r.db.t("buyInsurances"));
        s.on("/pub/api/dict/select_commercial_insurance", r -> r.db.t("commercialInsurances"));
        s.on("/authc/api/insurance/submit", MiscApi::submitInsurance);
        s.on("/authc/api/business/insurance", r -> {
            List<Row> rows = r.db.where("insuranceOrders", "userId", r.uid()).stream().map(x -> insurance(r.db, x)).collect(Collectors.toList());
            java.util.Collections.reverse(rows);
            return rows;
        });
        s.on("/authc/api/business/select_insurance_detail", r -> insurance(r.db, mine(r, "insuranceOrders", r.s("id"), "保险单")));
        // 字典与说明
        s.on("/pub/api/dict/select_about_us", r -> r.db.t("about").get(0));
        s.on("/pub/api/dict/select_dict_by_type", r -> r.db.where("dicts", "type", r.need("type", "类型")).stream().findFirst()
                .orElseThrow(() -> Req.fail("字典不存在")));
        s.on("/pub/api/dict/version_update", r -> r.db.t("version").get(0));
        s.on("/pub/api/dict/select_problem", r -> r.db.t("problems"));
        s.on("/authc/api/user/feedback", r -> {
            Req.check(r.has("content"), "请填写反馈内容");
            Row f = new Row("userId", r.uid());
            f.putAll(r.p);
            return r.db.insert("feedbacks", f).pick("id");
        });
        s.on("/authc/api/video/upload", r -> {
            Req.check(r.file != null && r.file.length > 0, "请选择要上传的文件");
            return r.db.saveFile(r.file, r.fileName);
        });
    }

    static Object submitInsurance(Req r) {
        Row st = r.db.need("stores", r.need("storeId", "门店"), "门店");
        Row pkg = r.db.need("insurancePkgs", r.need("insuranceId", "保险"), "保险");
        Req.check(pkg.is("storeId", st.s("id")), "该门店没有此保险");
        Row nature = r.db.need("natures", r.s("natureId"), "使用性质");
        Row buy = r.db.need("buyInsurances", r.s("buyId"), "购买险种");
        Row com = r.has("commercialId") ? r.db.need("commercialInsurances", r.s("commercialId"), "商业险种") : null;
        String mobile = r.need("mobile", "联系电话");
        Row o = new Row("userId", r.uid(), "storeId", st.s("id"), "insuranceId", pkg.s("id"), "userName", r.need("userName", "车主姓名"),
                "carNum", r.need("carNum", "车牌号"), "policyHolder", r.need("policyHolder", "投保人"), "mobile", mobile,
                "natureId", nature.s("id"), "buyId", buy.s("id"), "commercialId", com == null ? "" : com.s("id"),
                "liabilityAmount", r.s("liabilityAmount"), "drivingLicense", r.need("drivingLicense", "行驶证照片"),
                "frontCard", r.need("frontCard", "身份证正面"), "reverseCard", r.need("reverseCard", "身份证反面"), "status", "1");
        r.db.useSms(mobile, r.need("smsCode", "验证码"));
        r.db.insert("insuranceOrders", o);
        msg(r.db, r.uid(), "2", "投保信息已提交", st.s("storeName") + "将尽快为您报价");
        return o.pick("id");
    }

    static Row insurance(Db db, Row x) {
        Row pkg = db.get("insurancePkgs", x.s("insuranceId"));
        Row st = db.get("stores", x.s("storeId"));
        Row nature = db.get("natures", x.s("natureId"));
        Row buy = db.get("buyInsurances", x.s("buyId"));
        Row com = db.get("commercialInsurances", x.s("commercialId"));
        Row o = new Row();
        o.putAll(x);
        o.remove("userId");
        return o.with("insuranceName", pkg == null ? "" : pkg.s("insuranceName"), "picture", pkg == null ? "" : pkg.s("picture"),
                "price", pkg == null ? "" : pkg.s("price"), "storeName", st == null ? "" : st.s("storeName"),
                "erweima", st == null ? null : st.s("erweima"), "natureName", nature == null ? "" : nature.s("natureName"),
                "buyName", buy == null ? "" : buy.s("name"), "commercialName", com == null ? "" : com.s("name"),
                "policyUrl", x.s("policyUrl"));
    }
}
