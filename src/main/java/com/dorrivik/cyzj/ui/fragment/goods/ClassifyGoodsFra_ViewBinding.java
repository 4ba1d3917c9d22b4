/*
 * ButterKnife view binding for ClassifyGoodsFra. The constructor finds each view by id under
 * source and stores it in the target fragment's field, and unbind sets those same fields back to
 * null. unbind can run only once.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyGoodsFra_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the fragment's fields later; it is set to null on unbind.
     */
    private ClassifyGoodsFra target;

    @UiThread
    public ClassifyGoodsFra_ViewBinding(ClassifyGoodsFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different class, and
        // its message names the field.
        target.tvChangeCar = Utils.findRequiredViewAsType(source, R.id.tvChangeCar, "field 'tvChangeCar'", TextView.class);
        // This field is bound from R.id.xRecyclerView, whose name differs from the field name.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvZd = Utils.findRequiredViewAsType(source, R.id.tvZd, "field 'tvZd'", TextView.class);
        target.tvPx = Utils.findRequiredViewAsType(source, R.id.tvPx, "field 'tvPx'", TextView.class);
        target.tvSx = Utils.findRequiredViewAsType(source, R.id.tvSx, "field 'tvSx'", TextView.class);
        target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.ivBrandLogo, "field 'ivBrandLogo'", ImageView.class);
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
        target.tvCarInfo = Utils.findRequiredViewAsType(source, R.id.tvCarInfo, "field 'tvCarInfo'", TextView.class);
        target.llCar = Utils.findRequiredViewAsType(source, R.id.llCar, "field 'llCar'", LinearLayout.class);
        target.ivAddCar = Utils.findRequiredViewAsType(source, R.id.ivAddCar, "field 'ivAddCar'", ImageView.class);
        target.llNoCar = Utils.findRequiredViewAsType(source, R.id.llNoCar, "field 'llNoCar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyGoodsFra target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call hits the check above.
        this.target = null;

        // Every field set in the constructor is set back to null here, so the fragment no longer
        // holds references to these views.
        target.tvChangeCar = null;
        target.recyclerView = null;
        target.ivNoData = null;
        target.tvNoData = null;
        target.llNoData = null;
        target.refreshLayout = null;
        target.tvZd = null;
        target.tvPx = null;
        target.tvSx = null;
        target.ivBrandLogo = null;
        target.tvBrandName = null;
        target.tvCarInfo = null;
        target.llCar = null;
        target.ivAddCar = null;
        target.llNoCar = null;
    }
}
