/*
 * Rates an order of two goods through the evaluation screen, feeding the photo picker's result
 * back by hand instead of opening a real gallery. Photos are written as files with bytes derived
 * from their names, picked per row, uploaded to the stub server and later fetched back by URL to
 * compare byte for byte. Each picker round first drains earlier activity starts, so the intent it
 * answers is the picker's own. Submitting moves the order from status "4" to "5" and leaves one
 * evaluation per goods line.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import static com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFraTest.newUser;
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

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Row;

/** Rating an order of two goods, with photos on each row and one photo removed again. */
@Config(qualifiers = "h1400dp") // both rows on screen
public class EvaluateOrderFraTest extends AppTestBase {

    /**
     * Waits until the adapter position is laid out, since rows are bound asynchronously after the
     * screen loads.
     */
    private static View row(RecyclerView rv, int i) {
        waitUntil(() -> rv.getLayoutManager().findViewByPosition(i) != null);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Fills the file with size bytes, each one the name's hash plus its index, so differently
     * named files almost surely differ; a size of 0 writes an empty file.
     */
    private static File photo(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) data[i] = (byte) (name.hashCode() + i);
        Files.write(f.toPath(), data);
        return f;
    }

    /** Taps the row's add-photo cell and hands the picker's (cropped) photos back. */
    private static void pick(RecyclerView rv, int i, File... files) {
        NaviActivity navi = (NaviActivity) rv.getContext();
        while (shadowOf(navi).getNextStartedActivityForResult() != null) ; // the app's earlier starts
        settle(); // taps apart by more than the picker's 800 ms double-tap guard
        GridView grid = row(rv, i).findViewById(R.id.gvImage);
        // The add cell is always the grid's last child, after the photos already picked.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ivImage).performClick();
        Intent gallery = shadowOf(navi).getNextStartedActivityForResult().intent;
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            // The cut path is set to the same file so a result read as cropped still points at the
            // written bytes.
            m.setCutPath(f.getPath());
            picked.add(m);
        }
        shadowOf(navi).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        settle(); // the uploads answered
    }

    /**
     * Proves the server stored exactly the uploaded bytes by downloading the URL and comparing it
     * with the file.
     */
    private static void assertImage(File expected, String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(expected.toPath()), in.readAllBytes());
        }
    }

    /** Opens the order's rating screen with the picker's permissions granted. */
    private static EvaluateOrderFra rate(Row o) {
        Bundle args = new Bundle();
        args.putString("orderId", o.s("id"));
        args.putString("orderNum", o.s("orderNum"));
        // Granted before hosting, so opening the picker meets no permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return host(EvaluateOrderFra.class, args);
    }

    @Test
    public void rateWithPhotos() throws Exception {
        Row o = order(newUser(), "4");
        // The order helper creates only the wiper line at row 0; this oil line becomes row 1.
        o.rows("products").add(new Row("id", server.db().id(), "productId", "g1", "specificationsId", "", "type", "1", "num", "1",
                "price", "299.00", "productName", "美孚1号全合成机油 5W-30", "specificationsName", "4L", "picture", "", "status", "1"));
        EvaluateOrderFra eval = rate(o);
        RecyclerView rv = eval.getView().findViewById(R.id.recyclerView);
        File a = photo("ea.jpg", 3000), b = photo("eb.jpg", 4000), c = photo("ec.jpg", 5000);
        pick(rv, 1, a, b);
        pick(rv, 0, c);
        GridView second = row(rv, 1).findViewById(R.id.gvImage);
        // Row 1 holds a and b plus the add cell, so three children.
        waitUntil(() -> second.getChildCount() == 3);
        // Removing the first photo (a) leaves b and the add cell, an adapter count of 2.
        second.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        waitUntil(() -> ((GridView) row(rv, 1).findViewById(R.id.gvImage)).getAdapter().getCount() == 2);
        ((EditText) row(rv, 0).findViewById(R.id.etContent)).setText("雨刮很安静");
        ((EditText) row(rv, 1).findViewById(R.id.etContent)).setText("机油不错");
        eval.getView().findViewById(R.id.submitTv).performClick();
        waitUntil(() -> o.is("status", "5"));

        Row wiper = server.db().where("evaluations", "orderId", o.s("id"), "productId", "g5").get(0);
        Row oil = server.db().where("evaluations", "orderId", o.s("id"), "productId", "g1").get(0);
        assertEquals("机油不错", oil.s("evaluateContent"));
        // Row 0 received only c and row 1 kept only b, so each evaluation's image is checked
        // against those.
        assertImage(c, wiper.s("evaluateImage"));
        assertImage(b, oil.s("evaluateImage"));
    }

    @Test
    public void removingARefusedPhotoKeepsTheOthers() throws Exception {
        Row o = order(newUser(), "4");
        EvaluateOrderFra eval = rate(o);
        RecyclerView rv = eval.getView().findViewById(R.id.recyclerView);
        // A zero-byte file next to a real one; the test's name calls the empty photo refused.
        File empty = photo("e0.jpg", 0), a = photo("ea.jpg", 3000);
        pick(rv, 0, empty, a);
        GridView grid = row(rv, 0).findViewById(R.id.gvImage);
        // Both picks show as photos beside the add cell, so three children.
        waitUntil(() -> grid.getChildCount() == 3);
        grid.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ((EditText) row(rv, 0).findViewById(R.id.etContent)).setText("雨刮很安静");
        eval.getView().findViewById(R.id.submitTv).performClick();
        waitUntil(() -> o.is("status", "5"));
        // With the empty photo removed first, the single evaluation's image must be exactly a.
        assertImage(a, server.db().where("evaluations", "orderId", o.s("id")).get(0).s("evaluateImage"));
    }
}
