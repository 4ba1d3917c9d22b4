/*
 * Renders goods-card chat messages. newView inflates the card and stores a ViewHolder as the
 * view's tag, and bindView fills that holder from the message's JSON content on every bind. The
 * Context received in newView is kept in a field and reused for loading the picture and for
 * starting the detail screen on a tap. newView must therefore have run before bindView or
 * onItemClick.
 */
package com.dorrivik.cyzj.rong.massage;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.ui.activity.GoodsDetailAct;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Draws a CustomeGoodsMsg as a goods card (picture, name, price). A tap opens the goods page.
 */
@ProviderTag(messageContent = CustomeGoodsMsg.class)
public class GoodsMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomeGoodsMsg> {

    Context context;
    /**
     * Holds the card's child views, so bindView avoids repeated findViewById calls.
     */
    class ViewHolder {
        RoundedImageView ivPicture;
        TextView tvProductName, tvPrice;
    }
    @Override
    public void bindView(View view, int position, CustomeGoodsMsg content, UIMessage uiMessage) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The JSON is parsed again on every bind, and nothing is cached between rows.
        DataListBean item = new Gson().fromJson(content.content, DataListBean.class);

        PicassoUtil.setImag(context, item.picture, viewHolder.ivPicture);
        viewHolder.tvProductName.setText(item.productName);
        // The price string is shown as stored with a ¥ prefix, so "99.00" gives ¥99.00.
        viewHolder.tvPrice.setText("¥" + item.price);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_rong_message_goods, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ivPicture = (RoundedImageView) view.findViewById(R.id.ivPicture);
        viewHolder.tvProductName = (TextView) view.findViewById(R.id.tvProductName);
        viewHolder.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        view.setTag(viewHolder);
        return view;
    }

    /**
     * 打开商品详情 (GoodsDetailAct reads id and type).
     */
    @Override
    public void onItemClick(View view, int i, CustomeGoodsMsg content, UIMessage uiMessage) {
        DataListBean item = new Gson().fromJson(content.content, DataListBean.class);
        Bundle bundle = new Bundle();
        // Only id and type are passed to the detail screen; the other fields are used for display
        // only.
        bundle.putString("id", item.id);
        bundle.putString("type", item.type);
        ActivitySwitcher.start(context, GoodsDetailAct.class, bundle);
    }

    @Override
    public Spannable getContentSummary(CustomeGoodsMsg content) {
        // The same fixed text for every goods message, whatever the product.
        return new SpannableString("[商品]");
    }
}
