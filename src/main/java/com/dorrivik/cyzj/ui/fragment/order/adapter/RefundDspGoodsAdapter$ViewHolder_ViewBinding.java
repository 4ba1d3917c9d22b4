/*
 * Finds the product name text and nested item list of a refund goods row by resource id and stores
 * them in a RefundDspGoodsAdapter.ViewHolder, then nulls both fields on unbind, which may run only
 * once.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class RefundDspGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RefundDspGoodsAdapter.ViewHolder target;

    @UiThread
    public RefundDspGoodsAdapter$ViewHolder_ViewBinding(RefundDspGoodsAdapter.ViewHolder target,
            View source) {
        this.target = target;

        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        // Throws if rvItems is missing or is not a RecyclerView, and the message names the field.
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundDspGoodsAdapter.ViewHolder target = this.target;
        // A cleared binding throws here instead of repeating the unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.rvItems = null;
    }
}
