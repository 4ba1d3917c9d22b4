/*
 * Covers a refund request on a shop order's goods: it opens OrderDetailFra for a seeded order,
 * taps its refund entry, and continues in the RefundOrderFra pushed onto the NaviActivity. Two
 * photos come back from the picker's result intent; the empty one is refused and deleted. After a
 * goods line, a reason and a remark are chosen and the request is submitted, the order's status
 * and the stored images field are checked.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.next;
import static com.dorrivik.cyzj.ui.fragment.order.OrderListFraTest.order;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** Asking a refund of a shop order's goods with photos: adding two, removing the one whose upload failed. */
public class RefundOrderFraTest extends AppTestBase {

    /**
     * Polls until the RecyclerView has laid out position i, because findViewByPosition is null
     * before that.
     */
    private static View row(RecyclerView rv, int i) {
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(i) != null);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Writes size bytes to the cache dir, each the low byte of (hash of name + i), so a.jpg and
     * b.jpg get different content. Size 0 makes the empty file whose upload is refused.
     */
    private static File photo(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = (byte) (name.hashCode() + i);
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void refundWithPhotos() throws Exception {
        // The order is seeded in status "3"; submitting the refund later moves it to "11", the
        // pair ShOrderFraTest seeds as status and prevStatus.
        Row o = order(newUser(), "3");
        Bundle args = new Bundle();
        args.putString("orderId", o.s("id"));
        OrderDetailFra fra = host(OrderDetailFra.class, args);
        // The order number appearing in the view marks the end of the asynchronous detail load;
        // tapping earlier could hit an unbound screen.
        waitUntil(() -> o.s("orderNum").contentEquals(((TextView) fra.getView().findViewById(R.id.tvOrderNum)).getText()));
        fra.getView().findViewById(R.id.tvProductSqtk).performClick();
        // next returns the fragment that the click pushed onto the same NaviActivity.
        RefundOrderFra refund = (RefundOrderFra) next((NaviActivity) fra.getActivity());
        View v = refund.getView();
        NaviActivity navi = (NaviActivity) refund.getActivity();

        // Granted before the image cell is tapped, so that the tap leads to the started-for-result
        // intent fetched two lines below.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView grid = v.findViewById(R.id.gvImage);
        grid.getChildAt(0).findViewById(R.id.ivImage).performClick();
        Intent gallery = shadowOf(navi).getNextStartedActivityForResult().intent;
        // an empty file: its upload is refused, the user then removes that photo
        File a = photo("a.jpg", 3000), b = photo("b.jpg", 0);
        List<LocalMedia> picked = new ArrayList<>();
        // b, the empty file, is picked first, which puts its cell at index 0 for the delete below.
        for (File f : List.of(b, a)) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            picked.add(m);
        }
        shadowOf(navi).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Waiting on both the adapter count and the child count makes sure getChildAt(0) returns a
        // laid-out cell.
        waitUntil(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);
        waitUntil(() -> "请选择要上传的文件".equals(ShadowToast.getTextOfLatestToast()));
        settle(); // both uploads answered
        // This removes b's photo, whose upload the toast reported as refused.
        grid.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        waitUntil(() -> grid.getAdapter().getCount() == 2);

        row(v.findViewById(R.id.rvGoods), 0).findViewById(R.id.ivSelect).performClick();
        row(v.findViewById(R.id.rvReason), 0).performClick();
        ((EditText) v.findViewById(R.id.etContent)).setText("有划痕");
        v.findViewById(R.id.submitTv).performClick();
        // o is the live stub row, so this polls until the submit has changed the order's status to
        // "11".
        waitUntil(() -> o.is("status", "11"));
        String images = server.db().where("refunds", "orderId", o.s("id")).get(0).s("images");
        // images is a '|'-joined list of URLs; one part means only a's upload was kept.
        assertEquals(1, images.split("\\|").length);
        // Fetching the URL from the stub server and comparing bytes confirms the kept image is a.
        try (InputStream in = new URL(images).openStream()) {
            assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
        }
    }
}
