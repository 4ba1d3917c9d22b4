/*
 * A bottom-sheet style DialogFragment configured by chained setters before it is shown.
 * onCreateView builds one row per item with 1 px dividers between them, plus a cancel row.
 * onResume makes the window transparent and full-width at the bottom. Item labels survive
 * recreation through the saved state, but the click listener does not.
 */
package com.dorrivik.cyzj.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.cyzj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单: 每项一行, 下面一个取消。点一项先关闭再回调它的位置。
 */
public class BottomMenuFra extends DialogFragment {
    /**
     * Must be set before the view is created, since onCreateView reads its size. A null list fails
     * there.
     */
    private List<String> items;
    private OnItemClick onItemClick;

    public BottomMenuFra setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public BottomMenuFra setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved items are used only when none were set, so the setter wins when both exist.
        if (savedInstanceState != null && items == null) {
            items = savedInstanceState.getStringArrayList("items");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (items != null) {
            // Copied into an ArrayList because the Bundle only stores that type.
            outState.putStringArrayList("items", new ArrayList<>(items));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_menu, container, false);
        LinearLayout llMenu = view.findViewById(R.id.llMenu);
        // Dividers go before every row except the first, so n items get n - 1 lines.
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundResource(R.color.base_line);
                llMenu.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView tvItem = (TextView) inflater.inflate(R.layout.item_bottom_menu, llMenu, false);
            tvItem.setText(items.get(i));
            // A final copy, so each listener reports its own row.
            final int position = i;
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // After recreation the listener is null, so a click then only dismisses.
                    if (onItemClick != null) {
                        onItemClick.onItemClick(position);
                    }
                }
            });
            llMenu.addView(tvItem);
        }
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 透明背景、贴底、全屏宽
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
