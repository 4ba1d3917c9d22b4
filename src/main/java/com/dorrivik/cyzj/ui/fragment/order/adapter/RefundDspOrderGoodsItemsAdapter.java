/*
 * Shows the goods lines of a refund request as rows the user can tick and whose quantity can be
 * raised or lowered, writing every change straight into the shared ChildrenListBean list. Each tap
 * flips isSelect or edits num on the bean, redraws all rows with notifyDataSetChanged, and posts a
 * "changeRefundNum" NormalEvent on the default EventBus. Anything subscribed can then recompute
 * from the same list. Tapping the picture opens a full-screen preview of that item's image.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.ChildrenListBean;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RefundDspOrderGoodsItemsAdapter extends RecyclerView.Adapter<RefundDspOrderGoodsItemsAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller owns this list, and the adapter changes isSelect and num on its beans in place.
     */
    private List<ChildrenListBean> list;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RefundDspOrderGoodsItemsAdapter(Context context, List<ChildrenListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_refund_dsp_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        /**
         * 显示选中or未选中
         */
        if (list.get(position).isSelect) {
            holder.ivSelect.setImageResource(R.mipmap.ic_select);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.ic_unselect);
        }
        /**
         * 选中or未选中的点击事件
         */
        holder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the bean changes here; the icon follows on the rebind that
                // notifyDataSetChanged triggers.
                list.get(position).isSelect = !list.get(position).isSelect;
                notifyDataSetChanged();
                EventBus.getDefault().post(new NormalEvent("changeRefundNum"));
            }
        });
        holder.tvName.setText(list.get(position).name);
        // The price is shown as-is after the yuan sign, e.g. "12.50" becomes "¥12.50", and a null
        // price reads "¥null".
        holder.tvPrice.setText("¥" + list.get(position).price);
        holder.tvNum.setText(list.get(position).num);
        PicassoUtil.setImag(context, list.get(position).images, holder.ivImage);
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // num is raised by one only while BigDecimalUtils.compare(num, selectNum) is
                // negative, so selectNum caps the quantity: with selectNum "3", a tap takes "2" to
                // "3" and later taps change nothing.
                if (BigDecimalUtils.compare(list.get(position).num, list.get(position).selectNum) < 0) {
                    // num must be a decimal integer string; parseInt throws NumberFormatException
                    // for anything else, such as "2.0".
                    int num = Integer.parseInt(list.get(position).num) + 1;
                    list.get(position).num = num + "";
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new NormalEvent("changeRefundNum"));
                }

            }
        });
        holder.ivReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = Integer.parseInt(list.get(position).num);
                // One is the floor: "2" drops to "1", and at "1" a tap changes nothing and posts
                // no event.
                if (num > 1) {
                    --num;
                    list.get(position).num = num + "";
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new NormalEvent("changeRefundNum"));
                }

            }
        });
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 is used because a single image string is passed, so the preview holds
                // only this item's picture.
                ImagePreview
                        .getInstance()
                        .setContext(context)
                        .setIndex(0)
                        .setImage(list.get(position).images)
                        .start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSelect)
        ImageView ivSelect;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivImage)
        RoundedImageView ivImage;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.ivReduce)
        ImageView ivReduce;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.ivAdd)
        ImageView ivAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
