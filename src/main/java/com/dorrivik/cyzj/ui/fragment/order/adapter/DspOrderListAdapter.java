/*
 * Shows order rows in a RecyclerView, each with store name, product name, creation time, a status
 * label and up to two action buttons. Each bind first resets the row's visibility and text. It
 * then picks the label and buttons from the item's status code, and codes "3" and "4" are further
 * split by the type string given at construction. Taps on the row and on either button go to
 * listeners set after construction. They receive the bound position and, for buttons, the button's
 * current text, so the caller decides the action by label.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

public class DspOrderListAdapter extends RecyclerView.Adapter<DspOrderListAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference and read by position on every bind and in
     * getItemCount, so the caller must notify the adapter after changing it.
     */
    private List<DataListBean> list;
    /**
     * Only consulted for status "3" and "4", where "1" and "2" select different labels and
     * buttons.
     */
    private String type;
    private OnItemClickListener onItemClickListener;//item点击事件
    private OnButtonClickListener onButtonClickListener;//按钮点击事件

    public DspOrderListAdapter(Context context, List<DataListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout regardless of viewType. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_dsp, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are replaced on each bind, so a recycled holder reports the position of the
        // item it now shows rather than its earlier one.
        holder.llItem.setOnClickListener(new View.OnClickListener() {//item点击事件
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });

        holder.tvRight.setOnClickListener(new View.OnClickListener() {//右侧按钮点击事件
            @Override
            public void onClick(View v) {
                // Sending the button text lets one listener tell actions apart. For example, a
                // left tap on a status "2" row sends "取消订单", while on a status "0" row it sends
                // "删除订单".
                if (onButtonClickListener != null)
                    onButtonClickListener.OnRightClick(position, holder.tvRight.getText().toString());
            }
        });
        holder.tvLeft.setOnClickListener(new View.OnClickListener() {//左侧按钮点击事件
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null)
                    onButtonClickListener.OnLeftClick(position, holder.tvLeft.getText().toString());
            }
        });

        //设置Tag
        holder.tvRight.setTag(position);
        holder.tvLeft.setTag(position);

        // Reset before the switch, because a recycled holder may still show the bar, a hidden
        // button or a visible tvQx from an earlier item. A null or unlisted status keeps this
        // default with an empty label.
        holder.llBottom.setVisibility(View.GONE);
        holder.tvLeft.setVisibility(View.VISIBLE);
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvOrderNum.setText(list.get(position).storeName);
        holder.tvGoodsName.setText(list.get(position).productName);
        holder.tvCreateDate.setText(list.get(position).createTime);
        holder.tvQx.setVisibility(View.INVISIBLE);
        holder.tvState.setText("");

        if (list.get(position).status != null) {
            switch (list.get(position).status) {
                case "0":// 0：已取消；
                    holder.tvState.setText("已取消");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("删除订单");
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case "1"://1：待报价；
                    holder.tvState.setText("待报价");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("取消订单");
                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case "2"://2：已报价；
                    holder.tvState.setText("已报价");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("取消订单");
                    // Status "2" is the one code that shows both buttons whatever the type.
                    holder.tvRight.setText("选择购买商品");
                    break;
                case "3"://3：待发货；
                    // Type "1" shows the label, the bar and a left cancel button. Type "2" sets
                    // only the label, so the bar stays hidden. Type "3" and any other type keep
                    // the reset row with an empty label.
                    switch (type) {
                        case "1"://type 1：待发货；2：待维修
                            holder.tvState.setText("待发货");
                            holder.llBottom.setVisibility(View.VISIBLE);
                            holder.tvLeft.setText("取消订单");
                            holder.tvRight.setVisibility(View.GONE);
                            break;
                        case "2":
                            holder.tvState.setText("待维修");
                            break;
                        case "3":
                            break;
                    }

                    break;
                case "4"://4：已发货；
                    switch (type) {
                        case "1"://type 1：已发货；2：已维修工时
                            holder.tvState.setText("已发货");
                            holder.llBottom.setVisibility(View.VISIBLE);
                            // tvQx is made visible only on this path (status "4", type "1"). Every
                            // other path leaves it invisible.
                            holder.tvQx.setVisibility(View.VISIBLE);
                            holder.tvLeft.setText("查看物流");
                            holder.tvRight.setText("确认收货");
                            break;
                        case "2":
                            holder.tvState.setText("已维修工时");
                            holder.llBottom.setVisibility(View.VISIBLE);
                            // Hiding tvLeft leaves "确认完成" on the right as the only button in the
                            // bar.
                            holder.tvLeft.setVisibility(View.GONE);
                            holder.tvRight.setText("确认完成");
                            break;
                        case "3":
                            break;
                    }
                    break;
                // Codes "5" and "6" share one branch and render the same way.
                case "5":
                case "6"://5、6：已完成；
                    holder.tvState.setText("已完成");
                    holder.llBottom.setVisibility(View.VISIBLE);
                    holder.tvLeft.setText("删除订单");
                    holder.tvRight.setVisibility(View.GONE);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // Row count is the backing list's size, so the list passed in must not be null.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvGoodsName)
        TextView tvGoodsName;
        @BindView(R.id.tvCreateDate)
        TextView tvCreateDate;
        @BindView(R.id.tvQx)
        TextView tvQx;
        @BindView(R.id.tvLeft)
        TextView tvLeft;
        @BindView(R.id.tvRight)
        TextView tvRight;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //item点击监听
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    //按钮点击监听
    public interface OnButtonClickListener {
        /**
         * Both receive the bound position and the clicked button's displayed text.
         */
        void OnLeftClick(int position, String btnName);
        void OnRightClick(int position, String btnName);
    }
}
