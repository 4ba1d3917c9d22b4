/*
 * Binds the views of the order detail layout to fields of the activity and later clears them,
 * following the ButterKnife Unbinder contract. The one-argument constructor takes the window's
 * decor view as the search root and hands off to the two-argument constructor. That constructor
 * looks up each id under the root and assigns the typed view to the matching activity field.
 * unbind must follow, once, to drop the activity reference and null every field the constructor
 * set.
 */
package com.dorrivik.cyzj.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.cyzj.R;

public class DSPOrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and the null then marks the
   * bindings as already cleared.
   */
  private DSPOrderDetailAct target;

  @UiThread
  public DSPOrderDetailAct_ViewBinding(DSPOrderDetailAct target) {
    // Searching from the decor view means the activity's content view must already be set.
    // Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DSPOrderDetailAct_ViewBinding(DSPOrderDetailAct target, View source) {
    // The reference is stored before the lookups. If a lookup throws, the constructor fails and no
    // Unbinder is returned to the caller.
    this.target = target;

    // findRequiredViewAsType finds the view with this id under source and casts it to the given
    // class. It throws if the id is absent or the view has another type, and the quoted text names
    // the field in that error. Fields are assigned in order, so a failure partway leaves earlier
    // fields set and later ones untouched.
    target.tvStateTop = Utils.findRequiredViewAsType(source, R.id.tvStateTop, "field 'tvStateTop'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tvStoreName, "field 'tvStoreName'", TextView.class);
    target.tvDh = Utils.findRequiredViewAsType(source, R.id.tvDh, "field 'tvDh'", TextView.class);
    target.tvCcrq = Utils.findRequiredViewAsType(source, R.id.tvCcrq, "field 'tvCcrq'", TextView.class);
    target.gvInfoImage = Utils.findRequiredViewAsType(source, R.id.gvInfoImage, "field 'gvInfoImage'", GridView.class);
    target.gvCarImage = Utils.findRequiredViewAsType(source, R.id.gvCarImage, "field 'gvCarImage'", GridView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvOfferTime = Utils.findRequiredViewAsType(source, R.id.tvOfferTime, "field 'tvOfferTime'", TextView.class);
    // Each time value has a TextView and a separate LinearLayout bound next to it. Code that hides
    // a time can then target the LinearLayout field rather than the text alone.
    target.llOfferTime = Utils.findRequiredViewAsType(source, R.id.llOfferTime, "field 'llOfferTime'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tvPayTime, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.llPayTime, "field 'llPayTime'", LinearLayout.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tvSendTime, "field 'tvSendTime'", TextView.class);
    target.llSendTime = Utils.findRequiredViewAsType(source, R.id.llSendTime, "field 'llSendTime'", LinearLayout.class);
    target.tvDoneTime = Utils.findRequiredViewAsType(source, R.id.tvDoneTime, "field 'tvDoneTime'", TextView.class);
    target.llDoneTime = Utils.findRequiredViewAsType(source, R.id.llDoneTime, "field 'llDoneTime'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tvFreightPrice, "field 'tvFreightPrice'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvLxkf = Utils.findRequiredViewAsType(source, R.id.tvLxkf, "field 'tvLxkf'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tvCancelTime, "field 'tvCancelTime'", TextView.class);
    target.llCancelTime = Utils.findRequiredViewAsType(source, R.id.llCancelTime, "field 'llCancelTime'", LinearLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tvCancelReason, "field 'tvCancelReason'", TextView.class);
    target.llCancelReason = Utils.findRequiredViewAsType(source, R.id.llCancelReason, "field 'llCancelReason'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvHintInfo = Utils.findRequiredViewAsType(source, R.id.tvHintInfo, "field 'tvHintInfo'", TextView.class);
    target.tvHintCar = Utils.findRequiredViewAsType(source, R.id.tvHintCar, "field 'tvHintCar'", TextView.class);
    target.tvZlyd = Utils.findRequiredViewAsType(source, R.id.tvZlyd, "field 'tvZlyd'", TextView.class);
    // These four are bound as plain View with no type check, so any kind of view under these ids
    // is accepted; only its presence is required.
    target.viewZlyd = Utils.findRequiredView(source, R.id.viewZlyd, "field 'viewZlyd'");
    target.viewLxkf = Utils.findRequiredView(source, R.id.viewLxkf, "field 'viewLxkf'");
    target.viewLeft = Utils.findRequiredView(source, R.id.viewLeft, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.viewRight, "field 'viewRight'");
    target.llFreightPriceHint = Utils.findRequiredViewAsType(source, R.id.llFreightPriceHint, "field 'llFreightPriceHint'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, so the fields
   * below still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the nulling below still reaches
    // the activity.
    DSPOrderDetailAct target = this.target;
    // A second call throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor bound, so the activity no longer holds its views after
    // teardown. Adding a binding above needs a matching line in this list.
    target.tvStateTop = null;
    target.tvStoreName = null;
    target.tvDh = null;
    target.tvCcrq = null;
    target.gvInfoImage = null;
    target.gvCarImage = null;
    target.recyclerView = null;
    target.tvRemark = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvOfferTime = null;
    target.llOfferTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvSendTime = null;
    target.llSendTime = null;
    target.tvDoneTime = null;
    target.llDoneTime = null;
    target.tvOrderPrice = null;
    target.tvFreightPrice = null;
    target.tvLeft = null;
    target.tvLxkf = null;
    target.tvRight = null;
    target.llBottom = null;
    target.tvCancelTime = null;
    target.llCancelTime = null;
    target.tvCancelReason = null;
    target.llCancelReason = null;
    target.ivBack = null;
    target.tvHintInfo = null;
    target.tvHintCar = null;
    target.tvZlyd = null;
    target.viewZlyd = null;
    target.viewLxkf = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.llFreightPriceHint = null;
    target.tvHint = null;
  }
}
