/*
 * Shows a product detail screen. On creation it reads the product id and type from the launching
 * Intent, loads a web description page, and requests the product, its first evaluation and, when a
 * uid is stored, the user's default car. Each response fills its own views. The product response
 * also triggers a store lookup and, for types other than "2", a nearest-service-store lookup.
 * Click handlers later read goodsBean and storeBean, which those callbacks set, so the cart, buy,
 * coupon, chat and shop actions depend on those responses having arrived.
 */
package com.dorrivik.cyzj.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;
import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import com.gyf.barlibrary.ImmersionBar;
import com.dorrivik.cyzj.AppConsts;
import com.dorrivik.cyzj.HcbApp;
import com.dorrivik.cyzj.R;
import com.dorrivik.cyzj.bean.DataListBean;
import com.dorrivik.cyzj.bean.DataObjectBean;
import com.dorrivik.cyzj.bean.ResultBean;
import com.dorrivik.cyzj.bean.ResultStringBean;
import com.dorrivik.cyzj.biz.ActivitySwitcher;
import com.dorrivik.cyzj.http.OkHttpHelper;
import com.dorrivik.cyzj.http.SpotsCallBack;
import com.dorrivik.cyzj.http.Url;
import com.dorrivik.cyzj.rong.RongUtil;
import com.dorrivik.cyzj.ui.fragment.dialog.GoodsSkuDialogFra;
import com.dorrivik.cyzj.ui.fragment.dialog.ShareDialogFra;
import com.dorrivik.cyzj.ui.fragment.dialog.ShopBzDialogFra;
import com.dorrivik.cyzj.ui.fragment.dialog.ShopYhqDialogFra;
import com.dorrivik.cyzj.ui.fragment.goods.GoodsEvaluateFra;
import com.dorrivik.cyzj.ui.fragment.goods.adapter.GoodsEvaluateAdapter;
import com.dorrivik.cyzj.ui.fragment.order.ConfirmOrderFra;
import com.dorrivik.cyzj.utils.AppUtil;
import com.dorrivik.cyzj.utils.AppUtils;
import com.dorrivik.cyzj.utils.DistanceUtil;
import com.dorrivik.cyzj.utils.ListUtil;
import com.dorrivik.cyzj.utils.PicassoUtil;
import com.dorrivik.cyzj.utils.SharePrefUtil;
import com.dorrivik.cyzj.utils.StringUtil;
import com.dorrivik.cyzj.utils.ToastUtil;
import com.dorrivik.cyzj.view.MyJzvdStd;
import com.dorrivik.cyzj.view.MyScrollView;
import com.dorrivik.cyzj.view.NoScrollWebView;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 商品详情
 */
public class GoodsDetailAct extends BaseFragAct implements View.OnClickListener {
    @BindView(R.id.tvGoShop)
    TextView tvGoShop;
    @BindView(R.id.tvGoShop1)
    TextView tvGoShop1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvMarketPrice)
    TextView tvMarketPrice;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.webView)
    NoScrollWebView webView;
    @BindView(R.id.tvAddCar)
    TextView tvAddCar;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvSalesVolume)
    TextView tvSalesVolume;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvStocks)
    TextView tvStocks;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvStoreName)
    TextView tvStoreName;
    @BindView(R.id.tvFocusOnQuantityNum)
    TextView tvFocusOnQuantityNum;
    @BindView(R.id.llUserCar)
    LinearLayout llUserCar;
    @BindView(R.id.tvUserCar)
    TextView tvUserCar;
    @BindView(R.id.llSelectGg)
    LinearLayout llSelectGg;
    @BindView(R.id.ivCar)
    ImageView ivCar;
    @BindView(R.id.llYhq)
    LinearLayout llYhq;
    @BindView(R.id.llCollect)
    LinearLayout llCollect;
    @BindView(R.id.tvZxkf)
    TextView tvZxkf;
    @BindView(R.id.llBz)
    LinearLayout llBz;
    @BindView(R.id.llStocks)
    LinearLayout llStocks;
    @BindView(R.id.llFreight)
    LinearLayout llFreight;
    @BindView(R.id.ivServiceStoreLogo)
    RoundedImageView ivServiceStoreLogo;
    @BindView(R.id.tvServiceStoreName)
    TextView tvServiceStoreName;
    @BindView(R.id.tvServiceStoreAddress)
    TextView tvServiceStoreAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.llService)
    LinearLayout llService;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;

    /**
     * Data for the banner. It is rebuilt from the pipe-separated imageUrl, with the video URL
     * placed first when there is one, so element 0 can be a video URL rather than a picture. The
     * same list feeds ImagePreview and the chat product card.
     */
    List<String> images;
    /**
     * Both come from the Intent extras "id" and "type". goodsType is compared with "1" and "2"
     * throughout the class to choose the web page, the collection type and the purchase flow.
     */
    private String id, goodsType;
    Context mContext;
    /**
     * goodsBean is set by productdetail, storeBean by selectStoreByProductType and userCarBean by
     * selectDefaultCar. Each stays null until its own response succeeds with non-null data.
     */
    private DataObjectBean goodsBean, storeBean, userCarBean;
    /**
     * Holds the first entry of the nearby-store result, which is the only one shown.
     */
    private DataListBean serviceStoreBean;
    /**
     * Backing list shared with evaluateAdapter. Responses are appended to this same instance, so
     * the adapter sees them after notifyDataSetChanged.
     */
    List<DataListBean> dataListBeans;
    GoodsEvaluateAdapter evaluateAdapter;
    /**
     * Player view taken from banner page 0, and set only when the product has a video.
     */
    MyJzvdStd videoplayer;

    /**
     * Sets the layout, binds the views and styles the status bar, then hands the remaining setup
     * to initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_detail);
        // Binding must follow setContentView, because ButterKnife looks the annotated views up in
        // the inflated layout, and initView uses them straight away.
        ButterKnife.bind(this);
        mContext = this;
        // mImmersionBar is not declared in this class. The settings make the status bar
        // transparent with light text, and init applies them.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false, 0.2f);
        mImmersionBar.init();

        initView();
    }


    /**
     * Reads the Intent extras, picks the web page, wires the list and the listeners, and starts
     * the data requests.
     */
    private void initView() {
        id = getIntent().getStringExtra("id");
        goodsType = getIntent().getStringExtra("type");
        // Type "2" hides spec selection, add-to-cart and the service-store section, and loads path
        // segment 7. Any other type loads segment 6. For example, id "15" with type "2" loads
        // Url.WebUrlStart followed by "7/15".
        if (goodsType.equals("2")) {
            llSelectGg.setVisibility(View.GONE);
            tvAddCar.setVisibility(View.GONE);
            loadWeb(Url.WebUrlStart + 7 + "/" + id);
            llService.setVisibility(View.GONE);
        } else {
            loadWeb(Url.WebUrlStart + 6 + "/" + id);
        }
        // The adapter is created before any request is sent, so the evaluation callback always has
        // a list and an adapter to update.
        dataListBeans = new ArrayList<>();
        evaluateAdapter = new GoodsEvaluateAdapter(GoodsDetailAct.this, dataListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(evaluateAdapter);

        // Every listener is this activity, and onClick tells the sources apart by view id.
        tvAddCar.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvGoShop.setOnClickListener(this);
        tvGoShop1.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        llSelectGg.setOnClickListener(this);
        ivCar.setOnClickListener(this);
        llYhq.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        tvZxkf.setOnClickListener(this);
        llBz.setOnClickListener(this);
        // Once the scroll offset passes 500, the top bar gets a white background and a playing
        // banner video is paused. At 500 or below the background is cleared so the banner shows
        // through. For example, t = 501 gives white and t = 500 clears it.
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (t > 500) {
                    llTop.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    JzvdStd.goOnPlayOnPause();
                } else {
                    llTop.setBackground(null);
                }
            }
        });

        // The requests do not depend on each other, and each fills its views from its own
        // callback.
        productdetail();
        getproductevaluatelist();

        // The default car is requested only when shared preferences hold a non-empty "uid".
        if (!StringUtil.isEmpty(SharePrefUtil.getString(mContext, "uid", ""))) {
            selectDefaultCar();
        }

    }

    /**
     * 获取商品信息
     */
    private void productdetail() {
        // Sends the product id, and adds "type" only when the extra was present.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        if (goodsType != null) {
            map.put("type", goodsType);
        }
        OkHttpHelper.getInstance().get(mContext, Url.selectSaleProductDetail, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Views are filled only when data is non-null. Otherwise the layout defaults stay
                // and the store lookups are not made.
                if (resultBean.data != null) {
                    goodsBean = resultBean.data;
                    tvProductName.setText(goodsBean.productName);
                    tvPrice.setText(goodsBean.price);
                    tvMarketPrice.setText(goodsBean.marketPrice);
                    if (goodsBean.isCollection) {
                        ivCollect.setImageResource(R.mipmap.ic_collect);
                    } else {
                        ivCollect.setImageResource(R.mipmap.ic_unselect_white);
                    }
                    tvSalesVolume.setText(goodsBean.salesVolume);
                    // A null freight or stock hides its whole row. A non-null value is shown as it
                    // is, even when it is empty.
                    if (goodsBean.freight != null) {
                        tvFreight.setText(goodsBean.freight);
                    } else {
                        llFreight.setVisibility(View.GONE);
                    }

                    if (goodsBean.stock != null) {
                        tvStocks.setText(goodsBean.stock);
                    } else {
                        llStocks.setVisibility(View.GONE);
                    }

                    //设置轮播图
                    setBanner(goodsBean);
                    // The store lookup uses the storeId that arrives with the product, so it can
                    // only run after this response.
                    selectStoreByProductType(goodsBean.storeId);
                    // The nearest service store is looked up only for types other than "2", and
                    // only when serviceId is non-empty.
                    if(!goodsType.equals("2")){
                        if(!StringUtil.isEmpty(goodsBean.serviceId)){
                            selectNearbyStore(goodsBean.serviceId);
                        }
                    }

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 根据商品类型，获取店铺信息
     */
    private void selectStoreByProductType(String storeId) {
        // Loads the store header (logo, name, follower count) for the product's storeId.
        Map<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        OkHttpHelper.getInstance().get(mContext, Url.selectStoreByProductType, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.data != null) {
                    storeBean = resultBean.data;
                    PicassoUtil.setImag(mContext, storeBean.logo, ivLogo);
                    tvStoreName.setText(storeBean.storeName);
                    // The count gets the suffix "人关注". A focusOnQuantityNum of 12 is shown as
                    // "12人关注".
                    tvFocusOnQuantityNum.setText(storeBean.focusOnQuantityNum + "人关注");

                    // Puts the store's name and logo into the RongIM user-info cache under the
                    // storeId, so the IM UI can show them for that id.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(storeId, storeBean.storeName, Uri.parse(storeBean.logo)));

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 获取最近的服务店铺
     */
    private void selectNearbyStore(String serviceId) {
        // Sends the serviceId, the current lng and lat values and orderBy "1". Only the first
        // store returned is displayed.
        Map<String, String> map = new HashMap<>();
        map.put("serviceId", serviceId);
        map.put("longitude", lng);
        map.put("latitude", lat);
        map.put("orderBy", "1");
        OkHttpHelper.getInstance().get(mContext, Url.selectNearbyStore, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty or null list hides the service section instead of leaving placeholders.
                if (!ListUtil.isEmpty(resultBean.data.data)) {
                    serviceStoreBean = resultBean.data.data.get(0);
                    PicassoUtil.setImag(mContext, serviceStoreBean.logo, ivServiceStoreLogo);
                    tvServiceStoreName.setText(serviceStoreBean.storeName);
                    // The four address parts are joined with no separator. Province "A", city "B",
                    // area "C" and address "D" show as "ABCD".
                    tvServiceStoreAddress.setText(serviceStoreBean.province + serviceStoreBean.city + serviceStoreBean.area + serviceStoreBean.address);
                    tvDistance.setText(DistanceUtil.formatDistance(serviceStoreBean.distance));
                } else {
                    llService.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 获取商品的评价列表
     */
    private void getproductevaluatelist() {
        // Asks for page 1 with a size of 1, so this screen previews a single evaluation. tvMore
        // opens the full list.
        Map<String, String> map = new HashMap<>();
        map.put("productId", id);
        map.put("page", "1");
        map.put("size", "1");
        OkHttpHelper.getInstance().get(mContext, Url.selectEvaluate, map, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.data.data != null) {
                    // Results are appended to the shared list. This method is called once, from
                    // initView.
                    dataListBeans.addAll(resultBean.data.data);
                    evaluateAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 收藏
     */
    private void userCollection() {
        // goodsType "1" is sent as collection type "2", and every other goodsType is sent as "3".
        Map<String, Object> map = new HashMap<>();
        if (goodsType.equals("1")) {
            map.put("type", "2");
        } else {
            map.put("type", "3");
        }
        map.put("productId", id);
        OkHttpHelper.getInstance().post_json(mContext, Url.userCollection, map,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // The flag is flipped locally on success instead of being read back from
                        // the server, so each successful call toggles the icon. goodsBean must
                        // already be loaded.
                        goodsBean.isCollection = !goodsBean.isCollection;
                        if (goodsBean.isCollection) {
                            ivCollect.setImageResource(R.mipmap.ic_collect);
                        } else {
                            ivCollect.setImageResource(R.mipmap.ic_unselect_white);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }
                });
    }

    /**
     * Sends no parameters. The request carries only whatever OkHttpHelper adds itself.
     */
    private void selectDefaultCar() {
        HashMap<String, String> map = new HashMap<>();
        OkHttpHelper.getInstance().get(mContext, Url.selectDefaultCar, map,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        if (resultBean.data != null) {
                            userCarBean = resultBean.data;
                            // The car row is shown only when the returned car has an id.
                            if (userCarBean.id != null) {
                                llUserCar.setVisibility(View.VISIBLE);
                                tvUserCar.setText(userCarBean.cardModelTypeName);
                                // This text replaces the previous one and reads as brand, " - ",
                                // model, three spaces, years, displacement and card model type,
                                // for example "B - M   2019 1.5L SUV".
                                tvUserCar.setText(userCarBean.brandTypeName + " - " + userCarBean.modelName + "   " + userCarBean.yearsName + " " + userCarBean.displacementName + " " + userCarBean.cardModelTypeName);
                            } else {
                                llUserCar.setVisibility(View.GONE);
                            }
                        } else {
                            llUserCar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }

    /**
     * 查看商品保障
     */
    private void selectProductGuarantee() {
        // Fetches the guarantee text for the product. A non-null string opens ShopBzDialogFra with
        // it under "content", and null shows a toast instead.
        Map<String, String> map = new HashMap<>();
        map.put("productId", id);
        OkHttpHelper.getInstance().get(mContext, Url.select_product_guarantee, map,
                new SpotsCallBack<ResultStringBean>(mContext) {


                    @Override
                    public void onSuccess(Response response, ResultStringBean resultStringBean) {
                        if (resultStringBean.data != null) {
                            ShopBzDialogFra goodsSkuDialogFra = new ShopBzDialogFra();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", resultStringBean.data);
                            goodsSkuDialogFra.setArguments(bundle);
                            goodsSkuDialogFra.show(getSupportFragmentManager(), "menu");
                        } else {
                            ToastUtil.show("暂无保障信息");
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                    }
                });
    }


    /**
     * Builds the banner pages and their click and page-change handling from the product's image
     * and video URLs.
     */
    private void setBanner(DataObjectBean carBean) {
        // When imageUrl is null, images is not rebuilt, so it keeps its earlier value, which is
        // null on the first call.
        if (carBean.imageUrl != null) {
            images = new ArrayList<>();
            // The pipe must be escaped because split takes a regex. With "a.jpg|b.jpg" and video
            // "v.mp4", images becomes ["v.mp4", "a.jpg", "b.jpg"].
            String[] splitStr = carBean.imageUrl.split("\\|");
            for (int i = 0; i < splitStr.length; i++) {
                images.add(splitStr[i]);
            }
            if (!StringUtil.isEmpty(carBean.videoUrl)) {
                images.add(0, carBean.videoUrl);
            }
        }

        banner.createView(new CreateViewCallBack() {
            /**
             * 自定义布局
             */
            @Override
            public View createView(Context context, final ViewGroup viewGroup, int i) {
                // Every page inflates the same layout, which holds both an image view and a video
                // player. bindView then picks which of the two to show.
                View view = LayoutInflater.from(context).inflate(R.layout.custom_banner_page, null);
                return view;
            }
        }).bindView(new BindViewCallBack<View, String>() {
            @Override
            public void bindView(View view,
                                 String adsBean,
                                 int i) {
                ImageView ivPic = view.findViewById(R.id.iv_pic);
                // Page 0 shows the player only when videoUrl is non-empty. Every other page loads
                // its URL into the image view.
                if (i == 0 && !StringUtil.isEmpty(carBean.videoUrl)) {
                    videoplayer = view.findViewById(R.id.ivVideo);
                    videoplayer.setVisibility(View.VISIBLE);
                    ivPic.setVisibility(View.GONE);
                    // JZDataSource reads its sources from this map, and a LinkedHashMap keeps them
                    // in insertion order. The video is played through the app proxy URL under the
                    // quality key "高清".
                    LinkedHashMap mp = new LinkedHashMap();
                    mp.put("高清", HcbApp.getProxy(mContext).getProxyUrl(carBean.videoUrl));
                    JZDataSource jzDataSource = new JZDataSource(mp, "");
                    jzDataSource.looping = true;//循环播放
                    // The poster is loaded from the video URL with Url.VideoEnd appended. setUp
                    // with index 0 selects the first source in the map.
                    PicassoUtil.setImag(mContext, carBean.videoUrl + Url.VideoEnd, videoplayer.posterImageView);
                    videoplayer.setUp(jzDataSource, 0);
                } else {
                    PicassoUtil.setImag(mContext, adsBean, ivPic);
                }
            }
        }).setOnClickBannerListener(new OnClickBannerListener<View, String>() {
            @Override
            public void onClickBanner(View view, String s, int i) {
                // Opens a full-screen preview of the whole images list, starting at the tapped
                // page index.
                ImagePreview.getInstance().setContext(GoodsDetailAct.this).setIndex(i).setImageList(images).start();
            }
        }).execute(images);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Moving to any page other than 0 pauses the video, which can only sit on page 0.
                if (i != 0) {
                    JzvdStd.goOnPlayOnPause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {


            }
        });
    }


    /**
     * Configures the WebView and its JavaScript bridge, then loads the description URL.
     */
    private void loadWeb(String url) {
        webView.setWebChromeClient(new WebChromeClient());
        //链接在当前WebView中打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                // Returning true always stops the WebView from navigating by itself. Links with an
                // http or https scheme are reloaded in this view, and any other scheme is ignored.
                if (isWebScheme(str)) {
                    webView.loadUrl(str);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                // Once a web page finishes, its whole html element is sent back through the
                // "local_obj" bridge, wrapped in head tags, so refreshHtmlContent can reload it
                // through AppUtil.getHtmlData. The reloaded data page is not sent again.
                if (isWebScheme(str)) webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(webView, str);
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page-finished script and the "local_obj" bridge to work.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Caching is skipped, so each visit fetches the page again. From Lollipop on, mixed
        // content is allowed, so http resources can load inside an https page.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setUseWideViewPort(true);//加载后自适应
        // The bridge is registered before loadUrl, so it already exists when the first page
        // finishes and the injected script calls it.
        webView.addJavascriptInterface(new GoodsDetailAct.InJavaScriptLocalObj(), "local_obj");//自定义js做交互
        webView.loadUrl(url); //加载页面
    }


    private static boolean isWebScheme(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    public final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            // Script calls arrive on the bridge's own thread; the WebView is used on the UI thread.
            runOnUiThread(() -> refreshHtmlContent(html));
        }
    }

    /**
     * Replaces the current page with the HTML returned by AppUtil.getHtmlData, loaded as UTF-8
     * text/html data.
     */
    private void refreshHtmlContent(String html) {
        webView.loadData(AppUtil.getHtmlData(html), "text/html", "UTF-8");
    }


    /**
     * One Bundle is created per click and filled only by the branch that runs. Most actions first
     * pass through AppUtils.isLogin.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // The share text and URL are written to the static AppConsts fields before the
                // dialog is shown. The URL is SHAREGoods + "?shareCode=" + userCode + "&shopId=" +
                // id + "&type=" + goodsType, for example ...&shopId=15&type=1.
                AppConsts.SHAREDEFAULTDES = tvProductName.getText().toString();
                AppConsts.SHAREURL = AppConsts.SHAREGoods + "?shareCode=" + AppConsts.userCode
                        + "&shopId=" + id + "&type=" + goodsType;
                new ShareDialogFra().show(getSupportFragmentManager(), "Menu");
                break;
            case R.id.ivCar:
                if (AppUtils.isLogin(mContext)) {
                    ActivitySwitcher.start(this, ShoppingCarAct.class);
                }
                break;
            case R.id.llCollect:
                if (AppUtils.isLogin(mContext)) {
                    userCollection();
                }
                break;
            case R.id.tvAddCar:
                if (AppUtils.isLogin(mContext)) {
                    // Add-to-cart opens the SKU dialog with type 0. The buy and spec-select branch
                    // below opens the same dialog with type 1.
                    GoodsSkuDialogFra goodsSkuDialogFra = new GoodsSkuDialogFra();
                    bundle.putSerializable("goodsBean", goodsBean);
                    bundle.putString("goodsType", goodsType);
                    bundle.putInt("type", 0);
                    goodsSkuDialogFra.setArguments(bundle);
                    goodsSkuDialogFra.show(getSupportFragmentManager(), "tag");
                }
                break;
            case R.id.tvBuy:
            case R.id.llSelectGg:
                if (AppUtils.isLogin(mContext)) {
                    // Type "2" skips the SKU dialog and goes straight to ConfirmOrderFra with a
                    // quantity of "1". This needs goodsBean to be loaded.
                    if (goodsType.equals("2")) {
                        bundle.putString("sourceValue", goodsType);
                        bundle.putString("productId", goodsBean.id);
                        bundle.putString("num", "1");
                        ActivitySwitcher.startFragment(this, ConfirmOrderFra.class, bundle);
                    } else {
                        GoodsSkuDialogFra goodsSkuDialogFra = new GoodsSkuDialogFra();
                        bundle.putSerializable("goodsBean", goodsBean);
                        bundle.putString("goodsType", goodsType);
                        bundle.putInt("type", 1);
                        goodsSkuDialogFra.setArguments(bundle);
                        goodsSkuDialogFra.show(getSupportFragmentManager(), "tag");
                    }

                }
                break;
            case R.id.llYhq:
                if (AppUtils.isLogin(mContext)) {
                    // The coupon dialog gets only the product's storeId, so goodsBean must be
                    // loaded.
                    bundle.putString("storeId", goodsBean.storeId);
                    ShopYhqDialogFra shopYhqDialogFra = new ShopYhqDialogFra();
                    shopYhqDialogFra.setArguments(bundle);
                    shopYhqDialogFra.show(getSupportFragmentManager(), "menu");
                }
                break;
            case R.id.tvZxkf:
                if (AppUtils.isLogin(mContext)) {
                    // Builds the product card for the chat. Its picture is images element 0, which
                    // is the video URL when a video exists. The conversation is opened with
                    // goodsBean.shopownerId and storeBean.storeName, so both responses must have
                    // arrived.
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.id = id;
                    if (images != null && images.size() > 0) {
                        dataListBean.picture = images.get(0);
                    }
                    dataListBean.productName = goodsBean.productName;
                    dataListBean.type = goodsType;
                    dataListBean.price = goodsBean.price;
                    bundle.putSerializable("bean", dataListBean);
                    RongUtil.startConversation(mContext, goodsBean.shopownerId, storeBean.storeName, bundle);
                }
                break;
            case R.id.tvGoShop:
            case R.id.tvGoShop1:
                // Opening the shop needs no login, only the storeId from the loaded product.
                bundle.putString("storeId", goodsBean.storeId);

                ActivitySwitcher.start(this, ShopDetailAct.class, bundle);

                break;
            case R.id.tvMore:
                // The full evaluation list is opened by product id. It has no login check, unlike
                // most other actions.
                bundle.putString("productId", id);
                ActivitySwitcher.startFragment(mContext, GoodsEvaluateFra.class, bundle);
                break;
            case R.id.llBz:
                // The guarantee lookup also has no login check.
                selectProductGuarantee();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every JZ video player when the screen is destroyed, so banner playback stops
        // when the activity closes.
        JzvdStd.releaseAllVideos();
    }
}
