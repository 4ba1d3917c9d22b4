/*
 * On construction, fetches the options from Url.selectCharacteristic behind a loading dialog and
 * lays them out in a three-column grid. Reset clears every option's isSelect flag. Confirm gathers
 * the ids of flagged options in list order, hands them to the listener, and closes the popup.
 */
package com.dorrivik.cyzj.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.PriceXxAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

//特色服务筛选: 多选, 确定时回调选中项的 id
public class PpPopup extends DimPopup implements View.OnClickListener {
    /**
     * Shared with PriceXxAdapter, so a change here followed by notifyDataSetChanged updates the
     * grid.
     */
    private final List<DataListBean> listBeans = new ArrayList<>();
    private final PriceXxAdapter adapter;
    private final OnConfirmClikListener onConfirmClikListener;

    public PpPopup(Context context, OnConfirmClikListener onConfirmClikListener, Activity activity) {
        super(context, LayoutInflater.from(context).inflate(R.layout.popup_pp, null, false), activity);
        this.onConfirmClikListener = onConfirmClikListener;
        View view = getContentView();
        RecyclerView rvPp = view.findViewById(R.id.rvPp);
        rvPp.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PriceXxAdapter(context, listBeans);
        rvPp.setAdapter(adapter);
        view.findViewById(R.id.tvReset).setOnClickListener(this);
        view.findViewById(R.id.tvConfirm).setOnClickListener(this);

        // The request starts as soon as the popup is built, even before it is shown; on error the
        // grid stays empty.
        OkHttpHelper.getInstance().get(context, Url.selectCharacteristic, new HashMap<>(), new SpotsCallBack<ResultDataListBean>(context) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultDataListBean) {
                // A null data field leaves the list unchanged.
                if (resultDataListBean.data != null) {
                    listBeans.addAll(resultDataListBean.data);
                    adapter.notifyDataSetChanged();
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
            case R.id.tvReset:
                for (DataListBean bean : listBeans) {
                    bean.isSelect = false;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvConfirm:
                List<String> ids = new ArrayList<>();
                for (DataListBean bean : listBeans) {
                    if (bean.isSelect) {
                        ids.add(bean.id);
                    }
                }
                // The list is empty when nothing is flagged; selected items with ids "3" and "7"
                // give ["3","7"].
                onConfirmClikListener.onConfirmClick(ids);
                dismiss();
                break;
        }
    }

    public interface OnConfirmClikListener {
        void onConfirmClick(List<String> data);
    }
}
