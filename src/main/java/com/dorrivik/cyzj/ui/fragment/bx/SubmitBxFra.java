/*
 * Collects an insurance purchase order and posts it as JSON. The order holds the owner's name,
 * plate, policy holder, phone with SMS code and liability amount, three picks from lists loaded
 * from the server, and uploaded photos of both sides of an ID card and of a driving licence. On
 * view creation the fragment starts three list requests, and each choice dialog maps the picked
 * position to the record at the same index to get its id. A photo tap sets imageType and passes a
 * storage permission check before opening the picker. onActivityResult then uploads each picked
 * file, and the upload callback reads imageType to decide which field receives the returned URL.
 */
package com.dorrivik.cyzj.ui.fragment.bx;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.adapter.GridImgAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ImageItem;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultDataListBean;
import com.dorrivik.cyzj.bean.UpLoadFileBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.imageloader.GlideEngine;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.StringUtils;
import com.dorrivik.cyzj.utils.TimerUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.FeedBackGridView;
import com.dorrivik.cyzj.view.MyScrollView;
import com.dorrivik.cyzj.view.NormalHintDialog;
import com.dorrivik.cyzj.view.SingleChooseDialog;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

public class SubmitBxFra extends TitleFragment implements View.OnClickListener{

    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etCarNum)
    EditText etCarNum;
    @BindView(R.id.etPolicyHolder)
    EditText etPolicyHolder;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvNature)
    TextView tvNature;
    @BindView(R.id.tvXz)
    TextView tvXz;
    @BindView(R.id.tvSyxz)
    TextView tvSyxz;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.ivIDCardZ)
    ImageView ivIDCardZ;
    @BindView(R.id.ivIDCardF)
    ImageView ivIDCardF;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;
    /**
     * storeId and insuranceId come from the fragment arguments and are sent unchanged with the
     * order; storeId is also handed on to the success screen.
     */
    private String storeId;
    private String insuranceId;

    /**
     * These name lists are parallel to the record lists below (syxzList to natures, gmxzList to
     * insurances, syList to syinsurances), so index i in a name list and index i in its record
     * list describe the same option; the choice dialogs depend on this.
     */
    private List<String> syxzList;
    private List<String> syList;
    private List<String> gmxzList;

    private List<DataListBean> natures;
    private List<DataListBean> insurances;
    private List<DataListBean> syinsurances;

    /**
     * Each id stays null until an option is picked in its dialog, and submit refuses to send while
     * any of them is null.
     */
    private String natureId;
    private String buyId;
    private String commercialId;
    /**
     * These hold the server URLs of the uploaded ID card front and back, set only in the upload
     * callback.
     */
    private String frontCard;
    private String reverseCard;
    private String drivingLicense;
    private GridImgAdapter addImgAdapter;
    /**
     * Set before selectImage is called, then read twice: when the picker opens, to choose single
     * or multiple selection, and again when an upload response arrives.
     */
    private  int imageType;     //0 == 身份证正面  1 == 身份证反面 2 == 行驶证
    /**
     * These are grid thumbnails, at most 4. Deleting an entry removes its own uploaded URL from
     * images (pathUrls), as a failed upload leaves no URL.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Holds the cropped paths from the latest licence pick only; it is cleared at the start of
     * each licence result.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * images keeps the uploaded licence URLs in the order their uploads succeed, and submit joins
     * them. pathUrls maps each local path to its URL so that deleting a thumbnail can find the URL
     * to drop.
     */
    private List<String> images = new ArrayList<>();
    private Map<String, String> pathUrls = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bx_submit, container , false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView reads the arguments, so the fragment must be created with a Bundle that holds
        // storeId and insuranceId; a null Bundle would throw here.
        initView();
        return rootView;
    }

    private void initView() {
        storeId = getArguments().getString("storeId");
        insuranceId = getArguments().getString("insuranceId");
        syxzList = new ArrayList<>();
        gmxzList = new ArrayList<>();
        syList = new ArrayList<>();
        natures = new ArrayList<>();
        insurances = new ArrayList<>();
        syinsurances = new ArrayList<>();
        //相册
        addImgAdapter = new GridImgAdapter(getActivity(), imagsPath, -1);
        gvPic.setAdapter(addImgAdapter);
        addImgAdapter.setMaxSize(4);
        addImgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int postion, GridImgAdapter gridImgAdapter) {
                // Removes the grid item first, then looks up its URL by local path. Example: paths
                // A and B uploaded as u1 and u2; deleting position 0 drops A and u1, leaving B and
                // u2. If an item has no URL yet, the lookup yields null and images is left
                // unchanged.
                images.remove(pathUrls.get(imagsPath.remove(postion).getThumbnailPath()));
                addImgAdapter.notifyDataSetChanged();
            }
        });
        addImgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter gridImgAdapter) {
                // Licence mode (2) makes the picker allow several images, up to the free grid
                // slots.
                imageType = 2;
                selectImage();
            }
        });
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Scrolling takes focus off the SMS code field.
                etSmsCode.clearFocus();
            }
        });
        // The three list requests run without waiting for each other, and each list stays empty
        // until its response arrives. A dialog opened before that shows no options.
        selectNature();
        selectBuyInsurance();
        selectCommercialInsurance();
        tvSubmit.setOnClickListener(this);
        // this::onClick hands the views the same handler as passing this would.
        ivIDCardZ.setOnClickListener(this::onClick);
        ivIDCardF.setOnClickListener(this::onClick);
        tvNature.setOnClickListener(this::onClick);
        tvSyxz.setOnClickListener(this::onClick);
        tvXz.setOnClickListener(this::onClick);
        tvGetCode.setOnClickListener(this::onClick);
    }


    /**
     * 选择使用性质列表
     */
    private void selectNature() {
        Map<String, String> params = new HashMap<>();
        // selectNature fetches the usage types. The loop rebuilds the names from the whole natures
        // list, which gives each record exactly one name only because natures starts empty and
        // this method runs once.
        mOkHttpHelper.get(mContext, Url.selectNature, params, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultBean) {
                if (resultBean.data != null) {
                    natures.addAll(resultBean.data);
                    for (int i = 0; i < natures.size(); i++) {
                        syxzList.add(natures.get(i).natureName);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 选择购买险种
     */
    private void selectBuyInsurance() {
        Map<String, String> params = new HashMap<>();
        // selectBuyInsurance fetches the purchasable insurance types, and each record's name is
        // shown in the buy dialog.
        mOkHttpHelper.get(mContext, Url.selectBuyInsurance, params, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultBean) {
                if (resultBean.data != null) {
                    insurances.addAll(resultBean.data);
                    for (int i = 0; i < insurances.size(); i++) {
                        gmxzList.add(insurances.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 选择商业险种
     */
    private void selectCommercialInsurance() {
        Map<String, String> params = new HashMap<>();
        // selectCommercialInsurance fetches the commercial insurance types, filling syinsurances
        // and the names in syList.
        mOkHttpHelper.get(mContext, Url.selectCommercialInsurance, params, new SpotsCallBack<ResultDataListBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultDataListBean resultBean) {
                if (resultBean.data != null) {
                    syinsurances.addAll(resultBean.data);
                    for (int i = 0; i < syinsurances.size(); i++) {
                        syList.add(syinsurances.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        // The checks run in order and stop at the first failure, so at most one toast is shown.
        // Example: with the name and plate both blank, only the name prompt appears.
        // TextUtils.isEmpty tests only for zero length, so text made only of spaces passes.
        if (TextUtils.isEmpty(etUserName.getText())) {
            ToastUtil.show("请输入车主姓名");
            return;
        }
        if (TextUtils.isEmpty(etCarNum.getText())) {
            ToastUtil.show("请输入车牌号");
            return;
        }
        if (TextUtils.isEmpty(etPolicyHolder.getText())) {
            ToastUtil.show("请输入投保人");
            return;
        }
        if (TextUtils.isEmpty(etMobile.getText())) {
            ToastUtil.show("请输入联系电话");
            return;
        }
        if (TextUtils.isEmpty(etSmsCode.getText())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(etAmount.getText())) {
            ToastUtil.show("请输入责任金额");
            return;
        }
        // Each of these ids stays null until its dialog is used, so these checks require all three
        // choices.
        if (natureId == null) {
            ToastUtil.show("请选择使用性质");
            return;
        }
        if (buyId == null) {
            ToastUtil.show("请选择购买险种");
            return;
        }
        if (commercialId == null) {
            ToastUtil.show("请选择商业险种");
            return;
        }
        // The licence check counts uploaded URLs, not thumbnails. Pictures whose upload has not
        // returned, or has failed, do not satisfy it.
        if (ListUtil.isEmpty(images)) {
            ToastUtil.show("请上传行驶证");
            return;
        }
        if (frontCard == null) {
            ToastUtil.show("请上传身份证正面照");
            return;
        }
        if (reverseCard == null) {
            ToastUtil.show("请上传身份证反面照");
            return;
        }
        // Values go in as typed text. Unlike getCode, the mobile number here is not trimmed.
        Map<String, Object> map = new HashMap<>();
        map.put("userName", etUserName.getText().toString());
        map.put("carNum", etCarNum.getText().toString());
        map.put("policyHolder", etPolicyHolder.getText().toString());
        map.put("mobile", etMobile.getText().toString());
        map.put("smsCode", etSmsCode.getText().toString());
        map.put("natureId", natureId);
        map.put("buyId", buyId);
        map.put("commercialId", commercialId);
        map.put("liabilityAmount", etAmount.getText().toString());
        // The licence URLs are passed to ListUtil.getString with "|" as the separator to form a
        // single field.
        map.put("drivingLicense", ListUtil.getString(images,"|"));
        map.put("frontCard", frontCard);
        map.put("reverseCard", reverseCard);
        map.put("insuranceId", insuranceId);
        map.put("storeId", storeId);
        OkHttpHelper.getInstance().post_json(mContext, Url.submit, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // On success the success screen opens with storeId, then the host activity
                // finishes, so the back button does not return to this form.
                Bundle bundle = new Bundle();
                bundle.putString("storeId",storeId);
                ActivitySwitcher.startFragment(act, SubmitBxSuccessFra.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 获取验证码
     */
    private void getCode() {
        // The trimmed number must be non-empty and pass StringUtils.isMobile before any request is
        // made.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!StringUtils.isMobile(mobile)) {
            ToastUtil.show("输入的手机号格式不正确");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // A fixed key is sent together with the number.
        params.put("key", "buy_insurance");
        mOkHttpHelper.get(mContext, Url.smsCode, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean poiListBean) {
                // The TimerUtil on tvGetCode starts only after the server accepts the request, so
                // a failed send does not start it.
                TimerUtil timerUtil = new TimerUtil(tvGetCode);
                timerUtil.timers();
                ToastUtil.show("验证码已发送，请注意查收");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    private void selectImage() {
        // From API 23 storage is a runtime permission. Only WRITE_EXTERNAL_STORAGE is checked
        // here, and the full set is requested through the dialog's right button; the left button
        // does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                NormalHintDialog pmsApplyDialog = new NormalHintDialog(mContext, "提示", "该操作需要相机和存储权限", "取消", "去申请");
                pmsApplyDialog.setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        checkPmsLocation();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                pmsApplyDialog.show();
            } else {
                // If the permission is already granted, or on older versions, the picker opens at
                // once.
                pmsLocationSuccess();
            }
        } else {
            pmsLocationSuccess();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        // MPermissions dispatches the result to the methods marked for code 1003 through the
        // permission proxy, so removing this call stops both callbacks from firing.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, paramArrayOfInt);
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        // 点击 不在询问触发
        if (!ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new AlertDialog.Builder(mContext).setTitle("权限不可用").setMessage("请在-应用设置-权限-中，手动开启权限").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    goToAppSetting();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    ToastUtil.show("权限被拒绝，无法使用此功能");
                }
            }).setCancelable(false).show();
        } else {
            ToastUtil.show("权限被拒绝，无法使用此功能");
        }
    }


    //跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        // This opens the system app details page for this package through a package URI.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", AppUtils.getPackageName(mContext), null);
        intent.setData(uri);
        // Request code 123 has no case in onActivityResult, so coming back from settings does
        // nothing by itself; the next photo tap checks the permission again.
        startActivityForResult(intent, 123);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return null data, which ends handling before any result is read.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Code 0 matches forResult(0) in both picker setups.
            case 0:
                //判断是否是相册回调
                if (resultCode == Activity.RESULT_OK) {
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Licence mode shows every cropped path in the grid before uploading, then
                    // starts one upload per file. The thumbnails appear even if their uploads
                    // fail.
                    if (imageType == 2) {
                        imageList.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            imageList.add(selectList.get(i).getCutPath());
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String path : imageList) {
                            ImageItem item = new ImageItem();
                            item.setThumbnailPath(path);
                            stringBuilder.append(path).append("\n");
                            imagsPath.add(item);
                        }
                        addImgAdapter.notifyDataSetChanged();
                        for (int i = 0; i < imageList.size(); i++) {
                            uploadImage(imageList.get(i));
                        }
                    } else {
                        // In ID card mode the picker allows one image, so only the first result is
                        // uploaded.
                        if (!ListUtil.isEmpty(selectList)) {
                            uploadImage(selectList.get(0).getCutPath());
                        }
                    }
                }
                break;
        }
    }


    /**
     * >>提交图片
     */
    private void uploadImage(String path) {
        // uploadImage sends one file per call. Luban takes a list, so the single path is wrapped
        // in one.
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
        Map<String, List<File>> params = new HashMap<>();
        // If compression returned no files, the request carries no "file" part.
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, params, new SpotsCallBack<UpLoadFileBean>(mContext) {
            @Override
            public void onSuccess(Response response, UpLoadFileBean resultBean) {
                if (resultBean.data != null) {
                    // imageType is read when the response arrives, not when the upload starts, so
                    // the URL goes to whichever mode is current at that moment.
                    switch (imageType) {
                        case 0:
                            frontCard = resultBean.data;
                            // The returned URL is loaded into the card's image view as a preview.
                            PicassoUtil.setHeadImag(mContext,frontCard,ivIDCardZ);
                            break;
                        case 1:
                            reverseCard = resultBean.data;
                            PicassoUtil.setHeadImag(mContext,reverseCard,ivIDCardF);
                            break;
                        case 2:
                            if (resultBean.data != null) {
                                // The URL is also recorded under its local path so that deleting
                                // the thumbnail can remove it from images.
                                images.add(resultBean.data);
                                pathUrls.put(path, resultBean.data);
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * >>申请权限
     */
    private void checkPmsLocation() {
        // Code 1003 must match @PermissionGrant, @PermissionDenied and the proxy checks, or
        // neither callback runs.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        if (imageType == 2) {
            // The selection limit is the number of free grid slots. Example: with one thumbnail
            // present, 4 - 1 allows three more.
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(4 - imagsPath.size())
                    .isSingleDirectReturn(true)
                    .imageSpanCount(3)
                    .isCamera(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .hideBottomControls(true)
                    .minimumCompressSize(100)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .forResult(0);//结果回调onActivityResult code
        } else {
            // For an ID card side only one image can be chosen, with the same crop and compression
            // settings.
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .isSingleDirectReturn(true)
                    .imageSpanCount(3)
                    .isCamera(true)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .hideBottomControls(true)
                    .minimumCompressSize(100)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .forResult(0);//结果回调onActivityResult code
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivIDCardF:     //反面
                imageType = 1;
                selectImage();
                break;
            case R.id.ivIDCardZ:     //正面
                imageType = 0;
                selectImage();
                break;
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvNature:
                // The picked position indexes both syxzList, for the label, and natures, for the
                // id, which works because both lists were filled in the same order.
                new  SingleChooseDialog(mContext, "使用性质", syxzList, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        tvNature.setText(syxzList.get(pos));
                        natureId = natures.get(pos).id;
                    }
                }).show();
                break;
            case R.id.tvSyxz:
                // tvSyxz selects the commercial type, pairing syList with syinsurances.
                new  SingleChooseDialog(mContext, "商业险种", syList, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        tvSyxz.setText(syList.get(pos));
                        commercialId = syinsurances.get(pos).id;
                    }
                }).show();
                break;
            case R.id.tvXz:
                // tvXz selects the purchased type, pairing gmxzList with insurances.
                new  SingleChooseDialog(mContext, "购买险种", gmxzList, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int pos) {
                        tvXz.setText(gmxzList.get(pos));
                        buyId = insurances.get(pos).id;
                    }
                }).show();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }

    @Override
    public String getTitleName() {
        // This text is used as the screen title.
        return "确认订单";
    }
}
