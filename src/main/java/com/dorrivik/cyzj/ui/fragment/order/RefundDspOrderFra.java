/*
 * Shows an order's goods, a server-supplied list of refund reasons and a grid of up to nine
 * photos, then submits a refund request for the order. initView takes the order from the
 * serialized "bean" argument, wires the goods list, reason list and photo grid, then loads the
 * reasons. Each photo picked in the gallery is shown at once and uploaded on its own; uploadImage
 * records its URL in images and pathUrls, and deleting a grid item drops its path, thumbnail and
 * URL together. A "changeRefundNum" event on EventBus rebuilds offerOrderProductList and the shown
 * total, and refundOrder sends the reason, order id, photo URLs and that list.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.GridImgAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ImageItem;
import com.dorrivik.cyzj.bean.OfferOrderProductListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.bean.UpLoadFileBean;
import com.dorrivik.cyzj.event.NormalEvent;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.imageloader.GlideEngine;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.order.adapter.CancelReasonAdapter;
import com.dorrivik.cyzj.ui.fragment.order.adapter.RefundDspGoodsAdapter;
import com.dorrivik.cyzj.utils.BigDecimalUtils;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.CustomHintDialog;
import com.dorrivik.cyzj.view.FeedBackGridView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/*申请退款
 * */
public class RefundDspOrderFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;

    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;

    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;

    @BindView(R.id.rvReason)
    RecyclerView rvReason;

    @BindView(R.id.gvImage)
    FeedBackGridView gvImage;

    @BindView(R.id.submitTv)
    TextView submitTv;

    /**
     * Order from the "bean" argument; its orderProductResponses feed both the goods list and the
     * price total in refreshPayData.
     */
    private DataObjectBean orderBean;

    /**
     * Holds the same element objects as orderBean.orderProductResponses, so a change to an element
     * through either list is seen through the other.
     */
    List<DataListBean> goods;
    RefundDspGoodsAdapter goodsAdapter;

    /**
     * Filled by getReasons; positions match the rows of CancelReasonAdapter, which the click
     * handler relies on.
     */
    List<DataListBean> reasons;
    CancelReasonAdapter adapter;

    /**
     * Stays null until a reason row is clicked, and refundOrder refuses to submit while it is
     * null.
     */
    private String refundReason;//申请原因

    /**
     * Holds URLs in the order their uploads succeed, not in selection order; a photo still
     * uploading has no entry yet.
     */
    private List<String> images;//申请原因图片
    /** The uploaded URL of each local path, so a removed photo takes its own URL out of images. */
    private Map<String, String> pathUrls = new HashMap<>();

    private GridImgAdapter reasonAdapter;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Thumbnails shown in the grid. A deletion removes the same position here and in mSelectPath.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();

    /**
     * Local paths of all chosen photos, index-aligned with reasonSelectPath; its size limits how
     * many more the gallery allows.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Starts at -2 and is set from the grid adapter on each delete; a delete only goes through
     * when it reads -1.
     */
    private int currentImage = -2;

    /**
     * Rebuilt by refreshPayData on each quantity change; while it is empty, refundOrder stops with
     * a toast.
     */
    private List<OfferOrderProductListBean> offerOrderProductList;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_refund_order_dsp, container, false);
        // Views are bound before initView, which uses them right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        offerOrderProductList = new ArrayList<>();
        // Matched by the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        // The fragment needs a DataObjectBean under "bean"; orderBean is used on the next line
        // without a null check.
        orderBean = (DataObjectBean) getArguments().getSerializable("bean");
        goods = new ArrayList<>();
        if (orderBean.orderProductResponses != null) {
            goods.addAll(orderBean.orderProductResponses);
        }
        images = new ArrayList<>();
        reasonAdapter = new GridImgAdapter(act, reasonSelectPath,-1);
        gvImage.setAdapter(reasonAdapter);
        // This limit of 9 matches the 9 - mSelectPath.size() used when opening the gallery.
        reasonAdapter.setMaxSize(9);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Runtime permissions exist from API 23 (M); on older systems the gallery opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                // Removes the same position from the paths and the grid items, and that photo's URL.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    // mSelectPath.remove returns the path, and pathUrls.remove returns its URL, or
                    // null if its upload has not finished. Example: paths [a, b] with only a
                    // uploaded; deleting position 1 finds no URL for b, so images is unchanged.
                    images.remove(pathUrls.remove(mSelectPath.remove(position)));
                    reasonSelectPath.remove(position);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        reasons = new ArrayList<>();
        rvReason.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CancelReasonAdapter(mContext, reasons);
        rvReason.setAdapter(adapter);
        adapter.setOnItemClickListener(new CancelReasonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                adapter.setSelectPosition(position);
                // The reason text is kept at click time, so refundOrder does not read the list
                // again.
                refundReason=reasons.get(position).refundReason;
            }
        });
        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new RefundDspGoodsAdapter(mContext, goods);
        rvGoods.setAdapter(goodsAdapter);

        submitTv.setOnClickListener(this);
        getReasons();
    }

    private void getReasons() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        mOkHttpHelper.get(getContext(), Url.selectRefundReson, params, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean bean) {
                if (bean.data != null) {
                    reasons.addAll(bean.data);
                }
                // The adapter is refreshed even when data is null; after a failed request the list
                // stays empty and no reason can be chosen.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }




    private void refundOrder() {
        // Checks run in order, reason first and then quantities, and each failure stops with its
        // own toast.
        if (refundReason == null) {
            ToastUtil.show("请选择退款原因");
            return;
        }
        if (ListUtil.isEmpty(offerOrderProductList)) {
            ToastUtil.show("请选择报价的商品数量");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("refundReason", refundReason);
        params.put("offerOrderId", orderBean.id);
        // Only URLs whose uploads have already succeeded are sent; refundImages is left out when
        // there are none.
        if (!ListUtil.isEmpty(images)) {
            params.put("refundImages", ListUtil.getString(images,"|"));
        }
        // The list of id and quantity beans goes in the JSON body posted by post_json.
        params.put("offerOrderProductIdList", offerOrderProductList);

        mOkHttpHelper.post_json(getContext(), Url.refundOrder, params,new SpotsCallBack<ResultBean>(getContext()){
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                CustomHintDialog dialog = new CustomHintDialog(mContext, "提交成功", "请耐心等待服务商处理", "我知道了");
                dialog.show();
                // The screen closes only when the dialog is dismissed, while the OrderEvent below
                // is posted right away.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        act.finishSelf();
                    }
                });
                EventBus.getDefault().post(new OrderEvent(4));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    /*请求使用文件权限*/
    private void checkPmsExternalStorage() {
        // Code 1003 here must match the @PermissionGrant(1003) method and the proxy's case, or a
        // grant would not open the gallery.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /*请求使用文件权限成功，打开相册*/
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9 - mSelectPath.size())// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(REQUEST_IMAGE);// 结果回调onActivityResult code
    }

    /**
     * 授权回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing the result to MPermissions is what leads the proxy to call
        // pmsExternalStorageSuccess on a grant.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> photos = null;
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 本次选择之前已有的图片数量
                int oldSize = mSelectPath.size();
                for (int i = 0; i < selectList.size(); i++) {
                    // getAndroidQToPath is used when it is non-empty; otherwise getPath is used.
                    if(!StringUtil.isEmpty(selectList.get(i).getAndroidQToPath())){
                        mSelectPath.add(selectList.get(i).getAndroidQToPath());
                    }else {
                        mSelectPath.add(selectList.get(i).getPath());
                    }
                }
                if (mSelectPath != null) {
                    photos = new ArrayList<>();
                    StringBuilder sb = new StringBuilder();
                    // Only the entries added in this pick become thumbnails and uploads. Example:
                    // 2 old and 3 new photos give indices 2 to 4.
                    for (String p : mSelectPath.subList(oldSize, mSelectPath.size())) {
                        photos.add(p);
                        ImageItem imageItem = new ImageItem();
                        imageItem.setThumbnailPath(p);
                        sb.append(p);
                        sb.append("\n");
                        reasonSelectPath.add(imageItem);
                    }
                    reasonAdapter.notifyDataSetChanged();
                }
                //上传文件
                for (int i = 0; i < photos.size(); i++) {
                    uploadImage(photos.get(i));
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    private void uploadImage(String path) {
        List<String> pathList = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        pathList.add(path);
        try {
            // Luban's get() compresses on the calling thread. If it throws IOException, the
            // original file is sent.
            fileList.addAll(Luban.with(getContext()).load(pathList).get());
        } catch (IOException e) {
            e.printStackTrace();
            fileList.add(new File(path));
        }

        Map<String, List<File>> params = new HashMap<>();
        // If no file is present, the "file" key is not sent at all.
        if (!ListUtil.isEmpty(fileList)) {
            params.put("file", fileList);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<UpLoadFileBean>(mContext) {
            @Override
            public void onSuccess(Response response, UpLoadFileBean bean) {
                // A URL whose photo was deleted before the upload finished is dropped, so images
                // keeps only URLs of photos still in the grid.
                if (bean.data != null && mSelectPath.contains(path)) {
                    images.add(bean.data);
                    pathUrls.put(path, bean.data);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoNumOrder(NormalEvent event) {
        // Events with any other name are ignored.
        if (event.event.equals("changeRefundNum")) {
            refreshPayData();
        }
    }


    private void refreshPayData() {
        Double goodsPrice = 0.0;
        // The list is cleared so each event rebuilds it from scratch instead of appending
        // duplicates.
        offerOrderProductList.clear();
        /**商品*/
        for (int i = 0; i < orderBean.orderProductResponses.size(); i++) {
            // Products without price lines add nothing.
            if (orderBean.orderProductResponses.get(i).orderProductPriceResponses == null) continue;
            for (int j = 0; j < orderBean.orderProductResponses.get(i).orderProductPriceResponses.size(); j++) {
                // A line counts only when its quantity is above zero and it is selected. Example:
                // price 10.5 with num 2 selected and price 3 with num 0 selected give a total of
                // 21.0, from one bean.
                if (BigDecimalUtils.compare(orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num, "0") > 0
                        && orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).isSelect) {
                    OfferOrderProductListBean bean = new OfferOrderProductListBean(orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).id, orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num);
                    offerOrderProductList.add(bean);
                    goodsPrice = goodsPrice + BigDecimalUtils.multiply(orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).price, orderBean.orderProductResponses.get(i).orderProductPriceResponses.get(j).num);
                }
            }
        }
        // BigDecimalUtils.formatRoundUp formats the sum to two decimal places.
        tvOrderPrice.setText("" + BigDecimalUtils.formatRoundUp(goodsPrice, 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views are gone; unbind
        // then clears the bound fields.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // submitTv is the only view with this listener.
            case R.id.submitTv:
                refundOrder();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "申请退款";
    }
}
