/*
 * Offers a list of strings in a dialog four fifths of the screen wide. Tapping a row closes the
 * dialog and passes the row's index to the listener. Tapping outside closes it with no callback.
 */
package com.dorrivik.cyzj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrivik.cyzj.R;

import java.util.List;

/**
 * 单选对话框: 标题加一列选项, 点一项先关闭再回调它的位置。
 */
public class SingleChooseDialog extends Dialog {

    /**
     * onItemClick is called without a null check, so callers must supply one.
     */
    public SingleChooseDialog(Context context, String title, List<String> list, final OnItemClick onItemClick) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_single_choose);
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ListView lvChoose = findViewById(R.id.lvChoose);
        // ArrayAdapter puts each string's toString() into tvName of the item layout.
        lvChoose.setAdapter(new ArrayAdapter<>(context, R.layout.item_single_choose, R.id.tvName, list));
        lvChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The position indexes the list given in, e.g. tapping the third row reports 2.
                onItemClick.onItemClick(position);
            }
        });
        // An outside tap only cancels; no position is reported.
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(p);
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
