/*
 * Stand-in for citypicker's LocatedCity (com.zaaach.citypicker, not served): the city the app
 * located, shown at the top of the picker.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
