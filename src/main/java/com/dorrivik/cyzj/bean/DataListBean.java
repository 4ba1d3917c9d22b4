/*
 * Flat, mutable row type used for many list replies. Every field is public and read directly.
 * Nested lists hold other bean types. Because the class is Serializable, a whole row can go into
 * an Intent extra or a Bundle.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row shared by most list replies (stores, goods, orders, cars, messages, banners ...). Each
 * reply fills only the fields of its own kind, the rest stay null. Prices and counts are text.
 */
public class DataListBean implements Serializable {

    public String id;
    public String type;
    public String status;
    public String name;
    public String code;
    public String title;
    public String content;
    public String createTime;
    public String remark;

    //门店
    public String storeId;
    public String storeName;
    public String storeStatus;
    public String logo;
    public String mobile;
    public String distance;
    public String province;
    public String city;
    public String area;
    public String address;
    public String longitude;
    public String latitude;

    //商品
    public String productId;
    public String productName;
    public String productType;
    public String serveProductId;
    public String picture;
    public String price;
    public String num;
    public String specificationsName;
    /**
     * Stock is a number, unlike price and num, which are kept as text.
     */
    public int stocks;//规格库存

    //轮播图
    public String images;
    public String jumpType;
    public String dataId;

    //分类、品牌、车型
    public String operatingName;
    public String functionName;
    public String groupName;
    /**
     * Brand entries nested under a group row.
     */
    public List<BrandPageResponsePageEntityBean> brandPageResponsePageEntity;
    public String modelName;
    public String brandName;
    public String brandLogo;
    public String brandTypeName;
    public String displacementName;
    public String yearsName;
    public String cardModelTypeName;
    public String cardName;
    public String coverUrl;

    //订单
    public String orderId;
    public String orderNum;
    public String orderPrice;
    public String refundStatus;
    public String finalFreightId;
    public String reson;//取消原因
    public String refundReason;//退款原因
    public String freightId;
    public String freightName;
    public String freightPrice;
    public String goodsTotalPrice;//商品合计
    public String shopTotalPrice;//门店合计(含运费、优惠)
    public String userCouponPrice;
    public String userCouponId;
    /**
     * Numeric, unlike the price fields around it.
     */
    public int totalGoods;//商品总件数
    /**
     * Numeric star rating, while the score on the next field is kept as text.
     */
    public float productScore;//评价星级
    public String scope;//评价分数
    /**
     * Starts as an empty list rather than null, so review image code can add to it straight away;
     * the other list fields stay null until filled.
     */
    public List<ImageItem> reasonSelectPath = new ArrayList<>();//评价图片
    public List<ChildrenListBean> productResponseList;
    public List<ChildrenListBean> refundProductResponses;
    public List<ChildrenListBean> settlementServeResponses;
    public List<ChildrenListBean> orderProductPriceResponses;
    public List<ChildrenListBean> productFreightResponses;

    //优惠券
    public String fullPrice;//满多少可用
    public String endTime;

    //购物车
    public List<UserShoppingCarsBean> userShoppingCars;

    //筛选
    public List<ChildrenListBean> attributeScreenValueList;

    //联系人、地址
    public String isDefault;
    public String contactsName;
    public String contactsMobile;
    public String userName;

    //车辆
    public String carNum;
    public String factoryTime;
    public String carImage;
    public String appearance;

    //保险
    public String insuranceName;
    public String natureName;
    public String offerAmount;
    public String offerDetailed;

    //预约
    public String appointmentTime;

    //消息、用户
    public String messageType;
    public String headImg;
    public String nickName;

    //账单
    public String commissionType;
    public String commissionNum;
    public String balance;

    /**
     * Client-side selection flag, false by default. PriceXxAdapter flips it when a tag is tapped.
     */
    public boolean isSelect;
}
