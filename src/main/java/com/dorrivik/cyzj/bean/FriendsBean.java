/*
 * Friend entry for a pinyin-indexed list. It extends BaseIndexPinyinBean and supplies the private
 * nickname as its target text. Entries whose isTop is true skip pinyin conversion and show no
 * floating index header. The no-argument constructor leaves nickname null, so getTarget returns
 * null until setnickname is called.
 */
package com.dorrivik.cyzj.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class FriendsBean extends BaseIndexPinyinBean {

    public String icon, sex, vip, userId, state;
    private String nickname;
    public boolean isTop;

    public FriendsBean() {

    }

    public FriendsBean(String nickname) {
        this.nickname = nickname;
    }

    public String getnickname() {
        return nickname;
    }

    /**
     * Returns this so calls can chain, as in new FriendsBean().setnickname(name).setTop(true).
     */
    public FriendsBean setnickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    //返回对象的唯一标识供Rv使用
    @Override
    public String getTarget() {
        return nickname;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }


    public boolean isTop() {
        return isTop;
    }

    /**
     * isTop is also public, so direct writes bypass this setter yet still change both overrides.
     */
    public FriendsBean setTop(boolean top) {
        isTop = top;
        return this;
    }
}
