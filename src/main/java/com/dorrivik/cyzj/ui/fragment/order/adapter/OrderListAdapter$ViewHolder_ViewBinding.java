/*
 * Finds each of the eleven views of an order row by resource id inside the given source view and
 * stores it in the matching field of an OrderListAdapter.ViewHolder, then sets those fields back
 * to null on unbind. The constructor fills the fields and keeps the holder, and unbind may run
 * only once after it.
 */
package com.dorrivik.cyzj.ui.fragment.order.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aesion.snapupdowntimerview.SnapUpCountDownTimerView;
import com.dorrivik.cyzj.R;

/**
 * Lets a ViewHolder release its view references; the holder's own constructor creates an instance
 * of this class.
 */
public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here to tell that it has
     * already run.
     */
    private OrderListAdapter.ViewHolder target;

    @UiThread
    public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup both finds and casts the view. If an id is missing from the row layout or
        // has the wrong type, the lookup throws, and the quoted field name appears in the message.
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
        target.countDownTimerView = Utils.findRequiredViewAsType(source, R.id.countDownTimerView, "field 'countDownTimerView'", SnapUpCountDownTimerView.class);
        target.tvQx = Utils.findRequiredViewAsType(source, R.id.tvQx, "field 'tvQx'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        // The layout id is ll_item while the field is llItem, so the description string names the
        // field, not the id.
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListAdapter.ViewHolder target = this.target;
        // A second unbind fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The holder reference is dropped before its fields are nulled, so after this call the
        // binding no longer keeps the holder reachable.
        this.target = null;

        target.tvOrderNum = null;
        target.tvState = null;
        target.llGoods = null;
        target.tvTotalNum = null;
        target.tvAmount = null;
        target.countDownTimerView = null;
        target.tvQx = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.llBottom = null;
        target.llItem = null;
    }
}
