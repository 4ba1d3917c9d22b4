/*
 * Shows one billing record, passed in the fragment arguments under the key "bean", as a detail
 * page. onCreateView inflates the layout, binds the seven view fields through ButterKnife and only
 * then calls initView, so every field is non-null while initView fills it. onDestroyView releases
 * the same fields again, after the base class has handled its own teardown.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.StringUtil;

/**
 * 账单详情: 显示账单列表传来的一条记录(参数 bean)
 */
public class ZdDetailFra extends TitleFragment {

    /**
     * Amount line; initView adds a sign and a ¥ prefix to the raw commissionNum.
     */
    @BindView(R.id.tvCommissionNum)
    TextView tvCommissionNum;
    @BindView(R.id.tvCommissionType)
    TextView tvCommissionType;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    /**
     * Whole balance row, so that hiding it removes the label together with the value.
     */
    @BindView(R.id.llBalance)
    LinearLayout llBalance;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;

    /**
     * Returned by ButterKnife.bind and kept until onDestroyView, where it clears the bound fields.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored in the inherited rootView field and also returned to the framework.
        rootView = inflater.inflate(R.layout.fra_zd_detail, container, false);
        // Binding must come before initView, or the view fields would still be null when they are
        // filled.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Reads the record the caller placed under "bean" and casts it directly to DataListBean.
        DataListBean bean = (DataListBean) getArguments().getSerializable("bean");
        // 与账单列表一致: type "1" 为收入
        if ("1".equals(bean.type)) {
            tvCommissionNum.setText("+¥" + bean.commissionNum);
        } else {
            // Any type other than "1", null included, is shown as an outflow. For example, type
            // "2" with commissionNum "5.00" gives "-¥5.00".
            tvCommissionNum.setText("-¥" + bean.commissionNum);
        }
        tvCommissionType.setText(bean.commissionType);
        tvCreateTime.setText(bean.createTime);
        // A balance that StringUtil.isEmpty reports as empty hides the row instead of showing a
        // bare "¥".
        if (!StringUtil.isEmpty(bean.balance)) {
            tvBalance.setText("¥" + bean.balance);
        } else {
            llBalance.setVisibility(View.GONE);
        }
        // The remark row follows the same rule: hidden rather than left blank.
        if (!StringUtil.isEmpty(bean.remark)) {
            tvRemark.setText(bean.remark);
        } else {
            llRemark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field. A second unbind on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "账单详情";
    }
}
