/*
 * Collects a payment password in a DialogFragment whose close icon dismisses it. A text watcher
 * ends the dialog once six characters are entered and passes them to the listener. onResume then
 * makes the window transparent and four fifths of the screen wide.
 */
package com.dorrivik.cyzj.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.cyzj.R;

/**
 * 输入 6 位支付密码; 输满 6 位即关闭并回调 onSuccess(密码)。
 */
public class InputPswDialogFra extends DialogFragment {
    /**
     * Optional; if unset, the dialog still closes on the sixth character but reports nothing.
     */
    private OnSuccessListener onSuccessListener;

    public InputPswDialogFra setOnSuccessListener(OnSuccessListener onSuccessListener) {
        this.onSuccessListener = onSuccessListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_psw, container, false);
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        EditText etPsw = view.findViewById(R.id.etPsw);
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly six triggers; fewer characters leave the dialog open.
                if (s.length() == 6) {
                    // The dialog is dismissed before the callback, so the listener can start the
                    // next step with the dialog already gone.
                    dismiss();
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(s.toString());
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume, after the dialog and its window exist and the theme has applied, so
        // these settings win; they are reapplied on each resume.
        Window window = getDialog().getWindow();
        // A transparent window background lets only the layout's own drawing show.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // e.g. 720 px wide gives 576 px.
        attributes.width = getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(attributes);
    }

    public interface OnSuccessListener {
        void onSuccess(String pwd);
    }
}
