/*
 * Immutable province and city pair, set once in the constructor.
 */
package com.dorrivik.cyzj.event;

/**
 * 选择了新的城市。
 */
public class ChangeCityEvent {

    private final String province;
    private final String city;

    public ChangeCityEvent(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
