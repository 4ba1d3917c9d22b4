/*
 * Drives an order confirmation screen: it asks the server to price the order, shows one row per
 * shop, keeps a running total, and posts the final order before handing off to payment. initView
 * reads the fragment arguments and picks one of three flows: contact only (sourceValue "2"),
 * pickup at a store with services, or mail to an address. settlement fills listBeans from the
 * server, and refreshMoney recomputes every shop total and the order total from listBeans and
 * rebuilds submitOrderResponse. Picker results (onActivityResult) and SelectSendTypeEvent update
 * the contact, address, store or coupon, then rerun settlement or refreshMoney so the submission
 * carries the new ids.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ChildrenListBean;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.OrderProductServesBean;
import com.dorrivik.cyzj.bean.ProductResponseListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.bean.SubmitOrderResponseBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.SelectSendTypeEvent;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.address.AddressListFra;
import com.dorrivik.cyzj.ui.fragment.order.adapter.ConfirmOrderAdapter;
import com.dorrivik.cyzj.ui.fragment.order.adapter.ConfirmOrderServiceAdapter;
import com.dorrivik.cyzj.ui.fragment.user.UserLxrFra;
import com.dorrivik.cyzj.ui.fragment.user.UserYhqFra;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.DistanceUtil;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PhoneAndPwdUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交订单页
 */
public class ConfirmOrderFra extends TitleFragment implements View.OnClickListener {

    /**
     * One row per shop from the settlement response, backed by listBeans.
     */
    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    /**
     * Shows the selectable services of the first shop only, backed by serviceList.
     */
    @BindView(R.id.rvService)
    RecyclerView rvService;

    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvContactsName)
    TextView tvContactsName;
    @BindView(R.id.tvCntactsMobile)
    TextView tvCntactsMobile;

    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.ivShopLogo)
    RoundedImageView ivShopLogo;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvShopDistance)
    TextView tvShopDistance;
    @BindView(R.id.tvShopAddress)
    TextView tvShopAddress;
    @BindView(R.id.ivSelectShop)
    ImageView ivSelectShop;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;

    @BindView(R.id.llService)
    LinearLayout llService;

    @BindView(R.id.llShopService)
    LinearLayout llShopService;

    Unbinder unbinder;
    ConfirmOrderAdapter adapter;
    /**
     * Shared data for the shop rows: settlement replaces it, onActivityResult writes coupon fields
     * into it, and refreshMoney writes goodsTotalPrice and shopTotalPrice back into each entry.
     */
    List<DataListBean> listBeans;
    /**
     * Filled from the first shop's settlementServeResponses, so toggling a service changes the
     * same objects refreshMoney reads through isSelect.
     */
    List<ChildrenListBean> serviceList;
    ConfirmOrderServiceAdapter serviceAdapter;

    /**
     * The value "2" selects the contact-only flow, with no address and no store choice; any other
     * value, including null, goes through the isContainServe and isDelivery checks.
     */
    private String sourceValue;
    private boolean isContainServe = false;//是否有服务

    /**
     * Passed to the service adapter, the nearby store query and the delivery type picker.
     */
    private String serviceId;
    private String productId;
    private String num;
    private String specificationsId;

    private String isDelivery;//1 到店消费  2  邮寄

    /**
     * Sent to settlement only when non-null. It is set from the nearest store or a pickup event
     * and cleared when the user switches to mail.
     */
    private String storeId;
    /**
     * Filled from the default contact or the contact picker; submitOrder requires it in the
     * contact-only and pickup flows.
     */
    private String contactsId;

    /**
     * Sent as a JSON array string both when pricing and when submitting.
     */
    private ArrayList<String> carIds;
    ResultBean resultBean;
    /**
     * Rebuilt from scratch by every refreshMoney call; submitOrder sends exactly this list.
     */
    List<SubmitOrderResponseBean> submitOrderResponse;

    /**
     * Index of the shop whose coupon picker is open, read back when the result with request code 2
     * arrives.
     */
    private int doPosition;

    DataListBean serviceStoreBean;

    /**
     * Set from the default address, the address picker or a mail event, and cleared by a pickup
     * event; submitOrder requires it outside the contact-only and pickup flows.
     */
    private String logisticsId;//平台物流地址

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_confirm, container, false);
        // Binding must happen before initView, because initView configures the bound views
        // directly.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // Paired with the unregister in onDestroyView; while registered, onEvent receives the
        // delivery type choice.
        EventBus.getDefault().register(this);

        // getArguments() is dereferenced without a check, so the fragment must be started with a
        // bundle.
        sourceValue = getArguments().getString("sourceValue");
        isContainServe = getArguments().getBoolean("isContainServe");
        isDelivery = getArguments().getString("isDelivery");

        serviceId = getArguments().getString("serviceId");
        productId = getArguments().getString("productId");
        specificationsId = getArguments().getString("specificationsId");
        num = getArguments().getString("num");
        carIds = getArguments().getStringArrayList("carIds");

        serviceList = new ArrayList<>();
        // Picking a service calls refreshMoney, because the order total adds the price of every
        // selected service.
        serviceAdapter = new ConfirmOrderServiceAdapter(mContext, serviceList,serviceId);
        serviceAdapter.setOnItemClickListener(new ConfirmOrderServiceAdapter.OnItemClickListener() {
            @Override
            public void OnSelectService() {

                refreshMoney();
            }

            @Override
            public void OnItemClick(int pos) {


            }
        });
        rvService.setLayoutManager(new LinearLayoutManager(mContext));
        rvService.setAdapter(serviceAdapter);

        // Contact-only flow: no address or store section, only a contact is needed.
        if (sourceValue != null && sourceValue.equals("2")) {

            ivSelectShop.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llShopService.setVisibility(View.GONE);
            getContactsList();
            settlement();
            // This runs after settlement() has built its request, so that request carries the
            // argument value; later requests and every submission bean carry "1".
            isDelivery = "1";

        } else {

            if (isContainServe) {

                // isDelivery is dereferenced here, so when isContainServe is true the arguments
                // must supply it.
                if (isDelivery.equals("1")) {

                    llAddress.setVisibility(View.GONE);
                    llShop.setVisibility(View.VISIBLE);
                    llService.setVisibility(View.VISIBLE);
                    getContactsList();
                    // Pickup flow: settlement is not called here but from selectNearbyStore once a
                    // store id is known.
                    selectNearbyStore(getArguments().getString("serviceId"));

                } else {

                    // Mail flow: loads the default address and prices the order without a store.
                    llAddress.setVisibility(View.VISIBLE);
                    llShop.setVisibility(View.GONE);
                    llService.setVisibility(View.GONE);
                    selectLogisticsList();
                    settlement();
                }

            } else {

                llAddress.setVisibility(View.VISIBLE);
                llShop.setVisibility(View.GONE);
                llService.setVisibility(View.GONE);
                selectLogisticsList();
                settlement();
            }
        }

        // The callbacks of the requests started above read listBeans and adapter, so both must
        // exist before any of them runs.
        listBeans = new ArrayList<>();
        adapter = new ConfirmOrderAdapter(mContext, listBeans);
        adapter.setOnSelectSendTypeListener(new ConfirmOrderAdapter.OnSelectSendTypeListener() {
            @Override
            public void onChangeSendType() {
                refreshMoney();
            }

            @Override
            public void onRemark() {

                refreshMoney();
            }

            @Override
            public void onSelectYhq(int position) {

                // Remembered so onActivityResult knows which shop the returned coupon belongs to.
                // The picker receives the shop's goods total as computed by the last refreshMoney.
                doPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("storeId", listBeans.get(position).storeId);
                bundle.putString("price", listBeans.get(position).goodsTotalPrice);
                ActivitySwitcher.startFrgForResult(act, UserYhqFra.class, bundle, 2);
            }

            @Override
            public void onChangeNum(int position) {

                // The int reported by the adapter becomes the num string, and the order is priced
                // again by the server instead of locally.
                num = position + "";
                settlement();
            }
        });
        rvShop.setLayoutManager(new LinearLayoutManager(mContext));
        rvShop.setAdapter(adapter);

        tvSubmit.setOnClickListener(this);
        llShop.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        tvPeople.setOnClickListener(this);
    }

    /**
     * Asks the server to price the order. Each optional key is added only when its field is
     * non-null, so a cleared storeId or an unset num is left out of the request rather than sent
     * as null.
     */
    private void settlement() {

        Map<String, Object> map = new HashMap<>();
        map.put("sourceValue", sourceValue);
        if (productId != null) {

            map.put("productId", productId);
        }
        if (specificationsId != null) {
            map.put("specificationsId", specificationsId);
        }
        if (num != null) {
            map.put("num", num);
        }
        if (isDelivery != null) {
            map.put("isDelivery", isDelivery);
        }
        if (storeId != null) {
            map.put("storeId", storeId);
        }
        if (carIds != null) {
            map.put("carIds", new Gson().toJson(carIds));
        }
        mOkHttpHelper.post_json(getContext(), Url.settlement, map, new SpotsCallBack<ResultDataListBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {

                // An empty or missing list leaves the previous rows and totals as they were.
                if (!ListUtil.isEmpty(resultDataListBean.data)) {

                    listBeans.clear();
                    listBeans.addAll(resultDataListBean.data);

                    for (int i = 0; i < listBeans.size(); i++) {

                        ListUtil.isEmpty(listBeans.get(i).productFreightResponses);
                    }

                    adapter.notifyDataSetChanged();

                    // isShown is true only when llService and all its ancestors are visible, so
                    // services load only in the pickup layout.
                    if (llService.isShown() && !ListUtil.isEmpty(listBeans.get(0).settlementServeResponses)) {

                        serviceList.clear();
                        serviceList.addAll(listBeans.get(0).settlementServeResponses);
                        serviceAdapter.notifyDataSetChanged();
                    }

                    refreshMoney();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {


            }
        });
    }

    /**
     * Checks that the current flow has everything it needs, showing a toast and returning at the
     * first missing item, then posts submitOrderResponse and opens the payment screen.
     */
    private void submitOrder() {

        // The list only exists after refreshMoney has run on a non-empty listBeans, so nothing is
        // sent before a successful pricing.
        if (submitOrderResponse == null || submitOrderResponse.isEmpty()) {
            return;
        }

        if (sourceValue != null && sourceValue.equals("2")) {

            if (StringUtil.isEmpty(contactsId)) {
                ToastUtil.show("请选择联系人");
                return;
            }

        } else {

            if (isContainServe) {

                if (isDelivery.equals("1")) {

                    if (StringUtil.isEmpty(contactsId)) {
                        ToastUtil.show("请选择联系人");
                        return;
                    }

                    // In the pickup flow at least one service must be selected, and only the first
                    // shop's bean is checked.
                    if (ListUtil.isEmpty(submitOrderResponse.get(0).orderProductServes)) {
                        ToastUtil.show("请选择到店服务");
                        return;
                    }

                } else {

                    llAddress.setVisibility(View.VISIBLE);

                    if (StringUtil.isEmpty(logisticsId)) {
                        ToastUtil.show("请选择收货人信息");
                        return;
                    }
                }

            } else {

                if (StringUtil.isEmpty(logisticsId)) {
                    ToastUtil.show("请选择收货人信息");
                    return;
                }
            }
        }

        // A shop whose first product has type "1" must have a freight choice.
        // productResponseList.get(0) requires each shop to hold at least one product.
        for (int i = 0; i < submitOrderResponse.size(); i++) {

            if (submitOrderResponse.get(i).productResponseList.get(0).type.equals("1")) {

                if (StringUtil.isEmpty(submitOrderResponse.get(i).freightId)) {
                    ToastUtil.show("请选择货运方式");
                    return;
                }
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("sourceValue", sourceValue);
        if (carIds != null) {

            map.put("carIds", new Gson().toJson(carIds));
        }
        // The bean list goes into the map as objects, and post_json serializes it with the rest of
        // the body.
        map.put("submitOrderResponse", submitOrderResponse);
        mOkHttpHelper.post_json(getContext(), Url.submitOrder, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                Bundle bundle = new Bundle();
                // The created order's dataId and payPrice are the only values handed to the
                // payment screen.
                bundle.putString("data", resultBean.data.dataId);
                bundle.putString("money", resultBean.data.payPrice);
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                // The confirm screen is closed so going back from payment does not return to an
                // already submitted order.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Fills in the contact marked isDefault "1" while none is chosen yet. With no default,
     * contactsId keeps its earlier value. The button reads "change contact" or "add
     * contact" depending on whether any contacts exist.
     */
    private void getContactsList() {
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.selectContacts, map, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {

                if (!ListUtil.isEmpty(resultDataListBean.data)) {

                    tvPeople.setText("更换联系人");
                    for (int i = 0; i < resultDataListBean.data.size(); i++) {
                        // A contact already picked (onActivityResult runs before onResume) is kept.
                        if (resultDataListBean.data.get(i).isDefault.equals("1") && StringUtil.isEmpty(contactsId)) {
                            tvContactsName.setText(resultDataListBean.data.get(i).contactsName);
                            tvCntactsMobile.setText(resultDataListBean.data.get(i).contactsMobile);
                            contactsId = resultDataListBean.data.get(i).id;
                        }
                    }
                    // refreshMoney copies the new contactsId into every submission bean.
                    refreshMoney();
                } else {
                    tvPeople.setText("添加联系人");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Loads the saved addresses and shows the one marked isDefault "1". If several are marked, the
     * last one in the list wins because the loop does not stop.
     */
    private void selectLogisticsList() {
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(getContext(), Url.selectLogisticsList, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!ListUtil.isEmpty(resultBean.data.data)) {
                    for (int i = 0; i < resultBean.data.data.size(); i++) {
                        if (resultBean.data.data.get(i).isDefault.equals("1")) {

                            logisticsId = resultBean.data.data.get(i).id;
                            tvUserName.setText(resultBean.data.data.get(i).userName);
                            tvMobile.setText(PhoneAndPwdUtil.hintMiddle(resultBean.data.data.get(i).mobile));
                            tvAddress.setText(resultBean.data.data.get(i).province
                                    + resultBean.data.data.get(i).city
                                    + resultBean.data.data.get(i).area
                                    + resultBean.data.data.get(i).address);
                        }
                    }
                    // Rebuilds the submission beans so they carry the new logisticsId.
                    refreshMoney();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


    /**
     * Fetches stores for the given service near the lng and lat fields and takes the first entry
     * as the pickup store. With no stores it switches the screen to mail.
     */
    private void selectNearbyStore(String routineProductId) {

        Map<String, String> map = new HashMap<>();
        map.put("serviceId", routineProductId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        // The value "1" is sent as the server expects; its meaning is not shown here.
        map.put("orderBy", "1");

        OkHttpHelper.getInstance().get(mContext, Url.selectNearbyStore, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (!ListUtil.isEmpty(resultBean.data.data)) {

                    serviceStoreBean = resultBean.data.data.get(0);
                    storeId = serviceStoreBean.storeId;

                    // Runs only after storeId is assigned, so the pricing request includes the
                    // store.
                    settlement();

                    PicassoUtil.setImag(mContext, serviceStoreBean.logo, ivShopLogo);
                    tvStoreName.setText(serviceStoreBean.storeName);
                    tvShopAddress.setText(serviceStoreBean.province
                            + serviceStoreBean.city
                            + serviceStoreBean.area
                            + serviceStoreBean.address);

                    tvShopDistance.setText(DistanceUtil.formatDistance(serviceStoreBean.distance));

                } else {

                    // No store offers the service, so the order falls back to mail: isDelivery
                    // becomes "2", the address row is shown, and pricing runs without a store.
                    isDelivery = "2";
                    llAddress.setVisibility(View.VISIBLE);
                    llShop.setVisibility(View.GONE);
                    settlement();
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // On a network failure the order is still priced, without a store, so the shop
                // rows are not left empty.
                settlement();

            }
        });

    }


    /**
     * Handles the three pickers started from this screen; each returns the chosen item as a
     * serializable DataListBean under "data". A null intent, such as a cancelled picker, changes
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            // Request code 0 comes from the tvPeople contact picker.
            if (requestCode == 0) {

                DataListBean bean = (DataListBean) data.getSerializableExtra("data");
                tvContactsName.setText(bean.contactsName);
                tvCntactsMobile.setText(bean.contactsMobile);
                contactsId = bean.id;
                refreshMoney();

            } else if (requestCode == 1) {

                // Request code 1 comes from the address list, opened only when the order has no
                // services.
                DataListBean bean = (DataListBean) data.getSerializableExtra("data");
                logisticsId = bean.id;
                tvUserName.setText(bean.userName);
                tvMobile.setText(PhoneAndPwdUtil.hintMiddle(bean.mobile));
                tvAddress.setText(bean.province + bean.city + bean.area + bean.address);
                refreshMoney();

            } else if (requestCode == 2) {

                // Request code 2 is the coupon picker; the coupon's price and id go into the shop
                // at doPosition, and refreshMoney subtracts that price from the shop total.
                DataListBean bean = (DataListBean) data.getSerializableExtra("data");
                listBeans.get(doPosition).userCouponPrice = bean.price;
                listBeans.get(doPosition).userCouponId = bean.id;
                adapter.notifyDataSetChanged();
                refreshMoney();
            }
        }
    }

    /**
     * Reloads contacts each time the screen returns in the contact-only and pickup flows.
     * getContactsList fills the default only while contactsId is empty, so a contact already
     * chosen stays.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (sourceValue != null && sourceValue.equals("2")) {

            getContactsList();

        } else {

            if (isContainServe) {

                if (isDelivery.equals("1")) {

                    getContactsList();
                }
            }
        }
    }

    /**
     * Applies a delivery type choice on the main thread. Type 0 means mail with the chosen
     * address; any other type means pickup at the chosen store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectSendTypeEvent event) {

        if (event.getType() == 0) {

            isDelivery = "2";
            logisticsId = event.getListBean().id;
            // storeId is cleared because settlement sends it whenever it is non-null.
            storeId = null;
            tvUserName.setText(event.getListBean().userName);
            tvMobile.setText(PhoneAndPwdUtil.hintMiddle(event.getListBean().mobile));
            tvAddress.setText(event.getListBean().province + event.getListBean().city + event.getListBean().area + event.getListBean().address);
            llService.setVisibility(View.GONE);

            // Without services the layout is not switched and settlement is not called again.
            if (isContainServe) {

                llAddress.setVisibility(View.VISIBLE);
                llShop.setVisibility(View.GONE);
                llService.setVisibility(View.GONE);
                settlement();
            }

        } else {

            isDelivery = "1";
            // logisticsId is cleared, so the submission beans carry only the store and contact.
            logisticsId = null;
            llService.setVisibility(View.VISIBLE);
            storeId = event.getListBean().storeId;
            // The request is built here with the new storeId and isDelivery "1"; the store details
            // below are shown while it is in flight.
            settlement();

            PicassoUtil.setImag(mContext, event.getListBean().logo, ivShopLogo);
            tvStoreName.setText(event.getListBean().storeName);
            tvShopAddress.setText(event.getListBean().province
                    + event.getListBean().city
                    + event.getListBean().area
                    + event.getListBean().address);

            tvShopDistance.setText(DistanceUtil.formatDistance(event.getListBean().distance));

            if (isContainServe) {

                llAddress.setVisibility(View.GONE);
                llShop.setVisibility(View.VISIBLE);
                llService.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Recomputes each shop's goods total and shop total, then the order total, from listBeans, and
     * rebuilds submitOrderResponse with the current delivery type, address, contact, coupon and
     * selected services. Every change that affects price or the submitted ids ends by calling
     * this.
     */
    private void refreshMoney() {

        for (int i = 0; i < listBeans.size(); i++) {
            double allPrice = 0d;
            double price = 0d;
            for (int j = 0; j < listBeans.get(i).productResponseList.size(); j++) {

                // Example: products 10 × 2 and 5 × 1 give a goods total of 25; with freightPrice 8
                // and a coupon of 3, the shop total is 25 + 8 − 3 = 30.
                allPrice = BigDecimalUtils.add(allPrice + "", BigDecimalUtils.multiply(
                        listBeans.get(i).productResponseList.get(j).price,
                        listBeans.get(i).productResponseList.get(j).num) + "");

                price = BigDecimalUtils.add(price + "", BigDecimalUtils.multiply(
                        listBeans.get(i).productResponseList.get(j).price,
                        listBeans.get(i).productResponseList.get(j).num) + "");

                // Written on every pass of the inner loop, so after the last product it holds the
                // full goods sum; the coupon picker receives this value.
                listBeans.get(i).goodsTotalPrice = new BigDecimal(price + "").toString();
            }

            // price is replaced here with goods plus freight, so the coupon is applied after
            // freight has been added.
            price = BigDecimalUtils.add(allPrice + "", listBeans.get(i).freightPrice);

            if (listBeans.get(i).userCouponPrice != null) {
                price = BigDecimalUtils.subtract(price + "", listBeans.get(i).userCouponPrice);
            }

            listBeans.get(i).shopTotalPrice = new BigDecimal(price + "").toString();
        }

        // 订单总价：各店铺合计 + 已选服务价格
        double allPrice = 0d;
        // A fresh list each time, so beans from an earlier pricing never reach submitOrder.
        submitOrderResponse = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {

            allPrice = BigDecimalUtils.add(allPrice + "", listBeans.get(i).shopTotalPrice);

            SubmitOrderResponseBean bean = new SubmitOrderResponseBean();
            bean.productResponseList = new ArrayList<>();
            bean.orderProductServes = new ArrayList<>();
            bean.freightId = listBeans.get(i).freightId;
            bean.freightName = listBeans.get(i).freightName;
            // Every shop's bean carries the same isDelivery, logisticsId and contactsId.
            bean.isDelivery = isDelivery;
            bean.userCouponId = listBeans.get(i).userCouponId;
            bean.storeId = listBeans.get(i).storeId;
            bean.remark = listBeans.get(i).remark;
            bean.logisticsId = logisticsId;
            bean.contactsId = contactsId;
            for (int j = 0; j < listBeans.get(i).productResponseList.size(); j++) {

                ProductResponseListBean bean1 = new ProductResponseListBean();
                bean1.productId = listBeans.get(i).productResponseList.get(j).productId;
                bean1.type = listBeans.get(i).productResponseList.get(j).type;
                bean1.specificationsId = listBeans.get(i).productResponseList.get(j).specificationsId;
                bean1.num = listBeans.get(i).productResponseList.get(j).num;
                bean.productResponseList.add(bean1);
            }

            if (listBeans.get(i).settlementServeResponses != null) {

                for (int k = 0; k < listBeans.get(i).settlementServeResponses.size(); k++) {

                    // Only services with isSelect set are submitted and added to the total.
                    // Example: shops at 30 and 20 plus one selected service at 15 show ¥65.
                    if (listBeans.get(i).settlementServeResponses.get(k).isSelect) {
                        OrderProductServesBean bean1 = new OrderProductServesBean();
                        bean1.serveProductId = listBeans.get(i).settlementServeResponses.get(k).id;
                        bean.orderProductServes.add(bean1);

                        allPrice = BigDecimalUtils.add(allPrice + "", listBeans.get(i).settlementServeResponses.get(k).price);
                    }
                }
            }
            submitOrderResponse.add(bean);
        }
        // allPrice is a double turned into text and then into a BigDecimal, so the label shows
        // that text as BigDecimal renders it.
        tvOrderPrice.setText("¥" + new BigDecimal(allPrice + "").toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and the event bus registration when the view is torn down.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Starts the submit or one of the pickers. Request codes 0 and 1 are handled by
     * onActivityResult, while SelectPsTypeFra is started without a request code.
     */
    @Override
    public void onClick(View v) {
        // One bundle is shared by all cases; each case fills only the keys its target screen
        // reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvSubmit://提交

                submitOrder();
                break;
            case R.id.llShop://到店自取

                bundle.putString("serviceId", serviceId);
                bundle.putInt("position", 0);
                ActivitySwitcher.startFragment(act, SelectPsTypeFra.class, bundle);
                break;
            case R.id.llAddress://邮寄
                // With services, mail is chosen on SelectPsTypeFra (position 1), and the result
                // comes back through SelectSendTypeEvent rather than onActivityResult.
                if (isContainServe) {

                    bundle.putString("serviceId", serviceId);
                    bundle.putInt("position", 1);
                    ActivitySwitcher.startFragment(act, SelectPsTypeFra.class, bundle);

                } else {
                    bundle.putBoolean("isSelect", true);
                    ActivitySwitcher.startFrgForResult(act, AddressListFra.class, bundle, 1);
                }
                break;
            case R.id.tvPeople:

                bundle.putBoolean("isSelect", true);
                // isSelect asks the contact list to return a choice under request code 0.
                ActivitySwitcher.startFrgForResult(act, UserLxrFra.class, bundle, 0);
                break;
        }

    }

    @Override
    public String getTitleName() {
        return "提交订单";
    }


}
