/*
 * Runs a paid quote order's after-sales flow under Robolectric against the stub server. It seeds
 * an offerOrders row, opens DSPOrderDetailAct and follows its after-sales button into a
 * NaviActivity. Two picked photos are fed back through PictureSelector's result intent, and the
 * one whose empty upload is refused is removed. It then ticks an option and a reason, submits,
 * reads the stored refundImages URL back, and compares those bytes with the photo that was kept.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.DSPOrderDetailAct;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** After-sales on a paid quote order with photos: adding two, removing the one whose upload failed. */
public class RefundDspOrderFraTest extends AppTestBase {

    /**
     * RecyclerView binds rows on a later layout pass, and findViewByPosition returns null until
     * then. So this polls until row i exists and then returns it; callers can tap into a nested
     * view without racing the adapter.
     */
    private static View row(RecyclerView rv, int i) {
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(i) != null);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Creates a file of exactly size bytes in the app's cache dir, so its path can go into a
     * LocalMedia. A size of 0 yields the empty file the upload refuses.
     */
    private static File photo(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        // Each byte is (hash of name + i) cut to its low 8 bits, so files with different names
        // almost surely differ. The final byte-for-byte comparison can therefore tell which photo
        // survived.
        for (int i = 0; i < size; i++) data[i] = (byte) (name.hashCode() + i);
        Files.write(f.toPath(), data);
        return f;
    }

    /**
     * The steps are ordered: permissions before the picker tap, and both uploads answered before
     * the delete, so that the grid holds its final three cells when index 0 is removed.
     */
    @Test
    public void afterSalesWithPhotos() throws Exception {
        Row user = newUser();
        // With price 35.00 and 2 selected, the goods come to 70.00; adding the 10.00 freight gives
        // the 80.00 orderPrice set on the order below.
        Row option = new Row("id", server.db().id(), "price", "35.00", "num", "2", "selectNum", "2");
        Row o = server.db().insert("offerOrders", new Row("orderNum", "Q" + server.db().id(), "userId", user.s("id"),
                "storeId", "st1", "type", "1", "status", "5", "isPay", "1", "freightPrice", "10.00", "orderPrice", "80.00",
                "userCarMsgId", "", "payTime", stubserver.Db.now(), "sendTime", stubserver.Db.now(),
                "products", new ArrayList<>(List.of(new Row("id", server.db().id(), "productName", "火花塞",
                        "orderProductPriceResponses", new ArrayList<>(List.of(option)))))));
        // The order id and type "1" are the extras the detail activity is built from; setClassName
        // gives the intent an explicit target.
        Intent open = new Intent().putExtra("orderId", o.s("id")).putExtra("type", "1");
        open.setClassName("com.dorrivik.cyzj", DSPOrderDetailAct.class.getName());
        DSPOrderDetailAct act = Robolectric.buildActivity(DSPOrderDetailAct.class, open).setup().get();
        // The detail loads asynchronously, so the button is tapped only once its label shows it
        // has become the after-sales entry.
        waitUntil(() -> "申请售后".contentEquals(((TextView) act.findViewById(R.id.tvLeft)).getText()));
        act.findViewById(R.id.tvLeft).performClick();
        // Robolectric only records started activities, so the recorded intent is used to build and
        // set up the NaviActivity by hand.
        NaviActivity navi = Robolectric.buildActivity(NaviActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
        settle();
        // The after-sales screen is the fragment placed in the flNaviContent container; every
        // later lookup goes through its view.
        View v = navi.getSupportFragmentManager().findFragmentById(R.id.flNaviContent).getView();

        // The permissions are granted before the tap on the image cell, and the next line expects
        // a started-for-result intent from it.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView grid = v.findViewById(R.id.gvImage);
        grid.getChildAt(0).findViewById(R.id.ivImage).performClick();
        // The intent is kept so that receiveResult can answer exactly the request the fragment
        // made.
        Intent gallery = shadowOf(navi).getNextStartedActivityForResult().intent;
        // an empty file: its upload is refused, the user then removes that photo
        File a = photo("qa.jpg", 3000), b = photo("qb.jpg", 0);
        List<LocalMedia> picked = new ArrayList<>();
        // The empty file b goes first. The delete at index 0 below relies on this, and the final
        // assertion checks that a is what remained.
        for (File f : List.of(b, a)) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            picked.add(m);
        }
        // PictureSelector.putIntentResult packs the list into the result data that the fragment
        // unpacks when the result arrives.
        shadowOf(navi).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Both counts are checked: the adapter can report 3 before the GridView has laid out its
        // children, and getChildAt(0) below needs a laid-out child.
        waitUntil(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);
        waitUntil(() -> "请选择要上传的文件".equals(ShadowToast.getTextOfLatestToast()));
        settle(); // both uploads answered
        // Index 0 holds b's photo here, the one whose upload the toast reported as refused.
        grid.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 2);

        // Goods rows nest their own rvItems list of price options, so both levels are waited for
        // in turn.
        RecyclerView items = row(v.findViewById(R.id.rvGoods), 0).findViewById(R.id.rvItems);
        row(items, 0).findViewById(R.id.ivSelect).performClick();
        row(v.findViewById(R.id.rvReason), 0).performClick();
        v.findViewById(R.id.submitTv).performClick();
        // The refund is posted asynchronously, so the test polls the stub table until a row keyed
        // by this order's id appears.
        waitUntil(() -> !server.db().where("offerRefunds", "offerOrderId", o.s("id")).isEmpty());
        String images = server.db().where("offerRefunds", "offerOrderId", o.s("id")).get(0).s("refundImages");
        // refundImages joins image URLs with '|'. A single part means b left nothing behind after
        // its delete.
        assertEquals(1, images.split("\\|").length);
        // The stored value is a URL that the stub server serves. Reading it back proves that a's
        // bytes were uploaded unchanged.
        try (InputStream in = new URL(images).openStream()) {
            assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
        }
    }
}
