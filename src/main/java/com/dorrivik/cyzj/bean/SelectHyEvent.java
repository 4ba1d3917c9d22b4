/*
 * Carries a name and an id in public fields filled by its two-argument constructor.
 */
package com.dorrivik.cyzj.bean;

//行业选择事件
public class SelectHyEvent {

    public String name;
    public String id;

    public SelectHyEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }
}
