package com.dorrivik.cyzj.actlink;

import android.view.View;

/**
 * 由 NaviActivity 承载的碎片实现它，标题栏右侧就显示 rightText() 的文字，点击交给 onRightClicked。
 */
public interface NaviRightListener {

    /**
     * 右侧按钮文字的字符串资源 id
     */
    int rightText();

    void onRightClicked(View view);
}
