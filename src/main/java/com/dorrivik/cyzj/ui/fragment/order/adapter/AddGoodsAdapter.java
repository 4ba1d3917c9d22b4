/*
 * Shows a list of editable text rows, one per DataListBean, where the last row carries an add icon
 * and every other row a reduce icon. Each bind fills the EditText from the bean's content and
 * reports typing and icon taps to one optional listener, along with the row's position. The
 * adapter never edits the list itself, so any add or remove has to be done by the listener,
 * followed by a refresh.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;

import java.util.List;

public class AddGoodsAdapter extends RecyclerView.Adapter<AddGoodsAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> listBeans;


    public AddGoodsAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.etContent)
        EditText etContent;
        @BindView(R.id.ivDo)
        ImageView ivDo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_goods_dsporder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Keeps this holder out of the recycle pool, so the watcher and click listener added below
        // stay with this position's view rather than following a reused view to another row.
        viewHolder.setIsRecyclable(false);

        viewHolder.etContent.setText(listBeans.get(position).content);
        // Only the final index gets the add icon: with three beans, positions 0 and 1 show reduce
        // and position 2 shows add.
        if (position == listBeans.size() - 1) {
            viewHolder.ivDo.setImageResource(R.mipmap.ic_add);
        } else {
            viewHolder.ivDo.setImageResource(R.mipmap.ic_reduce);
        }
        viewHolder.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onItemClickListener != null) {
                    // Sends the whole current text, not just the changed span, together with the
                    // position captured at bind time.
                    onItemClickListener.OnTextChange(position, viewHolder.etContent.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        viewHolder.ivDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Both icons report through this one callback with only the position, so the
                    // receiver gets no flag saying which icon was tapped.
                    onItemClickListener.OnItemClick(position);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return listBeans.size();
    }


    public interface OnItemClickListener {
        void OnItemClick(int position);

        void OnTextChange(int position, String content);
    }


}
