/*
 * Opens "为您推荐" from the home page's 更多 after seeding 15 extra goods. The test then pages through
 * the list with repeated load-more calls. The final list must hold every goods whose status is not
 * "2", each exactly once.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

import static org.junit.Assert.assertEquals;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.ui.activity.MainActivity;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.HomeFra;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** "为您推荐" from the home page: load-more pages through every goods on sale, each once. */
public class RecommendGoodsListFraTest extends MainTestBase {

    @Test
    public void loadMoreListsEveryGoodsOnce() {
        for (int i = 0; i < 15; i++) {
            server.db().insert("goods", new Row("type", "1", "productName", "推荐页测试品" + i, "categoryId", "none", "storeId", "st1",
                    "isRecommend", "0", "status", "1", "salesVolume", "0", "picture", "", "price", "10.00"));
        }
        // The expected count is every goods row whose status is not "2", including the 15 seeded
        // above.
        int total = server.db().find("goods", g -> !g.is("status", "2")).size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, HomeFra.class).getView().findViewById(R.id.tvMore).performClick();
        NaviActivity navi = next(main, RecommendGoodsListFra.class);
        RecommendGoodsListFra fra = fragment(navi, RecommendGoodsListFra.class);
        assertEquals("为您推荐", navi.titleTv.getText().toString());
        // Waiting for a known goods to appear ensures the first page has loaded before paging
        // starts.
        row(navi.findViewById(R.id.xRecyclerView), "70迈智能行车记录仪");
        // Four load-more calls, each started only once the layout is idle. These must be enough to
        // reach the end of all goods for the counts below to match.
        for (int i = 0; i < 4; i++) {
            waitUntil(() -> fra.refreshLayout.getState() == RefreshState.None);
            fra.refreshLayout.autoLoadMore();
            settle();
        }
        waitUntil(() -> fra.refreshLayout.getState() == RefreshState.None);
        List<String> ids = new ArrayList<>();
        for (DataListBean b : fra.listBeans) {
            if (!ids.contains(b.id)) {
                ids.add(b.id);
            }
        }
        // Equal list size and distinct-id count mean no goods was listed twice, and both equal to
        // total means none is missing.
        assertEquals(total, fra.listBeans.size());
        assertEquals(total, ids.size());
    }
}
