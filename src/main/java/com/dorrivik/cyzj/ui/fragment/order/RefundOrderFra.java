/*
 * Builds a refund request screen for one order, listing only the order's items with status "1" or
 * "4" for the user to tick. The user also picks a reason loaded from the server, writes a
 * description, says whether the goods arrived, and attaches up to three photos. Each photo is
 * compressed and uploaded as soon as it is picked, and its URL goes into images and, keyed by
 * local path, into pathUrls. On submit, refundOrder checks the reason, description and ticked
 * items, posts them as JSON, shows a dialog that closes the screen when dismissed, and posts an
 * OrderEvent. On API 23 and up, photos can only be added after the permission request with code
 * 1003 is granted.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.GridImgAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ImageItem;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.bean.UpLoadFileBean;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.imageloader.GlideEngine;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.order.adapter.CancelReasonAdapter;
import com.dorrivik.cyzj.ui.fragment.order.adapter.RefundGoodsAdapter;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 申请退款
 */
public class RefundOrderFra extends TitleFragment implements View.OnClickListener{

    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.spinner)
    NiceSpinner spinner;
    @BindView(R.id.rvReason)
    RecyclerView rvReason;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvImage)
    FeedBackGridView gvImage;
    @BindView(R.id.submitTv)
    TextView submitTv;

    @BindView(R.id.llIsReceive)
    LinearLayout llIsReceive;

    RefundGoodsAdapter goodsAdapter;
    /**
     * Refundable items only; each item's isSelect flag marks it for refund and is read on submit.
     */
    List<DataListBean> goods;

    /**
     * Filled once by getReasons; refundReasonId holds the id of the tapped entry.
     */
    List<DataListBean> reasons;
    CancelReasonAdapter adapter;

    private GridImgAdapter reasonAdapter;

    /**
     * Grid items, one per entry of mSelectPath at the same index; deleting relies on this pairing.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();

    /**
     * Local paths of attached photos in pick order; its size sets how many more the picker allows.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    private static final int REQUEST_IMAGE = 2;

    /**
     * Set from the grid adapter when a delete is requested; only the value -1 lets the delete go
     * ahead.
     */
    private int currentImage = -2;

    Unbinder unbinder;

    /**
     * 0 selects the product list and refundProductIds; any other value selects the service list
     * and refundServeProductIds, while only 1 hides the received option.
     */
    private int type;

    private String refundReasonId;

    //是否收到货（1：收到了，2：没有收到）
    private String isReceived = "1";

    /**
     * Order passed in the arguments under "bean"; its orderNum is sent on submit.
     */
    private DataObjectBean orderBean;

    private List<String> goodsIds;
    /**
     * Uploaded photo URLs in the order their uploads succeeded, which can differ from pick order.
     */
    private List<String> images;
    /** The uploaded URL of each local path, so a removed photo takes its own URL out of images. */
    private Map<String, String> pathUrls = new HashMap<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_refund_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be created with arguments holding "type" and a serializable "bean".
        type = getArguments().getInt("type");
        orderBean = (DataObjectBean) getArguments().getSerializable("bean");
        goods = new ArrayList<>();
        // Keeps items with status "1" or "4"; for example, statuses 1, 2 and 4 leave two items.
        // When type is not 1, at least one must qualify, because the first item's type is read
        // below.
        if (type == 0){
            for (int i = 0; i < orderBean.productResponseList.size();i++){
                if (orderBean.productResponseList.get(i).status.equals("1") || orderBean.productResponseList.get(i).status.equals("4")){
                    goods.add(orderBean.productResponseList.get(i));
                }
            }
        }else {
            for (int i = 0; i < orderBean.settlementServeResponses.size();i++){
                if (orderBean.settlementServeResponses.get(i).status.equals("1") || orderBean.settlementServeResponses.get(i).status.equals("4")){
                    goods.add(orderBean.settlementServeResponses.get(i));
                }
            }
        }

        //服务订单或首个商品类型为2时隐藏是否收到货选项
        if (type == 1 || goods.get(0).type.equals("2")){
            llIsReceive.setVisibility(View.GONE);
        }

        goodsIds = new ArrayList<>();
        images = new ArrayList<>();

        // The grid shares reasonSelectPath, so changing that list and notifying redraws the cells.
        // The cap of 3 matches the 3 used in the picker's remaining count.
        reasonAdapter = new GridImgAdapter(act, reasonSelectPath, -1);
        gvImage.setAdapter(reasonAdapter);
        reasonAdapter.setMaxSize(3);

        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                // On API 23 and up, runtime permissions are requested first and the picker opens
                // from the grant callback. Below that, the picker opens directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                // Removes the same position from the paths and the grid items, and that photo's URL.
                if (currentImage == -1) {
                    // The path removed from mSelectPath is the key for pathUrls, and the URL it
                    // returns is removed from images. If that upload has not finished, the lookup
                    // returns null and images is left as it is.
                    images.remove(pathUrls.remove(mSelectPath.remove(position)));
                    reasonSelectPath.remove(position);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        reasons = new ArrayList<>();
        rvReason.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CancelReasonAdapter(mContext,reasons);
        rvReason.setAdapter(adapter);
        adapter.setOnItemClickListener(new CancelReasonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Highlights the row and records its id, which refundOrder requires to be
                // non-null.
                adapter.setSelectPosition(position);
                refundReasonId = reasons.get(position).id;
            }
        });

        rvGoods.setLayoutManager(new LinearLayoutManager(mContext));
        goodsAdapter = new RefundGoodsAdapter(mContext,goods);
        rvGoods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new RefundGoodsAdapter.OnItemClickListener() {
            @Override
            public void OnCheckClick(int position) {
                // Toggles the tick; refundOrder collects the id of every ticked item.
                goods.get(position).isSelect = !goods.get(position).isSelect;
                goodsAdapter.notifyDataSetChanged();
            }
        });

        submitTv.setOnClickListener(this);

        // Label order matters: the listener maps index 0 to "1" (received) and index 1 to "2";
        // before any selection the default "1" applies.
        List<String> goodsData = new LinkedList<>(Arrays.asList("已收到货", "未收到货"));
        spinner.attachDataSource(goodsData);

        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                if (position == 0){
                    isReceived = "1";
                }else {
                    isReceived = "2";
                }
            }
        });

        // Reasons load asynchronously, so until the reply arrives the list is empty and no reason
        // can be chosen.
        getReasons();
    }

    /**
     * 获取退款原因接口
     */
    private void getReasons() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", userId);
        mOkHttpHelper.get(getContext(), Url.selectRefundReson, params, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean datas) {
                // A null data list leaves reasons empty, but the list is still refreshed.
                if (datas.data != null){
                    reasons.addAll(datas.data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 申请退款接口
     */
    private void refundOrder(){
        // Cleared on every call so a repeated submit does not send ids twice.
        goodsIds.clear();
        if (refundReasonId == null){
            ToastUtil.show("请选择退款原因");
            return;
        }
        if (StringUtil.isEmpty(etContent.getText().toString())){
            ToastUtil.show("请输入详细描述");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("isReceived",isReceived);
        params.put("refundReasonId",refundReasonId);
        params.put("orderNum",orderBean.orderNum);
        // Only URLs whose uploads have already returned are included; a photo still uploading is
        // sent without its URL.
        if (!ListUtil.isEmpty(images)){
            params.put("images", ListUtil.getString(images, "|"));
        }
        params.put("remark",etContent.getText().toString());
        // The item check comes after the params are built, so an empty selection stops here with
        // nothing sent.
        for (int i = 0;i < goods.size();i++){
            if (goods.get(i).isSelect){
                goodsIds.add(goods.get(i).id);
            }
        }
        if (ListUtil.isEmpty(goodsIds)){
            ToastUtil.show("请选择要退款的商品！");
            return;
        }
        // Ids are sent as a JSON array string, e.g. ids 12 and 15 become ["12","15"].
        if (type == 0){
            params.put("refundProductIds", new Gson().toJson(goodsIds));
        }else {
            params.put("refundServeProductIds", new Gson().toJson(goodsIds));
        }
        mOkHttpHelper.post_json(getContext(), Url.refund, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The screen closes only when the dialog is dismissed, so the user sees the
                // confirmation first.
                CustomHintDialog customHintDialog = new CustomHintDialog(mContext, "提交成功", "请耐心等待服务商处理", "我知道了");
                customHintDialog.show();
                customHintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        act.finishSelf();
                    }
                });
                // Posted right away, without waiting for the dialog to close.
                EventBus.getDefault().post(new OrderEvent(4));
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }


    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Opens the gallery, with a camera option, for the remaining slots: with one photo
        // attached, 3 minus 1 leaves 2. Picks come back in onActivityResult under REQUEST_IMAGE.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3 - mSelectPath.size())
                .imageSpanCount(3)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result through the proxy, which calls
        // pmsExternalStorageSuccess on a grant for 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {

                List<String> paths = new ArrayList<>();
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                // 仅处理本次新选择的图片
                int start = mSelectPath.size();
                for (int i = 0; i < mSelectList.size(); i++) {
                    // Uses the Android Q copy path when present, otherwise the media's own path.
                    if (!StringUtil.isEmpty(mSelectList.get(i).getAndroidQToPath())) {
                        mSelectPath.add(mSelectList.get(i).getAndroidQToPath());
                    } else {
                        mSelectPath.add(mSelectList.get(i).getPath());
                    }
                }
                StringBuilder sb = new StringBuilder();
                // Walks only the new entries; e.g. with one path already present and two picked,
                // start is 1 and the sublist covers indexes 1 and 2.
                for (String p : mSelectPath.subList(start, mSelectPath.size())) {
                    paths.add(p);
                    ImageItem item = new ImageItem();
                    item.setThumbnailPath(p);
                    sb.append(p).append("\n");
                    reasonSelectPath.add(item);
                }
                reasonAdapter.notifyDataSetChanged();

                // Each new photo uploads separately, so several uploads can be in flight and
                // finish in any order.
                for (int i = 0;i < paths.size();i++){
                    uploadImage(paths.get(i));
                }

            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path) {
        List<String> imgs = new ArrayList<>();
        List<File> files = new ArrayList<>();
        imgs.add(path);
        try {
            // Luban's get() compresses on the calling thread. On IOException the original file
            // is sent.
            files.addAll(Luban.with(getContext()).load(imgs).get());
        } catch (IOException e) {
            e.printStackTrace();
            files.add(new File(path));
        }
        // If files is empty, the post carries no "file" part.
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<UpLoadFileBean>(mContext) {
            @Override
            public void onSuccess(Response response, UpLoadFileBean fileBean) {
                // Keeps the URL only while the path is still attached, so a photo deleted during
                // its upload leaves no URL behind.
                if (fileBean.data != null && mSelectPath.contains(path)) {
                    images.add(fileBean.data);
                    pathUrls.put(path, fileBean.data);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; they are null from here on.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener.
        switch (v.getId()){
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
