/*
 * ButterKnife view binding for ClassifyShopsFra. The constructor looks up each annotated view in
 * the inflated root by resource id and assigns it to the fragment's matching field. unbind later
 * clears those fields and the target, so the fragment no longer holds the views. ClassifyShopsFra
 * obtains this binding through ButterKnife.bind in onCreateView and stores it in its unbinder
 * field.
 */
package com.dorrivik.cyzj.ui.fragment.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyShopsFra_ViewBinding implements Unbinder {
    private ClassifyShopsFra target;

    @UiThread
    public ClassifyShopsFra_ViewBinding(ClassifyShopsFra target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is absent or the view is not
        // of the given class. The quoted field name is used only in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rbJl = Utils.findRequiredViewAsType(source, R.id.rbJl, "field 'rbJl'", RadioButton.class);
        target.rbPf = Utils.findRequiredViewAsType(source, R.id.rbPf, "field 'rbPf'", RadioButton.class);
        target.rbXl = Utils.findRequiredViewAsType(source, R.id.rbXl, "field 'rbXl'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassifyShopsFra target = this.target;
        // Binding is single-use: a second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.refreshLayout = null;
        target.rbJl = null;
        target.rbPf = null;
        target.rbXl = null;
        target.rg = null;
    }
}
