/*
 * Renders a custom transfer message in the chat list and opens its detail page on tap. newView
 * inflates the row, caches its views in a ViewHolder tag and stores the Context that bindView and
 * the click listener later use. bindView decodes the message's JSON payload and merges its state
 * with a per-order state kept in shared preferences. It also ages a pending transfer older than
 * one day to expired, then picks background, icon and hint by state and direction. The tap handler
 * re-reads the stored state before choosing between an expiry notice and the detail fragment.
 */
package com.dorrivik.cyzj.rong.massage;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.rong.bean.RedPacketBean;
import com.dorrivik.cyzj.ui.fragment.user.TransferInfoFra;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.ToastUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

@ProviderTag(messageContent = CustomeRedPacketMsg.class)
public class RedPacketMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomeRedPacketMsg> {

    /**
     * Set in newView and read by bindView and its click listener, so a bind needs a prior newView
     * on this provider instance; it holds the last Context passed in.
     */
    Context context;
    /**
     * Holds the row's views, found once in newView and fetched back through the view tag in
     * bindView.
     */
    class ViewHolder {
        ImageView ivType;
        TextView tvPrice, tvHint;
        LinearLayout llBg;
    }
    @Override
    public void bindView(View view, int position, CustomeRedPacketMsg content, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Without a payload the method returns before touching the views or setting a click
        // listener.
        if(content.content==null){
            return;
        }
        RedPacketBean item=new Gson().fromJson(content.content,RedPacketBean.class);
        // Only non-pending states are written, keyed by order id, so a later message for the same
        // order that still carries "0" cannot overwrite a saved final state.
        if(!item.getState().equals("0")){
            SharePrefUtil.saveString(context,item.getOrderId(),item.getState());
        }

        // The stored state wins; the message's own state is only the fallback when nothing is
        // stored for the order.
        String URLstate=SharePrefUtil.getString(context,item.getOrderId(),item.getState());
        // 24*60*60*1000 is one day in milliseconds: a transfer still pending 25 hours after
        // sending is saved and shown as "3", while one sent 23 hours ago stays "0".
        if(URLstate.equals("0")&&System.currentTimeMillis()-uiMessage.getSentTime()>24*60*60*1000){
            SharePrefUtil.saveString(context,item.getOrderId(),"3");
            URLstate="3";
        }

        viewHolder.tvPrice.setText("¥"+item.getPrice());
        // Sent and received rows use the same state codes and drawables; only the hint texts for
        // "0" and "2" differ. A state outside "0" to "3" matches no case, leaving background, icon
        // and hint unchanged.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            switch (URLstate){
                case "0"://转账中
                    viewHolder.tvHint.setText("你发起了一笔转账");
                    viewHolder.llBg.setBackgroundResource(R.drawable.bg_redpacket1);
                    viewHolder.ivType.setImageResource(R.mipmap.ic_redpacket_zz);
                    break;
                case "1"://成功
                    viewHolder.llBg.setBackgroundResource(R.drawable.bg_redpacket2);
                    viewHolder.ivType.setImageResource(R.mipmap.ic_redpacket_cg);
                    // State "1" here may come from preferences while the message payload itself
                    // still says "0"; that case gets its own hint text.
                    if(item.getState().equals("0")){
                        viewHolder.tvHint.setText("已被接收");
                    }else{
                        viewHolder.tvHint.setText("已收款");
                    }
                    break;
                case "2"://退回
                    viewHolder.llBg.setBackgroundResource(R.drawable.bg_redpacket2);
                    viewHolder.ivType.setImageResource(R.mipmap.ic_redpacket_th);
                    viewHolder.tvHint.setText("已被退还");
                    break;
                case "3"://已过期
                    viewHolder.llBg.setBackgroundResource(R.drawable.bg_redpacket2);
                    viewHolder.ivType.setImageResource(R.mipmap.ic_redpacket_sb);
                    viewHolder.tvHint.setText("已过期");
                    break;
            }
        } else {
            switch (URLstate){
                case "0"://转账中
                    viewHolder.tvHint.setText("对方发起了一笔转账");
                    viewHolder.llBg.setBackgroundResource(R.drawable.bg_redpacket1);
                    viewHolder.ivType.setImageResource(R.mipmap.ic_redpacket_zz);
                    break;
                case "1"://成功
                    viewHolder.llBg.setBackgroundResource(R.drawable.bg_redpacket2);
                    viewHolder.ivType.setImageResource(R.mipmap.ic_redpacket_cg);
                    if(item.getState().equals("0")){
                        viewHolder.tvHint.setText("已被接收");
                    }else{
                        viewHolder.tvHint.setText("已收款");
                    }
                    break;
                case "2"://退回
                    viewHolder.llBg.setBackgroundResource(R.drawable.bg_redpacket2);
                    viewHolder.ivType.setImageResource(R.mipmap.ic_redpacket_th);
                    viewHolder.tvHint.setText("已退还");
                    break;
                case "3"://已过期
                    viewHolder.llBg.setBackgroundResource(R.drawable.bg_redpacket2);
                    viewHolder.ivType.setImageResource(R.mipmap.ic_redpacket_sb);
                    viewHolder.tvHint.setText("已过期");
                    break;
            }
        }

        // URLstate is reassigned above, so the anonymous listener needs this effectively final
        // copy.
        String finalState=URLstate;
        viewHolder.llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads preferences at tap time, since the order's state may have been saved
                // after this row was bound.
                String clickState=SharePrefUtil.getString(context,item.getOrderId(),finalState);
                // Any state except "1" or "2" counts as expired once a day has passed, so a "3"
                // row shows the toast and posts the event again on each tap; younger or settled
                // transfers open the detail fragment.
                if(!clickState.equals("1")&&!clickState.equals("2")&&System.currentTimeMillis()-uiMessage.getSentTime()>24*60*60*1000){
                    SharePrefUtil.saveString(context,item.getOrderId(),"3");
                    ToastUtil.show("已过期");
                    EventBus.getDefault().post(new NormalEvent("红包过期"));
                }else{
                    // The bundle carries finalState from bind time, not clickState, plus the
                    // sender id as targetId and the sent time as a decimal string.
                    Bundle bundle=new Bundle();
                    bundle.putString("state",finalState);
                    bundle.putInt("direction", uiMessage.getMessageDirection().getValue());
                    bundle.putString("orderId",item.getOrderId());
                    bundle.putString("price",item.getPrice());
                    bundle.putString("time",""+ uiMessage.getSentTime());
                    bundle.putString("remark",item.getRemark());
                    bundle.putString("targetId",uiMessage.getSenderUserId());
                    ActivitySwitcher.startFragment(context, TransferInfoFra.class,bundle);
                }
            }
        });
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context=context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_message_redpacket, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ivType = (ImageView) view.findViewById(R.id.ivType);
        viewHolder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        viewHolder.tvHint = (TextView) view.findViewById(R.id.tvHint);
        viewHolder.llBg = (LinearLayout) view.findViewById(R.id.llBg);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemClick(View view, int i, CustomeRedPacketMsg content, UIMessage uiMessage) {



    }

    @Override
    public Spannable getContentSummary(CustomeRedPacketMsg content) {
        return null;
    }
}
