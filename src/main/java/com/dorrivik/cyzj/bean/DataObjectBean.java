/*
 * Serves as one Serializable catch-all record for many kinds of server data objects: company and
 * card profiles, logistics, orders and refunds, vehicle and insurance details, commissions, friend
 * counts, stores, and payment bodies. Almost every value is a String, with a few booleans and
 * nested beans, so callers parse numbers, dates and coordinates themselves. Several fields hold
 * lists of DataListBean or page beans that pair a total with such a list. Any field a given object
 * leaves out stays null, or false for booleans.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;
import java.util.List;

public class DataObjectBean implements Serializable {


    public String applyNum;

    public String advertisementImage;

    public String advertisementVideo;

    public String copyright;
    public String auditTime;

    public String backgroundWall;
    public String companyProfile;
    public String companyName;
    public String describes;
    public String address;
    public String website;
    public String sinaWeibo;
    public String qq;
    public String mailbox;
    public String wechat;
    //	是否可以物流 0-不可以 1可以
    public String isDelivery;
    //	选择模板类型;1:微信;2:企业;3:朋友圈;4:名片开屏视频;5:首页;6:名片开屏图片;7:藏品广告;;'
    public String type;
    //添加藏品的图片数组
    public List<String> images;

    //快递公司id
    public String logisticsId;
    public String logisticsCode;
    public String logisticsName;
    public String freightName;

    public String name;
    public String urls;
    public String logo;
    public String deliveryStatus;
    public String userPhone;
    public List<DataListBean> middlePage;

    /**
     * Each of these page beans carries its own total and DataListBean list.
     */
    public UserDynamicResponsePageBean userDynamicResponsePage;//用户动态
    public RecommendListPageBean recommendListPage;//合作推荐
    /**
     * Shares the RecommendListPageBean type with recommendListPage but is a separate instance, so
     * the two totals are independent.
     */
    public RecommendListPageBean selectedRecommendationResponsePageEntity;//重点推荐
    public String cardTypeName;

    //	发货时间
    public String offerTime;
    public String buyId;
    public String buyName;
    public String finalFreightId;
    public String liabilityAmount;
    public String signalToken;
    public String endTime;
    //车辆信息
    public String drivingLicense;
    public String frontCard;
    public String reverseCard;
    //保单信息
    public String insuranceId;//保单id
    public String insuranceName;
    public String beginTime;
    public String insuranceDetail;//保险详情

    public String policyHolder;//投保人
    public String residenceAddress;//居住地址
    public String mobile;
    public String carImage;
    public String userCarMsgId;


    public String contactsNum;//参与人数
    public String centent;//评论内容
    public String tuihuanDate;//退换介绍
    public String jieshouDate;//接收声明
    public String brandTypeId;
    public String brandTypeName;
    public String helpContent;
    public String countryName;
    public String storeId;
    public String storeName;
    public String storeImage;
    public String userName;

    public String householdAddress;//户籍地址
    public String sourceValue;//来源


    //订单详情
    public String orderNum;
    public String toBeDeliveredNum;
    public String toBeReceived;
    public String toBeEvaluatedNum;
    //消费总额
    public String amountConsumed;
    public String balanceCommission;
    //冻结佣金
    public String frozenCommission;
    //累计佣金
    public String totalCommission;
    public String shoppingCarNum;
    public String commercialId;
    public String commercialName;
    /**
     * A primitive boolean, so a missing value reads as false; isPay further down is a separate
     * String field.
     */
    public boolean  whetherPay;

    public String introduce;
    //商家销量
    public String salesVolume;
    public String nowCountryName;
    public String nowProvinceName;
    public String nowCityName;
    public String nowAreaName;

    public String headImg;
    public String friends;
    //同城好友
    public String areaFriends;
    //行业好友
    public String industryFriends;

    /**
     * A list that is distinct from the nested page lists, and null when absent.
     */
    public List<DataListBean> data;
    //查询商家，是否被关注,false没关注
    public boolean give;
    public boolean isCollection;
    public String isPay;

    public String saleScope;
    public String serveScope;
    public String isOpneXssp;//	是否支持信誉锁 1:支持 2:不支持
    public String isOpnefwsp;//	是否支持服务锁 1:支持 2:不支持
    public String isSetWord;//回复投诉建议时是否填了回复内容 1是 2否
    //邀请码
    public String invitationCode;

    //聊天备注
    public String remark;
    public String image;
    public String modeName;//悬赏模板名称
    public String cancelReason;//赏金取消原因

    public String cardName;
    public String cardModelTypeName;
    public String cardModelTypeId;//车型id
    public String displacementId;
    public String displacementName;
    public String industryId;//行业id
    public String industryName;//行业名称
    public String modelId;//模型id
    public String modelName;//模型名称
    /**
     * userid and userId are two separate fields, and the case difference keeps them apart, so a
     * reader must check the one that was filled.
     */
    public String userid;
    public String userId;
    /**
     * The status codes are strings, so compare them with equals, as in "3".equals(status).
     */
    public String status;//事件状态 1待领取 2处理中 3已完成 4已评价 5已过期 6多人任务 7悬赏任务
    //添加车辆，默认设置车辆信息
    public String isDefault;

    public String imageUrl;
    public String forStoreId;
    public String forStoreName;
    //响应评论id
    public String replyNum;
    //品牌id
    public String brandId;
    //品牌名称
    public String brandName;
    public String areaName;

    public String giveNum;
    public String reason;

    //对象id
    public String dataId;

    public String logisticsAddress;
    public String logisticsMobile;
    public String payObjId;
    public String token;
    //运费
    public String freight;
    //标题
    public String title;
    //轮播图
    public List<DataListBean> salesTypePage;
    //下面商品推荐
    public List<DataListBean> serverTypePage;
    public String doneTime;
    public List<DataListBean> refundProductResponses;

    //服务等级明细集合
    public List<DataListBean> settlementServeResponses;
    public String supplyDemand;
    public String submitStore;
    public String refundOrderNum;

    public String stock;
    public String meaning;
    public String expenditure;
    public String income;

    public String seeHere;
    public String seeMe;

    public String labelValue;

    public String hint;
    public String total;

    public String scopes;

    public String serviceId;
    public String createTime;
    public String state;
    public List<DataListBean> productResponseList;

    public String adtime;
    public String allFriends;
    public String appearance;
    public String appointmentTime;
    public String area;
    public String avatar;
    /**
     * A nested page with its own total and bill list, not a flat list.
     */
    public BillResponsePageEntityBean billResponsePageEntity;
    /**
     * Typed by the nested BodyBean class of WxPayBean.
     */
    public WxPayBean.BodyBean body;
    public String brandLogo;
    public String brithday;
    public String businessHours;
    public String businessLicense;
    public String cancelTime;
    public String carNum;
    public boolean checkPhone;
    public String city;
    public String cityName;
    public String contactsMobile;
    public String contactsName;
    public String containServe;
    public String content;
    public String couponNum;
    public String couponPrice;
    public String coverUrl;
    public String createDate;
    public String distance;
    public String erweima;
    /**
     * Despite its name, this is one page object holding a total and a data list, not a List.
     */
    public EvaluateStoreResponseListBean evaluateStoreResponseList;
    public String factoryTime;
    /**
     * feightId and freightId are distinct fields with similar spellings; setting one leaves the
     * other null.
     */
    public String feightId;
    public String feightMethod;
    public String focusOnQuantityNum;
    public String forUserId;
    public String form;
    public String freightId;
    public String freightPrice;
    public String helpTitle;
    public String icon;
    public String id;
    public String isCertified;
    public String isDelete;
    /**
     * Coordinates are strings; parse them, for example with Double.parseDouble, before computing
     * distances.
     */
    public String latitude;
    public String logisticsNo;
    public String longitude;
    public String marketPrice;
    public String natureId;
    public String natureName;
    public String nickName;
    /**
     * nickName and nickname are separate fields, distinguished only by case.
     */
    public String nickname;
    public String orderCount;
    public String orderId;
    /**
     * Amounts are strings; new BigDecimal("12.50") keeps exact cents, whereas a double may not.
     */
    public String orderPrice;
    public List<DataListBean> orderProductResponses;
    public String originalPrice;
    public String overTime;
    public String payMethod;
    public String payPrice;
    public String payTime;
    public String phone;
    public String picture;
    public String postName;
    public String price;
    public String productName;
    public String province;
    public String provinceName;
    public String refundPrice;
    public String refundReason;
    public List<DataListBean> replySeekHelpResponseList;
    public String sendTime;
    public String sex;
    public String shopownerId;
    /**
     * stocks is separate from the stock field above.
     */
    public String stocks;
    public String toBeInstalledNum;
    public String toBePaidNum;
    public String toBeReserved;
    public List<DataListBean> traces;
    public String usericon;
    /**
     * username is separate from userName above.
     */
    public String username;
    public String versionCode;
    public String videoUrl;
    public String vipLeveData;
    public String vipLevel;
    public String vipLevelId;
    public String withdrawalStandard;
    public String yearsId;
    public String yearsName;
    public String policyUrl;
    public String rongToken;
}
