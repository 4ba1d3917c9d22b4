/*
 * Holds one account ledger entry as five public string fields. Each field can be read or written
 * directly or through its getter and setter, and both routes touch the same field, so the two can
 * be mixed freely.
 */
package com.dorrivik.cyzj.bean;

public class AccountItemBean {

    public String title;
    public String szType;//收支类型
    public String money;//变动金额
    /**
     * Both time values stay as text and nothing here parses or formats them, so callers must
     * supply strings that are already formatted.
     */
    public String adtime;//交易时间字符串
    public String timeStr;//日期字符串

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSzType() {
        return szType;
    }

    public void setSzType(String szType) {
        this.szType = szType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
