/*
 * Shows the user's shopping cart, grouped by shop, with per-item and whole-cart selection,
 * quantity edits, deletion and checkout. onResume loads the cart from the server into listBeans,
 * the same list the CarAdapter was built with. refreshData then derives the shop flags, the
 * select-all box, the item count and the price from the isSelect flags on the items. Checkbox
 * changes, quantity changes and server replies all lead back to refreshData or to a full reload,
 * so the count and price shown are recomputed rather than kept separately. The buy button opens
 * order confirmation with the ids of the selected items, and manage mode swaps that button for
 * delete.
 */
package com.dorrivik.cyzj.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.BaseCallback;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.activity.adapter.CarAdapter;
import com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFra;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShoppingCarAct extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.cbAll)
    CheckBox cbAll;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvManger)
    TextView tvManger;
    @BindView(R.id.tvDelete)
    TextView tvDelete;

    /**
     * Built once around listBeans, so code that replaces the cart contents must change this same
     * list for the adapter to see the new data.
     */
    CarAdapter adapter;
    /**
     * One entry per shop, each holding its userShoppingCars items; the shop and item isSelect
     * flags here are the selection state the screen works from.
     */
    List<DataListBean> listBeans;

    /**
     * True while manage mode shows the delete button in place of the buy button; each tap on
     * tvManger flips it.
     */
    private boolean isManager;

    private boolean isSelectAll = false;//是否全选
    /**
     * Set only by refreshData; the buy handler reads it to refuse checkout when nothing is
     * selected.
     */
    int goodsNum = 0;//购物车商品总数

    /**
     * Holds the last list response; only its data list is copied into listBeans.
     */
    private ResultDataListBean bean;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shopping_car);
        // Binding must happen before any @BindView field is used below, or those fields are still
        // null.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, .2f); // 原理：如果当前设备支持状态栏字体变色，则使用，否则使用状态栏透明度，
        mImmersionBar.init();
        // Set before initView because the adapter and the request helpers take this context.
        mContext = this;
        // The buy button gets its listener in initView; all four buttons share the same onClick
        // dispatch.
        ivBack.setOnClickListener(this::onClick);
        tvManger.setOnClickListener(this::onClick);
        tvDelete.setOnClickListener(this::onClick);
        initView();
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new CarAdapter(mContext, listBeans);
        // The adapter reports changes back here, and the activity recomputes the totals itself.
        adapter.setOnItemClickListener(new CarAdapter.OnItemDoListener() {
            @Override
            public void OnCheckChange() {
                refreshData();
            }


            @Override
            public void OnChildNumChange(int groupPosition, int childPosition) {
                // Sends the id and the num currently held in the bean at the given shop and item
                // positions.
                editproductcar(listBeans.get(groupPosition).userShoppingCars.get(childPosition).id, listBeans.get(groupPosition).userShoppingCars.get(childPosition).num);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        tvBuy.setOnClickListener(this);
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The field is updated on every change, including changes caused by refreshData
                // calling setChecked.
                isSelectAll = b;
                // Ticking or unticking the box applies to every shop and every item; refreshData()
                // setting the box to match the items changes nothing.
                if (b != isSelectAll()) {
                    setSelect(b);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so each return to this screen refetches the cart.
        getmyproductcarlist();
    }

    private void getmyproductcarlist() {
        HashMap<String, String> param = new HashMap<>();
        // The request sends no parameters; the failure, error and raw-response callbacks do
        // nothing, leaving the list and views as they were.
        OkHttpHelper.getInstance().get(mContext, Url.selectUserList, param, new BaseCallback<ResultDataListBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                bean = resultDataListBean;
                // Cleared and refilled in place rather than reassigned, because the adapter holds
                // this list instance; a null data field leaves the cart empty.
                listBeans.clear();
                if (bean.data != null) {
                    listBeans.addAll(bean.data);
                }
                adapter.notifyDataSetChanged();
                // An empty cart shows the no-data panel instead of the list.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
                // Recomputes shop flags and totals from whatever isSelect values the server data
                // carries.
                refreshData();
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    private void editproductcar(String id, String num) {
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        param.put("num", num);
        OkHttpHelper.getInstance().get(mContext, Url.updateCarById, param, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean listResultBean) {
                // On success only the totals are recomputed; the quantity already in the bean is
                // kept as the saved value.
                refreshData();
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {
                // Reloads the cart so the local quantity matches what the server stored.
                getmyproductcarlist();
            }
        });
    }

    private void deleteproductcar() {

        // Gathers the selected item ids across all shops; a shop's own flag is not consulted here.
        List<String> ids = new ArrayList<>();

        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).userShoppingCars.size(); j++) {
                if (listBeans.get(i).userShoppingCars.get(j).isSelect) {
                    ids.add(listBeans.get(i).userShoppingCars.get(j).id);
                }
            }
        }


        // With nothing selected, no request is sent.
        if (ListUtil.isEmpty(ids)) {
            ToastUtil.show("请选择要删除的商品！");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The ids go as a single JSON array string under the key ids; for example, items "7" and
        // "9" give ["7","9"].
        params.put("ids", new Gson().toJson(ids));
        OkHttpHelper.getInstance().post_json(mContext, Url.deleteCars, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean listResultBean) {

                // Reloads the cart after deletion so the removed items drop out and the totals are
                // rebuilt.
                getmyproductcarlist();
            }

            @Override
            public void onError(Response response, int errorNo, Exception e) {
            }
        });

    }

    /**
     * Returns false at the first unselected item; an empty cart, or shops with no items, count as
     * all selected, so the box is ticked when the cart is empty.
     */
    private boolean isSelectAll() {
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).userShoppingCars.size(); j++) {
                if (!listBeans.get(i).userShoppingCars.get(j).isSelect) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Needs to run after any change to item flags or quantities, because it is the only place that
     * sets the shop flags, the select-all box and the totals.
     */
    private void refreshData() {

        //判断每家店是否全选
        for (int i = 0; i < listBeans.size(); i++) {
            // A shop is marked selected only if each of its items is selected, so a shop with no
            // items ends up selected.
            boolean isSelect = true;
            for (int j = 0; j < listBeans.get(i).userShoppingCars.size(); j++) {
                if (!listBeans.get(i).userShoppingCars.get(j).isSelect) {
                    isSelect = false;
                }
            }
            listBeans.get(i).isSelect = isSelect;
        }
        adapter.notifyDataSetChanged();
        //計算商品總數,判断全选框是否全选
        if (isSelectAll()) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }
        // Worked example: two selected items, one priced 12.5 with num 2 and one priced 3 with num
        // 1, give goodsNum 3 and a total of 25 plus 3, that is 28. Each line total is price times
        // num through BigDecimalUtils, and the results are passed back in as strings.
        double priceTotal = 0.0D;
        goodsNum = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).userShoppingCars.size(); j++) {
                if (listBeans.get(i).userShoppingCars.get(j).isSelect) {
                    // num must be an integer string, or parseInt throws.
                    goodsNum += Integer.parseInt(listBeans.get(i).userShoppingCars.get(j).num);
                    priceTotal = BigDecimalUtils.add(priceTotal + "", BigDecimalUtils.multiply(listBeans.get(i).userShoppingCars.get(j).price, listBeans.get(i).userShoppingCars.get(j).num) + "");
                }
            }
        }
        tvBuy.setText("去结算(" + goodsNum + ")");
        tvTotalPrice.setText("¥" + priceTotal);
    }

    /**
     * Forces every shop flag and item flag to the given value, then lets refreshData redraw the
     * list and recompute the totals.
     */
    private void setSelect(boolean isSelect) {
        for (int i = 0; i < listBeans.size(); i++) {
            if (isSelect) {
                listBeans.get(i).isSelect = true;
            } else {
                listBeans.get(i).isSelect = false;
            }
            for (int j = 0; j < listBeans.get(i).userShoppingCars.size(); j++) {
                if (isSelect) {
                    listBeans.get(i).userShoppingCars.get(j).isSelect = true;
                } else {
                    listBeans.get(i).userShoppingCars.get(j).isSelect = false;
                }
            }
        }
        refreshData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvManger:
                // Each tap flips manage mode and swaps which action button is visible.
                isManager = !isManager;
                if (isManager) {
                    tvManger.setText("完成");
                    tvDelete.setVisibility(View.VISIBLE);
                    tvBuy.setVisibility(View.GONE);
                } else {
                    tvManger.setText("管理");
                    tvDelete.setVisibility(View.GONE);
                    tvBuy.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvDelete:
                deleteproductcar();
                break;
            case R.id.tvBuy:
                // goodsNum comes from the last refreshData, so it reflects the current selection.
                if (goodsNum > 0) {
                    Bundle bundle = new Bundle();
                    // A raw list of the selected item ids, passed on as a Serializable extra.
                    ArrayList his = new ArrayList();
                    for (int i = 0; i < listBeans.size(); i++) {
                        for (int j = 0; j < listBeans.get(i).userShoppingCars.size(); j++) {
                            if (listBeans.get(i).userShoppingCars.get(j).isSelect) {
                                 {
                                    his.add(listBeans.get(i).userShoppingCars.get(j).id);
                                }
                                // Checkout is abandoned with a toast if any selected item's shop
                                // storeStatus is not "2" or the item's productStatus is "2"; ids
                                // collected so far are discarded.
                                if (!listBeans.get(i).storeStatus.equals("2") || listBeans.get(i).userShoppingCars.get(j).productStatus.equals("2")) {
                                    ToastUtil.show("包含已下架商品，请重新选择！");
                                    return;
                                }
                            }

                        }
                    }
                    // These fixed argument values, together with carIds, are the bundle handed to
                    // ActivitySwitcher.startFragment along with ConfirmOrderFra.
                    bundle.putString("sourceValue", "3");
                    bundle.putSerializable("carIds", his);
                    bundle.putString("isDelivery", "2");
                    ActivitySwitcher.startFragment(mContext, ConfirmOrderFra.class, bundle);
                } else {
                    // A count of zero means no item is selected, so only a prompt is shown.
                    ToastUtil.show("请选择结算商品");
                }
                break;
        }
    }
}
