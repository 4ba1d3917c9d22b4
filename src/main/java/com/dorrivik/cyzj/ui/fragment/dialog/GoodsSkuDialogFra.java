/*
 * Shows a bottom sheet for picking a product spec and a count, then either adds the choice to the
 * shopping cart or opens the order confirmation page. onCreateView reads the product and the mode
 * from the arguments, shows the price and first picture, and requests the spec list. When that
 * list arrives, setSkuData fills a tag layout whose selection sets skuPosition1 and updates the
 * stock, price and chosen label. onClick checks that a spec with stock is chosen before acting on
 * type, and num, skuPosition1 and isDelivery carry state between these callbacks.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFra;
import com.dorrivik.cyzj.utils.AppUtil;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 商品属性
 */
public class GoodsSkuDialogFra extends DialogFragment implements View.OnClickListener {

    View frView;
    Unbinder unbinder;
    @BindView(R.id.ivImage)
    RoundedImageView ivImage;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvChooseShow)
    TextView tvChooseShow;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.ivReduce)
    ImageView ivReduce;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.tvAddCar)
    TextView tvAddCar;
    @BindView(R.id.tvStocks)
    TextView tvStocks;
    @BindView(R.id.cbToShop)
    CheckBox cbToShop;
    @BindView(R.id.llService)
    LinearLayout llService;
    Window window;
    private Context mContext;

    private DataObjectBean goodsBean;
    /**
     * Count to buy, kept at one or more by the minus button.
     */
    private int num = 1;
    private String image;
    List<String> guige;
    private List<DataListBean> skus;
    /**
     * Index into skus of the chosen spec, or -1 while none is chosen.
     */
    private int skuPosition1 = -1;
    /**
     * 0 means add to cart; any other value means buy now.
     */
    private int type;
    private String goodsType;
    /**
     * Changes only through the checkbox, which is wired up only when containServe is "1".
     */
    private String isDelivery = "2";//是否上门 1:是  2:否

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_goods_sku, null);
        unbinder = ButterKnife.bind(this, frView);
        mContext = getContext();
        ivClose.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);

        // The arguments must carry goodsBean, goodsType and type; goodsBean is read before
        // anything else uses it.
        goodsBean = (DataObjectBean) getArguments().getSerializable("goodsBean");
        goodsType = getArguments().getString("goodsType");
        if (goodsBean.containServe.equals("1")) {
            llService.setVisibility(View.VISIBLE);
            cbToShop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isDelivery = "1";
                    } else {
                        isDelivery = "2";
                    }
                }
            });
        } else {
            llService.setVisibility(View.GONE);
        }
        type = getArguments().getInt("type");
        // This runs after the service check, so in cart mode the service row is hidden even for a
        // product that has a service.
        if (type == 0) {//加入购物车
            tvAddCar.setText("确定");
            llService.setVisibility(View.GONE);
        } else {//立即购买
            tvAddCar.setText("立即购买");
        }
        tvPrice.setText(goodsBean.price);
        if (goodsBean.picture != null) {
            // The picture field holds several paths split on a literal pipe, and only the first is
            // shown and sent to the cart, so "a.jpg|b.jpg" gives a.jpg. A value made only of pipes
            // splits to an empty array and sets no image.
            String[] ss = goodsBean.picture.split("\\|");
            if (ss.length > 0) {
                image = ss[0];
                PicassoUtil.setImag(mContext, image, ivImage);
            }
        }
        // The spec list loads asynchronously, so skus stays null until it arrives.
        selectProductSpecifications();
        return frView;
    }

    /**
     * 添加购物车
     */
    private void addproductcar() {
        // Called only from onClick after skuPosition1 is checked to point at an in-stock spec, so
        // the three skus lookups use the chosen entry.
        Map map = new HashMap<>();
        map.put("productId", goodsBean.id);
        map.put("specificationsId", skus.get(skuPosition1).id);
        map.put("productName", goodsBean.productName);
        map.put("price", skus.get(skuPosition1).price);
        map.put("picture", image);
        map.put("specificationsName", skus.get(skuPosition1).specificationsName);
        // The count is sent as text, for example "3".
        map.put("num", num + "");

        OkHttpHelper.getInstance().post_json(getContext(), Url.addShoppingCart, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("添加成功！");
                // The dialog closes only after the server accepts the item; on error it stays
                // open.
                dismiss();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void selectProductSpecifications() {
        Map<String, String> map = new HashMap<>();
        map.put("id", goodsBean.id);
        OkHttpHelper.getInstance().get(getContext(), Url.selectProductSpecifications, map, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                // An empty result, or a reply after the views are gone, leaves skus and the tag list unset.
                if (flowLayout != null && !ListUtil.isEmpty(resultDataListBean.data)) {
                    skus = resultDataListBean.data;
                    setSkuData();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void setSkuData() {
        // guige holds the spec names in the same order as skus, so one position indexes both
        // lists.
        guige = new ArrayList<>();
        for (int i = 0; i < skus.size(); i++) {
            guige.add(skus.get(i).specificationsName);
        }
        TagAdapter<String> tagAdapter = new TagAdapter<String>(guige) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflating against flowLayout without attaching gives the tag the layout's
                // params, and the layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tv_sku_goods, flowLayout, false);
                tv.setText(o);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Picking a tag records its index and shows that spec's stock, price and name,
                // replacing the product price set in onCreateView.
                skuPosition1 = position;
                tvStocks.setText("剩余库存：" + skus.get(position).stocks);
                tvPrice.setText(skus.get(position).price);
                tvChooseShow.setText(guige.get(position));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Only the current choice is cleared, so deselecting some other tag leaves
                // skuPosition1 as it is.
                if (position == skuPosition1) {
                    skuPosition1 = -1;
                    tvChooseShow.setText("请选择规格");
                }
            }
        };
        // The first spec is marked as pre-checked before the adapter is attached to the layout.
        tagAdapter.setSelectedList(0);
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The click callback does no work of its own; choosing a spec is handled in
                // onSelected and unSelected.
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the dialog resumes, its window is placed at the bottom, sized to the screen
        // width, with a transparent background and the bottom animation style.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(wlp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why the spec reply checks flowLayout before it
        // touches the views.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivAdd:
                // The count is read back from tvNum, so the shown number is the source of truth;
                // pressing plus at 2 shows 3.
                num = Integer.parseInt(tvNum.getText().toString());
                num++;
                tvNum.setText(num + "");
                break;
            case R.id.ivReduce:
                num = Integer.parseInt(tvNum.getText().toString());
                // Minus never goes below one: at 1 the count stays 1 and the text is rewritten
                // unchanged.
                if (num > 1) {
                    num--;
                }
                tvNum.setText(num + "");
                break;
            case R.id.tvAddCar:
                // -1 covers both a spec list that never loaded and a tag that was deselected.
                if (skuPosition1 == -1) {
                    ToastUtil.show("请选择要加入购物车的商品");
                    return;
                }
                // A spec with zero or negative stock cannot be added or bought.
                if (skus.get(skuPosition1).stocks <= 0) {
                    ToastUtil.show("库存不足");
                    return;
                }
                if (type == 0) {
                    addproductcar();
                } else {
                    // Buy now passes the choice to the order confirmation page instead of calling
                    // the server here.
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceValue", goodsType);
                    bundle.putString("productId", goodsBean.id);
                    bundle.putString("specificationsId", skus.get(skuPosition1).id);
                    bundle.putString("isDelivery", isDelivery);
                    // serviceId and isContainServe are added only when the product has a non-empty
                    // serviceId; otherwise they are absent from the bundle.
                    if (!StringUtil.isEmpty(goodsBean.serviceId)) {
                        bundle.putString("serviceId", goodsBean.serviceId);
                        bundle.putBoolean("isContainServe", true);
                    }
                    bundle.putString("num", num + "");
                    ActivitySwitcher.startFragment(getActivity(), ConfirmOrderFra.class, bundle);
                }
                break;
        }
    }
}
