/*
 * Fields are public and unannotated, so Gson fills them by name from the JSON keys cityList, city,
 * districtList and district.
 */
package com.dorrivik.cyzj.view.wheel;

import java.util.List;

/**
 * res/raw/province 里的一个省(Gson 解析): 下辖城市及各自的区县
 */
public class ProvinceBean {
    public List<CityBean> cityList;

    public static class CityBean {
        public String city;
        public List<DistrictBean> districtList;
    }

    public static class DistrictBean {
        public String district;
    }
}
