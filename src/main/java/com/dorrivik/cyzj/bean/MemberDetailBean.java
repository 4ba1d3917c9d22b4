/*
 * Describes a member level through six public string fields; none of them, including level and
 * createTime, is parsed here.
 */
package com.dorrivik.cyzj.bean;

public class MemberDetailBean {
    public String memberName;//会员名称
    public String createTime;
    public String leaves;//	等级
    public String memberExplain;//简介
    public String memberPicture;//图标
    public String id;
}
