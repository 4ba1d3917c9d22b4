/*
 * Checks HomeSearchFra hosted in a NaviActivity with no arguments. Tapping a hot word fills the
 * box, and a result row opens GoodsDetailAct for that item. A typed word with no match instead
 * shows the no-data view and hides the hot words.
 */
package com.dorrivik.cyzj.ui.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import org.junit.Test;

/** Searching goods and services: a hot word searches, a typed word with no match shows the empty view. */
public class HomeSearchFraTest extends MainTestBase {

    @Test
    public void hotWordSearchesAndOpensTheResult() {
        NaviActivity navi = (NaviActivity) host(HomeSearchFra.class, null).getActivity();
        ViewGroup hot = navi.findViewById(R.id.flowLayout);
        // The three hot words are loaded asynchronously, so the test waits for them before tapping
        // the second.
        waitUntil(() -> hot.getChildCount() == 3);
        // Tapping a hot word copies it into the search box and runs the search.
        hot.getChildAt(1).performClick();
        assertEquals("洗车", ((TextView) navi.findViewById(R.id.etSearch)).getText().toString());
        RecyclerView rv = navi.findViewById(R.id.xRecyclerView);
        row(rv, "精致洗车(内外)").performClick();
        Intent detail = shadowOf(navi).getNextStartedActivity();
        assertEquals(GoodsDetailAct.class.getName(), detail.getComponent().getClassName());
        // The detail is opened for item v2 with type "2", the type the search gives this wash
        // service.
        assertEquals("v2", detail.getStringExtra("id"));
        assertEquals("2", detail.getStringExtra("type"));
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        NaviActivity navi = (NaviActivity) host(HomeSearchFra.class, null).getActivity();
        ((TextView) navi.findViewById(R.id.etSearch)).setText("不存在的东西");
        navi.findViewById(R.id.tvSearch).performClick();
        // An empty result shows llNoData; the hot-word block is hidden at the same time.
        waitUntil(() -> navi.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, navi.findViewById(R.id.llHot).getVisibility());
    }
}
