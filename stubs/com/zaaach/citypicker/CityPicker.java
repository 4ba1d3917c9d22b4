/*
 * Stand-in for citypicker's CityPicker (com.zaaach.citypicker, not served): collects the located
 * city, hot cities and listener, then shows the CityPickerDialogFragment.
 */
package com.zaaach.citypicker;

import androidx.fragment.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

public class CityPicker {
    private final FragmentActivity activity;
    private final CityPickerDialogFragment fragment = new CityPickerDialogFragment();

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        fragment.animation = enable;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        fragment.locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        fragment.hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        fragment.listener = listener;
        return this;
    }

    /**
     * Each call shows the same fragment instance, while the library builds a new dialog and first
     * removes any that is already shown under this tag.
     */
    public void show() {
        fragment.show(activity.getSupportFragmentManager(), "CityPicker");
    }
}
