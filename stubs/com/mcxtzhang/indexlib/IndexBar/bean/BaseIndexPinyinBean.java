/*
 * Stand-in for indexlib's BaseIndexPinyinBean (com.mcxtzhang.indexlib, not served): an entry of
 * a letter-indexed list; IndexBar gives it its index tag from getTarget().
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;

    /** the text whose first letter files the entry */
    public abstract String getTarget();

    /** false for pinned entries: their tag is left as it is and they stay first */
    public boolean isNeedToPinyin() {
        return true;
    }

    public boolean isShowSuspension() {
        return true;
    }

    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
