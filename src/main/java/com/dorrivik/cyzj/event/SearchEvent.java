/*
 * Carries the new keywords as a public string.
 */
package com.dorrivik.cyzj.event;

/**
 * 用新的关键字重新搜索。
 */
public class SearchEvent {

    public String keyWords;

    public SearchEvent(String keyWords) {
        this.keyWords = keyWords;
    }
}
