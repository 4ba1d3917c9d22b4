/*
 * Builds a two-column picker from the bundled province JSON, flattening the cities of every
 * province into one list. cityPosition is the shared selection. It is preset from the city
 * argument, read by the city adapter to highlight a row, and read by showDistricts to refill the
 * district column. Tapping a city moves the selection; tapping a district reports and closes.
 */
package com.dorrivik.cyzj.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.wheel.ProvinceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

//区域筛选: 左边城市(res/raw/province 里的全部城市), 右边所选城市的区县; 点区县回调(城市, 区县)
public class AreaPopup extends DimPopup {
    /**
     * Indices match the city adapter's rows, so a tapped row position is also an index into this
     * list.
     */
    private final List<ProvinceBean.CityBean> cities = new ArrayList<>();
    /**
     * The district adapter wraps this exact list, so clearing and refilling it, then calling
     * notifyDataSetChanged, updates the column.
     */
    private final List<String> districts = new ArrayList<>();
    private final ArrayAdapter<String> districtAdapter;
    private int cityPosition;

    public AreaPopup(final Activity activity, String city, final OnConfrimListener onConfrimListener) {
        // The activity serves both as the popup's context and as the window that DimPopup dims.
        super(activity, LayoutInflater.from(activity).inflate(R.layout.popup_area, null, false), activity);
        // The raw resource is read and parsed as UTF-8 JSON on the calling thread each time a
        // popup is built.
        InputStreamReader reader = new InputStreamReader(activity.getResources().openRawResource(R.raw.province), StandardCharsets.UTF_8);
        List<ProvinceBean> provinces;
        try {
            provinces = new Gson().fromJson(reader,
                    new TypeToken<List<ProvinceBean>>() {
                    }.getType());
        } finally {
            // The reader is closed even if Gson throws, and a failure to close is ignored.
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
        List<String> cityNames = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            for (ProvinceBean.CityBean cityBean : province.cityList) {
                // If no city matches, cityPosition keeps its default 0 and the first city is
                // selected; with duplicate names, the last match wins. For "B" in [A, B, C],
                // cityPosition becomes 1.
                if (cityBean.city.equals(city)) {
                    cityPosition = cities.size();
                }
                cities.add(cityBean);
                cityNames.add(cityBean.city);
            }
        }

        ListView lvCity = getContentView().findViewById(R.id.lvCity);
        ListView lvDistrict = getContentView().findViewById(R.id.lvDistrict);
        final ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(activity, R.layout.item_area, R.id.tvName, cityNames) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // 选中的城市白底蓝字
                TextView tv = (TextView) super.getView(position, convertView, parent);
                boolean selected = position == cityPosition;
                tv.setBackgroundResource(selected ? R.color.white : R.color.color_bg_main);
                tv.setTextColor(activity.getResources().getColor(selected ? R.color.main_color : R.color.txt_lv1));
                return tv;
            }
        };
        lvCity.setAdapter(cityAdapter);
        districtAdapter = new ArrayAdapter<>(activity, R.layout.item_area, R.id.tvName, districts);
        lvDistrict.setAdapter(districtAdapter);
        // Must come after districtAdapter is assigned, because showDistricts notifies it.
        showDistricts();

        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redraws every city row so the highlight moves, then swaps in that city's
                // districts.
                cityPosition = position;
                cityAdapter.notifyDataSetChanged();
                showDistricts();
            }
        });
        lvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes names rather than indices, then dismisses, which restores the window's
                // brightness.
                onConfrimListener.OnConfirmClickListener(cities.get(cityPosition).city, districts.get(position));
                dismiss();
            }
        });
    }

    private void showDistricts() {
        districts.clear();
        // Replaces the list rather than appending, so only the selected city's districts are
        // shown.
        for (ProvinceBean.DistrictBean districtBean : cities.get(cityPosition).districtList) {
            districts.add(districtBean.district);
        }
        districtAdapter.notifyDataSetChanged();
    }

    public interface OnConfrimListener {
        void OnConfirmClickListener(String city, String district);
    }
}
