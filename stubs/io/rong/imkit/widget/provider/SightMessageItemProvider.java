// Stand-in for RongCloud Sight's io.rong.imkit.widget.provider.SightMessageItemProvider: a short-video
// row in the conversation; a tap plays the file with the device's video player.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.SightMessage;

@ProviderTag(messageContent = SightMessage.class)
public class SightMessageItemProvider extends IContainerItemProvider.MessageProvider<SightMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(0xFFFFFFFF);
        view.setTextSize(15);
        return view;
    }

    /**
     * Only a fixed label is shown here. RongCloud's provider draws the video's thumbnail and
     * duration.
     */
    @Override
    public void bindView(View view, int position, SightMessage content, UIMessage message) {
        ((TextView) view).setText("▶ [小视频]");
    }

    @Override
    public void onItemClick(View view, int position, SightMessage content, UIMessage message) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(content.getLocalPath(), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        view.getContext().startActivity(intent);
    }

    @Override
    public Spannable getContentSummary(SightMessage content) {
        return new SpannableString("[小视频]");
    }
}
