/*
 * Five private string fields with no methods, so only reflection-based code can fill or read them.
 */
package com.dorrivik.cyzj.bean;

public class HistoryMessageBean {

    private String remark;
    private String nickName;
    private String userIcon;
    private String time;
    private String isFriend;

}
