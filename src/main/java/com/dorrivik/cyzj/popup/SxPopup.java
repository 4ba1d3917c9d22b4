/*
 * A filter popup that fills two lists from the server and reports the user's picks to a listener.
 * The constructor inflates the layout, builds both lists and starts two GET requests: one loads
 * the attribute groups for operatingTypeId and the other loads the characteristic grid. Each
 * selection lives as an isSelect flag on the bean objects shared with the adapters. Reset clears
 * those flags. Confirm collects the selected ids into two reusable lists, passes them with the raw
 * price texts to the listener, then dismisses. While shown through the four-argument
 * showAsDropDown, the host activity window is dimmed, and dismiss undims it.
 */
package com.dorrivik.cyzj.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.PriceXxAdapter;
import com.dorrivik.cyzj.adapter.SxAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

//筛选
public class SxPopup extends PopupWindow implements View.OnClickListener {

    RecyclerView rvPp, rvSx;
    EditText etMinPrice, etMaxPrice;
    TextView tvReset, tvConfirm;
    PriceXxAdapter pPXxAdapter;
    SxAdapter sxAdapter;
    /**
     * Attribute groups shown in rvSx, each holding attributeScreenValueList; appended to once by
     * getList.
     */
    List<DataListBean> listBeans;
    /**
     * Characteristics shown in the three-column rvPp grid; appended to once by
     * selectCharacteristic.
     */
    List<DataListBean> pPListBeans;
    Context context;
    private String operatingTypeId;
    private String beginPrice, endPrice;
    /**
     * Output lists created once and cleared on every confirm, so a listener that keeps these
     * references sees their contents replaced by the next confirm.
     */
    List<String> attributeValueList, characteristicsList;
    /**
     * Called unconditionally on confirm, so it must be non-null.
     */
    OnConfrimListener onConfrimListener;
    /**
     * Window owner that gets dimmed; when it is null, the popup still works but nothing is dimmed.
     */
    Activity activity;

    public SxPopup(Context context, String operatingTypeId, OnConfrimListener onConfrimListener, Activity activity) {
        super(context);
        this.activity = activity;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setOutsideTouchable(true);
        // Focusable lets the price EditTexts take keyboard input, and together with
        // outside-touchable, taps outside the popup can close it.
        setFocusable(true);
        // ColorDrawable(0) is fully transparent; giving the popup a background lets outside taps
        // and back presses dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        // 导入布局
        View view = LayoutInflater.from(context).inflate(R.layout.popup_sx, null, false);
        setContentView(view);
        rvPp = (RecyclerView) view.findViewById(R.id.rvPp);
        rvSx = (RecyclerView) view.findViewById(R.id.rvSx);
        etMinPrice = (EditText) view.findViewById(R.id.etMinPrice);
        etMaxPrice = (EditText) view.findViewById(R.id.etMaxPrice);
        tvReset = (TextView) view.findViewById(R.id.tvReset);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        // These must be assigned before initView, which builds layout managers and adapters from
        // context and sends operatingTypeId in the first request.
        this.context = context;
        this.operatingTypeId = operatingTypeId;
        this.onConfrimListener = onConfrimListener;
        initView();
    }

    private void initView() {
        characteristicsList = new ArrayList<>();
        attributeValueList = new ArrayList<>();

        tvReset.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        rvPp.setLayoutManager(new GridLayoutManager(context, 3));
        rvSx.setLayoutManager(new LinearLayoutManager(context));

        listBeans = new ArrayList<>();
        sxAdapter = new SxAdapter(context, listBeans);
        rvSx.setAdapter(sxAdapter);

        pPListBeans = new ArrayList<>();
        pPXxAdapter = new PriceXxAdapter(context, pPListBeans);
        pPXxAdapter.setOnItemClickListener(new PriceXxAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {

            }
        });

        rvPp.setAdapter(pPXxAdapter);

        // Both requests run independently and may finish in either order; each appends only to its
        // own list and refreshes its own adapter, so the order does not matter.
        getList();
        selectCharacteristic();
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff, int gravity) {
        super.showAsDropDown(parent, xoff, yoff, gravity);
        // Dimming happens only after super has shown the popup, and it is skipped for a finishing
        // activity so a closing window is left alone.
        if (null != activity && !activity.isFinishing()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.alpha = 0.7f;
            window.setAttributes(attributes);
        }
    }

    @Override
    public void dismiss() {
        // Undims before the popup closes; because confirm calls dismiss, every confirm restores
        // full opacity.
        if (null != activity && !activity.isFinishing()) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.alpha = 1f;
            window.setAttributes(attributes);
        }
        super.dismiss();
    }

    //获取筛选项目列表
    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("operatingTypeId", operatingTypeId);
        OkHttpHelper.getInstance().get(context, Url.selectAttributeKey, params, new SpotsCallBack<ResultDataListBean>(context) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                // Null data leaves the list as it was, and an empty list simply renders no rows.
                if (resultDataListBean.data != null) {
                    listBeans.addAll(resultDataListBean.data);
                    sxAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    private void selectCharacteristic() {
        // Sent with no parameters, so the characteristic grid is the same for every
        // operatingTypeId.
        HashMap<String, String> params = new HashMap<>();
        OkHttpHelper.getInstance().get(context, Url.selectCharacteristic, params, new SpotsCallBack<ResultDataListBean>(context) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                if (resultDataListBean.data != null) {
                    pPListBeans.addAll(resultDataListBean.data);
                    pPXxAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Clears the group flags, every value flag and every characteristic flag, then redraws both
     * lists; the price fields keep their text.
     */
    private void reset() {
        for (int i = 0; i < listBeans.size(); i++) {
            listBeans.get(i).isSelect = false;
            // Each group must carry a non-null attributeScreenValueList, or the inner loop throws
            // NullPointerException.
            for (int j = 0; j < listBeans.get(i).attributeScreenValueList.size(); j++) {
                listBeans.get(i).attributeScreenValueList.get(j).isSelect = false;
            }
        }
        sxAdapter.notifyDataSetChanged();

        for (int i = 0; i < pPListBeans.size(); i++) {
            pPListBeans.get(i).isSelect = false;
        }
        pPXxAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds both output lists from the flags. Example: characteristics a, b, c with only b
     * selected give [b]; group 1 with v1 selected and v2 not, plus group 2 with v3 selected, give
     * attributeValueList [v1, v3]. Order follows the lists, and duplicate ids are kept.
     */
    private void getSelectData() {
         characteristicsList.clear();
        for (int i = 0; i < pPListBeans.size(); i++) {
            if (pPListBeans.get(i).isSelect)
                characteristicsList.add(pPListBeans.get(i).id);
        }

        attributeValueList.clear();
        for (int i = 0; i < listBeans.size(); i++) {
            listBeans.get(i).isSelect = false;
            for (int j = 0; j < listBeans.get(i).attributeScreenValueList.size(); j++) {
                if (listBeans.get(i).attributeScreenValueList.get(j).isSelect)
                    attributeValueList.add(listBeans.get(i).attributeScreenValueList.get(j).attributeValueId);
            }
        }
    }

    /**
     * The first list holds attribute value ids and the second holds characteristic ids; the prices
     * arrive as raw text, possibly empty, and are not parsed or range-checked here.
     */
    public interface OnConfrimListener {
        void OnConfirmClickListener(List<String> list, List<String> characteristicsList, String minPrice, String maxPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReset:
                reset();
                break;
            case R.id.tvConfirm:
                getSelectData();
                // The listener runs before dismiss, so the host is still dimmed while the callback
                // executes.
                onConfrimListener.OnConfirmClickListener(attributeValueList, characteristicsList,
                        etMinPrice.getText().toString(), etMaxPrice.getText().toString());
                dismiss();
                break;
        }
    }
}
