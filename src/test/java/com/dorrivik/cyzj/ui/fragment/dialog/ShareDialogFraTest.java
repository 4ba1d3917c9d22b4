/*
 * Opens the share dialog on the detail page of goods g1 and taps the WeChat item. With an activity
 * for com.tencent.mm registered, an ACTION_SEND text intent goes to that package with the goods'
 * name and share link, and the dialog closes. With nothing registered, no activity starts and a
 * toast asks the user to install the app.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.ui.activity.ActTestBase;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a goods from its detail page: WeChat gets the goods' text and link; without WeChat a hint shows. */
public class ShareDialogFraTest extends ActTestBase {

    /** Opens the goods' page and taps WeChat in its share dialog. */
    private static GoodsDetailAct shareToWx() {
        // The share button is tapped only after the product name shows, so the shared text carries
        // the loaded name.
        GoodsDetailAct act = start(GoodsDetailAct.class, args("id", "g1", "type", "1"));
        TextView name = act.findViewById(R.id.tvProductName);
        waitUntil(() -> name.getText().length() > 0);
        act.findViewById(R.id.ivShare).performClick();
        settle();
        // The share dialog is looked up under the tag "Menu"; the coupon dialog uses lower-case
        // "menu".
        DialogFragment share = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("Menu");
        share.getView().findViewById(R.id.llWx).performClick();
        settle();
        return act;
    }

    @Test
    public void wxGetsTheGoodsLink() {
        // Registers a ResolveInfo so the package manager resolves a text/plain ACTION_SEND intent
        // for com.tencent.mm. The no-app test skips this, and the same share tap then takes the
        // other branch.
        Intent wx = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.tencent.mm";
        info.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(wx, info);

        GoodsDetailAct act = shareToWx();
        Intent sent = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text is the product name, one space, then AppConsts.SHAREURL.
        assertEquals("美孚1号全合成机油 5W-30 " + AppConsts.SHAREURL, sent.getStringExtra(Intent.EXTRA_TEXT));
        // SHAREURL is a static field filled during the share. It is SHAREGoods plus the query
        // parameters shareCode (userCode), shopId (the goods id) and type.
        assertEquals(AppConsts.SHAREGoods + "?shareCode=" + AppConsts.userCode + "&shopId=g1&type=1", AppConsts.SHAREURL);
        // The dialog is removed once the send intent is started.
        assertNull(act.getSupportFragmentManager().findFragmentByTag("Menu"));
    }

    @Test
    public void withoutWxAHintShows() {
        GoodsDetailAct act = shareToWx();
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }
}
