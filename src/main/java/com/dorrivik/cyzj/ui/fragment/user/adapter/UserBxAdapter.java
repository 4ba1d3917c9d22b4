/*
 * Feeds a RecyclerView one row per DataListBean. onCreateViewHolder inflates item_user_bx, and the
 * ViewHolder binds its child views through ButterKnife. onBindViewHolder then fills in the
 * picture, insurance name, plate, creation time, a status label and an optional quote. The list is
 * kept by reference, so the caller changes it and notifies the adapter itself. A tap on a row is
 * passed as that row's position to whichever listener setOnItemClickListener last stored.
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
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的保险: 投保申请列表
 */
public class UserBxAdapter extends RecyclerView.Adapter<UserBxAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept by reference with no copy; getItemCount and onBindViewHolder read it directly, so it
     * must not be null.
     */
    private List<DataListBean> listBeans;
    /**
     * Null until setOnItemClickListener is called; until then, row taps are dropped by the null
     * check in the click handler.
     */
    private OnItemClickListener onItemClickListener;

    public UserBxAdapter(Context context, List<DataListBean> listBeans) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_bx, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        PicassoUtil.setImag(context, listBean.picture, holder.ivPicture);
        holder.tvInsuranceName.setText(listBean.insuranceName);
        holder.tvCarNum.setText("车牌号：" + listBean.carNum);
        holder.tvCreateTime.setText(listBean.createTime);
        // 1待审核 2已报价 3已支付 4已出保单 5已拒绝
        String status = "";
        // The null check is needed because a switch on a null String throws NullPointerException.
        // A null or unlisted code such as "6" leaves status as "", so setText still overwrites any
        // label left by a recycled row.
        if (listBean.status != null) {
            switch (listBean.status) {
                case "1":
                    status = "待审核";
                    break;
                case "2":
                    status = "已报价";
                    break;
                case "3":
                    status = "已支付";
                    break;
                case "4":
                    status = "已出保单";
                    break;
                case "5":
                    status = "已拒绝";
                    break;
            }
        }
        holder.tvStatus.setText(status);
        // Both branches set visibility because holders are reused: a row with no quote must hide a
        // view that an earlier row made visible. For example, offerAmount "1280" shows 报价：¥1280.
        if (!StringUtil.isEmpty(listBean.offerAmount)) {
            holder.tvOfferAmount.setVisibility(View.VISIBLE);
            holder.tvOfferAmount.setText("报价：¥" + listBean.offerAmount);
        } else {
            holder.tvOfferAmount.setVisibility(View.GONE);
        }
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured when this row was bound, unchanged.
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
        @BindView(R.id.ivPicture)
        RoundedImageView ivPicture;
        @BindView(R.id.tvInsuranceName)
        TextView tvInsuranceName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvCarNum)
        TextView tvCarNum;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvOfferAmount)
        TextView tvOfferAmount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
