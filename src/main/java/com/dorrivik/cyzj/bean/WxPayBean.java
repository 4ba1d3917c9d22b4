/*
 * WeChat order reply. Its body holds the six signed values a payment request needs, each exposed
 * through a getter.
 */
package com.dorrivik.cyzj.bean;

import java.io.Serializable;

/**
 * 微信下单返回: body 里是调起微信支付所需的参数。
 */
public class WxPayBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * Serializable so the parameters can travel in a Bundle or Intent extra.
     */
    public static class BodyBean implements Serializable {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
