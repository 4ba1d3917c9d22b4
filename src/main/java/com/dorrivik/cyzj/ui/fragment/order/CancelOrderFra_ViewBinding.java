/*
 * Binds CancelOrderFra's three view fields by looking up their ids in the inflated layout and
 * nulls them again on unbind. Each lookup fails loudly if the id is missing or the view has
 * another type.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class CancelOrderFra_ViewBinding implements Unbinder {
    private CancelOrderFra target;

    @UiThread
    public CancelOrderFra_ViewBinding(CancelOrderFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or not of the given class, and the
        // quoted field name appears in that error.
        target.rvReason = Utils.findRequiredViewAsType(source, R.id.rvReason, "field 'rvReason'", RecyclerView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelOrderFra target = this.target;
        // A binding can be cleared only once; clearing target first makes any second call throw
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvReason = null;
        target.etRemark = null;
        target.tvConfirm = null;
    }
}
