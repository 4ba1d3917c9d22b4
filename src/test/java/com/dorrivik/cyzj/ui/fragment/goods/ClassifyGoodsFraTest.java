/*
 * Walks the Classify tab of MainActivity: the "汽车配件" top category, then its child "刹车片", which
 * opens ClassifyGoodsFra in a NaviActivity. A goods with 9000 sales is seeded in category c21. The
 * test checks that the default order lists g4 before it, and that choosing "销量最高" from the sort
 * popup moves it ahead of g4.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import stubserver.Row;

/** Classify tab: a top-level category, then a child opens its goods list, re-sorted by sales from the sort popup. */
public class ClassifyGoodsFraTest extends MainTestBase {

    /**
     * Returns the first index whose bean id equals id, or -1 when the id is absent, e.g. while the
     * list is still loading.
     */
    private static int indexOf(List<DataListBean> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void classifyTabOpensTheCategoryListAndSortsBySales() {
        // Its sales volume of 9000 is what lets sorting by sales move it ahead of g4.
        Row hot = server.db().insert("goods", new Row("type", "1", "productName", "热销刹车片", "categoryId", "c21", "storeId", "st3",
                "salesVolume", "9000", "isRecommend", "0", "status", "1", "picture", "", "price", "99.00"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 1 is the Classify tab, and settle lets its fragment load the categories.
        main.mTabHost.setCurrentTab(1);
        settle();
        row(main.findViewById(R.id.rvFirstClassify), "汽车配件").performClick();
        row(main.findViewById(R.id.rvClassify), "刹车片").performClick();
        NaviActivity navi = next(main, ClassifyGoodsFra.class);
        ClassifyGoodsFra fra = fragment(navi, ClassifyGoodsFra.class);
        assertEquals("刹车片", navi.titleTv.getText().toString());
        waitUntil(() -> indexOf(fra.listBeans, hot.s("id")) >= 0 && indexOf(fra.listBeans, "g4") >= 0);
        // Before sorting, g4 comes ahead of the seeded goods.
        assertTrue(indexOf(fra.listBeans, "g4") < indexOf(fra.listBeans, hot.s("id")));

        // Waits for the refresh to finish before sorting, so the sorted load is not mixed with the
        // first one.
        waitUntil(() -> fra.refreshLayout.getState() == RefreshState.None);
        navi.findViewById(R.id.tvPx).performClick();
        fra.pxPopup.getContentView().findViewById(R.id.tvXl).performClick();
        // Both ids must be present again, since the list reloads after sorting.
        waitUntil(() -> indexOf(fra.listBeans, hot.s("id")) >= 0 && indexOf(fra.listBeans, hot.s("id")) < indexOf(fra.listBeans, "g4"));
        assertEquals("销量最高", ((TextView) navi.findViewById(R.id.tvPx)).getText().toString());
    }
}
