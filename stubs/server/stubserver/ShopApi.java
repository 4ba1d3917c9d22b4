// Stand-in for the app's backend: home page, categories, goods and services, stores, reviews,
// search and coupons.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

class ShopApi extends Api {

    static void routes(StubServer s) {
        s.on("/pub/api/dict/select_carousel", r -> r.db.find("carousels", c -> c.is("type", r.need("type", "类型"))
                && (!r.has("typeId") || c.is("typeId", r.s("typeId")))).stream().map(c -> c.pick("id", "type", "typeId",
                "images", "jumpType", "dataId", "productType", "title")).collect(Collectors.toList()));
        s.on("/pub/api/home/select_operating_type", r -> new Row(
                "salesTypePage", cats(r, c -> c.s("parentId").isEmpty() && c.is("type", "1")),
                "serverTypePage", cats(r, c -> c.s("parentId").isEmpty() && c.is("type", "2")),
                "middlePage", cats(r, c -> c.is("middle", "1"))));
        s.on("/pub/api/home/select_classification", r -> cats(r, c -> c.is("parentId", r.s("parentId"))));
        s.on("/pub/api/home/select_funtion_serve", r -> r.db.find("categories", c -> c.s("parentId").isEmpty()
                && c.is("type", "2") && !c.is("special", "1")).stream()
                .map(c -> c.pick("id", "images").with("functionName", c.s("operatingName"))).collect(Collectors.toList()));
        s.on("/pub/api/home/select_recommend", r -> new Row("selectedRecommendationResponsePageEntity", page(r, goodsRows(r,
                r.db.find("goods", g -> g.is("isRecommend", "1") && on(g) && (!r.has("oneOperationTypeId")
                        || topCat(r.db, g.s("categoryId")).equals(r.s("oneOperationTypeId")))), "1"))));
        s.on("/pub/api/home/select_recommend_for_you", r -> new Row("recommendListPage",
                page(r, goodsRows(r, r.db.find("goods", Api::on), "3"))));
        s.on("/pub/api/home/select_recommend_product_for_second", ShopApi::goodsInCategory);
        s.on("/pub/api/home/select_serve_product_list", r -> page(r, goodsRows(r, r.db.find("goods", g -> on(g)
                && g.is("type", "2") && catTree(r.db, r.s("parentId")).contains(g.s("categoryId"))), r.s("orderType"))));
        s.on("/pub/api/home/select_serve_product_for_second", ShopApi::serviceStores);
        s.on("/pub/api/dict/select_attribute_key", r -> {
            List<String> ids = new ArrayList<>(List.of(r.s("operatingTypeId"), topCat(r.db, r.s("operatingTypeId"))));
            return r.db.find("attributeKeys", a -> ids.contains(a.s("operatingTypeId")));
        });
        s.on("/pub/api/dict/select_characteristic", r -> r.db.t("characteristics"));
        // 商品
        s.on("/pub/api/home/select_sale_product_detail", r -> goods(r, r.db.need("goods", r.need("id", "商品"), "商品"))
                .with("freight", freight(r.db, r.db.need("goods", r.s("id"), "商品"))));
        s.on("/pub/api/home/select_product_specifications", r -> r.db.need("goods", r.need("id", "商品"), "商品").rows("specs"));
        s.on("/pub/api/home/select_product_guarantee", r -> {
            Row g = r.db.need("goods", r.need("productId", "商品"), "商品");
            return g.s("guarantee").isEmpty() ? null : g.s("guarantee");
        });
        s.on("/pub/api/home/select_evaluate", r -> page(r, reviews(r, r.db.where("evaluations", "productId", r.need("productId", "商品")))));
        s.on("/authc/api/user/select_my_evaluate", r -> page(r, reviews(r, r.db.where("evaluations", "userId", r.uid()))));
        s.on("/pub/api/home/search_ps", r -> page(r, goodsRows(r, r.db.find("goods", g -> on(g)
                && (!r.has("type") || g.is("type", r.s("type"))) && g.s("productName").contains(keyword(r))), "3")));
        s.on("/pub/api/home/search_ps_for_store", r -> page(r, goodsRows(r, r.db.find("goods", g -> on(g)
                && g.is("storeId", r.need("storeId", "门店")) && (!r.has("type") || g.is("type", r.s("type")))
                && g.s("productName").contains(keyword(r))), "3")));
        s.on("/pub/api/dict/select_hot_search", r -> r.db.t("hotSearch"));
        // 门店
        s.on("/pub/api/home/select_store_list", r -> page(r, storeRows(r, r.db.find("stores", st -> !r.has("type")
                || st.strs("serviceIds").contains(r.s("type"))), "1")));
        s.on("/pub/api/home/select_lately_store", r -> page(r, storeRows(r, r.db.find("stores", st -> !r.has("city")
                || st.is("city", r.s("city"))), r.s("orderBy"))));
        s.on("/authc/api/insurance/select_nearby_store", ShopApi::nearbyStores);
        s.on("/pub/api/home/select_store_detail", r -> store(r, r.db.need("stores", r.need("storeId", "门店"), "门店")));
        s.on("/pub/api/home/select_store_by_product_type", r -> store(r, r.db.need("stores", r.need("storeId", "门店"), "门店")));
        s.on("/authc/api/business/select_rong_of_store_id", r -> store(r, r.db.need("stores", r.need("storeId", "门店"), "门店")));
        s.on("/pub/api/dict/select_store_carousel", r -> r.db.need("stores", r.need("storeId", "门店"), "门店").strs("images"));
        s.on("/pub/api/home/select_second_type", ShopApi::storeTypes);
        s.on("/pub/api/home/store_product_by_type", r -> page(r, goodsRows(r, r.db.find("goods", g -> on(g)
                && g.is("storeId", r.need("storeId", "门店")) && g.is("type", r.s("selectType"))
                && (!r.has("parentId") || catTree(r.db, r.s("parentId")).contains(g.s("categoryId")))), "1")));
        s.on("/pub/api/dict/select_store_serve", r -> goodsRows(r, r.db.where("goods", "storeId", r.need("storeId", "门店"), "type", "2"), "1"));
        // 旧车: modeId 为品牌(品牌列表)或车系(品牌下的车系列表)
        s.on("/pub/api/home/select_old_and_new_car", r -> page(r, r.db.find("usedCars", c -> (c.s("cardName").contains(r.s("productName"))
                || c.s("brandName").contains(r.s("productName"))) && (!r.has("type") || c.is("type", r.s("type")))
                && (!r.has("modeId") || c.is("brandId", r.s("modeId")) || c.is("brandTypeId", r.s("modeId")) || c.is("modelId", r.s("modeId")))
                && (!r.has("carTypeId") || c.is("carTypeId", r.s("carTypeId"))))));
        s.on("/pub/api/home/find_old_and_new_car_detail_by_id", r -> r.db.need("usedCars", r.need("id", "车辆"), "车辆"));
        s.on("/pub/api/home/select_car_type", r -> r.db.t("carTypes"));
        s.on("/pub/api/home/select_recomment_by_car_id", r -> {
            Row c = r.db.need("usedCars", r.has("id") ? r.s("id") : r.s("carId"), "车辆");
            return r.db.find("usedCars", x -> x.is("type", c.s("type")) && !x.is("id", c.s("id")));
        });
        s.on("/authc/api/brand/appointment_see_car", r -> {
            Row c = r.db.need("usedCars", r.has("id") ? r.s("id") : r.s("carId"), "车辆");
            Row a = new Row("userId", r.uid(), "carId", c.s("id"), "status", "1");
            a.putAll(r.p);
            return r.db.insert("seeCars", a).pick("id");
        });
        // 优惠券
        s.on("/authc/api/insurance/select_store_coupon", r -> coupons(r, r.need("storeId", "门店")));
        // 平台券: 我还没有的, 返回的同时发给我(首页弹窗"恭喜您获得优惠券")
        s.on("/authc/api/insurance/select_sys_coupon", r -> {
            List<Row> open = coupons(r, "").stream().filter(c -> c.is("status", "0")).collect(Collectors.toList());
            for (Row c : open) r.db.insert("userCoupons", new Row("userId", r.uid(), "couponId", c.s("id"), "status", "0"));
            return open.isEmpty() ? null : open;
        });
        s.on("/authc/api/insurance/receive_coupon", ShopApi::receiveCoupon);
        s.on("/authc/api/business/select_me_coupon", r -> listOrPage(r, myCoupons(r)));
    }

    static String keyword(Req r) {
        return r.has("search") ? r.s("search") : r.has("keyWord") ? r.s("keyWord") : r.s("productName");
    }

    static List<Row> cats(Req r, java.util.function.Predicate<Row> f) {
        return r.db.find("categories", f).stream().map(c -> c.pick("id", "parentId", "operatingName", "type", "images"))
                .collect(Collectors.toList());
    }

    /** 门店的第一种运费(单件), 没有运费方式时为 null */
    static String freight(Db db, Row g) {
        Row st = db.get("stores", g.s("storeId"));
        return g.is("type", "2") || st == null || st.rows("freights").isEmpty() ? null : st.rows("freights").get(0).s("freightPrice");
    }

    /**
     * 分类下的商品: parentId 及下级; selectType "1" 只要适配我默认车品牌的; attributeValueList 全部匹配;
     * characteristicsList 门店特色任一匹配; beginPrice/endPrice 价格区间; orderType 1 推荐 2 好评 3 销量
     */
    static Object goodsInCategory(Req r) {
        List<String> cats = catTree(r.db, r.s("parentId"));
        List<String> attrs = r.strs("attributeValueList"), feats = r.strs("characteristicsList");
        String brand = r.db.where("cars", "userId", r.uid(), "isDefault", "1").stream().findFirst().map(c -> c.s("brandId")).orElse("");
        List<Row> list = new ArrayList<>();
        for (Row g : r.db.find("goods", g -> on(g) && g.is("type", "1") && cats.contains(g.s("categoryId")))) {
            Row st = r.db.get("stores", g.s("storeId"));
            String price = goods(r, g).s("price");
            if (r.is1("selectType") && !brand.isEmpty() && !g.strs("fitBrandIds").isEmpty() && !g.strs("fitBrandIds").contains(brand)) continue;
            if (!g.strs("attributeValueIds").containsAll(attrs)) continue;
            if (!feats.isEmpty() && (st == null || st.strs("characteristicIds").stream().noneMatch(feats::contains))) continue;
            if (r.has("beginPrice") && dec(price).compareTo(dec(r.s("beginPrice"))) < 0) continue;
            if (r.has("endPrice") && dec(price).compareTo(dec(r.s("endPrice"))) > 0) continue;
            list.add(g);
        }
        return page(r, goodsRows(r, list, r.s("orderType")));
    }

    /** 提供某类服务的门店(有该类服务商品的), 可按城市/区筛选, orderBy 1 距离 2 评分 3 销量 */
    static Object serviceStores(Req r) {
        List<String> cats = catTree(r.db, r.s("parentId"));
        List<Row> stores = r.db.find("stores", st -> (!r.has("city") || st.is("city", r.s("city")))
                && (!r.has("area") || st.is("area", r.s("area")))
                && !r.db.find("goods", g -> on(g) && g.is("type", "2") && g.is("storeId", st.s("id")) && cats.contains(g.s("categoryId"))).isEmpty());
        return page(r, storeRows(r, stores, r.s("orderBy")));
    }

    /** 附近提供 serviceId 这类服务的门店(没给 serviceId 时全部), 可按城市/区/门店特色筛选 */
    static Object nearbyStores(Req r) {
        List<String> feats = r.strs("characteristicsIds");
        List<Row> stores = r.db.find("stores", st -> (!r.has("serviceId") || st.strs("serviceIds").contains(r.s("serviceId")))
                && (!r.has("city") || st.is("city", r.s("city"))) && (!r.has("area") || st.is("area", r.s("area")))
                && (feats.isEmpty() || st.strs("characteristicIds").stream().anyMatch(feats::contains)));
        return page(r, storeRows(r, stores, r.has("orderBy") ? r.s("orderBy") : "1"));
    }

    /** type 1/2: 门店商品/服务所在的分类; type 3: 门店的评价(evaluateType 1 商品 2 服务)与评分 */
    static Object storeTypes(Req r) {
        Row st = r.db.need("stores", r.need("storeId", "门店"), "门店");
        String type = r.need("type", "类型");
        if (type.equals("3")) {
            String et = r.has("evaluateType") ? r.s("evaluateType") : "1";
            return new Row("evaluateStoreResponseList", page(r, reviews(r, r.db.where("evaluations", "storeId", st.s("id"), "type", et))),
                    "saleScope", score(r.db, st, "1"), "serveScope", score(r.db, st, "2"));
        }
        List<String> ids = r.db.where("goods", "storeId", st.s("id"), "type", type).stream().filter(Api::on)
                .map(g -> g.s("categoryId")).distinct().collect(Collectors.toList());
        return cats(r, c -> ids.contains(c.s("id"))).stream().map(c -> c.with("name", c.s("operatingName"))).collect(Collectors.toList());
    }

    static List<Row> reviews(Req r, List<Row> ev) {
        List<Row> out = new ArrayList<>();
        for (Row e : ev) {
            Row u = r.db.get("users", e.s("userId"));
            Row g = r.db.get("goods", e.s("productId"));
            out.add(0, e.pick("id", "productId", "storeId", "type", "scope", "evaluateContent", "evaluateImage", "specificationsName", "createTime")
                    .with("content", e.s("evaluateContent"), "images", e.s("evaluateImage"),
                            "nickName", u == null ? "" : u.s("nickName"), "headImg", u == null ? "" : u.s("headImg"),
                            "productName", g == null ? "" : g.s("productName"), "picture", g == null ? "" : first(g.s("picture"))));
        }
        return out;
    }

    /** 门店(storeId "" 为平台券)的优惠券; status "1" 我已领, "0" 未领 */
    static List<Row> coupons(Req r, String storeId) {
        List<Row> out = new ArrayList<>();
        for (Row c : r.db.where("coupons", "storeId", storeId)) {
            boolean had = !r.db.where("userCoupons", "userId", r.uid(), "couponId", c.s("id")).isEmpty();
            out.add(c.pick("id", "storeId", "couponName", "price", "fullPrice", "endTime").with("name", c.s("couponName"),
                    "status", had ? "1" : "0"));
        }
        return out;
    }

    static Object receiveCoupon(Req r) {
        List<Row> got = new ArrayList<>();
        for (String id : r.strs("ids")) {
            Row c = r.db.need("coupons", id, "优惠券");
            Req.check(r.db.where("userCoupons", "userId", r.uid(), "couponId", id).isEmpty(), "您已领过该优惠券，不能重复领取");
            Req.check(c.s("endTime").compareTo(Db.now()) > 0, "优惠券已过期");
            got.add(r.db.insert("userCoupons", new Row("userId", r.uid(), "couponId", id, "status", "0")));
        }
        Req.check(!got.isEmpty(), "请选择优惠券");
        return got;
    }

    /** 我的优惠券(id 为领券记录 id, 下单时作 userCouponId); 可按 status(0 未用 1 已用)、storeId(含平台券) 筛选 */
    static List<Row> myCoupons(Req r) {
        List<Row> out = new ArrayList<>();
        for (Row uc : r.db.where("userCoupons", "userId", r.uid())) {
            Row c = r.db.get("coupons", uc.s("couponId"));
            if (c == null || (r.has("status") && !uc.is("status", r.s("status")))
                    || (r.has("storeId") && !c.is("storeId", r.s("storeId")) && !c.is("storeId", ""))) continue;
            out.add(c.pick("couponName", "price", "fullPrice", "endTime", "storeId").with("id", uc.s("id"),
                    "couponId", c.s("id"), "name", c.s("couponName"), "status", uc.s("status"), "createTime", uc.s("createTime")));
        }
        return out;
    }
}
