/*
 * Lists the user's coupons, one per DataListBean, showing face value, name, spending threshold,
 * expiry and a used marker. Row taps reach OnItemClickListener as the bound position. Amounts are
 * shown as the strings the bean holds, without rounding.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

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

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.StringUtil;

import java.util.List;

/**
 * 我的优惠券: 面额、名称、使用门槛、有效期; 已使用的标出
 */
public class UserYhqAdapter extends RecyclerView.Adapter<UserYhqAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;

    public UserYhqAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_yhq, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        // price is shown exactly as received; for example, "10.5" shows ¥10.5.
        holder.tvPrice.setText("¥" + listBean.price);
        holder.tvName.setText(listBean.name);
        // isEmpty is tested first and short-circuits, so an empty string never reaches BigDecimal.
        // A fullPrice that is not a number still throws NumberFormatException. For example, "0" or
        // "-5" shows 无门槛, and "100" shows 满100元可用.
        if (StringUtil.isEmpty(listBean.fullPrice) || BigDecimalUtils.compare(listBean.fullPrice, "0") <= 0) {
            holder.tvFullPrice.setText("无门槛");
        } else {
            holder.tvFullPrice.setText("满" + listBean.fullPrice + "元可用");
        }
        holder.tvEndTime.setText("有效期至" + listBean.endTime);
        // status: 0 未使用 1 已使用
        holder.tvStatus.setVisibility("1".equals(listBean.status) ? View.VISIBLE : View.GONE);
        // The handler checks the listener at tap time, so a listener set after binding still
        // receives taps.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvFullPrice)
        TextView tvFullPrice;
        @BindView(R.id.tvEndTime)
        TextView tvEndTime;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
