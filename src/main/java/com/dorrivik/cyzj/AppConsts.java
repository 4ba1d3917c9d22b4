/*
 * Holds mutable static fields that any code can read or overwrite: the current city, the signed-in
 * user's details, share text and URLs, and third-party app ids and keys. Nothing in this class
 * resets the user fields.
 */
package com.dorrivik.cyzj;

/**
 * 全局常量和当前用户的信息。第三方平台的 id / key 是占位值, 发布时换成申请到的。
 */
public class AppConsts {

    //当前城市
    public static String city;

    //当前用户
    public static String userId;
    public static String userHead;
    public static String userName;
    public static String userCode;//邀请码
    public static String phone;

    //分享: 打开分享框前设置描述和链接
    public static String SHAREDEFAULTDES = "车友之家";
    /**
     * The goods and invite pages are hash routes under this same base address.
     */
    public static String SHAREURL = "http://m.shop.example/h5/";
    public static String SHAREGoods = "http://m.shop.example/h5/#/pages/goods/details";//商品分享页
    public static String SHAREApp = "http://m.shop.example/h5/#/pages/register/index";//邀请注册页

    //微信
    public static String WXAPPID = "YOUR_WX_APP_ID";
    public static String WXAPPSECRET = "YOUR_WX_APP_SECRET";
    //QQ
    public static String QQAPPID = "YOUR_QQ_APP_ID";
    public static String QQAPPKEY = "YOUR_QQ_APP_KEY";
}
