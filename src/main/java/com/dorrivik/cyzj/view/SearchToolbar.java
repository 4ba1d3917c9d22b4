/*
 * Builds a horizontal title bar from its own layout with a back icon and a search field. One
 * listener given by the page handles clicks on both.
 */
package com.dorrivik.cyzj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivik.cyzj.R;

/**
 * 返回按钮加搜索框的标题栏; 两者的点击都交给 setClickListener 给的监听(按 R.id.ivBack / R.id.tvSearch 区分)。
 */
public class SearchToolbar extends LinearLayout {
    private final View ivBack, tvSearch;

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This inflate adds the layout's views as children of this LinearLayout, so the lookups
        // below find them.
        inflate(context, R.layout.view_search_toolbar, this);
        ivBack = findViewById(R.id.ivBack);
        tvSearch = findViewById(R.id.tvSearch);
    }

    /**
     * The same listener goes to both views, so it must branch on v.getId(); calling again replaces
     * it on both.
     */
    public void setClickListener(OnClickListener listener) {
        ivBack.setOnClickListener(listener);
        tvSearch.setOnClickListener(listener);
    }
}
