/*
 * Inflates the sort layout into a DimPopup and wires its three option views to the single listener
 * passed in; dimming and closing on an outside tap come from DimPopup.
 */
package com.dorrivik.cyzj.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dorrivik.cyzj.R;

//商品排序: 推荐、好评、销量; 点击交给调用方(按 R.id.tvTj / tvHp / tvXl 区分), 由它关闭弹窗
public class PxPopup extends DimPopup {

    public PxPopup(Context context, View.OnClickListener listener, Activity activity) {
        super(context, LayoutInflater.from(context).inflate(R.layout.popup_px, null, false), activity);
        getContentView().findViewById(R.id.tvTj).setOnClickListener(listener);
        getContentView().findViewById(R.id.tvHp).setOnClickListener(listener);
        getContentView().findViewById(R.id.tvXl).setOnClickListener(listener);
    }
}
