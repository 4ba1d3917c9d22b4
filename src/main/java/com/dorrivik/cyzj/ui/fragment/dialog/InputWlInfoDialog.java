/*
 * Shows a centred modal dialog where the user picks or types a courier company name and enters a
 * tracking number, then passes both to the caller. The constructor inflates the layout, wires the
 * four clickable views to onClick, sizes the window and starts the request that fills the courier
 * list. onClick opens a single-choice picker over types, clears the number field, or checks both
 * fields before calling the listener and dismissing. The types and listBeans lists are filled from
 * one response, so a picker position indexes both.
 */
package com.dorrivik.cyzj.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.SingleChooseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class InputWlInfoDialog extends Dialog implements View.OnClickListener {

    TextView tvTitle, tvSure, tvCancle;
    EditText etInput, etName;
    ImageView ivType, ivClear;
    private Context context;

    List<String> types;

    List<DataListBean> listBeans;
    private String id;
    private String logisticsCode;

    /**
     * Both callbacks receive the same company name and number; on confirm the dialog calls
     * onConfirm first and onConfirmDsp second.
     */
    public interface OnConfirmListener {
        void onConfirm(String name, String no);

        void onConfirmDsp(String name, String no);
    }

    OnConfirmListener onConfirmListener;


    /**
     * The context must be an Activity, because the constructor casts it to read the display size;
     * any other Context throws ClassCastException.
     */
    public InputWlInfoDialog(Context context, OnConfirmListener onConfirmListener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.onConfirmListener = onConfirmListener;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_input_wl);
        etInput = findViewById(R.id.etInput);
        etName = findViewById(R.id.etName);
        tvTitle = findViewById(R.id.tvTitle);
        ivType = findViewById(R.id.ivType);
        ivClear = findViewById(R.id.ivClear);
        tvCancle = findViewById(R.id.tv_cancle);
        tvSure = findViewById(R.id.tv_sure);

        ivClear.setOnClickListener(this);
        ivType.setOnClickListener(this::onClick);
        tvCancle.setOnClickListener(this);
        tvSure.setOnClickListener(this);

        types = new ArrayList<>();
        listBeans = new ArrayList<>();

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高

        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        // For a display 1080 pixels wide this gives 1080 * 4.0 / 5 = 864; the int cast truncates
        // any fraction.
        p.width = (int) (d.getWidth() * 4.0 / 5); //宽度设置为屏幕的4/5

        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);     //设置生效

        // Together with dimAmount 0.5, this darkens whatever lies behind the dialog to half
        // strength.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);

        // The request is asynchronous, so types stays empty until it succeeds and the picker opens
        // with no entries; on error nothing is filled.
        getTypes();
    }

    private void getTypes() {
        OkHttpHelper.getInstance().get(context, Url.selectKds, new HashMap<>(), new SpotsCallBack<ResultDataListBean>(context) {
            @Override
            public void onSuccess(Response response, ResultDataListBean responseInfo) {
                if (responseInfo.data != null) {
                    // listBeans and types come from the same list in the same order, so index i in
                    // one matches index i in the other, which onClick relies on.
                    listBeans = responseInfo.data;
                    for (int i = 0; i < responseInfo.data.size(); i++) {
                        types.add(responseInfo.data.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivType:
                new SingleChooseDialog(context, "快递公司", types, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // The chosen position indexes listBeans and types alike; the code and id
                        // are kept in fields, while only the name is written to a view.
                        logisticsCode = listBeans.get(position).code;
                        etName.setText(types.get(position));
                        id = listBeans.get(position).id;
                    }
                }).show();
                break;
            case R.id.ivClear:
                etInput.setText("");
                break;
            case R.id.tv_sure:
                // Only the text of the name field is checked, not whether a picker item was
                // chosen, so text entered by hand passes too.
                if (TextUtils.isEmpty(etName.getText())) {
                    ToastUtil.show("请选择或输入快递公司！");
                    return;
                }
                if (TextUtils.isEmpty(etInput.getText())) {
                    ToastUtil.show("请输入单号！");
                    return;
                }
                // With no listener set, the fields are still checked and the dialog still closes.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(etName.getText().toString(), etInput.getText().toString());
                    onConfirmListener.onConfirmDsp(etName.getText().toString(), etInput.getText().toString());
                }
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }
}
