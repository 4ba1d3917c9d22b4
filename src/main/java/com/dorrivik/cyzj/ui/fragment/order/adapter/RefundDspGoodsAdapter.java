/*
 * Shows one row per DataListBean product in a refund request, each with a labelled product name
 * and a nested vertical list of its price entries. Binding copies each entry's num into selectNum
 * on the shared bean objects, so every bind resets those values to num. It then gives the entries
 * to a new RefundDspOrderGoodsItemsAdapter.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

public class RefundDspGoodsAdapter extends RecyclerView.Adapter<RefundDspGoodsAdapter.ViewHolder> {

    private Context context;

    private List<DataListBean> listBeans;

    public RefundDspGoodsAdapter(Context context, List<DataListBean> listBeans){
        this.context = context;
        this.listBeans = listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods_refund_dsp,parent,false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvProductName.setText("所报商品名称："+listBeans.get(position).productName);
        // A new LinearLayoutManager and, below, a new nested adapter are created on every bind,
        // replacing those a recycled row held.
        holder.rvItems.setLayoutManager(new LinearLayoutManager(context));
        // When the entry list is null, no new adapter is set, so a recycled row keeps showing the
        // previous product's nested items.
        if (listBeans.get(position).orderProductPriceResponses!=null){
            for(int i = 0;i<listBeans.get(position).orderProductPriceResponses.size();i++){
                // Writes into the shared beans, so any selectNum a user changed is set back to num
                // whenever the row is bound again.
                listBeans.get(position).orderProductPriceResponses.get(i).selectNum = listBeans.get(position).orderProductPriceResponses.get(i).num;
            }
            holder.rvItems.setAdapter(new RefundDspOrderGoodsItemsAdapter(context,listBeans.get(position).orderProductPriceResponses));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list of rows instead of a crash.
        return listBeans!=null?listBeans.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvProductName)
        TextView tvProductName;
        @BindView(R.id.rvItems)
        RecyclerView rvItems;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
