/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter (the footer classes are not served, only the
 * 2.x kernel): a line of text that follows the pull-up states and shows when there is no more data.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class ClassicsFooter extends SimpleComponent implements RefreshFooter {
    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.GRAY);
        title.setGravity(Gravity.CENTER);
        title.setText("上拉加载更多");
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, h));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        title.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                title.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                title.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                title.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!noMoreData) {
            title.setText(success ? "加载完成" : "加载失败");
        }
        // 300 ms is returned even after setNoMoreData(true); the library's ClassicsFooter returns
        // 0 in that case and otherwise returns its settable finish duration.
        return 300;
    }
}
