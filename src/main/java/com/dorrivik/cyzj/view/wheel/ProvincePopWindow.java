/*
 * Only hands the context to PopupWindow; it sets no content view or size.
 */
package com.dorrivik.cyzj.view.wheel;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 省市区选择弹窗。资料页只创建它, 没有显示过。
 */
public class ProvincePopWindow extends PopupWindow {

    public ProvincePopWindow(Context context) {
        super(context);
    }
}
