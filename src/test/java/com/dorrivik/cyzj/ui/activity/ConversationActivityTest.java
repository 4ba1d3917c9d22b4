package com.dorrivik.cyzj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.rong.massage.CustomeGoodsMsg;
import com.dorrivik.cyzj.rong.massage.CustomeRedPacketMsg;
import com.dorrivik.cyzj.utils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

/** Chat with a shop owner: text, the goods card from the goods page, and opening a received transfer. */
public class ConversationActivityTest extends ActTestBase {

    /**
     * Id of the user created in connect, also used as the chat login id.
     */
    private String uid;

    /** The app's start (through to MainActivity) registers the message templates; the user is logged in and connected to the chat. */
    @Before
    public void connect() {
        SharePrefUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "isAgree", true);
        StartAppTest.nextActivity(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        uid = newUser();
        // The callbacks are left empty; success is judged by polling the connection status below.
        RongIM.connect(uid, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
        // Setup does not return until the client reports CONNECTED, which every test relies on.
        waitUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    @After
    public void disconnect() {
        // Logs out so the next test's connect starts from a disconnected client.
        RongIMClient.getInstance().logout();
    }

    /**
     * Private history with targetId; tests take its last element as the newest message.
     */
    private static List<Message> history(String targetId) {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, targetId);
    }

    /** Asks the seller from g1's page: the chat opens with the shop owner and the goods card. */
    private static ConversationActivity askSeller() {
        // Goods g1, type 1; its seller is u3, the chat target the tests check.
        GoodsDetailAct goods = GoodsDetailActTest.open("g1", "1");
        goods.findViewById(R.id.tvZxkf).performClick();
        // The chat is built from the intent the goods page fired, so it gets the target and the
        // goods card that page supplies.
        Intent intent = shadowOf(goods).getNextStartedActivity();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        settle();
        return chat;
    }

    @Test
    public void sendsTextToTheShopOwner() {
        ConversationActivity chat = askSeller();
        RongExtension input = chat.findViewById(R.id.rc_extension);
        EditText et = input.getInputEditText();
        et.setText("机油有货吗");
        ((ViewGroup) et.getParent()).getChildAt(2).performClick();
        settle();
        // The newest message in the history with u3 must be the typed text.
        Message last = history("u3").get(history("u3").size() - 1);
        assertEquals("机油有货吗", ((TextMessage) last.getContent()).getContent());
    }

    @Test
    public void sendsTheGoodsCardAndNotifiesTheOwner() {
        ConversationActivity chat = askSeller();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.llGoods).getVisibility());
        // tvSend sends the goods card shown in llGoods.
        chat.findViewById(R.id.tvSend).performClick();
        String nick = server.db().get("users", uid).s("nickName");
        // Sending also adds a row to the server's messages table for u3 whose content begins with
        // the sender's nickname; the wait is on that row.
        waitUntil(() -> !server.db().where("messages", "userId", "u3", "content", nick + "给您发来一条消息").isEmpty());
        Message last = history("u3").get(history("u3").size() - 1);
        assertTrue(((CustomeGoodsMsg) last.getContent()).content.contains("美孚1号全合成机油"));
        // The card panel is hidden once the card has been sent.
        assertEquals(View.GONE, chat.findViewById(R.id.llGoods).getVisibility());
    }

    /** u3 sends this to the user, who then opens the chat with u3; returns the chat and its last row. */
    private static View receiveAndOpen(io.rong.imlib.model.MessageContent content, ConversationActivity[] chat) {
        // Delivered as from u3 before the activity exists, so the message is already in history
        // when the list loads.
        RongIMClient.getInstance().deliverIncoming(Conversation.ConversationType.PRIVATE, "u3", "u3", content);
        // Conversation link with private type, targetId u3 and a title, opened as a view intent.
        Intent open = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("rong://com.dorrivik.cyzj/conversation/private?targetId=u3&title=王店长"));
        chat[0] = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        settle();
        ListView list = findList(chat[0].findViewById(R.id.conversation));
        // The last attached row, the view for the content just delivered.
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void tappingAReceivedTransferOpensItsDetail() {
        // The order id includes the user id, so each test's transfer has its own preference key.
        String orderId = "tr-" + uid;
        ConversationActivity[] chat = new ConversationActivity[1];
        View row = receiveAndOpen(CustomeRedPacketMsg.obtain("{\"state\":\"0\",\"orderId\":\"" + orderId
                + "\",\"price\":\"20.00\",\"remark\":\"定金\"}"), chat);
        // A state-0 transfer just received shows this hint in tvHint.
        assertEquals("对方发起了一笔转账", ((TextView) row.findViewById(R.id.tvHint)).getText().toString());
        row.findViewById(R.id.llBg).performClick();
        // The detail is started from the application, so the intent is read from the application's
        // shadow rather than the activity's.
        Intent next = shadowOf(chat[0].getApplication()).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragment").endsWith("TransferInfoFra"));
        assertEquals("0", next.getBundleExtra("args").getString("state"));
        // state, orderId and price come from the message's JSON; targetId is its sender.
        assertEquals(orderId, next.getBundleExtra("args").getString("orderId"));
        assertEquals("20.00", next.getBundleExtra("args").getString("price"));
        assertEquals("u3", next.getBundleExtra("args").getString("targetId"));
    }

    /** Receives a 5.00 transfer sent 25 hours ago and then 在吗, opens the chat and returns the transfer's row. */
    private View openWithATransferOfYesterday(String orderId, ConversationActivity[] chat) {
        Message sent = RongIMClient.getInstance().deliverIncoming(Conversation.ConversationType.PRIVATE, "u3", "u3",
                CustomeRedPacketMsg.obtain("{\"state\":\"0\",\"orderId\":\"" + orderId + "\",\"price\":\"5.00\",\"remark\":\"\"}"));
        // 25 * 3600 * 1000L is 90,000,000 ms, one hour past a full day; the long literal makes the
        // product a long.
        sent.setSentTime(System.currentTimeMillis() - 25 * 3600 * 1000L);
        // A newer 在吗 text arrives with the open, so the transfer is the second-last row.
        receiveAndOpen(TextMessage.obtain("在吗"), chat);
        ListView list = findList(chat[0].findViewById(R.id.conversation));
        // getChildCount() - 2 is the transfer, one row above the 在吗 text.
        return list.getChildAt(list.getChildCount() - 2);
    }

    @Test
    public void aTransferOlderThanADayHasExpired() {
        String orderId = "old-" + uid;
        ConversationActivity[] chat = new ConversationActivity[1];
        View row = openWithATransferOfYesterday(orderId, chat);
        assertEquals("已过期", ((TextView) row.findViewById(R.id.tvHint)).getText().toString());
        row.findViewById(R.id.llBg).performClick();
        // An expired transfer only shows a toast; no activity is started.
        assertEquals("已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(chat[0].getApplication()).getNextStartedActivity());
    }

    @Test
    public void anAcceptedTransferOlderThanADayStillOpensItsDetail() {
        String orderId = "taken-" + uid;
        // Storing 1 under the order id before opening makes the row show 已被接收 even past a day, and
        // tapping still opens the detail.
        SharePrefUtil.saveString(org.robolectric.RuntimeEnvironment.getApplication(), orderId, "1");
        ConversationActivity[] chat = new ConversationActivity[1];
        View row = openWithATransferOfYesterday(orderId, chat);
        assertEquals("已被接收", ((TextView) row.findViewById(R.id.tvHint)).getText().toString());
        row.findViewById(R.id.llBg).performClick();
        Intent next = shadowOf(chat[0].getApplication()).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragment").endsWith("TransferInfoFra"));
        // The tap leaves the stored value for this order unchanged.
        assertEquals("1", SharePrefUtil.getString(chat[0], orderId, ""));
    }

    @Test
    public void tappingAReceivedLocationOpensTheMap() {
        ConversationActivity[] chat = new ConversationActivity[1];
        ((ViewGroup) receiveAndOpen(LocationMessage.obtain(39.9087, 116.4615, "建国路88号"), chat)).getChildAt(0).performClick();
        Intent next = shadowOf(chat[0].getApplication()).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragment").endsWith("LocationFra"));
        // Compared as a double with a tolerance of 1e-9.
        assertEquals(39.9087, next.getBundleExtra("args").getDouble("lat"), 1e-9);
        assertEquals("建国路88号", next.getBundleExtra("args").getString("poi"));
    }

    @Test
    public void tappingALinkOpensItInTheApp() {
        ConversationActivity[] chat = new ConversationActivity[1];
        ((ViewGroup) receiveAndOpen(TextMessage.obtain("活动详情 https://example.com/a"), chat)).getChildAt(0).performClick();
        Intent next = shadowOf(chat[0].getApplication()).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragment").endsWith("WebFra"));
        assertEquals("https://example.com/a", next.getBundleExtra("args").getString("url"));
    }

    /**
     * Depth-first, returning the first ListView in child order, or null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Opens the "+" panel of the chat input and taps the plugin with this title. */
    private static void plugin(ConversationActivity chat, String title) {
        RongExtension input = chat.findViewById(R.id.rc_extension);
        // The input's parent is the input bar; its child 0 is clicked as the + button.
        ViewGroup bar = (ViewGroup) input.getInputEditText().getParent();
        bar.getChildAt(0).performClick();
        // The plugin grid is taken by position: child 0 of the extension's child 1.
        ViewGroup panel = (ViewGroup) ((ViewGroup) input.getChildAt(1)).getChildAt(0);
        for (int i = 0; i < panel.getChildCount(); i++) {
            // Items are matched by their text; every match is clicked.
            if (title.contentEquals(((TextView) panel.getChildAt(i)).getText())) {
                panel.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void transferPluginOpensTransferToThePartner() {
        ConversationActivity chat = askSeller();
        plugin(chat, "转账");
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertTrue(next.getStringExtra("fragment").endsWith("TransferFra"));
        assertEquals("u3", next.getBundleExtra("args").getString("targetId"));
    }

    @Test
    public void aPhotoFromTheCameraIsSentAsImage() {
        ConversationActivity chat = askSeller();
        plugin(chat, "拍照");
        // The camera intent is never run; a result is fed back for it with receiveResult.
        Intent camera = shadowOf(chat).getNextStartedActivity();
        LocalMedia photo = new LocalMedia();
        photo.setPath("/sdcard/DCIM/photo1.jpg");
        // putIntentResult builds the result data carrying the one LocalMedia.
        shadowOf(chat).receiveResult(camera, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(photo))));
        settle();
        Message last = history("u3").get(history("u3").size() - 1);
        assertEquals("file:///sdcard/DCIM/photo1.jpg", ((ImageMessage) last.getContent()).getLocalUri().toString());
    }
}
