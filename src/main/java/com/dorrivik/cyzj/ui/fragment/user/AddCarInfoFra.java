/*
 * Lets the user edit a car record: a factory date plus two photo sets, up to four info photos and
 * up to six appearance photos, then saves it as JSON. Photos picked in the gallery are cropped and
 * shown in their grid at once, then compressed with Luban and uploaded one per request; each
 * returned URL joins images or imagesCar and is recorded in pathUrls. The type field is set by
 * whichever grid's add button was tapped, and it decides which grid the picker, the result handler
 * and the upload callbacks fill. On submit the two URL lists are joined with semicolons and
 * posted, with the record id added only when one was passed in.
 */
package com.dorrivik.cyzj.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.dorrivik.cyzj.adapter.GridImgAdapter;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.ImageItem;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.UpLoadFileBean;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.imageloader.GlideEngine;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.utils.DateUtil;
import com.dorrivik.cyzj.utils.KeyboardUtil;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.FeedBackGridView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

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

public class AddCarInfoFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvInfoNum)
    TextView tvInfoNum;
    @BindView(R.id.gvPicInfo)
    FeedBackGridView gvPicInfo;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.gvPicCar)
    FeedBackGridView gvPicCar;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llDate)
    LinearLayout llDate;
    /**
     * Adapters for the info grid (gvPicInfo) and the appearance grid (gvPicCar); each shows its
     * ImageItem list and calls back here when a photo is added or deleted.
     */
    private GridImgAdapter addImgAdapter;
    private GridImgAdapter addCarImgAdapter;
    /**
     * Items shown in the info grid, whose thumbnails are server URLs from the passed record or
     * local crop paths from the picker; its size caps the next pick at 4 minus this size.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Crop paths from the latest info pick only; cleared before each picker result is read.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Server URLs of the info photos that are preloaded or finished uploading; this list, not
     * imagsPath, is what gets counted and submitted as carImage.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Handed to the info picker as its starting selection.
     */
    List<LocalMedia> localMedia = new ArrayList<>();

    /**
     * Appearance-grid counterparts of the four fields above, capped at 6 photos and submitted as
     * appearance.
     */
    private ArrayList<ImageItem> imagsCarPath = new ArrayList<>();
    private List<String> imageCarList = new ArrayList<>();
    private List<String> imagesCar = new ArrayList<>();
    List<LocalMedia> localMediaCar = new ArrayList<>();
    /** The uploaded URL of each photo's path, so a removed photo takes its own URL out of images or imagesCar. */
    private Map<String, String> pathUrls = new HashMap<>();
    Unbinder unbinder;
    private int type = 0;//0车辆信息图(carImage)，1车辆外观图(appearance)
    /**
     * factoryTime is the yyyy-MM-dd date sent on submit; id is the record id, added to the request
     * only when it is not null.
     */
    private String factoryTime,id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_carinfo, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // Reads the record passed under "bean"; getArguments() must be non-null, and a null bean
        // leaves both grids empty and the date unset.
        DataListBean dataListBean = (DataListBean) getArguments().getSerializable("bean");

        if (dataListBean != null) {
            id=dataListBean.id;
            factoryTime=dataListBean.factoryTime;
            tvDate.setText(dataListBean.factoryTime);

            if (!StringUtil.isEmpty(dataListBean.carImage)) {
                // Stored photos arrive as one semicolon-joined string, so "a.jpg;b.jpg" gives two
                // items; each URL maps to itself in pathUrls, so deleting it removes that same
                // string from images.
                String[] carImages = dataListBean.carImage.split(";");
                for (int i = 0; i < carImages.length; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(carImages[i]);
                    imagsPath.add(imageItem);
                    images.add(carImages[i]);
                    pathUrls.put(carImages[i], carImages[i]);
                }

                showNum();
            }
            if (!StringUtil.isEmpty(dataListBean.appearance)) {
                String[] carImages = dataListBean.appearance.split(";");
                for (int i = 0; i < carImages.length; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(carImages[i]);
                    imagsCarPath.add(imageItem);
                    imagesCar.add(carImages[i]);
                    pathUrls.put(carImages[i], carImages[i]);
                }

                showNum();
            }
        }

        llDate.setOnClickListener(this);
        // Both the date row and the submit button go to onClick, which switches on the view id.
        tvSubmit.setOnClickListener(this::onClick);
        addImgAdapter = new GridImgAdapter(getActivity(), imagsPath, -1);
        gvPicInfo.setAdapter(addImgAdapter);
        addImgAdapter.setMaxSize(4);
        addImgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter mAdapter) {
                // Removes the grid item first, then looks up its uploaded URL by thumbnail path
                // and drops that URL from images; for a photo whose upload has not returned, get
                // gives null and images stays unchanged.
                images.remove(pathUrls.get(imagsPath.remove(position).getThumbnailPath()));
                addImgAdapter.notifyDataSetChanged();
                showNum();
            }
        });
        addImgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter mAdapter) {
                // Setting type before pickImage makes the picker, onActivityResult and the upload
                // callbacks work on the info grid.
                type = 0;
                pickImage();
            }
        });

        addCarImgAdapter = new GridImgAdapter(getActivity(), imagsCarPath, -1);
        gvPicCar.setAdapter(addCarImgAdapter);
        addCarImgAdapter.setMaxSize(6);
        addCarImgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter mAdapter) {
                imagesCar.remove(pathUrls.get(imagsCarPath.remove(position).getThumbnailPath()));
                addCarImgAdapter.notifyDataSetChanged();
                showNum();
            }
        });
        addCarImgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter mAdapter) {
                type = 1;
                pickImage();
            }
        });
    }

    //完善维修用户车辆信息
    private void saveUserCar() {
        // A factory date is required; either photo list may be empty, in which case an empty
        // string is sent for it.
        if (StringUtil.isEmpty(factoryTime)) {
            ToastUtil.show("请选择出厂日期");
            return;
        }

        String carImages = "";
        String appearance = "";
        if (!ListUtil.isEmpty(images)) {
            // ListUtil.getString is given ";" as the separator, the same one initView splits on
            // when loading a record.
            carImages = ListUtil.getString(images, ";");
        }
        if (!ListUtil.isEmpty(imagesCar)) {
            appearance = ListUtil.getString(imagesCar, ";");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("appearance", appearance);
        map.put("carImage", carImages);
        map.put("factoryTime", factoryTime);
        map.put("userId", userId);
        if (id!=null){
            map.put("id", id);
        }
        mOkHttpHelper.post_json(getContext(), Url.saveUserCar, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Closes the hosting screen once the save succeeds.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches to AddCarInfoFra$$PermissionProxy, so
        // a grant for code 1003 reaches pmsLocationSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result can deliver no Intent, in which case nothing is read.
        if (data == null) {
            return;
        }

        // Request code 0 matches forResult(0) in pmsLocationSuccess; type still names the grid
        // whose add button opened the picker.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (type == 0) {
                imageList.clear();
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < list.size(); i++) {
                    // The crop path is read because the picker runs with cropping enabled.
                    imageList.add(list.get(i).getCutPath());
                }
                StringBuilder stringBuilder = new StringBuilder();

                for (String s : imageList) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(s);
                    stringBuilder.append(s).append("\n");
                    imagsPath.add(imageItem);
                }
                // Thumbnails appear at once from local paths, while the counts change only as
                // uploads return.
                addImgAdapter.notifyDataSetChanged();

                for (int i = 0; i < imageList.size(); i++) {
                    // Each picked photo gets its own upload request.
                    uploadImage(imageList.get(i));
                }
            } else {
                imageCarList.clear();
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < list.size(); i++) {
                    imageCarList.add(list.get(i).getCutPath());
                }
                StringBuilder stringBuilder = new StringBuilder();

                for (String s : imageCarList) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(s);
                    stringBuilder.append(s).append("\n");
                    imagsCarPath.add(imageItem);
                }
                addCarImgAdapter.notifyDataSetChanged();

                for (int i = 0; i < imageCarList.size(); i++) {
                    uploadImage(imageCarList.get(i));
                }
            }
        }
    }

    /**
     * Compresses one local image with Luban and posts it as the "file" part; if compression throws
     * IOException the uncompressed file is sent instead.
     */
    private void uploadImage(String fileUrl) {
        List<String> imageUrl = new ArrayList<>();
        List<File> imageFile = new ArrayList<>();
        imageUrl.add(fileUrl);

        try {
            imageFile.addAll(Luban.with(getContext()).load(imageUrl).get());
        } catch (IOException e) {
            e.printStackTrace();
            imageFile.add(new File(fileUrl));
        }

        Map<String, List<File>> map = new HashMap<>();
        // If Luban returned no files the map stays empty and the request carries no file part.
        if (!ListUtil.isEmpty(imageFile)) {
            map.put("file", imageFile);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, map, new SpotsCallBack<UpLoadFileBean>(mContext) {

            @Override
            public void onSuccess(Response response, UpLoadFileBean upLoadFileBean) {

                // On success data holds the stored URL; it is mapped from the local path so a
                // later delete can find it, and it joins the list chosen by type when the response
                // arrives.
                if (upLoadFileBean.data != null) {
                    pathUrls.put(fileUrl, upLoadFileBean.data);
                    if (type == 0) {
                        images.add(upLoadFileBean.data);
                    } else {
                        imagesCar.add(upLoadFileBean.data);
                    }
                    showNum();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * On Android 6.0 (API 23) and above, runtime permissions are requested first and the picker
     * opens from the grant callback; older versions open it directly.
     */
    private void pickImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPmsLocation();
        } else {
            pmsLocationSuccess();
        }
    }

    private void checkPmsLocation() {
        // Code 1003 links this request to the @PermissionGrant(1003) method below and to the case
        // in the proxy's grant switch.
        MPermissions.requestPermissions(AddCarInfoFra.this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        if (type == 0) {
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(4 - imagsPath.size())
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMedia(localMedia)
                    .isCamera(false)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .hideBottomControls(true)
                    .minimumCompressSize(100)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .synOrAsy(true)
                    .forResult(0);//结果回调onActivityResult code
        } else {
            PictureSelector.create(act)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(6 - imagsCarPath.size())
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMedia(localMediaCar)
                    .isCamera(false)
                    .sizeMultiplier(0.5f)
                    .compress(true)
                    .hideBottomControls(true)
                    .minimumCompressSize(100)
                    .enableCrop(true)
                    .freeStyleCropEnabled(true)
                    .showCropFrame(true)
                    .synOrAsy(true)
                    .forResult(0);//结果回调onActivityResult code
        }
    }

    private void showNum() {
        // Counts URLs rather than grid items, so a photo still uploading is shown but not yet
        // counted.
        tvInfoNum.setText(images.size() + "");
        tvCarNum.setText(imagesCar.size() + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                saveUserCar();
                break;
            case R.id.llDate:
                selectDate();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "车辆信息";
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // The picker's range ends today, its start year is 20 years back, and it opens on today's
        // date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(DateUtil.getYear() - 20, 1, 1);
        endDate.set(DateUtil.getYear(), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        KeyboardUtil.hideKeyboard(act);
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen day is stored as yyyy-MM-dd, the form shown in tvDate and sent on
                // submit.
                factoryTime = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                tvDate.setText(factoryTime);
            }
        })
                .setCancelColor(getResources().getColor(R.color.txt_lv1))
                .setRangDate(startDate, endDate)
                .setTextColorCenter(0xff998cf5)//设置选中项文字颜色
                .setTitleBgColor(0xffffffff) //标题背景颜色
                .setSubmitColor(0xff998cf5)//确定按钮文字颜色
                .setDate(endDate)// 如果不设置的话，默认是系统时间
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .build();
        pvTime.show();
    }
}
