/*
 * Assigns ChooseCarFra's eleven annotated view fields from the inflated layout, including the
 * search box, the three category buttons, the car list, the empty-state views and the refresh
 * container. unbind nulls the same fields so the fragment stops referring to views after
 * onDestroyView. The field names differ from some ids, for example recyclerView from
 * xRecyclerView. Renaming an id therefore means changing both the layout and the annotation in
 * ChooseCarFra.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import android.view.View;
import android.widget.EditText;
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

public class ChooseCarFra_ViewBinding implements Unbinder {
  private ChooseCarFra target;

  @UiThread
  public ChooseCarFra_ViewBinding(ChooseCarFra target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view's class differs from the
    // one given, so the layout must keep every one of these ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvNewCar = Utils.findRequiredViewAsType(source, R.id.tvNewCar, "field 'tvNewCar'", TextView.class);
    target.tvJpCar = Utils.findRequiredViewAsType(source, R.id.tvJpCar, "field 'tvJpCar'", TextView.class);
    target.tvOldCar = Utils.findRequiredViewAsType(source, R.id.tvOldCar, "field 'tvOldCar'", TextView.class);
    // The field is filled from the xRecyclerView id; the lookup only checks that the view is a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The refresh container must be a SmartRefreshLayout, because the fragment attaches its
    // refresh and load-more listener to it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarFra target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later callback that touches them has
    // no views to update.
    target.ivBack = null;
    target.etContent = null;
    target.tvSearch = null;
    target.tvNewCar = null;
    target.tvJpCar = null;
    target.tvOldCar = null;
    target.recyclerView = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
