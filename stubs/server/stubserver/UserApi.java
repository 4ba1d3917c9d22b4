// Stand-in for the app's backend: users (register, login, profile), cars, car records, addresses,
// contacts and favourites.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

class UserApi extends Api {

    static void routes(StubServer s) {
        s.on("/pub/api/user/sms_code", UserApi::smsCode);
        s.on("/pub/api/user/register", UserApi::register);
        s.on("/pub/api/user/login", UserApi::login);
        s.on("/pub/api/user/reset_password", UserApi::resetPassword);
        s.on("/authc/api/user/get_user", UserApi::getUser);
        s.on("/authc/api/user/edit_user", UserApi::editUser);
        s.on("/authc/api/user/user_operation", UserApi::userOperation);
        s.on("/pub/api/user/banging_mobile", UserApi::bindingMobile);
        s.on("/authc/api/user/select_socrk", UserApi::socrk);
        s.on("/authc/api/user/select_invitation", r -> r.db.where("users", "inviterId", r.uid()).stream()
                .map(Api::userBrief).collect(Collectors.toList()));
        s.on("/authc/api/user/cooperation", UserApi::cooperation);
        s.on("/authc/api/user/check_cancellation", UserApi::checkCancellation);
        s.on("/authc/api/user/cancellation", UserApi::cancellation);
        // 车型库与我的车
        s.on("/pub/api/home/select_brand_list", UserApi::brandList);
        s.on("/pub/api/home/select_card_model_type", r -> r.db.where("carTree", "parentId", r.need("parentId", "上级"))
                .stream().map(c -> c.pick("id", "parentId", "level").with("modelName", c.s("name"), "name", c.s("name")))
                .collect(Collectors.toList()));
        s.on("/authc/api/brand/select_my_car", r -> r.db.where("cars", "userId", r.uid()).stream()
                .map(c -> car(r.db, c)).collect(Collectors.toList()));
        s.on("/authc/api/brand/select_default_car", r -> r.db.where("cars", "userId", r.uid(), "isDefault", "1").stream()
                .map(c -> car(r.db, c)).findFirst().orElse(new Row()));
        s.on("/authc/api/brand/save_car", UserApi::saveCar);
        s.on("/authc/api/brand/set_default_car", r -> setDefault(r, "cars", mine(r, "cars", r.s("id"), "车辆")));
        s.on("/authc/api/brand/delete_car_by_id", r -> remove(r, "cars", mine(r, "cars", r.s("id"), "车辆")));
        // 车辆信息(报价单用)
        s.on("/authc/api/commodity/select_user_car_msg", r -> r.db.where("carMsgs", "userId", r.uid()));
        s.on("/authc/api/commodity/save_user_car", UserApi::saveUserCar);
        s.on("/authc/api/commodity/delete_car_msg", r -> {
            r.db.t("carMsgs").remove(mine(r, "carMsgs", r.s("id"), "车辆信息"));
            return null;
        });
        // 收货地址
        s.on("/authc/api/logistics/select_logistics_list", r -> page(r, r.db.where("addresses", "userId", r.uid())));
        s.on("/authc/api/logistics/save_logistics", r -> saveAddress(r, new Row("userId", r.uid())));
        s.on("/authc/api/logistics/edit_logistics_by_id", r -> saveAddress(r, mine(r, "addresses", r.s("id"), "地址")));
        s.on("/authc/api/logistics/set_default", r -> setDefault(r, "addresses", mine(r, "addresses", r.s("id"), "地址")));
        s.on("/authc/api/logistics/delete_logistics_by_id", r -> remove(r, "addresses", mine(r, "addresses", r.s("id"), "地址")));
        // 常用联系人
        s.on("/authc/api/logistics/select_contacts", r -> r.db.where("contacts", "userId", r.uid()));
        s.on("/authc/api/logistics/save_contacts", r -> saveContacts(r, new Row("userId", r.uid())));
        s.on("/authc/api/logistics/update_contacts", r -> saveContacts(r, mine(r, "contacts", r.s("id"), "联系人")));
        s.on("/authc/api/logistics/setting_default", r -> setDefault(r, "contacts", mine(r, "contacts", r.s("id"), "联系人")));
        s.on("/authc/api/logistics/delete_contacts", r -> remove(r, "contacts", mine(r, "contacts", r.s("id"), "联系人")));
        // 收藏
        s.on("/authc/api/logistics/user_collection", UserApi::collect);
        s.on("/authc/api/logistics/find_user_collection", UserApi::collections);
        s.on("/authc/api/logistics/remove_collection", r -> {
            r.db.t("collections").removeAll(r.strs("ids").stream().map(id -> mine(r, "collections", id, "收藏")).collect(Collectors.toList()));
            return null;
        });
    }

    static Object smsCode(Req r) {
        String mobile = r.need("mobile", "手机号");
        Req.check(mobile.matches("1\\d{10}"), "手机号格式不正确");
        boolean registered = !r.db.find("users", u -> u.is("phone", mobile) && !u.is("deleted", "1")).isEmpty();
        if (r.s("key").startsWith("register")) Req.check(!registered, "该手机号已注册");
        r.db.sendSms(mobile, r.s("key"));
        return null;
    }

    static Object register(Req r) {
        String phone = r.need("phone", "手机号");
        String pwd = r.need("passWord", "密码");
        Req.check(pwd.equals(r.s("checkPassWord")), "两次密码不一致");
        Req.check(r.db.find("users", u -> u.is("phone", phone) && !u.is("deleted", "1")).isEmpty(), "该手机号已注册");
        Row inviter = null;
        if (r.has("invitationCode")) {
            inviter = r.db.where("users", "invitationCode", r.s("invitationCode").toUpperCase()).stream().findFirst().orElse(null);
            Req.check(inviter != null, "邀请码不存在");
        }
        r.db.useSms(phone, r.need("smsCode", "验证码"));
        String code;
        do {
            code = Long.toString((long) (Math.random() * 2_000_000_000L) + 60_000_000L, 36).toUpperCase().substring(0, 6);
        } while (!r.db.where("users", "invitationCode", code).isEmpty());
        Row u = r.db.insert("users", new Row("phone", phone, "passWord", pwd.toLowerCase(), "nickName", "车友" + phone.substring(7),
                "headImg", r.db.base + "/img/head.png", "sex", "1", "invitationCode", code, "balance", "0.00",
                "withdrawalStandard", "0.6", "submitStore", "0", "inviterId", inviter == null ? null : inviter.s("id")));
        if (inviter != null) {
            String reward = r.db.where("dicts", "type", "invite_friends_to_sign_up").stream().findFirst().map(d -> d.s("describes")).orElse("0");
            bill(r.db, inviter, "1", "邀请奖励", dec(reward));
            msg(r.db, inviter.s("id"), "1", "邀请奖励", "好友" + phone.substring(0, 3) + "****" + phone.substring(7) + "已注册, 奖励" + reward + "元已到账");
        }
        return new Row("id", u.s("id"));
    }

    /** 登录: 参数 phone(或 mobile/account) 与 passWord(Md5.encode 后的, 原文也认) */
    static Object login(Req r) {
        String phone = r.has("phone") ? r.s("phone") : r.has("mobile") ? r.s("mobile") : r.need("account", "手机号");
        String pwd = r.has("passWord") ? r.s("passWord") : r.need("password", "密码");
        Row u = r.db.find("users", x -> x.is("phone", phone) && !x.is("deleted", "1")).stream().findFirst().orElse(null);
        Req.check(u != null, "该手机号未注册");
        Req.check(u.s("passWord").equalsIgnoreCase(pwd) || u.s("passWord").equalsIgnoreCase(Db.md5(pwd)), "密码错误");
        String token = r.db.login(u);
        return new Row("token", token, "id", u.s("id"), "userId", u.s("id"), "userid", u.s("id"),
                "rongToken", "rong-" + u.s("id") + "-" + token.substring(0, 8), "nickName", u.s("nickName"),
                "headImg", u.s("headImg"), "phone", u.s("phone"), "invitationCode", u.s("invitationCode"));
    }

    static Object resetPassword(Req r) {
        String phone = r.has("phone") ? r.s("phone") : r.need("mobile", "手机号");
        String pwd = r.need("passWord", "密码");
        Req.check(!r.has("checkPassWord") || pwd.equals(r.s("checkPassWord")), "两次密码不一致");
        Row u = r.db.find("users", x -> x.is("phone", phone) && !x.is("deleted", "1")).stream().findFirst().orElse(null);
        Req.check(u != null, "该手机号未注册");
        r.db.useSms(phone, r.need("smsCode", "验证码"));
        u.put("passWord", pwd.toLowerCase());
        return null;
    }

    static Object getUser(Req r) {
        Row u = r.user;
        String uid = u.s("id");
        List<Row> orders = r.db.find("orders", o -> o.is("userId", uid) && !o.is("deleted", "1"));
        return u.pick("id", "phone", "nickName", "headImg", "sex", "brithday", "introduce", "invitationCode",
                        "withdrawalStandard", "submitStore", "createTime")
                .with("userId", uid, "userid", uid, "balanceCommission", u.s("balance"),
                        "isSetWord", u.s("payWord").isEmpty() ? "0" : "1",
                        "toBePaidNum", count(orders, "1"), "toBeDeliveredNum", count(orders, "2"),
                        "toBeReceived", count(orders, "3"), "toBeEvaluatedNum", count(orders, "4", "9"),
                        "toBeReserved", count(orders, "6"), "toBeInstalledNum", count(orders, "7"),
                        "refundOrderNum", String.valueOf(r.db.find("refunds", x -> x.is("userId", uid)
                                && List.of("1", "2", "4", "5").contains(x.s("status"))).size()),
                        "shoppingCarNum", String.valueOf(r.db.where("cart", "userId", uid).size()),
                        "couponNum", String.valueOf(r.db.where("userCoupons", "userId", uid, "status", "0").size()),
                        "applyNum", String.valueOf(r.db.find("insuranceOrders", x -> x.is("userId", uid)
                                && List.of("1", "2").contains(x.s("status"))).size()));
    }

    private static String count(List<Row> orders, String... states) {
        return String.valueOf(orders.stream().filter(o -> List.of(states).contains(o.s("status"))).count());
    }

    static Object editUser(Req r) {
        Req.check(!r.has("sex") || r.s("sex").matches("[12]"), "性别不正确");
        Req.check(!r.has("brithday") || r.s("brithday").matches("\\d{4}-\\d{2}-\\d{2}"), "生日格式不正确");
        for (String k : new String[]{"headImg", "nickName", "sex", "brithday"}) {
            if (r.has(k)) r.user.put(k, r.s(k));
        }
        if (r.p.containsKey("introduce")) r.user.put("introduce", r.s("introduce"));
        return null;
    }

    /** operationType "2" 设置支付密码(payWord), "1" 改登录密码(passWord); 都要发到本人手机的验证码 */
    static Object userOperation(Req r) {
        String op = r.need("operationType", "操作类型");
        Req.check(r.s("phone").equals(r.user.s("phone")), "手机号与账号不符");
        String key = op.equals("2") ? "payWord" : "passWord";
        Req.check(op.equals("1") || op.equals("2"), "不支持的操作");
        String pwd = r.need(key, "密码");
        String again = op.equals("2") ? r.s("checkPayWord") : r.s("checkPassWord");
        Req.check(pwd.equals(again), "两次密码不一致");
        r.db.useSms(r.user.s("phone"), r.need("smsCode", "验证码"));
        r.user.put(key, pwd.toLowerCase());
        return null;
    }

    /** 换绑手机号: oldSmsCode 为发到原手机的验证码, smsCode 为发到新手机 phone 的 */
    static Object bindingMobile(Req r) {
        if (r.user == null) throw new Req.Fail("401", "请先登录");
        String phone = r.need("phone", "手机号");
        Req.check(phone.matches("1\\d{10}"), "手机号格式不正确");
        Req.check(r.db.find("users", u -> u.is("phone", phone) && !u.is("deleted", "1")).isEmpty(), "该手机号已注册");
        r.db.useSms(phone, r.need("smsCode", "验证码"));
        r.db.useSms(r.user.s("phone"), r.need("oldSmsCode", "原手机验证码"));
        r.user.put("phone", phone);
        return null;
    }

    /** 按用户 id 查资料: 开店的用户带门店名与 logo */
    static Object socrk(Req r) {
        Row u = r.db.need("users", r.need("userId", "用户"), "用户");
        Row o = userBrief(u);
        r.db.where("stores", "shopownerId", u.s("id")).stream().findFirst()
                .ifPresent(st -> o.with("storeName", st.s("storeName"), "logo", st.s("logo"), "storeId", st.s("id")));
        return o;
    }

    static Object cooperation(Req r) {
        Req.check(!r.user.is("submitStore", "2"), "您已是合作门店");
        Req.check(!r.user.is("submitStore", "1"), "申请正在审核中");
        Row a = new Row("userId", r.uid(), "status", "1");
        a.putAll(r.p);
        r.db.insert("applications", a);
        r.user.put("submitStore", "1");
        return null;
    }

    static Object checkCancellation(Req r) {
        boolean open = !r.db.find("orders", o -> o.is("userId", r.uid()) && !o.is("deleted", "1")
                && List.of("1", "2", "3", "6", "7", "8", "11").contains(o.s("status"))).isEmpty();
        Req.check(!open, "您还有未完成的订单, 不能注销");
        Req.check(r.user.d("balance").signum() == 0, "账户还有余额, 请先提现");
        return null;
    }

    static Object cancellation(Req r) {
        checkCancellation(r);
        r.user.put("deleted", "1");
        r.db.tokens.values().removeIf(v -> v.equals(r.uid()));
        return null;
    }

    /** 无 parentId: 按首字母分组的品牌; 有 parentId(品牌 id): 厂商行, 其下为车系 */
    static Object brandList(Req r) {
        List<Row> out = new ArrayList<>();
        if (!r.has("parentId")) {
            r.db.where("carTree", "level", "brand").stream().map(b -> b.s("initials")).distinct().sorted().forEach(g -> {
                List<Row> brands = r.db.where("carTree", "level", "brand", "initials", g).stream().map(UserApi::brandRow).collect(Collectors.toList());
                out.add(new Row("groupName", g, "brandPageResponsePageEntity", brands));
            });
        } else {
            for (Row t : r.db.where("carTree", "parentId", r.s("parentId"))) {
                out.add(new Row("id", t.s("id"), "groupName", t.s("name"), "name", t.s("name"), "brandName", t.s("name"),
                        "brandPageResponsePageEntity", r.db.where("carTree", "parentId", t.s("id")).stream().map(UserApi::brandRow).collect(Collectors.toList())));
            }
        }
        return out;
    }

    private static Row brandRow(Row c) {
        return new Row("id", c.s("id"), "parentId", c.s("parentId"), "type", c.s("level"), "initials", c.s("initials"),
                "brandLogo", c.s("logo"), "brandName", c.s("name"));
    }

    /** 我的车: 各级名称由车型库取 */
    static Row car(Db db, Row c) {
        Row o = c.pick("id", "isDefault", "brandId", "brandTypeId", "modelId", "displacementId", "yearsId", "cardModelTypeId", "createTime");
        Row brand = db.get("carTree", c.s("brandId"));
        return o.with("brandName", name(db, c, "brandId"), "brandLogo", brand == null ? null : brand.s("logo"),
                "brandTypeName", name(db, c, "brandTypeId"), "modelName", name(db, c, "modelId"),
                "displacementName", name(db, c, "displacementId"), "yearsName", name(db, c, "yearsId"),
                "cardModelTypeName", name(db, c, "cardModelTypeId"));
    }

    private static String name(Db db, Row c, String key) {
        Row n = db.get("carTree", c.s(key));
        return n == null ? "" : n.s("name");
    }

    /** 保存车辆: 各级 id 须在车型库里逐级相连; 新车设为默认 */
    static Object saveCar(Req r) {
        String[] keys = {"brandId", "brandTypeId", "modelId", "displacementId", "yearsId", "cardModelTypeId"};
        String parent = "";
        for (String k : keys) {
            Row n = r.db.need("carTree", r.s(k), "车型");
            Req.check(n.s("parentId").equals(parent), "车型选择有误");
            parent = n.s("id");
        }
        Row c = new Row("userId", r.uid());
        for (String k : keys) c.put(k, r.s(k));
        setDefault(r, "cars", r.db.insert("cars", c));
        return car(r.db, c);
    }

    static Object saveUserCar(Req r) {
        Row c = r.has("id") ? mine(r, "carMsgs", r.s("id"), "车辆信息") : new Row("userId", r.uid());
        Req.check(r.has("carImage") || r.has("appearance"), "请上传车辆照片");
        c.with("factoryTime", r.need("factoryTime", "出厂日期"), "carImage", r.s("carImage"), "appearance", r.s("appearance"));
        if (!c.containsKey("id")) r.db.insert("carMsgs", c);
        return c;
    }

    static Object saveAddress(Req r, Row a) {
        a.with("userName", r.need("userName", "收货人"), "mobile", r.need("mobile", "手机号"), "province", r.need("province", "省份"),
                "city", r.need("city", "城市"), "area", r.s("area"), "address", r.need("address", "详细地址"));
        boolean isNew = !a.containsKey("id");
        if (isNew) {
            a.put("isDefault", "0");
            r.db.insert("addresses", a);
        }
        if (r.is1("isDefault") || r.db.where("addresses", "userId", r.uid(), "isDefault", "1").isEmpty()) setDefault(r, "addresses", a);
        return a;
    }

    static Object saveContacts(Req r, Row c) {
        String mobile = r.need("contactsMobile", "联系电话");
        Req.check(mobile.matches("1\\d{10}"), "手机号格式不正确");
        c.with("contactsName", r.need("contactsName", "联系人"), "contactsMobile", mobile);
        if (!c.containsKey("id")) {
            c.put("isDefault", r.db.where("contacts", "userId", r.uid()).isEmpty() ? "1" : "0");
            r.db.insert("contacts", c);
        }
        return c;
    }

    /** 设为默认(其它的取消默认) */
    static Object setDefault(Req r, String table, Row row) {
        for (Row x : r.db.where(table, "userId", r.uid())) x.put("isDefault", x == row ? "1" : "0");
        return null;
    }

    /** 删除; 删的是默认的就让剩下的第一个成为默认 */
    static Object remove(Req r, String table, Row row) {
        r.db.t(table).remove(row);
        List<Row> rest = r.db.where(table, "userId", r.uid());
        if (row.is("isDefault", "1") && !rest.isEmpty()) setDefault(r, table, rest.get(0));
        return null;
    }

    /** 收藏/取消收藏: type 1 门店(storeId), 2 商品, 3 服务(productId) */
    static Object collect(Req r) {
        String type = r.need("type", "类型");
        String key = type.equals("1") ? "storeId" : "productId";
        r.db.need(type.equals("1") ? "stores" : "goods", r.s(key), type.equals("1") ? "门店" : "商品");
        List<Row> had = r.db.where("collections", "userId", r.uid(), "type", type, key, r.s(key));
        if (had.isEmpty()) r.db.insert("collections", new Row("userId", r.uid(), "type", type, key, r.s(key)));
        else r.db.t("collections").removeAll(had);
        return new Row("isCollection", had.isEmpty());
    }

    /** 收藏列表: type 1 门店, 2 商品与服务; id 为收藏记录 id, type 为收藏类型(2 商品 3 服务) */
    static Object collections(Req r) {
        boolean shops = r.s("type").equals("1");
        List<Row> out = new ArrayList<>();
        for (Row c : r.db.find("collections", c -> c.is("userId", r.uid()) && (shops ? c.is("type", "1") : !c.is("type", "1")))) {
            Row target = shops ? r.db.get("stores", c.s("storeId")) : r.db.get("goods", c.s("productId"));
            if (target == null) continue;
            Row o = shops ? store(r, target) : goods(r, target);
            out.add(0, o.with("id", c.s("id"), "type", c.s("type"), "createTime", c.s("createTime")));
        }
        return page(r, out);
    }
}
