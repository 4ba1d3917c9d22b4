/*
 * Form for creating or editing one delivery address. When the "data" argument holds an address,
 * the fields, the chosen region and the default box start from it, and saving posts to the edit
 * URL with its id; otherwise the form posts to the save URL. The region is picked through three
 * chained single-choice dialogs built from the province JSON returned by HomeFra.getJsons, which
 * is parsed once and cached. A successful save posts NormalEvent("address") so the list reloads,
 * and then the page closes.
 */
package com.dorrivik.cyzj.ui.fragment.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.main.HomeFra;
import com.dorrivik.cyzj.utils.PhoneAndPwdUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.SingleChooseDialog;
import com.dorrivik.cyzj.view.wheel.ProvinceBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 新增/编辑收货地址。带 "data"(DataListBean) 时编辑该地址，否则新增；保存成功后发 NormalEvent("address")。
 */
public class EditeAddressFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.cbDefault)
    CheckBox cbDefault;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    Unbinder unbinder;

    /**
     * Null when adding; whether it is set decides the URL, the id parameter and the title.
     */
    private DataListBean dataListBean;
    // 选中的省、市、区
    private String addrProvince, addrCity, addrArea;

    /**
     * res/raw/province 里的一个省：省名加 ProvinceBean 的城市、区县
     */
    private static class Province extends ProvinceBean {
        /**
         * Filled by Gson from each JSON entry's province key; the city and district lists come
         * from ProvinceBean.
         */
        String province;
    }

    /**
     * Null until the first area tap, then reused so the JSON is parsed only once.
     */
    private List<Province> provinces;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_edit_address, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        dataListBean = (DataListBean) getArguments().getSerializable("data");
        if (dataListBean != null) {
            etName.setText(dataListBean.userName);
            etPhone.setText(dataListBean.mobile);
            addrProvince = dataListBean.province;
            addrCity = dataListBean.city;
            addrArea = dataListBean.area;
            tvArea.setText(addrProvince + addrCity + addrArea);
            etAddress.setText(dataListBean.address);
            // An isDefault of "1" checks the box; any other value leaves it unchecked.
            cbDefault.setChecked("1".equals(dataListBean.isDefault));
        }
        tvArea.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * 省、市、区依次单选
     */
    private void chooseArea() {
        if (provinces == null) {
            // The anonymous TypeToken subclass keeps the generic List<Province> type available to
            // Gson.
            provinces = new Gson().fromJson(HomeFra.getJsons(getContext()), new TypeToken<List<Province>>() {
            }.getType());
        }
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.province);
        }
        new SingleChooseDialog(getContext(), "选择省份", names, new SingleChooseDialog.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Each dialog opens the next one from its click handler, so province, city and
                // district are chosen in that order.
                chooseCity(provinces.get(position));
            }
        }).show();
    }

    private void chooseCity(Province p) {
        List<String> names = new ArrayList<>();
        for (ProvinceBean.CityBean c : p.cityList) {
            names.add(c.city);
        }
        new SingleChooseDialog(getContext(), "选择城市", names, new SingleChooseDialog.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // p and c are captured here so the last dialog knows all three levels.
                ProvinceBean.CityBean c = p.cityList.get(position);
                List<String> districts = new ArrayList<>();
                for (ProvinceBean.DistrictBean d : c.districtList) {
                    districts.add(d.district);
                }
                new SingleChooseDialog(getContext(), "选择区县", districts, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // Nothing is stored until a district is picked, so the previous region
                        // stays in place until all three steps finish.
                        addrProvince = p.province;
                        addrCity = c.city;
                        addrArea = districts.get(position);
                        tvArea.setText(addrProvince + addrCity + addrArea);
                    }
                }).show();
            }
        }).show();
    }

    private void save() {
        String strName = etName.getText().toString();
        String strPhone = etPhone.getText().toString();
        String strAddress = etAddress.getText().toString();
        // The checks run in order and stop at the first failure with a toast: name, phone, region,
        // then detail.
        if (StringUtil.isEmpty(strName)) {
            ToastUtil.show("请输入收货人姓名");
            return;
        } else if (!PhoneAndPwdUtil.isPhone(strPhone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        } else if (StringUtil.isEmpty(addrArea)) {
            ToastUtil.show("请选择所在地区");
            return;
        } else if (StringUtil.isEmpty(strAddress)) {
            ToastUtil.show("请输入详细地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userName", strName);
        params.put("mobile", strPhone);
        params.put("province", addrProvince);
        params.put("city", addrCity);
        params.put("area", addrArea);
        params.put("address", strAddress);
        // Sent as the strings "1" and "0", the same form the list screen reads.
        params.put("isDefault", cbDefault.isChecked() ? "1" : "0");
        String url = Url.saveLogistics;
        // Editing adds the id and switches to the edit URL; all other parameters are the same.
        if (dataListBean != null) {
            params.put("id", dataListBean.id);
            url = Url.editLogisticsById;
        }
        mOkHttpHelper.post_json(getContext(), url, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Posted before closing so that a registered AddressListFra reloads from page 1.
                EventBus.getDefault().post(new NormalEvent("address"));
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvArea:
                chooseArea();
                break;
            case R.id.tvConfirm:
                save();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Decided by the same argument as initView, because NaviActivity asks for the title before
        // the view is created.
        return getArguments().getSerializable("data") == null ? "新增收货地址" : "编辑收货地址";
    }
}
