/*
 * Binds AddCarInfoFra's eight view fields to the views found by id in the inflated layout and
 * clears them on unbind. ButterKnife.bind in onCreateView creates this binding; each
 * findRequiredViewAsType throws if the id is missing or the view has another type, naming the
 * field in its message. unbind clears target before nulling the fields, so it can run only once.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.view.FeedBackGridView;

public class AddCarInfoFra_ViewBinding implements Unbinder {
  private AddCarInfoFra target;

  @UiThread
  public AddCarInfoFra_ViewBinding(AddCarInfoFra target, View source) {
    this.target = target;

    target.tvInfoNum = Utils.findRequiredViewAsType(source, R.id.tvInfoNum, "field 'tvInfoNum'", TextView.class);
    target.gvPicInfo = Utils.findRequiredViewAsType(source, R.id.gvPicInfo, "field 'gvPicInfo'", FeedBackGridView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
    target.gvPicCar = Utils.findRequiredViewAsType(source, R.id.gvPicCar, "field 'gvPicCar'", FeedBackGridView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarInfoFra target = this.target;
    // A null target means unbind has already run, so a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoNum = null;
    target.gvPicInfo = null;
    target.tvCarNum = null;
    target.gvPicCar = null;
    target.tvSubmit = null;
    target.scrollView = null;
    target.tvDate = null;
    target.llDate = null;
  }
}
