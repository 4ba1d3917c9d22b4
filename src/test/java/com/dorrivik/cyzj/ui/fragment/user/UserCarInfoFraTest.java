/*
 * Covers the repair-vehicle record list and its add form. The list is opened in select mode with
 * the id of the current record. The add form is reached either through the intent the list starts
 * or by hosting it directly. Photos reach the form when a PictureSelector result is fed back to
 * the activity. pickPhoto is the shared photo path, which the profile test also uses: it keeps
 * clicking until an intent is started, answers that intent with a single LocalMedia, and waits for
 * the upload dialog to close. Assertions then read the carMsgs rows the stub stores.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrivik.cyzj.AppTestBase;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.utils.DateUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import stubserver.Row;

/** Repair-vehicle records: add one with a date and photos; pick one for a quote order; delete. */
public class UserCarInfoFraTest extends AppTestBase {

    /**
     * isSelect puts the list in pick mode, so tapping a row returns it as the activity result. id
     * is the record currently chosen, and the add test passes an empty string.
     */
    static NaviActivity openList(String currentId) {
        Bundle b = new Bundle();
        b.putBoolean("isSelect", true);
        b.putString("id", currentId);
        return (NaviActivity) host(UserCarInfoFra.class, b).getActivity();
    }

    /** Taps the add tile of a photo grid and returns one cropped photo from PictureSelector. */
    public static void addPhoto(NaviActivity navi, int grid) throws Exception {
        GridView gv = navi.findViewById(grid);
        // The add tile is the grid's last cell. getView with a null convertView inflates a new
        // cell for that position, and its ivImage is the view that gets tapped.
        pickPhoto(navi, gv.getAdapter().getView(gv.getAdapter().getCount() - 1, null, gv).findViewById(R.id.ivImage));
    }

    /**
     * Taps the view that opens PictureSelector (again while it ignores taps within 800 ms of its
     * last opening) and returns one cropped photo; waits for its upload.
     */
    public static void pickPhoto(NaviActivity navi, View tap) throws Exception {
        // Each call creates a new temp file holding fixed Base64-decoded bytes, so every pick has
        // a non-empty file to upload.
        File png = File.createTempFile("car", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        pickPhoto(navi, tap, png);
    }

    /** As above, returning the given file (an empty one is refused by the upload). */
    public static void pickPhoto(NaviActivity navi, View tap, File png) throws Exception {
        // A one-element array lets the lambda pass the started intent back out to this method.
        Intent[] opened = new Intent[1];
        // The click is repeated inside the wait so that taps the picker ignores are simply tried
        // again. The loop ends on the first click that starts an activity.
        waitUntil(() -> {
            tap.performClick();
            opened[0] = shadowOf(navi).getNextStartedActivity();
            return opened[0] != null;
        });
        Intent picker = opened[0];
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // The path and the cut path both point at the file, because the result is read as a
        // cropped photo.
        media.setCutPath(png.getPath());
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // putIntentResult packs the list the way PictureSelector returns it. Delivering it with
        // RESULT_OK for the picker intent sends it into the activity's result handling.
        shadowOf(navi).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(list));
        // The latest dialog after the result is treated as the upload dialog. Once it stops
        // showing, the upload has returned.
        Dialog upload = ShadowDialog.getLatestDialog();
        waitUntil(() -> !upload.isShowing());
    }

    @Test
    public void addsARecordWithDateAndPhotos() throws Exception {
        Row u = ChangePayPswFraTest.newUser("0.00");
        NaviActivity list = openList("");
        list.findViewById(R.id.tvAdd).performClick();
        // The add form is another NaviActivity, started by the list's add button.
        NaviActivity add = Robolectric.buildActivity(NaviActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Storage and camera permissions are granted before any of the photo taps that use them.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        add.findViewById(R.id.llDate).performClick();
        // Confirming the date dialog without changing it sets today's date, which is then compared
        // in DateUtil's yyyy-MM-dd form.
        UserCarFraTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String today = DateUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        assertEquals(today, ((TextView) add.findViewById(R.id.tvDate)).getText().toString());
        addPhoto(add, R.id.gvPicInfo);
        addPhoto(add, R.id.gvPicCar);
        // tvCarNum shows the number of photos in the car grid, which is 1 after one add.
        assertEquals("1", ((TextView) add.findViewById(R.id.tvCarNum)).getText().toString());

        add.findViewById(R.id.tvSubmit).performClick();
        waitUntil(add::isFinishing);
        Row rec = server.db().where("carMsgs", "userId", u.s("id")).get(0);
        assertEquals(today, rec.s("factoryTime"));
        // Uploaded photos are saved as URLs under the stub's /files/ path. gvPicInfo fills
        // carImage and gvPicCar fills appearance.
        assertTrue(rec.s("carImage").contains("/files/"));
        assertTrue(rec.s("appearance").contains("/files/"));
    }

    @Test
    public void removingARefusedPhotoKeepsTheOthers() throws Exception {
        Row u = ChangePayPswFraTest.newUser("0.00");
        // The add form is hosted directly here, without going through the list.
        NaviActivity add = (NaviActivity) host(AddCarInfoFra.class, new Bundle()).getActivity();
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        add.findViewById(R.id.llDate).performClick();
        UserCarFraTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        GridView gv = add.findViewById(R.id.gvPicInfo);
        // While the grid is empty its first cell is the add tile, so the empty file is picked
        // there. addPhoto then adds a valid photo after it.
        pickPhoto(add, gv.getAdapter().getView(0, null, gv).findViewById(R.id.ivImage), File.createTempFile("empty", ".png"));
        addPhoto(add, R.id.gvPicInfo);
        // Deleting cell 0 removes the refused entry and leaves one photo, so tvInfoNum reads 1.
        gv.getAdapter().getView(0, null, gv).findViewById(R.id.ivDelete).performClick();
        assertEquals("1", ((TextView) add.findViewById(R.id.tvInfoNum)).getText().toString());

        add.findViewById(R.id.tvSubmit).performClick();
        waitUntil(add::isFinishing);
        // carImage still holds an uploaded URL, which shows the delete kept the valid photo.
        assertTrue(server.db().where("carMsgs", "userId", u.s("id")).get(0).s("carImage").contains("/files/"));
    }

    @Test
    public void picksOneAndDeletesAnother() {
        Row u = ChangePayPswFraTest.newUser("0.00");
        // Both seeded records have an empty carImage and an appearance URL under the stub's /img
        // path.
        Row a = server.db().insert("carMsgs", new Row("userId", u.s("id"), "factoryTime", "2020-03-01", "carImage", "", "appearance", server.baseUrl() + "/img/a.png"));
        Row b = server.db().insert("carMsgs", new Row("userId", u.s("id"), "factoryTime", "2021-06-01", "carImage", "", "appearance", server.baseUrl() + "/img/b.png"));
        // The list opens with record a as the current selection.
        NaviActivity navi = openList(a.s("id"));
        waitUntil(() -> UserCarFraTest.count(navi) == 2);
        UserCarFraTest.refreshed(navi.getWindow().getDecorView());

        // Deleting needs the dialog's right button. The wait on a's id shows that row 0 held a.
        UserCarFraTest.row(navi, 0, R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        waitUntil(() -> server.db().get("carMsgs", a.s("id")) == null);
        waitUntil(() -> UserCarFraTest.count(navi) == 1);

        // Tapping the remaining row sets result code 1, puts the DataListBean under data and
        // finishes the activity.
        UserCarFraTest.row(navi, 0, R.id.llItem).performClick();
        assertEquals(1, shadowOf(navi).getResultCode());
        DataListBean picked = (DataListBean) shadowOf(navi).getResultIntent().getSerializableExtra("data");
        assertEquals(b.s("id"), picked.id);
        assertTrue(navi.isFinishing());
    }
}
