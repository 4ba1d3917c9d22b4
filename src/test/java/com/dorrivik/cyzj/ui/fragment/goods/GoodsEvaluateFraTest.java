/*
 * Seeds a goods with 12 reviews, opens its detail page and taps 更多, which opens GoodsEvaluateFra.
 * The first page shows 10 reviews with the newest, "评价12", listed. One load-more brings the total
 * to 12, and the oldest, "评价1", comes last.
 */
package com.dorrivik.cyzj.ui.fragment.goods;

import static org.junit.Assert.assertEquals;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.ActTestBase;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import stubserver.Row;

/** All reviews of a goods, from its detail page's 更多: newest first, the next page on load-more. */
public class GoodsEvaluateFraTest extends MainTestBase {

    @Test
    public void moreShowsAllReviewsPageByPage() {
        Row g = server.db().insert("goods", new Row("type", "1", "productName", "评价测试品", "categoryId", "none", "storeId", "st1",
                "isRecommend", "0", "status", "1", "salesVolume", "0", "picture", "", "price", "10.00"));
        // Twelve reviews, inserted in order, so "评价12" is the newest. Pages of 10 leave 2 for the
        // second page.
        for (int i = 1; i <= 12; i++) {
            server.db().insert("evaluations", new Row("userId", "u2", "productId", g.s("id"), "storeId", "st1", "type", "1",
                    "scope", "5", "evaluateContent", "评价" + i, "evaluateImage", "", "specificationsName", ""));
        }
        GoodsDetailAct detail = ActTestBase.start(GoodsDetailAct.class, ActTestBase.args("id", g.s("id"), "type", "1"));
        detail.findViewById(R.id.tvMore).performClick();
        NaviActivity navi = next(detail, GoodsEvaluateFra.class);
        GoodsEvaluateFra fra = fragment(navi, GoodsEvaluateFra.class);
        // Waiting for "评价12" to appear shows both that the list has loaded and that it is newest
        // first.
        row(navi.findViewById(R.id.xRecyclerView), "评价12");
        assertEquals(10, fra.dataListBeans.size());
        // Load-more is started only once the refresh layout is idle; a call made during the first
        // load would not start a second request.
        waitUntil(() -> fra.refreshLayout.getState() == RefreshState.None);
        fra.refreshLayout.autoLoadMore();
        waitUntil(() -> fra.dataListBeans.size() == 12);
        assertEquals("评价1", fra.dataListBeans.get(11).content);
    }
}
