/*
 * Builds a quote request for several goods or work-hour items against one of the user's cars and
 * one store. Goods rows live in goodsNames and the adapter edits them in place, while the chosen
 * car's id, photos and factory date are loaded from the server on start. They can also be replaced
 * through a car picker (request 0) or a saved-library picker (request 1), handled in
 * onActivityResult. Save and submit both need a selected car and at least one non-blank row.
 * Submitting asks for confirmation, posts JSON, opens the success screen and finishes the
 * activity.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.GvImageAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.order.adapter.AddGoodsAdapter;
import com.dorrivik.cyzj.ui.fragment.user.UserCarInfoFra;
import com.dorrivik.cyzj.ui.fragment.user.UserKuFra;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ConfirmDspOrderFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvCcrq)
    TextView tvCcrq;
    @BindView(R.id.tvChangeCar)
    TextView tvChangeCar;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.gvInfoImage)
    GridView gvInfoImage;
    @BindView(R.id.gvCarImage)
    GridView gvCarImage;
    @BindView(R.id.tvHintInfo)
    TextView tvHintInfo;
    @BindView(R.id.tvHintCar)
    TextView tvHintCar;
    @BindView(R.id.llCarInfo)
    LinearLayout llCarInfo;
    @BindView(R.id.tvHint)
    TextView tvHint;
    Unbinder unbinder;
    /**
     * goodsNames is both the adapter's data and the source for the product list sent to the
     * server; rows are edited in place via OnTextChange.
     */
    AddGoodsAdapter goodsAdapter;
    List<DataListBean> goodsNames;
    GvImageAdapter infoAdapter;
    /**
     * Photo URL lists shown in the two grids and handed to ImagePreview; filled by splitting
     * ';'-separated strings from a car record.
     */
    List<String> infoImages;
    GvImageAdapter carAdapter;
    List<String> carImages;

    ResultBean resultBean;

    /**
     * type is passed as a string to both endpoints and to the library picker; "1" and "2" also
     * change the title and labels.
     */
    private String type;
    private String storeId;
    /**
     * Null until a car is loaded or picked. Save and submit both refuse to run while it is null.
     */
    private String userCarMsgId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_confirm_dsp, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        initView();

        return rootView;
    }

    private void initView() {
        this.type = getArguments().getString("type");
        // A type other than "1" or "2" leaves the layout's own texts; a missing type makes the
        // switch throw.
        switch (type) {
            case "1":
                act.titleTv.setText("多商品报价");
                break;
            case "2":
                act.titleTv.setText("多工时报价");
                tvHint.setText("请在此处添加您要报价的工时名称");
                tvSave.setText("保存成工时库");
                break;
        }
        this.storeId = getArguments().getString("storeId");
        this.userCarMsgId = getArguments().getString("userCarMsgId");
        String goods = getArguments().getString("goods");

        infoImages = new ArrayList<>();
        carImages = new ArrayList<>();
        goodsNames = new ArrayList<>();
        // The list starts with one blank row so there is always a last row for the add action.
        DataListBean bean = new DataListBean();
        bean.content = "";
        goodsNames.add(bean);
        goodsAdapter = new AddGoodsAdapter(mContext, goodsNames);
        goodsAdapter.setOnItemClickListener(new AddGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The last row adds a new empty entry, any other row removes itself
                if (position == goodsNames.size() - 1) {
                    DataListBean bean = new DataListBean();
                    bean.content = "";
                    goodsNames.add(bean);
                } else {
                    goodsNames.remove(position);
                }
                goodsAdapter.notifyDataSetChanged();
            }

            // Keeps the model in step with typing, so the lists built at save and submit read
            // current text without touching the views.
            @Override
            public void OnTextChange(int position, String content) {
                goodsNames.get(position).content = content;
            }
        });
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        rvGoods.setAdapter(goodsAdapter);

        infoAdapter = new GvImageAdapter(mContext, infoImages, 59, 6);
        carAdapter = new GvImageAdapter(mContext, carImages, 59, 6);
        gvInfoImage.setAdapter(infoAdapter);
        gvCarImage.setAdapter(carAdapter);

        gvInfoImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        gvCarImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePreview.getInstance()
                        .setContext(ConfirmDspOrderFra.this.getActivity())
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setImageList(carImages).start();
            }
        });
        gvInfoImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePreview.getInstance()
                        .setContext(ConfirmDspOrderFra.this.getActivity())
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setImageList(infoImages)
                        .start();
            }
        });
        // All four buttons share onClick, which branches on the view id.
        tvSave.setOnClickListener(this::onClick);
        tvSubmit.setOnClickListener(this::onClick);
        tvSelect.setOnClickListener(this::onClick);
        tvChangeCar.setOnClickListener(this::onClick);

        // A preset "goods" string replaces the blank row. For example, "A;B" gives two rows and
        // "A;B;" also gives two, since split drops trailing empty parts.
        if (goods != null) {
            goodsNames.clear();

            String[] split = goods.split(";");
            for (int i = 0; i < split.length; i++) {
                DataListBean bean1 = new DataListBean();
                bean1.content = split[i];
                goodsNames.add(bean1);
            }
            goodsAdapter.notifyDataSetChanged();
        }

        selectUserCarMsg();
    }

    /**
     * The request carries no parameters; the response lists the cars to choose from.
     */
    private void selectUserCarMsg() {
        HashMap<String, String> map = new HashMap<>();

        mOkHttpHelper.get(getContext(), Url.selectUserCarMsg, map, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean result) {
                // An empty list hides the car block and relabels the change button, leaving
                // userCarMsgId unchanged.
                if (ListUtil.isEmpty(result.data)) {
                    tvChangeCar.setText("添加");
                    ConfirmDspOrderFra.this.llCarInfo.setVisibility(View.GONE);
                    return;
                }

                ConfirmDspOrderFra.this.llCarInfo.setVisibility(View.VISIBLE);
                DataListBean selectCarBean = null;
                // Looks for the car passed in the arguments. If it is absent or not found, the
                // first car is used, and its id is stored so save and submit can send it.
                if (userCarMsgId != null) {
                    for (int i = 0; i < result.data.size(); i++) {
                        if (result.data.get(i).id.equals(userCarMsgId)) {
                            selectCarBean = result.data.get(i);
                        }
                    }
                }
                if (selectCarBean == null) {
                    selectCarBean = result.data.get(0);
                }
                userCarMsgId = selectCarBean.id;

                tvCcrq.setText("车辆出厂日期：" + selectCarBean.factoryTime);

                if (!StringUtil.isEmpty(selectCarBean.carImage)) {
                    // Photos are appended to the current lists rather than replacing them;
                    // onActivityResult clears them first.
                    String[] infoImageArr = selectCarBean.carImage.split(";");
                    for (int i = 0; i < infoImageArr.length; i++) {
                        infoImages.add(infoImageArr[i]);
                    }

                    tvHintInfo.setVisibility(View.GONE);
                } else {
                    tvHintInfo.setVisibility(View.VISIBLE);
                }

                infoAdapter.notifyDataSetChanged();
                if (!StringUtil.isEmpty(selectCarBean.appearance)) {
                    String[] carImageArr = selectCarBean.appearance.split(";");
                    for (int i = 0; i < carImageArr.length; i++) {
                        carImages.add(carImageArr[i]);
                    }

                    tvHintCar.setVisibility(View.GONE);
                } else {
                    tvHintCar.setVisibility(View.VISIBLE);
                }
                carAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 保存商品库/工时
     */
    private void saveProductLibrary() {
        if (userCarMsgId == null) {
            ToastUtil.show("请选择车辆信息");
            return;
        }

        // Blank rows are dropped. For example, rows "A", "", "B" send ["A","B"], and only blank
        // rows trigger the empty-name toast.
        List<String> productNameList = new ArrayList<>();
        for (int i = 0; i < goodsNames.size(); i++) {
            if (!StringUtil.isEmpty(goodsNames.get(i).content)) {
                productNameList.add(goodsNames.get(i).content);
            }
        }

        if (ListUtil.isEmpty(productNameList)) {
            ToastUtil.show("商品名称不能为空");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userCarMsgId", userCarMsgId);
        map.put("storeId", storeId);
        map.put("type", type);
        map.put("productNameList", productNameList);

        mOkHttpHelper.post_json(getContext(), Url.saveProductLibrary, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                ToastUtil.show("保存成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 提交报价
     */
    private void submitOfferOrder(List<String> productNameList) {
        // The caller has already checked the car and the non-empty list; nothing is validated
        // again here.
        Map<String, Object> map = new HashMap<>();
        map.put("userCarMsgId", userCarMsgId);
        map.put("type", type);
        map.put("storeId", storeId);
        map.put("productNameList", productNameList);

        mOkHttpHelper.post_json(getContext(), Url.submitOfferOrder, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // The type is forwarded so the success screen can tell goods from work hours, and
                // this screen is closed.
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                ActivitySwitcher.startFragment(act, SubmitOrderSuccessFra.class, bundle);

                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent returns before either request code is handled.
        if (data == null) {
            return;
        }

        // Request 0 comes from the car picker: adopt the returned car, then rebuild both photo
        // grids from its ';'-separated strings.
        if (requestCode == 0) {
            tvChangeCar.setText("换车");

            // Assumes the "data" extra is present; a null bean would throw on the next line.
            DataListBean bean = (DataListBean) data.getSerializableExtra("data");
            userCarMsgId = bean.id;
            llCarInfo.setVisibility(View.VISIBLE);

            tvCcrq.setText("车辆出厂日期：" + bean.factoryTime);

            // Clearing and notifying before refilling keeps the grid from showing the previous
            // car's photos when the new car has none.
            infoImages.clear();
            infoAdapter.notifyDataSetChanged();
            if (!StringUtil.isEmpty(bean.carImage)) {
                tvHintInfo.setVisibility(View.GONE);

                String[] infoImageArr = bean.carImage.split(";");
                for (int i = 0; i < infoImageArr.length; i++) {
                    infoImages.add(infoImageArr[i]);
                }
            } else {
                tvHintInfo.setVisibility(View.VISIBLE);
            }
            infoAdapter.notifyDataSetChanged();

            carImages.clear();
            carAdapter.notifyDataSetChanged();
            if (!StringUtil.isEmpty(bean.appearance)) {
                tvHintCar.setVisibility(View.GONE);

                String[] carImageArr = bean.appearance.split(";");
                for (int i = 0; i < carImageArr.length; i++) {
                    carImages.add(carImageArr[i]);
                }
            } else {
                tvHintCar.setVisibility(View.VISIBLE);
            }
            carAdapter.notifyDataSetChanged();

        } else if (requestCode == 1) {
            DataListBean bean = (DataListBean) data.getSerializableExtra("data");
            if (bean != null) {

                goodsNames.clear();
                goodsAdapter.notifyDataSetChanged();

                String[] split = bean.productName.split(";");
                for (int i = 0; i < split.length; i++) {
                    DataListBean bean1 = new DataListBean();
                    bean1.content = split[i];
                    goodsNames.add(bean1);
                }
                goodsAdapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife view references once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // One Bundle is built here and filled only by the picker cases.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvSubmit:// 提交报价
                if (userCarMsgId == null) {
                    ToastUtil.show("请选择车辆信息");
                    return;
                }

                // Same validation as saveProductLibrary. The list is captured now, so edits made
                // while the dialog is open are not sent.
                List<String> productNameList = new ArrayList<>();
                for (int i = 0; i < goodsNames.size(); i++) {
                    if (!StringUtil.isEmpty(goodsNames.get(i).content)) {
                        productNameList.add(goodsNames.get(i).content);
                    }
                }

                if (ListUtil.isEmpty(productNameList)) {
                    ToastUtil.show("商品名称不能为空");
                    return;
                }

                NormalDialog dialog = new NormalDialog(mContext, "您确定要提交此报价清单吗？", "取消", "确定", true);
                // Only the right button submits; the left one just closes the dialog.
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        submitOfferOrder(productNameList);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog.show();

                break;

            case R.id.tvSelect:// 选择
                // isSelect opens the library in pick mode, and the choice returns to
                // onActivityResult with request code 1.
                bundle.putBoolean("isSelect", true);
                bundle.putString("type", type);
                ActivitySwitcher.startFrgForResult(act, UserKuFra.class, bundle, 1);
                break;

            case R.id.tvSave:// 保存商品库
                saveProductLibrary();
                break;

            case R.id.tvChangeCar:// 换车
                bundle.putBoolean("isSelect", true);
                // Passes the current car id (possibly null), and the picked car returns with
                // request code 0.
                bundle.putString("id", userCarMsgId);
                ActivitySwitcher.startFrgForResult(act, UserCarInfoFra.class, bundle, 0);
                break;
        }
    }

    /**
     * initView overwrites the visible title directly for types "1" and "2".
     */
    @Override
    public String getTitleName() {
        return "多商品报价";
    }
}
