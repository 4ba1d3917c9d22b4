/*
 * Opens the sku dialog from the detail page of goods g5 and picks its second sku. The stock line
 * then reads zero, and adding to the cart shows "库存不足". The server's cart table stays empty for
 * the new user.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.ActTestBase;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The sku dialog refuses a sold-out sku (add to cart with it picked sends nothing). */
public class GoodsSkuDialogFraTest extends ActTestBase {

    @Test
    public void soldOutSkuIsNotAddedToTheCart() {
        String uid = newUser();
        GoodsDetailAct act = ActTestBase.start(GoodsDetailAct.class, args("id", "g5", "type", "1"));
        // Waiting for the product name ensures the goods' details, including its skus, have loaded
        // before the dialog opens.
        waitUntil(() -> ((TextView) act.findViewById(R.id.tvProductName)).length() > 0);
        act.findViewById(R.id.tvAddCar).performClick();
        settle();
        DialogFragment sku = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("tag");
        ViewGroup tags = sku.getView().findViewById(R.id.flowLayout);
        // The sku tags are added after their own load. g5 has two, and the second is the sold-out
        // one.
        waitUntil(() -> tags.getChildCount() == 2);
        tags.getChildAt(1).performClick();
        assertEquals("剩余库存：0", ((TextView) sku.getView().findViewById(R.id.tvStocks)).getText().toString());
        sku.getView().findViewById(R.id.tvAddCar).performClick();
        settle();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // No cart row exists for the user, so the refusal happened before any request was sent.
        assertTrue(server.db().where("cart", "userId", uid).isEmpty());
    }
}
