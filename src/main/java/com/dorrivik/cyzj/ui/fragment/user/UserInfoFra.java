/*
 * Edits the user's profile: it loads the current values from the server, lets the user change the
 * avatar, nickname, sex, birthday and introduction, and posts them back when the title-bar right
 * button is pressed. The fields sex, brithday and headImg carry state between steps. getUserInfo
 * fills them, the radio group, date picker and upload update them, and editUser reads them. The
 * avatar flow runs from a tap, through the storage permission check, to pmsLocationSuccess. That
 * opens the cropping gallery, whose result code 0 reaches onActivityResult, which calls
 * uploadImage, and the returned address goes into headImg. Tapping the phone number opens YzsfFra
 * with type 2.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.actlink.NaviRightListener;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ImageListBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.UpLoadFileBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.imageloader.GlideEngine;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.system.YzsfFra;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.DateUtil;
import com.dorrivik.cyzj.utils.KeyboardUtil;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PhoneAndPwdUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.NormalHintDialog;
import com.dorrivik.cyzj.view.wheel.ProvincePopWindow;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 个人资料
 */
public class UserInfoFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    Unbinder unbinder;
    @BindView(R.id.tvSelectHead)
    TextView tvSelectHead;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.flHead)
    FrameLayout flHead;
    @BindView(R.id.etnickname)
    EditText etnickname;
    @BindView(R.id.rbNan)
    RadioButton rbNan;
    @BindView(R.id.rbNv)
    RadioButton rbNv;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvBrithday)
    TextView tvBrithday;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etIntroduce)
    EditText etIntroduce;
    /**
     * Starts as "1". The server value and the radio listener overwrite it, and editUser sends it
     * unchanged.
     */
    private String sex = "1";//性别，1男 2女
    /**
     * Holds a "yyyy-MM-dd" string after a pick from the date picker, or the server value after
     * loading. If neither happened it is still null, and editUser sends null.
     */
    private String brithday;
    private List<ImageListBean> heads;
    List<String> imagelist;
    /**
     * Set from the server on load and replaced by the upload result. editUser sends it only when
     * it is non-null.
     */
    private String headImg;//头像图片地址
    ProvincePopWindow provincePopWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_userinfo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        provincePopWindow = new ProvincePopWindow(mContext);
        tvSelectHead.setOnClickListener(this);
        heads = new ArrayList<>();
        imagelist = new ArrayList<>();
        flHead.setOnClickListener(this);
        tvBrithday.setOnClickListener(this);
        tvPhone.setOnClickListener(this);

        // The listener also fires when getUserInfo checks a button and the checked state changes,
        // so sex is then overwritten with "1" or "2".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbNan:
                        sex = "1";
                        break;
                    case R.id.rbNv:
                        sex = "2";
                        break;
                }
            }
        });

        // Called last, so the radio listener is already registered when the loaded sex checks a
        // button.
        getUserInfo();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // The request takes no query parameters.
        HashMap<String, String> map = new HashMap<>();
        mOkHttpHelper.get(mContext, Url.getUser, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean response1) {
                //给页面赋值
                if (response1.data != null) {
                    // Nothing is filled in when data is null, and the fields keep their defaults.
                    DataObjectBean result = response1.data;
                    PicassoUtil.setHeadImag(getContext(), result.headImg, ivHead);
                    etnickname.setText(result.nickName);
                    brithday = result.brithday;
                    tvBrithday.setText(result.brithday);
                    tvPhone.setText(PhoneAndPwdUtil.hintMiddle(result.phone));
                    etIntroduce.setText(result.introduce);
                    sex = result.sex;
                    headImg = result.headImg;
                    // Any value other than "1", including null, checks the female button. For
                    // example, "2" or "0" both select rbNv.
                    if (result.sex != null && result.sex.equals("1")) {
                        rbNan.setChecked(true);
                    } else {
                        rbNv.setChecked(true);
                    }

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //修改用户信息
    private void editUser() {
        // headImg is included only when non-null, and nickName only when the text is non-empty, so
        // a cleared nickname is left out. introduce, sex and brithday are always included, even
        // when empty or null.
        Map<String, Object> map = new HashMap<>();

        if (headImg != null) {
            map.put("headImg", headImg);
        }
        if (!TextUtils.isEmpty(etnickname.getText().toString())) {
            map.put("nickName", etnickname.getText().toString());
        }
        map.put("introduce", etIntroduce.getText().toString());
        map.put("sex", sex);
        map.put("brithday", brithday);


        mOkHttpHelper.post_json(getContext(), Url.editUser, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean response1) {
                // The screen closes on success, and the toast appears after the finish call.
                act.finishSelf();
                ToastUtil.show("保存成功！");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 选择生日
     */
    private void selectBirthday() {
        // Calendar months are zero-based, so month 1 is February. In year Y the earliest
        // selectable date is 1 February of Y-100, and the latest is today.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        minDate.set(DateUtil.getYear() - 100, 1, 1);
        // getInstance keeps the current time of day, and maxDate also serves as the picker's
        // initial date.
        maxDate.set(DateUtil.getYear(), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        KeyboardUtil.hideKeyboard(act);
        // The boolean array shows year, month and day and hides hour, minute and second.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The same formatted string is shown in the label and later sent by editUser.
                brithday = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                tvBrithday.setText(brithday);
            }
        }).setCancelColor(getResources().getColor(R.color.txt_lv1))
                .setRangDate(minDate, maxDate)
                .setTextColorCenter(0xff998cf5)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xff998cf5)
                .setDate(maxDate).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //上传头像
            case R.id.tvSelectHead:
            // The label and the frame share the same avatar flow.
            case R.id.flHead:
                // On API levels below 23 permissions are granted at install, so the gallery opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only write-storage is checked. If it is granted, the gallery opens without
                    // asking for camera or read-storage here.
                    int permission = ContextCompat.checkSelfPermission(mContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        // The right button starts the request under code 1003, and the left button
                        // just closes the dialog.
                        new NormalHintDialog(mContext, "提示", "该操作需要相机和存储权限", "取消", "去申请").setOnButtonClickListener(new NormalHintDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                checkPmsLocation();
                            }

                            @Override
                            public void OnLeftClick() {

                            }
                        }).show();
                    } else {
                        pmsLocationSuccess();
                    }
                } else {
                    pmsLocationSuccess();
                }
                break;
            case R.id.tvBrithday:
                //让其选择
                selectBirthday();
                break;
            case R.id.tvPhone:
                //跳转修改
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                ActivitySwitcher.startFragment(act, YzsfFra.class, bundle);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to the generated proxy, which calls pmsLocationSuccess or
        // pmsLocationError for code 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //禁
    @PermissionDenied(1003)
    public void pmsLocationError() {

        // shouldShowRequestPermissionRationale returns false when the user has chosen not to be
        // asked again. In that case only Settings can grant the permission, so a dialog points
        // there. Otherwise a toast is shown.
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!shouldShowRequestPermissionRationale) {
            //不在提示框就肯定为false给一个提示框
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("权限不可用");
            builder.setMessage("请在-应用设置-权限-中，手动开启权限");
            builder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goToAppSetting();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ToastUtil.show("权限被拒绝，无法使用此功能");
                }
            });

            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.show();
        } else {
            ToastUtil.show("权限被拒绝，无法使用此功能");
        }
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppUtils.getPackageName(mContext), null);
        intent.setData(uri);
        // onActivityResult has no branch for 123, so returning from Settings changes nothing on
        // this screen.
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means there is no result to read, so the method returns.
        if (data == null) {
            return;
        }
        //资料图片
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
            if (ListUtil.isEmpty(mediaList))
                return;
            // maxSelectNum(1) allows one image, so the first entry is the only one used.
            LocalMedia media = mediaList.get(0);
            String compressPath = media.getCutPath();
            uploadImage(compressPath);
        }
    }


    /**
     * Luban get() compresses on the calling thread. On IOException the error is printed and no
     * request is posted.
     */
    private void uploadImage(String imagePath) {
        List<String> imagePathList = new ArrayList<>();
        List<File> imageFileList = new ArrayList<>();
        imagePathList.add(imagePath);
        try {
            imageFileList.addAll(Luban.with(getContext()).load(imagePathList).get());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Map<String, List<File>> map = new HashMap<>();
        // If compression returns no files, the map has no "file" entry but the upload is still
        // posted.
        if (!ListUtil.isEmpty(imageFileList))
            map.put("file", imageFileList);
        mOkHttpHelper.post_file(mContext, Url.uploadFile, map, new SpotsCallBack<UpLoadFileBean>(mContext) {

            @Override
            public void onSuccess(Response response, UpLoadFileBean uploadFileBean) {
                // The returned address is kept in headImg and shown at once. It reaches the
                // profile only when editUser sends it on submit.
                if (uploadFileBean.data != null) {
                    headImg = uploadFileBean.data;
                    PicassoUtil.setHeadImag(mContext, headImg, ivHead);

                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void checkPmsLocation() {
        // All three permissions share code 1003, so the result is handled by the two annotated
        // 1003 methods.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA);
    }

    //获权
    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        // Opens the image gallery with a camera entry, single selection and free-style cropping.
        // The picked image comes back under request code 0.
        PictureSelector.create(act).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .isSingleDirectReturn(true)
                .imageSpanCount(3)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .hideBottomControls(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .enableCrop(true)//裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .synOrAsy(true)//开启同步操作
                .forResult(0);//结果回调onActivityResult code
    }

    @Override
    public void onRightClicked(View v) {
        // The title bar's right button, labelled by rightText, submits the edited profile.
        editUser();
    }

    @Override
    public int rightText() {
        return R.string.submit;
    }

    @Override
    public String getTitleName() {
        return "个人资料";
    }
}
