/*
 * Holds the network addresses the app calls, as public static strings built once when the class is
 * first initialized. HOST comes from the cyzj.host system property or a built-in default, and IP
 * appends "/riders" to it. Nearly every endpoint is IP plus a path under either "/pub/api/" or
 * "/authc/api/", and the protocol pages are HOST plus a fixed path. The share links, PIC and
 * VideoEnd are fixed text that ignores HOST. Each field is a concatenation evaluated in textual
 * order during class initialization, so the property must be set before Url is first touched, and
 * reassigning HOST or IP later leaves every already-built string unchanged.
 */
package com.dorrivik.cyzj.http;

/**
 * 存放与网络请求相关的链接
 */
public class Url {



    /**
     * A complete image address that does not depend on HOST, so changing cyzj.host has no effect
     * on it.
     */
    public static String PIC = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F01.minipic.eastday.com%2F20181110%2F20181110142347_874551a0d6a5cc40057d38e3818dbe40_5.jpeg&refer=http%3A%2F%2F01.minipic.eastday.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1615196968&t=cd8d017dbe0d2e6783e7fa1077aff377";

    //服务器地址(协议+主机), 可用 JVM 系统属性 cyzj.host 指定, 如 http://127.0.0.1:8089
    public static String HOST = System.getProperty("cyzj.host", "http://203.0.113.10");

    /**
     * Must stay declared after HOST because its initializer reads HOST once. With cyzj.host set to
     * H this becomes H + "/riders", and a later assignment to HOST changes neither it nor any
     * endpoint derived from it.
     */
    public static String IP = HOST + "/riders";
    /**
     * Each of these three share links is a fixed front-end route independent of HOST. This one and
     * the next end in "=", so appending a value directly completes the query: SHAREURL + "ABC"
     * ends in "invitationCode=ABC".
     */
    public static String SHAREUSERURL = "http://m.shop.example/h5/#/pages/index/index?userId=";
    public static String SHAREURL = "http://m.shop.example/h5/#/pages/register/index?invitationCode=";
    /**
     * Unlike the two above, this one ends at the page path with no query key, so any parameters
     * must be added with their own "?".
     */
    public static String SHAREDTURL = "http://m.shop.example/h5/#/pages/index/details";

    /**
     * Begins with "?", so it forms a query only when appended to a media address that has no query
     * string yet. It ignores HOST like PIC.
     */
    public static String VideoEnd = "?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast";


    /**
     * Uses the qualified Url.IP, which Java accepts even before IP is declared. If this line were
     * moved above IP it would still compile but read null and yield "null/display/agreement?id=3",
     * so it must stay below.
     */
    public static String JBXZ = Url.IP + "/display/agreement?id=3";
    /**
     * These three agreement pages hang directly off HOST, not IP. They share the
     * "/appmanger/em/app/protocol/2/" prefix, which equals WebUrlStart followed by "2/", and only
     * the trailing id differs.
     */
    public static String HZXY = HOST + "/appmanger/em/app/protocol/2/4bb60a0fa44648f2b5fa5758317f79b3";
    public static String YHXY = HOST + "/appmanger/em/app/protocol/2/b92ab50645254e218adedab3586f4400";
    public static String YSZC = HOST + "/appmanger/em/app/protocol/2/d75ed0a012c94a0396c33bc578035d0c";

    /**
     * Built from IP like the API entries below, under the video group of the "/authc/api/" tree.
     */
    public static String uploadFile = IP + "/authc/api/video/upload";//上传视频

    /**
     * A bare protocol prefix ending in "/", so whatever uses it appends the remaining segments
     * itself. The agreement fields above are declared earlier and cannot name this field by simple
     * name in their initializers, so they spell the same text out in full.
     */
    public static String WebUrlStart=HOST + "/appmanger/em/app/protocol/";
    ///////*************用户相关***********/////////
    public static String register = IP + "/pub/api/user/register";//注册
    /**
     * With cyzj.host set to H, the login entry below resolves to H + "/riders/pub/api/user/login".
     * Like every entry here, it is fixed at class initialization.
     */
    public static String smsCode = IP + "/pub/api/user/sms_code";//短信验证码
    public static String login = IP + "/pub/api/user/login";//登陆
    public static String save = IP + "/pub/api/user/save";//第三方登陆
    public static String bindingMobile = IP + "/pub/api/user/banging_mobile";//绑定手机号
    public static String findPassword = IP + "/pub/api/user/reset_password";//找回密码
    public static String getUser = IP + "/authc/api/user/get_user";//获取用户信息
    public static String editUser = IP + "/authc/api/user/edit_user";//修改用户信息
    public static String userOperation = IP + "/authc/api/user/user_operation";//是否删除、修改部分信息
    public static String selectMyCar = IP + "/authc/api/brand/select_my_car";//查询我的车辆
    public static String setDefaultCar = IP + "/authc/api/brand/set_default_car";//设置默认车
    /**
     * Not the same address as deleteCars further down, which shares the final "delete_car_by_id"
     * segment but sits in the order group rather than the brand group.
     */
    public static String deleteCarById = IP + "/authc/api/brand/delete_car_by_id";//删除车辆
    public static String selectBrandList = IP + "/pub/api/home/select_brand_list";//查询品牌列表
    public static String selectCardModelType = IP + "/pub/api/home/select_card_model_type";//查询车辆型号列表
    public static String saveCar = IP + "/authc/api/brand/save_car";//保存车辆
    public static String selectOldAndNewCar = IP + "/pub/api/home/select_old_and_new_car";//旧车回收

    public static String selectCarType = IP + "/pub/api/home/select_car_type";//选择类型
    public static String getCarDetail = IP + "/pub/api/home/find_old_and_new_car_detail_by_id";//获取车辆详情
    public static String selectRecomment = IP + "/pub/api/home/select_recomment_by_car_id";//查询推荐
    public static String seeCar = IP + "/authc/api/brand/appointment_see_car";//预约看车
    public static String getstoreDetail = IP + "/pub/api/home/select_store_detail";//门店详情
    public static String selectStoreCarousel = IP + "/pub/api/dict/select_store_carousel";//获取门店头图
    public static String selectDefaultCar = IP + "/authc/api/brand/select_default_car";//获取用户默认车
    public static String deleteLogistics = IP + "/authc/api/logistics/delete_logistics_by_id";//删除物流地址
    public static String selectLogisticsList = IP + "/authc/api/logistics/select_logistics_list";//查看自己的物流地址
    public static String setDefault = IP + "/authc/api/logistics/set_default";//设置默认物流地址
    public static String editLogisticsById = IP + "/authc/api/logistics/edit_logistics_by_id";//修改物流地址
    public static String saveLogistics = IP + "/authc/api/logistics/save_logistics";//添加物流地址
    /**
     * The collection endpoints use the logistics path group alongside the address and contact
     * ones, so the path group does not follow the Chinese section labels.
     */
    public static String userCollection = IP + "/authc/api/logistics/user_collection";//收藏商品列表
    public static String findUserCollection = IP + "/authc/api/logistics/find_user_collection";//查看商品是否收藏
    public static String saveContacts = IP + "/authc/api/logistics/save_contacts";//保存联系人
    public static String selectContacts = IP + "/authc/api/logistics/select_contacts";//查询联系人列表
    public static String settingDefault = IP + "/authc/api/logistics/setting_default";//设置默认常用联系人
    public static String deleteContacts = IP + "/authc/api/logistics/delete_contacts";//删除常用联系人
    public static String updateContacts = IP + "/authc/api/logistics/update_contacts";//编辑常用联系人
    public static String findMessageList = IP + "/authc/api/message/find_message_list";//根据消息类型查询消息
    public static String deleteMessageById = IP + "/authc/api/message/delete_message_by_id";//删除消息
    public static String clearMessage = IP + "/authc/api/message/clear_message";//清空消息
    public static String readed = IP + "/authc/api/message/readed";//消息已读
    public static String getNotRead = IP + "/authc/api/message/get_not_read_size";//查询消息的条数
    public static String removeCollection = IP + "/authc/api/logistics/remove_collection";//取消收藏商品



    public static String insurance = IP + "/authc/api/business/insurance";//购买保险


    public static String selectUserList = IP + "/authc/api/order/select_user_list";//查询用户信息和优惠券列表


    ///////*************门店相关***********/////////
    public static String selectStoreList = IP + "/pub/api/home/select_store_list";//查询门店列表
    public static String selectStoreInsurance = IP + "/pub/api/home/select_store_insurance";//查询门店提供的保险种类
    /**
     * Despite the short name, the full path targets the submit action of the insurance group under
     * "/authc/api/".
     */
    public static String submit = IP + "/authc/api/insurance/submit";//提交报价
    public static String selectBuyInsurance = IP + "/pub/api/dict/select_buy_insurance";//查询保险种类
    public static String selectCommercialInsurance = IP + "/pub/api/dict/select_commercial_insurance";//查询商业险种类
    public static String selectNature = IP + "/pub/api/dict/select_nature";//查询车辆性质
    public static String cooperation = IP + "/authc/api/user/cooperation";//我要第二职业
    public static String selectStoreServe = IP + "/pub/api/dict/select_store_serve";//查询门店服务
    public static String selectCharacteristic = IP + "/pub/api/dict/select_characteristic";//查询店铺特色


///////*************购物相关***********/////////
    public static String updateCarById = IP + "/authc/api/order/update_car_by_id";//编辑车辆信息
    /**
     * Ends in the same "delete_car_by_id" segment as deleteCarById above but under
     * "/authc/api/order/", so the two fields are not interchangeable.
     */
    public static String deleteCars = IP + "/authc/api/order/delete_car_by_id";//删除车辆

///////*************订单相关***********/////////
    public static String selectMeAppointment = IP + "/authc/api/business/select_me_appointment";//查询我的预约
    public static String selectMeCoupon = IP + "/authc/api/business/select_me_coupon";//查询门店优惠券
    public static String selectAppointment = IP + "/authc/api/business/select_appointment";//查询保险详情
    public static String orderOperation = IP + "/authc/api/business/order_operation";//修改订单
    public static String selectMyEvaluate = IP + "/authc/api/user/select_my_evaluate";//查询我的评价
    public static String selectBill = IP + "/authc/api/user/select_bill";//查询账单
    public static String withdrawal = IP + "/authc/api/recharge/withdrawal";//提现
    /**
     * A payment action in the recharge group with no label. atStorePay further down is a separate
     * path in the same group.
     */
    public static String fieldPay = IP + "/authc/api/recharge/field_pay";
    public static String selectProblem = IP + "/pub/api/dict/select_problem";//查询常见问题


///////*************主页相关***********/////////
    public static String searchPs = IP + "/pub/api/home/search_ps";//搜索
    public static String selectClassification = IP + "/pub/api/home/select_classification";//主页分类
    public static String selectCarousel = IP + "/pub/api/dict/select_carousel";//轮播
    public static String selectRecommendProductForSecond = IP + "/pub/api/home/select_recommend_product_for_second";//二手精品
    public static String selectAttributeKey = IP + "/pub/api/dict/select_attribute_key";//属性筛选条件。
    public static String selectServeProductForSecond = IP + "/pub/api/home/select_serve_product_for_second";//查询二手专区商品
    public static String selectOperatingType = IP + "/pub/api/home/select_operating_type";//本地生活
    public static String selectRecommend = IP + "/pub/api/home/select_recommend";//本地生活商品
    public static String selectRecommendForYou = IP + "/pub/api/home/select_recommend_for_you";//为你推荐
    public static String selectSaleProductDetail = IP + "/pub/api/home/select_sale_product_detail";//商品详情
    public static String selectStoreByProductType = IP + "/pub/api/home/select_store_by_product_type";//根据商品查门店
    public static String selectStoreCoupon = IP + "/authc/api/insurance/select_store_coupon";//根据门店Id查看优惠券
    public static String selectNearbyStore = IP + "/authc/api/insurance/select_nearby_store";//根据当前定位标识申请保险的附近门店
    public static String selectLatelyStore = IP + "/pub/api/home/select_lately_store";//最近门店
    public static String selectEvaluate = IP + "/pub/api/home/select_evaluate";//查询车辆评价
    public static String receiveCoupon = IP + "/authc/api/insurance/receive_coupon";//领取优惠券
    public static String selectProductSpecifications = IP + "/pub/api/home/select_product_specifications";//查询商品规格
    public static String addShoppingCart = IP + "/authc/api/order/add_shopping_cart";//加入购物车
    public static String cancelReservation = IP + "/authc/api/business/cancel_reservation";//取消预约
    public static String checkCancellation = IP + "/authc/api/user/check_cancellation";//申请注销(检测)
    public static String cancellation = IP + "/authc/api/user/cancellation";//申请注销(注销)


///////*************我的相关***********/////////
    /////////////意见反馈//////////////
    public static String feedback = IP + "/authc/api/user/feedback";
    //////////////热门搜索////////////
    public static String selectHotSearch = IP + "/pub/api/dict/select_hot_search";

    public static String selectAboutUs = IP + "/pub/api/dict/select_about_us";

    public static String selectOrder = IP + "/authc/api/business/select_order";

    /**
     * The path segment is spelled "select_reson", and selectRefundReson uses
     * "select_refund_reson". These strings reach the server verbatim, so editing the spelling
     * changes the address requested.
     */
    public static String selectReason = IP + "/pub/api/dict/select_reson";
    public static String selectOrderDetail = IP + "/authc/api/business/select_order_detail";
    public static String transformation = IP + "/authc/api/order/transformation";

    public static String selectRefundReson = IP + "/pub/api/dict/select_refund_reson";
    public static String refund = IP + "/authc/api/business/refund";
    public static String getOrderRefundList = IP + "/authc/api/business/get_order_refund_list";
    public static String selectAfterSales = IP + "/authc/api/business/select_after_sales";
    /**
     * Its path ends in business/cancellation, which is a different address from the user-group
     * cancellation entry used for account removal above.
     */
    public static String cancelRefund = IP + "/authc/api/business/cancellation";

    public static String saveLogisticsNum = IP + "/authc/api/business/save_logistics_num";
    public static String settlement = IP + "/authc/api/order/settlement";//立即购买
    public static String submitOrder = IP + "/authc/api/order/submit_order";//提交订单


    public static String selectSecondType = IP + "/pub/api/home/select_second_type";//查询二手车类型


    public static String storeProductByType = IP + "/pub/api/home/store_product_by_type";//新车商品


    public static String versionUpdate = IP + "/pub/api/dict/version_update";//版本更新
    /**
     * Differs from searchPs only by the "_for_store" suffix on the same "/pub/api/home/" group, so
     * the two must not be swapped.
     */
    public static String searchPsForStore = IP + "/pub/api/home/search_ps_for_store";//搜索
    public static String selectServeProductList = IP + "/pub/api/home/select_serve_product_list";//查询服务商品

    public static String selectFuntionServe = IP + "/pub/api/home/select_funtion_serve";


    public static String selectSocrk = IP + "/authc/api/user/select_socrk";
    public static String selectRongOfStoreId = IP + "/authc/api/business/select_rong_of_store_id";

    public static String selectSysCoupon = IP + "/authc/api/insurance/select_sys_coupon";
    public static String atStorePay = IP + "/authc/api/recharge/at_store_pay";

    public static String selectInvitation = IP + "/authc/api/user/select_invitation";

    public static String selectDictByType = IP + "/pub/api/dict/select_dict_by_type";
    /**
     * This entry and selectKds below both end in "select_logistics" but sit under different
     * groups, "/authc/api/business/" versus "/pub/api/dict/". They are two separate addresses.
     */
    public static String selectLogistics = IP + "/authc/api/business/select_logistics";

    public static String selectKds = IP + "/pub/api/dict/select_logistics";


    /**
     * Each entry from here through the refund ones is a separate path under
     * "/authc/api/commodity/", covering offer orders, their refunds and logistics entry.
     */
    public static String selectUserCarMsg = IP + "/authc/api/commodity/select_user_car_msg";
    public static String deleteCarMsg = IP + "/authc/api/commodity/delete_car_msg";
    public static String saveUserCar = IP + "/authc/api/commodity/save_user_car";
    public static String saveProductLibrary = IP + "/authc/api/commodity/save_product_library";
    public static String submitOfferOrder = IP + "/authc/api/commodity/submit_offer_order";
    public static String selectProductLibrary = IP + "/authc/api/commodity/select_product_library";
    public static String deleteProductLibrary = IP + "/authc/api/commodity/delete_product_library";
    public static String cancelOrder = IP + "/authc/api/commodity/cancel_order";
    public static String confirmReceipt = IP + "/authc/api/commodity/confirm_receipt";
    public static String deleteOrder = IP + "/authc/api/commodity/delete_order";
    public static String querenwancheng = IP + "/authc/api/commodity/querenwancheng";
    public static String selectOfferOrderDetail = IP + "/authc/api/commodity/select_offer_order_detail";
    public static String selectOfferOrder = IP + "/authc/api/commodity/select_offer_order";
    public static String payOfferOrder = IP + "/authc/api/commodity/pay_offer_order";
    public static String refundOrder = IP + "/authc/api/commodity/refund_order";
    public static String selectRefundOrderDetail = IP + "/authc/api/commodity/select_refund_order_detail";
    public static String revokeRefund = IP + "/authc/api/commodity/revoke_refund";
    public static String fillLogistics = IP + "/authc/api/commodity/fill_logistics";
    public static String deleteRefundOrder = IP + "/authc/api/commodity/delete_refund_order";
    public static String selectRefundOrder = IP + "/authc/api/commodity/select_refund_order";
    public static String selectInsuranceDetail = IP + "/authc/api/business/select_insurance_detail";
    /**
     * The only field here named in snake case. Its path sits under "/pub/api/home/" rather than
     * the "/authc/api/" groups around it.
     */
    public static String select_product_guarantee = IP + "/pub/api/home/select_product_guarantee";
    public static String sendMessage = IP + "/authc/api/commodity/send_message";
    public static String submitTransferOrder = IP + "/authc/api/order/submit_transfer_order";
    public static String receiveOrReject = IP + "/authc/api/order/receive_or_reject";
    /**
     * The last segment is camelCase, unlike the snake_case segments elsewhere. Because the string
     * is sent as is, it must match the server path exactly, and renaming the field does not touch
     * the path.
     */
    public static String transferOrderDetail = IP + "/authc/api/order/transferOrderDetail";
}
