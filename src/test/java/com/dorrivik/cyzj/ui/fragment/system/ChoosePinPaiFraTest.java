/*
 * Robolectric test that walks the add-my-car chain from ChoosePinPaiFra through
 * ChoosePinPaiChildFra into ChooseCxFra. ChooseCxFra reuses one list for displacement, year and
 * model. The saved car row is then read back from the stub server's database.
 */
package com.dorrivik.cyzj.ui.fragment.system;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.ui.fragment.main.MainTestBase;

import org.junit.Test;

import java.util.List;

import stubserver.Row;

/** Adding my car: brand -> manufacturer/series -> displacement -> year -> model, saved to the server. */
public class ChoosePinPaiFraTest extends MainTestBase {

    @Test
    public void addsMyCarThroughTheBrandChain() {
        Row u = newUser();
        NaviActivity brands = (NaviActivity) host(ChoosePinPaiFra.class, null).getActivity();
        row(brands.findViewById(R.id.rv), "奥迪").performClick();
        NaviActivity series = next(brands, ChoosePinPaiChildFra.class);
        row(series.findViewById(R.id.rvCxs), "A4L").performClick();
        NaviActivity cx = next(series, ChooseCxFra.class);
        RecyclerView list = cx.findViewById(R.id.rvCxs);
        row(list, "2.0T").performClick();
        // Choosing a displacement refills the same list with years, and the hint text confirms the
        // switch.
        assertEquals("请选择生产年份", ((TextView) cx.findViewById(R.id.tvHint)).getText().toString());
        row(list, "2022款").performClick();
        assertEquals("选择车型", cx.titleTv.getText().toString());
        row(list, "40 TFSI 时尚动感型").performClick();
        // Saving the model closes all three screens of the chain.
        waitUntil(() -> cx.isFinishing() && series.isFinishing() && brands.isFinishing());

        List<Row> cars = server.db().where("cars", "userId", u.s("id"));
        assertEquals(1, cars.size());
        // Joining the ids in a fixed order checks every field in one assertion, with isDefault
        // last.
        assertEquals("b3 bt3 m4 d5 y6 k7 1", String.join(" ", cars.get(0).s("brandId"), cars.get(0).s("brandTypeId"),
                cars.get(0).s("modelId"), cars.get(0).s("displacementId"), cars.get(0).s("yearsId"),
                cars.get(0).s("cardModelTypeId"), cars.get(0).s("isDefault")));
    }
}
