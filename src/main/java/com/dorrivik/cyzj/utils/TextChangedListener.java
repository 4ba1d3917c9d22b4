/*
 * Adds a watcher to an EditText that strips every character except ASCII letters and digits.
 */
package com.dorrivik.cyzj.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangedListener {

    /**
     * 输入框只保留字母和数字(如密码框), 其它字符输入后即被删掉
     */
    public static void StringWatcher(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // For example, "ab#1" becomes "ab1".
                String filtered = text.replaceAll("[^A-Za-z0-9]", "");
                // replace fires afterTextChanged again. The second time the text is already
                // filtered, so this check ends the recursion.
                if (!text.equals(filtered)) {
                    s.replace(0, s.length(), filtered);
                }
            }
        });
    }
}
