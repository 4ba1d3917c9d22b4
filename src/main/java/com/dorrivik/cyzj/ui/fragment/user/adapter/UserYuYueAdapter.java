/*
 * Lists the user's appointments with store, service, appointment time and a status label. It
 * offers a cancel action only on rows whose status is "1". The cancel tap is the only event, and
 * it is reported to OnItemClickListener as the bound position.
 */
package com.dorrivik.cyzj.ui.fragment.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

/**
 * 我的预约: 门店、服务、预约时间、状态; 待到店(status "1")的可取消
 */
public class UserYuYueAdapter extends RecyclerView.Adapter<UserYuYueAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> listBeans;
    private OnItemClickListener onItemClickListener;

    public UserYuYueAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public interface OnItemClickListener {
        void OnCancelClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_yuyue, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean listBean = listBeans.get(position);
        holder.tvStoreName.setText(listBean.storeName);
        holder.tvProductName.setText(listBean.productName);
        holder.tvAppointmentTime.setText("预约时间：" + listBean.appointmentTime);
        // 1待到店 2已完成 3已取消
        String status = "";
        // A switch on a null String would throw, so it is guarded here. A null or unknown code
        // leaves the label blank.
        if (listBean.status != null) {
            switch (listBean.status) {
                case "1":
                    status = "待到店";
                    break;
                case "2":
                    status = "已完成";
                    break;
                case "3":
                    status = "已取消";
                    break;
            }
        }
        holder.tvStatus.setText(status);
        // Any status other than "1", including null, hides cancel with GONE. A GONE view receives
        // no taps, so the listener attached below fires only on rows where cancel is visible.
        holder.tvCancel.setVisibility("1".equals(listBean.status) ? View.VISIBLE : View.GONE);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnCancelClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.tvAppointmentTime)
        TextView tvAppointmentTime;
        @BindView(R.id.tvCancel)
        TextView tvCancel;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
