/*
 * Finds the picture, name, state, price and container views of a service order row by resource id
 * and stores them in an OrderServiceAdapter.ViewHolder, then nulls those five fields on unbind.
 * Construction fills the fields, and unbind may run only once afterwards.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderServiceAdapter.ViewHolder target;

    @UiThread
    public OrderServiceAdapter$ViewHolder_ViewBinding(OrderServiceAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the row layout or the view has another
        // type, and the message names the field in quotes.
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", RoundedImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderServiceAdapter.ViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder is detached before its fields are cleared.
        this.target = null;

        target.ivPicture = null;
        target.tvProductName = null;
        target.tvState = null;
        target.tvPrice = null;
        target.item = null;
    }
}
