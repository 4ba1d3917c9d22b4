/*
 * Feeds one shop's goods rows into the cart's nested ListView, as a BaseAdapter that recycles
 * convertView and keeps a ViewHolder in its tag. Each row shows the quantity, name, spec, price
 * and image. Its select, plus and minus controls edit the UserShoppingCarsBean in place and then
 * report through OnItemDoClick. storeStatus is shared by every row and, with each item's
 * productStatus, decides whether the unavailable overlay shows.
 */
package com.dorrivik.cyzj.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.UserShoppingCarsBean;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 功能描述：购物车商品适配器
 */

public class CarGoodsAdapter extends BaseAdapter {

    Context mContext;
    List<UserShoppingCarsBean> list;
    OnItemDoClick onItemDoClick;
    /**
     * Compared with "2" in getView, so it must not be null.
     */
    String storeStatus;

    public CarGoodsAdapter(Context mContext, List<UserShoppingCarsBean> list, String storeStatus) {
        this.mContext = mContext;
        this.list = list;
        this.storeStatus = storeStatus;
    }

    public void setOnItemDoClick(OnItemDoClick onItemDoClick) {
        this.onItemDoClick = onItemDoClick;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_car, null);
            viewHolder = new ViewHolder(convertView);
            // The tag holds the holder, so recycled views skip inflation and view lookup.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // num is kept as a decimal string; the plus and minus handlers parse it and write it back.
        viewHolder.tvNum.setText(list.get(position).num);
        viewHolder.tvproductname.setText(list.get(position).productName);
        viewHolder.tvSpecificationsName.setText(list.get(position).specificationsName);
        // Prefixes a yen sign, e.g. price "12.5" shows "¥12.5".
        viewHolder.tvprice.setText("¥" + list.get(position).price);
        PicassoUtil.setImag(mContext, list.get(position).picture, viewHolder.ivpicture);

        if (list.get(position).isSelect) {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_select);
        } else {
            viewHolder.ivSelect.setImageResource(R.mipmap.ic_unselect);
        }

        // The overlay is hidden only when productStatus is not "2" and storeStatus is "2". Product
        // "1" in store "2" hides it; product "2", or any store status other than "2", shows it. A
        // null productStatus throws here.
        if (!list.get(position).productStatus.equals("2")&&storeStatus.equals("2")) {
            viewHolder.ivNoUse.setVisibility(View.GONE);
        } else {
            viewHolder.ivNoUse.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on each call because a recycled view may have served another
        // position.
        viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this item's flag flips; the shop-level flag in the parent bean is left
                // unchanged.
                list.get(position).isSelect = !list.get(position).isSelect;

                if (onItemDoClick != null) {
                    onItemDoClick.onSelectClick();
                }
            }
        });

        viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike select, quantity steps need a listener; with none set, a tap changes
                // nothing.
                if (onItemDoClick != null) {
                    // A num that is not an integer string throws NumberFormatException. Otherwise
                    // "3" becomes "4".
                    int num = Integer.parseInt(list.get(position).num);
                    ++num;
                    list.get(position).num = "" + num;
                    // Passes the row index; the new count is read back from the bean.
                    onItemDoClick.onNumChange(position);
                }
            }
        });

        viewHolder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDoClick != null) {
                    int num = Integer.parseInt(list.get(position).num);
                    // The floor is 1: at "1" a minus tap leaves the value and fires no callback.
                    if (num > 1) {
                        --num;
                        list.get(position).num = "" + num;
                        onItemDoClick.onNumChange(position);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Implemented by CarAdapter, which relays both events to its own listener.
     */
    interface OnItemDoClick {//子item选择框
        void onSelectClick();//该子item选择框发生了改变

        void onNumChange(int num);
    }

    /**
     * Plain holder object kept in the row's tag; ButterKnife.bind fills its fields through
     * CarGoodsAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {

        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.ivpicture)
        RoundedImageView ivpicture;
        @BindView(R.id.ivNoUse)
        RoundedImageView ivNoUse;
        @BindView(R.id.tvproductname)
        TextView tvproductname;
        @BindView(R.id.tvSpecificationsName)
        TextView tvSpecificationsName;
        @BindView(R.id.tvprice)
        TextView tvprice;
        @BindView(R.id.ivReduce)
        ImageView ivReduce;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
