/*
 * Seeds one review for a new user and checks that the review list hosted in NaviActivity shows it.
 * The row shows the review text and the goods name, which the test reads from the stub's goods row
 * g1 rather than writing it out.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;

import org.junit.Test;

import stubserver.Row;

/** My reviews: the user's own reviews with the goods they were written for. */
public class UserOrderPjFraTest extends AppTestBase {

    @Test
    public void listsTheUsersReviews() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        server.db().insert("evaluations", new Row("userId", u.s("id"), "productId", "g1", "storeId", "st1", "type", "1",
                "scope", "4", "evaluateContent", "机油不错"));
        NaviActivity navi = (NaviActivity) host(UserOrderPjFra.class, null).getActivity();
        waitUntil(() -> UserCarFraTest.count(navi) == 1);
        assertEquals("机油不错", ((TextView) UserCarFraTest.row(navi, 0, R.id.tvContent)).getText().toString());
        assertEquals(server.db().get("goods", "g1").s("productName"),
                ((TextView) UserCarFraTest.row(navi, 0, R.id.tvProductName)).getText().toString());
    }
}
