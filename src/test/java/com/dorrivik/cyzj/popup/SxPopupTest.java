/*
 * Opens ClassifyGoodsFra for a category, waits for its goods list, opens the filter popup from its
 * tvSx button, applies a choice and confirms, then waits for the list's item count to change. The
 * popup is read from the fragment's private sxPopup field by reflection, and its content view is
 * measured and laid out by hand on each poll before its text is searched. count reads the item
 * count of the list's adapter, so before-and-after counts show the filter's effect.
 */
package com.dorrivik.cyzj.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.fragment.goods.ClassifyGoodsFra;

import org.junit.Test;

/** Filtering a category's goods with the filter panel: attribute values and a price range. */
public class SxPopupTest extends AppTestBase {

    /**
     * Depth-first search returning the first TextView, in child order, whose text equals the given
     * string, or null.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The filter panel of the category page, opened from its 筛选 button with its lists loaded. */
    private static View openFilter(ClassifyGoodsFra goods, String waitFor) throws Exception {
        // Clicked first: the sxPopup field is read only after this click.
        goods.getView().findViewById(R.id.tvSx).performClick();
        java.lang.reflect.Field f = ClassifyGoodsFra.class.getDeclaredField("sxPopup");
        f.setAccessible(true);
        View panel = ((SxPopup) f.get(goods)).getContentView();
        // Each poll measures at exactly 1080 wide and at most 1920 high, then lays out at the
        // measured height, so text that appears after the lists load can be found.
        waitUntil(() -> {
            panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            panel.layout(0, 0, 1080, panel.getMeasuredHeight());
            return withText(panel, waitFor) != null;
        });
        return panel;
    }

    /**
     * type is always 1 here; parentId picks the category whose goods are listed.
     */
    private static ClassifyGoodsFra open(String parentId, String name) {
        Bundle b = new Bundle();
        b.putString("parentId", parentId);
        b.putString("name", name);
        b.putString("type", "1");
        ClassifyGoodsFra goods = host(ClassifyGoodsFra.class, b);
        RecyclerView list = goods.getView().findViewById(R.id.xRecyclerView);
        // Waits for a non-empty list, so count(goods) gives a baseline, and settle lets the screen
        // finish updating.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settle();
        return goods;
    }

    private static int count(ClassifyGoodsFra goods) {
        return ((RecyclerView) goods.getView().findViewById(R.id.xRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void anAttributeValueNoGoodsHaveEmptiesTheList() throws Exception {
        ClassifyGoodsFra goods = open("c11", "机油");
        View panel = openFilter(goods, "5W-40");
        withText(panel, "5W-40").performClick();
        panel.findViewById(R.id.tvConfirm).performClick();
        // 5W-40 is offered in c11's panel, yet once it is applied the list becomes empty.
        waitUntil(() -> count(goods) == 0);
    }

    @Test
    public void aMinimumPriceKeepsTheDearerGoods() throws Exception {
        ClassifyGoodsFra goods = open("c1", "汽车用品");
        int before = count(goods);
        // This option's text is only waited for as a sign the panel's lists have loaded; only the
        // price field is used.
        View panel = openFilter(goods, "24小时营业");
        ((EditText) panel.findViewById(R.id.etMinPrice)).setText("300");
        panel.findViewById(R.id.tvConfirm).performClick();
        // Some goods must remain but fewer than before, so the filter both ran and kept the dearer
        // ones.
        waitUntil(() -> count(goods) > 0 && count(goods) < before);
        RecyclerView list = goods.getView().findViewById(R.id.xRecyclerView);
        // Only attached rows are checked; each price has its ¥ removed before parsing, so ¥320.00
        // gives 320.0, which passes.
        for (int i = 0; i < list.getChildCount(); i++) {
            String price = ((TextView) list.getChildAt(i).findViewById(R.id.tvPrice)).getText().toString();
            assertTrue(price, Double.parseDouble(price.replace("¥", "")) >= 300);
        }
    }
}
