/*
 * Shows the cart grouped by shop in a RecyclerView. Each row holds a shop name, a shop-level
 * select icon and a nested list of that shop's goods, which a fresh CarGoodsAdapter drives. The
 * DataListBean and its child beans hold the selection and quantity state, and both adapters change
 * them in place. Changes go up through OnItemDoListener so the owner can recompute totals and
 * refresh. Tapping the shop header opens ShopDetailAct for that shop's storeId.
 */
package com.dorrivik.cyzj.ui.activity.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.ui.activity.ShopDetailAct;
import com.dorrivik.cyzj.view.MyListView;

import java.util.List;

/**
 * 功能描述：购物车适配器
 */

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

    /**
     * Kept as passed, not copied, so the adapter reads and writes the caller's list and beans
     * directly.
     */
    private List<DataListBean> listBeans;
    private Context context;
    /**
     * Optional; every callback checks it for null, so with no listener the click handlers that
     * change beans still change them, silently.
     */
    private OnItemDoListener onItemDoListener;

    public CarAdapter(Context context, List<DataListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    public void setOnItemClickListener(OnItemDoListener onItemDoListener) {
        this.onItemDoListener = onItemDoListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the RecyclerView's layout params apply, but attachToRoot is
        // false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopping_car, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvStoreName.setText(listBeans.get(position).storeName);

        // The icon follows the shop's own isSelect flag; it is not worked out from the child
        // items' flags here.
        if (listBeans.get(position).isSelect) {
            holder.ivSelectShop.setImageResource(R.mipmap.ic_select);
        } else {
            holder.ivSelectShop.setImageResource(R.mipmap.ic_unselect);
        }

        // A new child adapter is built on every bind. It gets this shop's item list and
        // storeStatus, which decides the unavailable overlay on each goods row.
        CarGoodsAdapter CarGoodsAdapter = new CarGoodsAdapter(context, listBeans.get(position).userShoppingCars,listBeans.get(position).storeStatus);
        CarGoodsAdapter.setOnItemDoClick(new CarGoodsAdapter.OnItemDoClick() {
            @Override
            public void onSelectClick() {
                if (onItemDoListener != null) {
                    onItemDoListener.OnCheckChange();
                }
            }

            @Override
            public void onNumChange(int num) {
                // Forwards the child's int with this shop's position; by now the child bean's num
                // string already holds the new quantity.
                if (onItemDoListener != null) {
                    onItemDoListener.OnChildNumChange(position, num);
                }
            }
        });
        holder.lvGoods.setAdapter(CarGoodsAdapter);

        holder.lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        // Handlers capture the bound position, so after inserts or removals the rows must be
        // rebound or taps act on the wrong shop.
        holder.ivSelectShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the shop flag and copies the new value to every item; for a shop with 3
                // items turned on, all 3 become selected. An empty item list just flips the shop
                // flag. No view refresh happens here, only the OnCheckChange call.
                listBeans.get(position).isSelect = !listBeans.get(position).isSelect;
                for (int i = 0; i < listBeans.get(position).userShoppingCars.size(); i++) {
                    if (listBeans.get(position).isSelect) {
                        listBeans.get(position).userShoppingCars.get(i).isSelect = true;
                    } else {
                        listBeans.get(position).userShoppingCars.get(i).isSelect = false;
                    }
                }

                if (onItemDoListener != null) {
                    onItemDoListener.OnCheckChange();
                }
            }
        });

        holder.llShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The shop is passed to ShopDetailAct under the key "storeId".
                bundle.putString("storeId",listBeans.get(position).storeId);
                ActivitySwitcher.start(context, ShopDetailAct.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through CarAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSelectShop)
        ImageView ivSelectShop;
        @BindView(R.id.tvStoreName)
        TextView tvStoreName;
        @BindView(R.id.lvGoods)
        MyListView lvGoods;
        @BindView(R.id.llShop)
        LinearLayout llShop;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemDoListener {
        void OnChildNumChange(int position, int NewChildCount);

        /**
         * Implemented by the owner of this adapter: OnCheckChange fires after any shop or item
         * select toggle, and OnChildNumChange after a quantity step.
         */
        void OnCheckChange();//选择框发生改变
    }
}
