/*
 * Brand entry for a pinyin-indexed list, built on BaseIndexPinyinBean with the private name as its
 * target text. Items marked top keep their text unconverted and show no floating index header. It
 * also carries a public image, id and ppName, plus a package-private list of DataListBean items.
 */
package com.dorrivik.cyzj.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public class PinpaiBean extends BaseIndexPinyinBean {
    public String image;
    public String id;
    /**
     * ppName is separate from name; only name feeds getTarget, so setting ppName alone leaves the
     * target null.
     */
    public String ppName;
    private String name;
    /**
     * Private here, so only setTop changes it; both overrides read it on each call.
     */
    private boolean isTop;
    /**
     * Package-private and null until setDataListBeans stores the given reference.
     */
    List<DataListBean> dataListBeans;

    public List<DataListBean> getDataListBeans() {
        return dataListBeans;
    }

    public void setDataListBeans(List<DataListBean> dataListBeans) {
        this.dataListBeans = dataListBeans;
    }

    public PinpaiBean() {

    }

    public PinpaiBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this so calls can chain, as in new PinpaiBean().setName(n).setTop(true).
     */
    public PinpaiBean setName(String name) {
        this.name = name;
        return this;
    }

    //返回对象的唯一标识供Rv使用
    @Override
    public String getTarget() {
        return name;
    }


    //是否需要转化为拼音，置顶的不需要转化成拼音
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    //是否需要显示悬停的索引，置顶的不需要显示
    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }


    public boolean isTop() {
        return isTop;
    }

    public PinpaiBean setTop(boolean top) {
        isTop = top;
        return this;
    }
}
