/*
 * Builds the order-confirmation list with one card per store. Each bind rebuilds the goods rows
 * from that store's product list, totals price times quantity, and writes the goods total and shop
 * total (goods plus freight minus coupon) back into the DataListBean. Freight choices come from a
 * dialog listing productFreightResponses and are priced by total quantity. Quantity buttons,
 * freight choice, remark edits and coupon taps are all reported through OnSelectSendTypeListener,
 * which is called without a null check and so must be set before any of them fire. Totals are
 * recomputed only when a row is bound again.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ChildrenListBean;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.view.SingleChooseDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;

    public ConfirmOrderAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    OnSelectSendTypeListener onSelectSendTypeListener;

    public void setOnSelectSendTypeListener(OnSelectSendTypeListener onSelectSendTypeListener) {
        this.onSelectSendTypeListener = onSelectSendTypeListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvSendType)
        TextView tvSendType;
        @BindView(R.id.llGoods)
        LinearLayout llGoods;
        @BindView(R.id.sendTypeSp)
        NiceSpinner sendTypeSp;
        @BindView(R.id.tvFreightPrice)
        TextView tvFreightPrice;
        @BindView(R.id.tvAllPrice)
        TextView tvAllPrice;
        @BindView(R.id.tvCouponPrice)
        TextView tvCouponPrice;
        @BindView(R.id.llYhq)
        LinearLayout llYhq;
        @BindView(R.id.llSendType)
        LinearLayout llSendType;
        @BindView(R.id.llFreightPrice)
        LinearLayout llFreightPrice;
        @BindView(R.id.etRemark)
        EditText etRemark;
        TextWatcher remarkWatcher;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_order_confirm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvStoreName.setText(list.get(position).storeName);

        // The goods container is reused with the holder, so old rows are removed before this
        // store's products are added again; without this, rebinding would stack duplicates.
        holder.llGoods.removeAllViews();

        // totalGoods is stored on the bean, so it is reset and summed from scratch on every bind
        // instead of growing with each redraw.
        list.get(position).totalGoods = 0;
        double allPrice = 0;
        double totalPrice = 0;
        for (int i = 0; i < list.get(position).productResponseList.size(); i++) {


            // num is a string and must parse as an integer; a non-numeric quantity throws
            // NumberFormatException here.
            list.get(position).totalGoods += Integer.parseInt(list.get(position).productResponseList.get(i).num);

            addGoods(holder.llGoods, list.get(position).productResponseList.get(i));

            // allPrice and totalPrice collect the same sum of price times num, for example items
            // of 2.5 × 2 and 3 × 1 give 8.0. totalPrice is later overwritten with the shop total.
            allPrice = BigDecimalUtils.add(allPrice + "", BigDecimalUtils.multiply(list.get(position).productResponseList.get(i).price, list.get(position).productResponseList.get(i).num) + "");
            totalPrice = BigDecimalUtils.add(totalPrice + "", BigDecimalUtils.multiply(list.get(position).productResponseList.get(i).price, list.get(position).productResponseList.get(i).num) + "");
        }

        // Only the first product's type decides whether the freight and delivery-type rows are
        // shown, and the list must hold at least one product or get(0) throws.
        if (list.get(position).productResponseList.get(0).type.equals("2")) {
            holder.llFreightPrice.setVisibility(View.GONE);
            holder.llSendType.setVisibility(View.GONE);
        } else {
            holder.llFreightPrice.setVisibility(View.VISIBLE);
            holder.llSendType.setVisibility(View.VISIBLE);
        }


        // Because the value goes through the double's string form, a total of 8 is stored and
        // shown as "8.0".
        list.get(position).goodsTotalPrice = new BigDecimal(totalPrice + "").toString();
        holder.tvAllPrice.setText(new BigDecimal(totalPrice + "").toString());


        if (list.get(position).userCouponPrice != null) {
            holder.tvCouponPrice.setText(list.get(position).userCouponPrice);
        } else {
            holder.tvCouponPrice.setText("");
        }
        holder.tvFreightPrice.setText(list.get(position).freightPrice);

        // The shop total is goods plus freightPrice, minus the coupon when one is set: goods 8.0,
        // freight "5" and coupon "2" give 11.0.
        totalPrice = BigDecimalUtils.add(allPrice + "", list.get(position).freightPrice);

        if (list.get(position).userCouponPrice != null) {
            totalPrice = BigDecimalUtils.subtract(totalPrice + "", list.get(position).userCouponPrice).doubleValue();
        }

        list.get(position).shopTotalPrice = new BigDecimal(totalPrice + "").toString();


        //物流方式
        List<String> data = new LinkedList<>();
        // Without freight options, no picker is attached to tvSendType in this bind.
        if (list.get(position).productFreightResponses != null) {
            for (int i = 0; i < list.get(position).productFreightResponses.size(); i++) {
                data.add(list.get(position).productFreightResponses.get(i).freightName);
            }
            holder.tvSendType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SingleChooseDialog(context, "货运方式", data, new SingleChooseDialog.OnItemClick() {
                        @Override
                        public void onItemClick(int position1) {
                            // The dialog index maps straight into productFreightResponses because
                            // data was filled from it in the same order. Freight is the option's
                            // price times the store's total quantity, e.g. 4 per unit with 3 units
                            // gives 12. shopTotalPrice keeps its bind-time value until the row is
                            // bound again.
                            list.get(position).freightId = list.get(position).productFreightResponses.get(position1).id;
                            list.get(position).freightPrice = BigDecimalUtils.multiply(list.get(position).productFreightResponses.get(position1).freightPrice, list.get(position).totalGoods + "") + "";
                            list.get(position).freightName = list.get(position).productFreightResponses.get(position1).freightName;
                            holder.tvFreightPrice.setText(list.get(position).freightPrice);
                            holder.tvSendType.setText(list.get(position).freightName);

                            onSelectSendTypeListener.onChangeSendType();
                        }
                    }).show();
                }
            });
        }
        // The holder may come back for another position, so its previous watcher is detached
        // first; if it stayed attached, typing would also write the remark into the earlier
        // position's bean.
        if (holder.remarkWatcher != null) {
            holder.etRemark.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke stores the full text on the bean and then notifies the listener.
                list.get(position).remark = s.toString();
                onSelectSendTypeListener.onRemark();
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.etRemark.addTextChangedListener(holder.remarkWatcher);
        holder.llYhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coupon choice is delegated entirely: only the store position is passed, and the
                // coupon price is read from userCouponPrice on the next bind.
                onSelectSendTypeListener.onSelectYhq(position);
            }
        });
    }

    /**
     * 添加商品
     */
    private void addGoods(LinearLayout llGoods, final ChildrenListBean cartListBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_confirm_order, null);

        TextView tvProductName = view.findViewById(R.id.tvProductName);
        RoundedImageView ivPicture = view.findViewById(R.id.ivPicture);
        TextView tvSpecificationsName = view.findViewById(R.id.tvSpecificationsName);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvNum = view.findViewById(R.id.tvNum);
        ImageView ivReduce = view.findViewById(R.id.ivReduce);
        ImageView ivAdd = view.findViewById(R.id.ivAdd);

        // Products of type "1" get no quantity buttons; every other type keeps both.
        if (cartListBean.type.equals("1")) {
            ivReduce.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
        }

        ivReduce.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Reduce stops at 1, so this button never takes a quantity below one. Neither
                // button writes cartListBean.num; each only passes the new count (3 becomes 2
                // here) without saying which product it belongs to.
                int num = Integer.parseInt(cartListBean.num);
                if (num > 1) {
                    num--;
                    onSelectSendTypeListener.onChangeNum(num);

                }
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                int num;
                num = Integer.parseInt(cartListBean.num);
                num++;

                onSelectSendTypeListener.onChangeNum(num);

            }
        });


        // Picture, name, price and quantity come straight from the bean's strings; price and num
        // are shown as stored, not recomputed.
        PicassoUtil.setImag(context, cartListBean.picture, ivPicture);
        tvProductName.setText(cartListBean.productName);
        // INVISIBLE rather than GONE keeps the specification line's space in the layout when there
        // is no specification.
        if (!StringUtil.isEmpty(cartListBean.specificationsName)) {
            tvSpecificationsName.setText(cartListBean.specificationsName);
            tvSpecificationsName.setVisibility(View.VISIBLE);
        } else {
            tvSpecificationsName.setVisibility(View.INVISIBLE);
        }

        tvPrice.setText(cartListBean.price);
        tvNum.setText(cartListBean.num);

        // Rows are appended in call order, so the goods appear in productResponseList order.
        llGoods.addView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnSelectSendTypeListener {
        void onChangeSendType();

        void onChangeNum(int num);

        void onRemark();

        void onSelectYhq(int position);
    }
}
