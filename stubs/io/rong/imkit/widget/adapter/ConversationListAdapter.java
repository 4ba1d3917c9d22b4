// Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.ConversationListAdapter: one row per
// conversation - portrait (id rc_left), title, latest message, time and unread badge; pinned rows are shaded.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> conversations = new ArrayList<>();

    private static class ViewHolder {
        AsyncImageView portrait;
        TextView title, content, time, unread;
    }

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void setConversations(List<UIConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /**
     * One layout serves every conversation type; IMKit picks a provider per conversation type to
     * build and bind rows.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (12 * density), (int) (10 * density), (int) (12 * density), (int) (10 * density));
        ViewHolder holder = new ViewHolder();
        holder.portrait = new AsyncImageView(context);
        holder.portrait.setId(context.getResources().getIdentifier("rc_left", "id", context.getPackageName()));
        row.addView(holder.portrait, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));

        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        holder.title = text(context, 16, 0xFF333333);
        holder.content = text(context, 13, 0xFF999999);
        middle.addView(holder.title);
        middle.addView(holder.content);
        row.addView(middle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.VERTICAL);
        right.setGravity(Gravity.END);
        holder.time = text(context, 12, 0xFF999999);
        holder.unread = text(context, 11, 0xFFFFFFFF);
        holder.unread.setGravity(Gravity.CENTER);
        holder.unread.setMinWidth((int) (18 * density));
        holder.unread.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFF43530);
        badge.setCornerRadius(9 * density);
        holder.unread.setBackground(badge);
        right.addView(holder.time);
        right.addView(holder.unread);
        row.addView(right);
        row.setTag(holder);
        return row;
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        v.setBackgroundColor(data.isTop() ? 0xFFF2F2F2 : 0xFFFFFFFF);
        // No default image is given, so a portrait this AsyncImageView cannot load, such as a web
        // URL, shows the grey fill; IMKit's AsyncImageView also loads network portraits.
        holder.portrait.setAvatar(data.getIconUrl(), 0);
        holder.title.setText(data.getUIConversationTitle());
        holder.content.setText(data.getConversationContent());
        long time = data.getUIConversationTime();
        holder.time.setText(time == 0 ? "" : new SimpleDateFormat(DateUtils.isToday(time) ? "HH:mm" : "MM-dd", Locale.getDefault()).format(new Date(time)));
        int unread = data.getUnReadMessageCount();
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
