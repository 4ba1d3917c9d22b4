/*
 * Shows the coupons handed in by the caller as rows of price and name in a dialog four fifths of
 * the screen wide, closed by its confirm button. The adapter keeps the caller's list reference and
 * reads it on every call rather than holding its own copy.
 */
package com.dorrivik.cyzj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

/**
 * 首页平台优惠券弹窗: 列出发给用户的优惠券(面额、名称), 点"我知道了"关闭。
 */
public class CouponDialog extends Dialog {

    public CouponDialog(final Context context, final List<DataListBean> list) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_coupon);
        ListView lvCoupon = findViewById(R.id.lvCoupon);
        lvCoupon.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The row count comes straight from the list, so an empty list shows the dialog
                // with no rows.
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Inflating with the parent but not attaching lets the item layout's own width
                    // and height apply; a recycled row skips this and is refilled below.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon_dialog, parent, false);
                }
                // Both texts are set on every call so a reused row never keeps the previous
                // coupon; a price of 10 shows as ¥10.
                DataListBean bean = list.get(position);
                ((TextView) convertView.findViewById(R.id.tvPrice)).setText("¥" + bean.price);
                ((TextView) convertView.findViewById(R.id.tvName)).setText(bean.name);
                return convertView;
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 4 / 5 = 864 px.
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(p);
    }
}
