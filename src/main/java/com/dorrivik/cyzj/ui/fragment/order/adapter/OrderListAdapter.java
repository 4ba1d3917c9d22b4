/*
 * Fills a RecyclerView with one row per DataListBean order. Each row shows the order number, the
 * paid amount, the summed item count and one inflated sub-view per product, plus a status label
 * and up to two action buttons chosen from the order's status string. Taps on the row and on the
 * left or right button go to optional listeners with the position captured at bind time; button
 * taps also pass the button's current text, so the receiver can tell the action by its label. For
 * status "1" a countdown is shown until 30 minutes after createTime. The list given to the
 * constructor is kept by reference.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aesion.snapupdowntimerview.SnapUpCountDownTimerView;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ChildrenListBean;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.FormatTimeUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.TimeUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    private Context context;

    /**
     * Must be non-null, because getItemCount and onBindViewHolder use it without a check.
     */
    private List<DataListBean> list;

    /**
     * Optional; a null listener makes the row and button taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    private OnButtonClickListener onButtonClickListener;


    public OrderListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;

    }

    public interface OnItemClickListener {

        void OnItemClick(int position);

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }

    /**
     * Both callbacks receive the label shown on the tapped button, for example "取消订单" or "付款" for
     * an unpaid order, rather than an action code.
     */
    public interface OnButtonClickListener {

        void OnLeftClick(int position, String buttonName);

        void OnRightClick(int position, String buttonName);
    }


    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;

    }


    @NonNull
    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Every bind first resets the row: it hides the bottom bar, timer and tvQx, shows both buttons
     * and sets the default status colour. Only then does it adjust the row by status, because a
     * recycled holder still carries what the previous order set.
     */
    @Override
    public void onBindViewHolder(@NonNull OrderListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The position is fixed when the row is bound, so it stays correct only until the list
        // changes and the row is bound again.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // The text is read when the tap happens, so the listener gets the label the status switch
        // below set for this row.
        holder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.OnRightClick(position, holder.tvRight.getText().toString());
                }
            }
        });


        holder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.OnLeftClick(position, holder.tvLeft.getText().toString());
                }
            }
        });




        // A recycled row still holds the product views of its previous order. Without this clear,
        // products from several orders would pile up in one row.
        holder.llGoods.removeAllViews();
        if (list.get(position).productResponseList != null) {
            for (int i = 0; i < list.get(position).productResponseList.size(); i++) {
                addGoods(holder.llGoods, list.get(position).productResponseList.get(i));

            }

        }
        holder.tvRight.setTag(position);
        holder.tvLeft.setTag(position);
        holder.llBottom.setVisibility(View.GONE);
        holder.tvLeft.setVisibility(View.VISIBLE);
        holder.tvRight.setVisibility(View.VISIBLE);
        holder.tvOrderNum.setText("订单编号：" + list.get(position).orderNum);
        holder.tvAmount.setText("实付：¥" + list.get(position).orderPrice);

        // Adds up each product's num string; for example, nums "2" and "3" give "共计5件商品". A null
        // or non-numeric num makes Integer.parseInt throw, and the bind fails.
        int num = 0;
        if (list.get(position).productResponseList != null) {
            for (int i = 0; i < list.get(position).productResponseList.size(); i++) {
                num += Integer.parseInt(list.get(position).productResponseList.get(i).num);
            }
        }
        holder.tvTotalNum.setText("共计" + num + "件商品");

        holder.countDownTimerView.setVisibility(View.GONE);
        holder.tvQx.setVisibility(View.GONE);
        holder.tvState.setTextColor(context.getResources().getColor(R.color.vipbgcolor));

        // A null status throws a NullPointerException in the switch. A status with no case keeps
        // the reset state: the label is not set and the bottom bar stays hidden.
        switch (list.get(position).status) {

            // Cancelled order: grey label and only the left button, labelled for deletion.
            case "0":
                holder.tvState.setText("已取消");
                holder.tvState.setTextColor(context.getResources().getColor(R.color.txt_lv6));
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.tvLeft.setText("删除订单");
                holder.tvRight.setVisibility(View.GONE);
                break;
            // Unpaid order: both buttons and the countdown with tvQx are shown before the
            // remaining time is worked out.
            case "1":
                holder.tvState.setText("待付款");
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.tvLeft.setText("取消订单");
                holder.tvRight.setText("付款");
                holder.countDownTimerView.setVisibility(View.VISIBLE);
                holder.tvQx.setVisibility(View.VISIBLE);
                try {
                    // countdown runs until 30 minutes after the order was created
                    String ts = FormatTimeUtil.formatLongToTimeStr(Long.parseLong(TimeUtil.dateToStamp(list.get(position).createTime)) + 30 * 60 * 1000 - System.currentTimeMillis());


                    // The same remaining milliseconds (createTime stamp + 1,800,000 − now) are
                    // computed again as a string for the sign check against zero. For example, an
                    // order created 10 minutes ago leaves about 1,200,000.
                    String t = Long.parseLong(TimeUtil.dateToStamp(list.get(position).createTime)) + 30 * 60 * 1000 - System.currentTimeMillis() + "";
                    if (BigDecimalUtils.compare("0", t) < 0) {
                        // ts must split on ':' into at least four parts. Parts 1 to 3 become the
                        // timer's three fields and part 0 is not used; fewer parts throw and are
                        // caught below.
                        String[] timeStr = ts.split(":");
                        holder.countDownTimerView.setTime(Integer.parseInt(timeStr[1]), Integer.parseInt(timeStr[2]), Integer.parseInt(timeStr[3]));
                        holder.countDownTimerView.start();
                    } else {
                        // Hides the countdown and tvQx when the check above does not start the
                        // timer, while the pay buttons stay visible.
                        holder.countDownTimerView.setVisibility(View.GONE);
                        holder.tvQx.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    // Any failure while parsing createTime or the formatted time is only printed.
                    // The timer and tvQx then stay visible as set above, with no new time given to
                    // the timer.
                    e.printStackTrace();
                }


                break;
            case "2":
                holder.tvState.setText("待发货");
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.tvLeft.setText("取消订单");
                holder.tvRight.setVisibility(View.GONE);
                break;
            case "3":
                holder.tvState.setText("待收货");
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.tvLeft.setText("查看物流");
                holder.tvRight.setText("确认收货");
                break;
            // Statuses "9" and "4" share the review state, with only the right button shown.
            case "9":
            case "4":
                holder.tvState.setText("待评价");
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.tvLeft.setVisibility(View.GONE);
                holder.tvRight.setText("去评价");
                break;
            // Statuses "10" and "5" show only the label, and the bottom bar stays hidden from the
            // reset; "7", "11" and "12" below behave the same way.
            case "10":
            case "5":
                holder.tvState.setText("已完成");
                break;
            case "6":
                holder.tvState.setText("待预约");
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.tvLeft.setVisibility(View.GONE);
                holder.tvRight.setText("预约");
                break;
            case "7":
                holder.tvState.setText("待安装");
                break;

            case "8":
                holder.tvState.setText("已安装，待确认");
                holder.llBottom.setVisibility(View.VISIBLE);
                holder.tvLeft.setVisibility(View.GONE);
                holder.tvRight.setText("确认完成");
                break;
            case "11":
                holder.tvState.setText("退款中");
                break;
            case "12":
                holder.tvState.setText("退款成功");
                break;

        }


    }

    /**
     * Inflates one product row with no parent, so llGoods supplies its own default layout params
     * on addView rather than those of the XML root. It then fills the picture, name,
     * specification, price and quantity and appends the row in list order.
     */
    @SuppressLint("SetTextI18n")
    private void addGoods(LinearLayout llGoods, ChildrenListBean bean) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_order, null);

        TextView tvProductName = v.findViewById(R.id.tvProductName);
        RoundedImageView ivPicture = v.findViewById(R.id.ivPicture);
        TextView tvSpecificationsName = v.findViewById(R.id.tvSpecificationsName);
        TextView tvPrice = v.findViewById(R.id.tvPrice);

        TextView tvNum = v.findViewById(R.id.tvNum);
        PicassoUtil.setImag(context, bean.picture, ivPicture);
        tvProductName.setText(bean.productName);
        tvSpecificationsName.setText(bean.specificationsName);
        tvPrice.setText("¥" + bean.price);
        tvNum.setText("x " + bean.num);

        llGoods.addView(v);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are filled in the constructor through OrderListAdapter$ViewHolder_ViewBinding and
     * are reused for every order bound to this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOrderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.llGoods)
        LinearLayout llGoods;
        @BindView(R.id.tvTotalNum)
        TextView tvTotalNum;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.countDownTimerView)
        SnapUpCountDownTimerView countDownTimerView;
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
}
