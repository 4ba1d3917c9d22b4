/*
 * Each row shows a quoted product or labour-hour name and, under it, one sub-view for each price
 * in orderProductPriceResponses. When status is "2", each price gets minus and plus buttons that
 * change the bean's num string in place, update the count and post NormalEvent("changeNum") on the
 * default EventBus. In any other status the buttons are hidden and the count is shown as "x n".
 * Price sub-views are rebuilt on every bind.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ChildrenListBean;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 报价订单的商品：每行是所报商品(或工时)名称，下面列出门店给出的各个报价。
 * 订单已报价(status "2")时每个报价可以加减购买数量(最少0)，改动写回 orderProductPriceResponses[].num，
 * 并发出 NormalEvent("changeNum") 让页面重算应付金额。
 */
public class DspOrderGoodsAdapter extends RecyclerView.Adapter<DspOrderGoodsAdapter.ViewHolder> {

    private Context context;

    private List<DataListBean> list;

    /**
     * Order status. "2" enables quantity editing on every price row.
     */
    private String status;

    /**
     * A type of "2" selects the labour-hour label for names; any other value, null included,
     * selects the product label.
     */
    private String type;

    public DspOrderGoodsAdapter(Context context, List<DataListBean> list, String status, String type) {
        this.context = context;
        this.list = list;
        this.status = status;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_dsp_order, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvProductName.setText(("2".equals(type) ? "所报工时名称：" : "所报商品名称：") + list.get(position).productName);
        // A recycled holder still holds the previous item's price rows, so they are removed here
        // first to keep rows from piling up.
        holder.llItems.removeAllViews();
        // If the price list is null, the row shows only the name.
        if (list.get(position).orderProductPriceResponses != null) {
            for (ChildrenListBean bean : list.get(position).orderProductPriceResponses) {
                addPrice(holder.llItems, bean);
            }
        }
    }

    private void addPrice(LinearLayout llItems, ChildrenListBean bean) {
        // The container is passed so the view gets its layout params, but it is attached only by
        // addView at the end.
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_dsp_order_price, llItems, false);
        RoundedImageView ivImage = v.findViewById(R.id.ivImage);
        TextView tvName = v.findViewById(R.id.tvName);
        TextView tvPrice = v.findViewById(R.id.tvPrice);
        ImageView ivReduce = v.findViewById(R.id.ivReduce);
        TextView tvNum = v.findViewById(R.id.tvNum);
        ImageView ivAdd = v.findViewById(R.id.ivAdd);

        PicassoUtil.setImag(context, bean.images, ivImage);
        tvName.setText(bean.name);
        tvPrice.setText("¥" + bean.price);
        if ("2".equals(status)) {
            // num is shown as it is stored. It must hold an integer string, because both buttons
            // parse it.
            tvNum.setText(bean.num);
            ivReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap reads the current string, so earlier taps are counted. For example,
                    // "1" becomes "0" and the event is posted; a tap at "0" changes nothing and
                    // posts no event.
                    int num = Integer.parseInt(bean.num);
                    if (num > 0) {
                        bean.num = (num - 1) + "";
                        tvNum.setText(bean.num);
                        // The event carries only the tag "changeNum", not the new count or which
                        // bean changed.
                        EventBus.getDefault().post(new NormalEvent("changeNum"));
                    }
                }
            });
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no upper limit: "3" becomes "4" and the event is posted.
                    bean.num = (Integer.parseInt(bean.num) + 1) + "";
                    tvNum.setText(bean.num);
                    EventBus.getDefault().post(new NormalEvent("changeNum"));
                }
            });
        } else {
            // 其它状态只显示数量
            ivReduce.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
            tvNum.setText("x " + bean.num);
        }
        llItems.addView(v);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName;
        LinearLayout llItems;

        public ViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            llItems = itemView.findViewById(R.id.llItems);
        }
    }
}
