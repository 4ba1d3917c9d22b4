/*
 * Lets the user rate and review each product and service row of one order, attach up to three
 * images per row, and submit all reviews in one request. On creation it reads orderId and orderNum
 * from the arguments, fetches the order detail, and builds two lists that share indexes:
 * goodsListBeans feeds the adapter and items holds the request objects. Adapter callbacks write
 * score, text and image changes into both lists. The image path runs permission check, picker,
 * onActivityResult, then one upload per image, and each upload's URL lands in items. Submit
 * normalises items and posts them, then broadcasts an OrderEvent and closes the screen.
 */
package com.dorrivik.cyzj.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.GoodsEvaluateBean;
import com.dorrivik.cyzj.bean.ImageItem;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.UpLoadFileBean;
import com.dorrivik.cyzj.event.OrderEvent;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.imageloader.GlideEngine;
import com.dorrivik.cyzj.ui.fragment.TitleFragment;
import com.dorrivik.cyzj.ui.fragment.order.adapter.EvaluateGoodsAdapter;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.StringUtil;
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

import top.zibin.luban.Luban;

/**
 * 订单评价
 */
public class EvaluateOrderFra extends TitleFragment {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.submitTv)
	TextView submitTv;

	/**
	 * Released in onDestroyView; after that the bound views are null.
	 */
	Unbinder unbinder;
	/**
	 * Rows shown by the adapter; index i here is the same row as index i in items.
	 */
	List<DataListBean> goodsListBeans;
	EvaluateGoodsAdapter orderGoodsAdapter;
	/**
	 * orderId keys the detail fetch; orderNum goes into the submit request.
	 */
	private String orderId;
	private String orderNum;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fra_order_evaluate, container, false);
		unbinder = ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	/**
	 * Index of the row whose add-image button was tapped last. The picker result attaches its
	 * images to this row, and each upload takes its row from it when the upload starts.
	 */
	private int doPosition;

	/** Local paths of the images shown in each row, in display order. */
	private final Map<Integer, List<String>> shownPaths = new HashMap<>();
	/** Uploaded URL for each local path whose upload succeeded. */
	private final Map<String, String> uploadedUrls = new HashMap<>();

	private void initView() {
		// Both come from the arguments bundle, so the caller must set them before the fragment is
		// shown; a null getArguments() would throw here.
		orderId = getArguments().getString("orderId");
		orderNum = getArguments().getString("orderNum");
		goodsListBeans = new ArrayList<DataListBean>();
		orderGoodsAdapter = new EvaluateGoodsAdapter(act, goodsListBeans);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setAdapter(orderGoodsAdapter);
		// Each callback gets the adapter row index and must keep goodsListBeans and items in step,
		// since the two lists share indexes.
		orderGoodsAdapter.setOnItemClickListener(new EvaluateGoodsAdapter.OnItemClickListener() {
			@Override
			public void OnItemClick(int position) {

			}
			@Override
			public void onProductScoreListener(int position, String productScore) {
				// The score arrives as text; items keeps it as text for the request, while the row
				// bean stores it parsed as a float.
				items.get(position).scope = productScore;
				goodsListBeans.get(position).productScore = Float.parseFloat(productScore);
			}

			@Override
			public void onInputTextListener(int position, String msg) {
				items.get(position).evaluateContent = msg;
				goodsListBeans.get(position).content = msg;
			}

			@Override
			public void onAddImageListencer(int position) {
				doPosition = position;
				// Runtime permissions only exist from API 23; below that the picker opens at once,
				// otherwise it opens when MPermissions reports the grant for 1003.
				if (Build.VERSION.SDK_INT >= 23) {
					checkPmsExternalStorage();
				} else {
					pmsExternalStorageSuccess();
				}
			}

			@Override
			public void onDeleteImageListener(int position, int imagePosition) {
				// Both per-row lists are trimmed by the same index: onActivityResult appends
				// images to reasonSelectPath and shownPaths in the same order, so imagePosition
				// names the same picture in each; the bounds checks turn a stale index into a
				// no-op.
				if (goodsListBeans.get(position).reasonSelectPath.size() > imagePosition) {
					goodsListBeans.get(position).reasonSelectPath.remove(imagePosition);
				}
				List<String> paths = shownPaths.get(position);
				if (paths != null && paths.size() > imagePosition) {
					// Removing the local path also drops its URL mapping; if that upload has not
					// finished, url is null here and its later onSuccess finds the path gone and
					// adds nothing.
					String url = uploadedUrls.remove(paths.remove(imagePosition));
					if (url != null) {
						items.get(position).images.remove(url);
					}
				}
				orderGoodsAdapter.notifyDataSetChanged();
			}
		});
		submitTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderevaluate();
			}
		});

		// Rows appear only after this request returns; until then items is empty.
		myorderdetail();
	}

	/**
	 * 订单详情
	 */
	private void myorderdetail() {
		Map<String, String> map = new HashMap();
		map.put("id", orderId);
		mOkHttpHelper.get(getContext(), Url.selectOrderDetail, map, new SpotsCallBack<ResultBean>(mContext) {

			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				// With no product list the screen stays empty, even if services exist.
				if (resultBean.data.productResponseList == null) {
					return;
				}
				// Products come first, then services, so the row order is fixed before items is
				// built from it below.
				goodsListBeans.addAll(resultBean.data.productResponseList);
				if (resultBean.data.settlementServeResponses != null) {
					goodsListBeans.addAll(resultBean.data.settlementServeResponses);
				}
				orderGoodsAdapter.notifyDataSetChanged();
				// One request object per row, in the same order. A row with a serveProductId
				// becomes a type "2" entry keyed by that id: a row with productId "p1" and
				// serveProductId "s9" yields productId "s9", type "2".
				for (int i = 0; i < goodsListBeans.size(); i++) {
					GoodsEvaluateBean goodsEvaluateBean = new GoodsEvaluateBean();
					goodsEvaluateBean.productId = goodsListBeans.get(i).productId;
					goodsEvaluateBean.type = goodsListBeans.get(i).type;
					if (!StringUtil.isEmpty(goodsListBeans.get(i).serveProductId)){
						goodsEvaluateBean.productId = goodsListBeans.get(i).serveProductId;
						goodsEvaluateBean.type = "2";
					}
					items.add(goodsEvaluateBean);
				}
			}

			@Override
			public void onError(Response response, int code, Exception e) {

			}
		});
	}

	/**
	 * 订单评价
	 * operationType评价类型(3)
	 * orderNum订单编号
	 * evaluateMsg评价物件(集合类型)
	 */
	private void orderevaluate() {
		// Rows with empty text get a fixed placeholder text, so every entry carries content.
		for (int i = 0; i < items.size(); i++) {
			if (StringUtil.isEmpty(items.get(i).evaluateContent)){
				items.get(i).evaluateContent="此用户没有评价";
			}
		}

		for (int i = 0; i <items.size() ; i++) {
			// The score is truncated to a whole-number string: "4.5" parses to 4.5, casts to 4,
			// and is sent as "4"; a second submit leaves "4" unchanged.
			items.get(i).scope =  (int)Double.parseDouble(items.get(i).scope)+"";
			if (!ListUtil.isEmpty(items.get(i).images)) {
				// Uploaded URLs are joined through ListUtil.getString with "|" as separator into
				// one field; rows without images leave evaluateImage unset.
				items.get(i).evaluateImage= ListUtil.getString(items.get(i).images,"|");
			}
		}
		Map<String, Object> map = new HashMap();
		// The whole items list is sent as evaluateMsg in a JSON body, together with operation type
		// "3" and the order number.
		map.put("operationType", "3");
		map.put("orderNum", orderNum);
		map.put("evaluateMsg", items);
		mOkHttpHelper.post_json(getContext(), Url.orderOperation, map, new SpotsCallBack<ResultBean>(getContext()) {
			@Override
			public void onSuccess(Response response, ResultBean resultBean) {
				// Only a successful submit posts OrderEvent(3) on the default EventBus and leaves
				// the screen; on error nothing changes, so submit can be tapped again.
				EventBus.getDefault().post(new OrderEvent(3));
				act.finishSelf();
			}

			@Override
			public void onError(Response response, int code, Exception e) {

			}
		});
	}

	/**
	 * Request code shared by the picker launch and the check in onActivityResult.
	 */
	private static final int REQUEST_IMAGE = 2;

	/**
	 * Scratch lists refilled on each picker result before being copied into the row or uploaded.
	 */
	private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
	private ArrayList<String> mSelectPath = new ArrayList<>();

	/**
	 * Called directly below API 23; otherwise it runs once permission request 1003 is granted.
	 */
	@PermissionGrant(1003)
	public void pmsExternalStorageSuccess() {
		// Opens the picker for the row at doPosition and caps the selection so a row never passes
		// three images: with one already attached, maxSelectNum is 3 - 1 = 2. Picked images are
		// cropped and compressed, and the result returns to onActivityResult under REQUEST_IMAGE.
		PictureSelector.create(act)
				.openGallery(PictureMimeType.ofImage())
				.theme(R.style.picture_default_style)
				.loadImageEngine(GlideEngine.createGlideEngine())
				.maxSelectNum(3-goodsListBeans.get(doPosition).reasonSelectPath.size())
				.imageSpanCount(3)
				.isCamera(true)
				.sizeMultiplier(0.5f)
				.compress(true)
				.minimumCompressSize(100)
				.enableCrop(true)
				.freeStyleCropEnabled(true)
				.showCropFrame(true)
				.synOrAsy(true)
				.forResult(REQUEST_IMAGE);
	}

	private void checkPmsExternalStorage() {
		// Storage and camera access are requested together under code 1003, the code the
		// @PermissionGrant handler listens for.
		MPermissions.requestPermissions(this, 1003, Manifest.permission
						.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.CAMERA);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Hands the result to MPermissions so a 1003 grant reaches pmsExternalStorageSuccess.
		MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
			// Cleared so this pass only holds the latest pick.
			mSelectPath.clear();
			List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
			for (int i = 0; i < localMedia.size(); i++) {
				// The cropped file's path is taken, since cropping is enabled in the picker.
				mSelectPath.add(localMedia.get(i).getCutPath());
			}
			StringBuilder sb = new StringBuilder();
			reasonSelectPath.clear();
			for (String p : mSelectPath) {
				ImageItem imageItem = new ImageItem();
				imageItem.setThumbnailPath(p);
				sb.append(p);
				sb.append("\n");
				reasonSelectPath.add(imageItem);
			}
			// Thumbnails are appended to the row at doPosition, keeping its earlier images.
			goodsListBeans.get(doPosition).reasonSelectPath.addAll(reasonSelectPath);
			orderGoodsAdapter.notifyDataSetChanged();
			// Uploads start in pick order, so shownPaths grows in the same order as the row's
			// reasonSelectPath.
			for (int i = 0; i < mSelectPath.size(); i++) {
				uploadImage(mSelectPath.get(i));
			}

		}
	}

	/**
	 * Request objects for submit, one per row, indexed like goodsListBeans.
	 */
	List<GoodsEvaluateBean> items = new ArrayList<GoodsEvaluateBean>();

	private void uploadImage(String mCurrentPhotoPath) {
		// Captured now because doPosition changes when another row's add button is tapped before
		// the response arrives.
		final int position = doPosition;
		final String path = mCurrentPhotoPath;
		// The path is recorded before the upload starts, so a delete during the upload can still
		// remove it.
		if (!shownPaths.containsKey(position)) {
			shownPaths.put(position, new ArrayList<String>());
		}
		shownPaths.get(position).add(path);
		List<String> filePath;
		List<File> files = new ArrayList<>();
		filePath = new ArrayList<>();
		filePath.add(mCurrentPhotoPath);
		try {
			// Compression runs synchronously here. On IOException the original file is sent.
			files.addAll(Luban.with(getContext())
					.load(filePath)
					.get());
		} catch (IOException e) {
			e.printStackTrace();
			files.add(new File(mCurrentPhotoPath));
		}
		Map<String, List<File>> fileMap = new HashMap<>();
		if (!ListUtil.isEmpty(files))
			fileMap.put("file", files);

		mOkHttpHelper.post_file(mContext, Url.uploadFile, fileMap, new SpotsCallBack<UpLoadFileBean>(mContext) {
			@Override
			public void onSuccess(Response response, UpLoadFileBean upLoadFileBean) {
				if (upLoadFileBean.data != null && shownPaths.get(position).contains(path)) {
					// Only a response carrying data, for an image still shown, adds a URL to the row in items.
					uploadedUrls.put(path, upLoadFileBean.data);
					items.get(position).images.add(upLoadFileBean.data);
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
		// Clears the bound views; later callbacks must not touch recyclerView or submitTv.
		unbinder.unbind();
	}

	@Override
	public String getTitleName() {
		return "评价";
	}
}
