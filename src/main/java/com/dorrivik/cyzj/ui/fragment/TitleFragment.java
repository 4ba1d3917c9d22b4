/*
 * Base for fragments shown inside NaviActivity. onAttach casts the context to NaviActivity and
 * loads the OkHttp helper, the user id and the saved location. getTitleName supplies the text the
 * host puts in the bar before the fragment's view exists. Subclasses inflate their own view into
 * rootView.
 */
package com.dorrivik.cyzj.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.ui.activity.NaviActivity;
import com.dorrivik.cyzj.utils.SharePrefUtil;

/**
 * 带标题栏的页面: 由 NaviActivity 承载, 标题取 getTitleName()。
 * 子类在 onCreateView 里自己 inflate 到 rootView 并绑定控件。
 */
public abstract class TitleFragment extends Fragment {
    protected View rootView;
    protected NaviActivity act;
    protected Context mContext;
    protected OkHttpHelper mOkHttpHelper;
    protected String userId;
    // 保存的定位, 没有定位过时用和 BaseFragAct 相同的默认值
    protected String city, province, district, lat, lng;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException when attached to any other activity, so these fragments must
        // be opened through NaviActivity.
        act = (NaviActivity) context;
        mOkHttpHelper = OkHttpHelper.getInstance();
        userId = SharePrefUtil.getString(context, "uid", "");
        city = SharePrefUtil.getString(context, "city", "北京市");
        province = SharePrefUtil.getString(context, "province", "北京市");
        district = SharePrefUtil.getString(context, "district", "");
        lat = SharePrefUtil.getString(context, "lat", "39.91095");
        lng = SharePrefUtil.getString(context, "lng", "116.403981");
    }

    /**
     * 标题栏文字; NaviActivity 在碎片显示前设置, 子类可在 onCreateView 里再改 act.titleTv
     */
    public String getTitleName() {
        // Empty by default; subclasses override it to name their page.
        return "";
    }
}
