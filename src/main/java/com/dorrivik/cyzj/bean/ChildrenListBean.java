/*
 * Holds a flat, Serializable record with fields for products, order items, reviews and replies.
 * Every field is a String except the isSelect flag, so numbers such as prices, stock and counts
 * must be parsed by the reader. Fields that are never assigned stay null.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

public class ChildrenListBean implements Serializable {

    public String id;
    public String productName;
    public String productImage;
    /**
     * Both prices are text, so arithmetic needs parsing first; for example, new
     * BigDecimal("19.90") gives an exact decimal.
     */
    public String price; //	产品活动价
    public String marketPrice; //	产品市场价
    public String specificationsId;
    public String specificationsName;
    public String status; //	状态 1审核中 2审核失败 3已上架 4已下架
    /**
     * freightName and freightPrice are separate fields even though both carry the same note; one
     * holds the name and the other the amount.
     */
    public String freightName;//运费
    public String freightPrice;//运费
    public String num; //库存
    public String type;
    public String storeId;

    public String parentId;
    //用户订单列表的商品规格id
    public String productId;


    public String createTime;
    public String userId;
    public String serviceId;

    public String name;

    /**
     * The count is stored as a string, so a value such as "3" must be parsed before it is
     * incremented or compared.
     */
    public String selectNum;//已选商品的数量
    public String forUserName;
    public String industryName;
    public String orderData;
    public String replyData;
    public String forUserId;
    public String attributeValueName;
    public String attributeValueId;
    public String likeNums;
    public String salesVolume;
    public String content;
    public String coverUrl;
    public String headImg;
    public String userName;
    public String repliesContent;
    public String refundNum;
    /**
     * images is one string, not a list, unlike the list-typed image fields elsewhere.
     */
    public String images;
    public String order;

    public String picture;
    /**
     * It starts false like any unassigned boolean field.
     */
    public boolean isSelect;//实现全部选择的功能


}
