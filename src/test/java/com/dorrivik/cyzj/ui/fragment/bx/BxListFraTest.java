/*
 * Follows the insurance flow across screens, each built from the intent the previous one started.
 * The steps are the store list, then the store page for st1 in BxDetailAct, then a NaviActivity
 * hosting the package page BxDetailFra, then the application form SubmitBxFra. The form receives
 * the package and store ids in its "args" bundle. A second test checks that the success page opens
 * the user's insurance orders and finishes itself.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.ui.activity.BxDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.user.ChangePayPswFraTest;
import com.dorrivik.cyzj.ui.fragment.user.UserBxFra;
import com.dorrivik.cyzj.ui.fragment.user.UserCarFraTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Insurance: shop list, the shop's packages, the package page and its 立即投保; the page after submitting. */
public class BxListFraTest extends AppTestBase {

    @Test
    public void shopToPackageToApplicationForm() {
        // A logged-in user is created first through ChangePayPswFraTest.newUser.
        ChangePayPswFraTest.newUser("0.00");
        NaviActivity list = (NaviActivity) host(BxListFra.class, null).getActivity();
        UserCarFraTest.tap(list.findViewById(R.id.xRecyclerView), "车友之家旗舰店");
        Intent shopIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(BxDetailAct.class.getName(), shopIntent.getComponent().getClassName());
        // The store screen gets the tapped store as a serialized bean under "bean", not as an id
        // extra.
        assertEquals("st1", ((DataListBean) shopIntent.getSerializableExtra("bean")).id);

        // Started activities are not launched by Robolectric, so the store page is built from the
        // captured intent.
        BxDetailAct shop = Robolectric.buildActivity(BxDetailAct.class, shopIntent).setup().get();
        UserCarFraTest.tap(shop.findViewById(R.id.recyclerView), "交强险+商业险 全险套餐");
        NaviActivity pkg = Robolectric.buildActivity(NaviActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals(BxDetailFra.class.getName(), pkg.getIntent().getStringExtra("fragment"));
        pkg.findViewById(R.id.tvSubmit).performClick();
        Intent form = shadowOf(pkg).getNextStartedActivity();
        assertEquals(SubmitBxFra.class.getName(), form.getStringExtra("fragment"));
        // Both ids reach the form inside the "args" bundle: ip1 for the package, st1 for its
        // store.
        assertEquals("ip1", form.getBundleExtra("args").getString("insuranceId"));
        assertEquals("st1", form.getBundleExtra("args").getString("storeId"));
    }

    @Test
    public void afterSubmitMyOrdersOpens() {
        Bundle b = new Bundle();
        b.putString("storeId", "st1");
        NaviActivity done = (NaviActivity) host(SubmitBxSuccessFra.class, b).getActivity();
        done.findViewById(R.id.tvOrder).performClick();
        assertEquals(UserBxFra.class.getName(), shadowOf(done).getNextStartedActivity().getStringExtra("fragment"));
        // The success page closes itself after starting the orders page, so Back does not return
        // to it.
        assertEquals(true, done.isFinishing());
    }
}
