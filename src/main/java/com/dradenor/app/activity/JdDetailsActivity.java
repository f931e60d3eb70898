/*
 * Shows one product's promotion details from the bean passed in the launching Intent, and lets the
 * user open its coupon link, save or share a poster card, and toggle a favourite. initData fills
 * the banner, price, coupon and sales views from that bean and then calls autoRefresh, whose
 * onRefresh callback posts getGoodsMsgRequest2. That reply stores jdLink and the commission texts
 * and hands the link to handler, which ends the refresh and renders the link with ZxingUtils.
 * Three favourite requests keep isCollect and the ll_right label in step with the server, and
 * onScroll fades the header in as the page scrolls.
 */
package com.dradenor.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.reflect.TypeToken;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dradenor.app.CaiNiaoApplication;
import com.dradenor.app.R;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.base.BaseWebView;
import com.dradenor.app.bean.IsCollectBean;
import com.dradenor.app.bean.JdGoodsResp;
import com.dradenor.app.bean.Response;
import com.dradenor.app.common.ACache;
import com.dradenor.app.common.LogUtils;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.common.T;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.https.onOKJsonHttpResponseHandler;
import com.dradenor.app.login.WelActivity;
import com.dradenor.app.utils.BannerImageLoader;
import com.dradenor.app.utils.BitmapUtils;
import com.dradenor.app.utils.DateUtils;
import com.dradenor.app.utils.ImgUtils;
import com.dradenor.app.utils.MyScrollView;
import com.dradenor.app.utils.VerticalImageSpan;
import com.dradenor.app.utils.WxUtil;
import com.dradenor.app.utils.ZxingUtils;
import com.dradenor.app.wmm.QQShareUtil;
import com.youth.banner.Banner;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JdDetailsActivity extends BaseActivity implements MyScrollView.OnScrollListener ,IUiListener {


    /**
     * Log tag for the page source and address that the WebView bridge reports back.
     */
    private static String tag = "JdDetailsActivity";
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.bg_head2)
    LinearLayout headView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.after_coupon_tv)
    TextView afterCouponTv;
    @BindView(R.id.commis)
    LinearLayout commis;
    @BindView(R.id.commis2)
    LinearLayout commis2;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.txt_coupon)
    TextView tvCoupon;
    @BindView(R.id.txt_time)
    TextView tvCouponTime;
    @BindView(R.id.txt_finish)
    TextView txtFinish;

    @BindView(R.id.tv_for_share)
    TextView tv_for_share;
    @BindView(R.id.price_share_tv)
    TextView price_share_tv;
    @BindView(R.id.tv_ptjl)
    TextView tv_ptjl;
    @BindView(R.id.ll_right)
    TextView llRight;
    @BindView(R.id.store_sold_num)
    TextView storeSoldNum;
    @BindView(R.id.good_type)
    TextView tvGoodType;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.after_coupon_share_tv)
    TextView after_coupon_share_tv;
    @BindView(R.id.title_share_tv)
    TextView title_share_tv;
    @BindView(R.id.share_fl)
    FrameLayout share_fl;
    @BindView(R.id.view_zz)
    View zz;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.web_detail)
    BaseWebView webDetail;
    @BindView(R.id.hh)
    TextView hh;
    @BindView(R.id.copy_taobao_btn)
    TextView copyTaobaoBtn;
    @BindView(R.id.copy_friends_btn)
    TextView copyFriendsBtn;
    @BindView(R.id.copy_friends_cicle_btn)
    TextView copyFriendsCicleBtn;
    @BindView(R.id.rl_good_desc)
    RelativeLayout rlGoodDesc;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.web_detail2)
    TextView webDetail2;
    @BindView(R.id.v_line)
    View vLine;
    private ACache mAcache;
    /**
     * Read once from the Intent extras in initData. The click handler checks it for null, but
     * initData dereferences it unguarded.
     */
    private JdGoodsResp jdBean;
    /**
     * Changes only after a favourite request succeeds, so it follows the server's answer rather
     * than the taps. Two quick taps before a reply both send the same request.
     */
    private boolean isCollect = false;
    /**
     * Always prints two decimals, so 79.5 becomes "79.50" and 79 becomes "79.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Promotion short link. It is empty until getGoodsMsgRequest2 parses a reply, and
     * dealWithCoupon treats empty as "no coupon".
     */
    private String jdLink = "";
    /**
     * Default Kepler attach parameters, passed unchanged each time dealWithCoupon opens the link
     * in the installed client.
     */
    private KeplerAttachParameter mKeplerAttachParameter = new KeplerAttachParameter();
    @BindView(R.id.homeBanner)
    Banner homeBanner;
    /**
     * Background of the back button. onScroll recolours it, so the layout must give tv_left a
     * shape background or the cast in initData fails.
     */
    private GradientDrawable gradientDrawable;
    /**
     * The sku id as a string. It is sent as skuIds by getGoodsMsgRequest2 and placed in the
     * address built by setWeb_content.
     */
    private String good_id;
    String token;
    String group_id;
    /**
     * Shared by setWeb_content, the bridge's getSource and webDetailHandler. Whichever wrote last
     * decides what webDetailHandler loads.
     */
    String url = "";
    @BindView(R.id.erweima_tv)
    ImageView erweima_tv;
    @BindView(R.id.txt_left4)
    TextView tvLeft4;
    @BindView(R.id.ll_home)
    TextView llHome;

    /**
     * Html.ImageGetter that returns an empty placeholder at once and fills it when Glide finishes.
     * The text is then re-set so the TextView lays out again around the new image size.
     */
    class URLImageParser implements Html.ImageGetter {
        Context context;
        TextView mTextView;

        public URLImageParser(TextView mTextView, Context mContext) {
            this.mTextView = mTextView;
            this.context = mContext;
        }

        @Override
        public Drawable getDrawable(String uRLString) {
            // Returned before loading starts. Until the bitmap arrives it has zero bounds and
            // draws nothing, so the image takes no space.
            final URLDrawable urlDrawable = new URLDrawable();
            Glide.with(context)
                    .load("http://" + uRLString)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Scales to a square the width of the screen on both sides. With a
                            // 1080 px screen, a 540×300 bitmap becomes 1080×1080, so the aspect
                            // ratio is not kept.
                            urlDrawable.bitmap = urlDrawable.imageScale(bitmap,BitmapUtils.getScreenWith(context) , BitmapUtils.getScreenWith(context));
                            urlDrawable.setBounds(0, 0, urlDrawable.bitmap.getWidth(), urlDrawable.bitmap.getHeight());
                            mTextView.invalidate();
                            // Setting the same text again makes the TextView measure its image
                            // spans anew. invalidate alone only redraws at the old zero-sized
                            // bounds.
                            mTextView.setText(mTextView.getText());
                        }
                    });
            return urlDrawable;
        }

        /**
         * Draws the scaled bitmap at the origin once Glide has delivered it. Its bounds are set
         * from that bitmap in onResourceReady.
         */
        class URLDrawable extends BitmapDrawable {
            protected Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }

            /**
             * 图片自适应
             * @param bitmap
             * @param dstWidth
             * @param dstHeight
             * @return
             */
            public Bitmap imageScale(Bitmap bitmap, int dstWidth, int dstHeight) {
                // The two axes are scaled independently. A 200×100 source with a 400×400 target
                // gives factors 2.0 and 4.0, stretching the height twice as much as the width.
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                Matrix matrix = new Matrix();
                float scaleWidht = ((float) dstWidth / originalWidth);
                float scaleHeight = ((float) dstHeight / originalHeight);
                matrix.postScale(scaleWidht, scaleHeight);
                return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
            }
        }
    }


    /**
     * From API 21, content is laid out under the status bar and the bar is made transparent. This
     * lets the header drawn by onScroll show through the bar area.
     */
    @Override
    protected void initUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // ButterKnife.bind must come after setContentView, because the @BindView fields are looked
        // up in the inflated layout.
        setContentView(R.layout.activity_jd_details);
        ButterKnife.bind(this);
        // The description block stays hidden. No code here makes it visible again.
        rlGoodDesc.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // JavaScript must be on for the script injected in onPageFinished to run. The bridge
        // object is exposed to the page under the name "java_obj".
        webDetail.getSettings().setJavaScriptEnabled(true);
        webDetail.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        webDetail.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // When any page finishes, the script reads the innerHTML of the element with id
                // commDesc, wraps it in <head> tags and passes it to
                // InJavaScriptLocalObj.getSource.
                webDetail.loadUrl("javascript:window.java_obj.getSource('<head>'+" + "document.getElementById('commDesc').innerHTML" + "+'</head>');");
                super.onPageFinished(view,url);
            }

            // Returning true cancels every navigation the page starts itself. Only explicit
            // loadUrl calls change what the WebView shows.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        webDetail.setWebChromeClient(new WebChromeClient());
        // The caller must put a Bundle under "goods" that holds a JdGoodsResp under the same key.
        // If either is missing, a NullPointerException is thrown here.
        jdBean = (JdGoodsResp) getIntent().getBundleExtra("goods").get("goods");
        mAcache = ACache.get(this);
        // The login check in onRefresh reads its token from SPUtils, not from this cached value.
        token = mAcache.getAsString("token");
        group_id = mAcache.getAsString("group_id");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_back_while);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvLeft.setCompoundDrawables(drawable, null, null, null);
        tvLeft.setVisibility(View.VISIBLE);
        gradientDrawable = (GradientDrawable) tvLeft.getBackground();
        tvTitle.setText("推广详情");
        // The banner, and each image view added below, is a square whose side equals the screen
        // width.
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(BitmapUtils.getScreenWith(JdDetailsActivity.this), BitmapUtils.getScreenWith(JdDetailsActivity.this));
        homeBanner.setLayoutParams(bannerParams);
        homeBanner.setImageLoader(new BannerImageLoader());
        // Slides advance every 3000 ms once start is called.
        homeBanner.setDelayTime(3000);
        // Each image URL is used twice: as a banner slide and as a full-width square ImageView
        // appended to llContent. For three images, the banner gets three slides and three images
        // are stacked below. If there is no imageInfo or an empty list, the banner starts with no
        // data.
        if (jdBean.getImageInfo()!=null){
            if (jdBean.getImageInfo().getImageList().length>0){
                int size = jdBean.getImageInfo().getImageList().length;
                ArrayList<String> imgs = new ArrayList<>();
                for (int i = 0;i<size;i++){
                    String imgUrl = jdBean.getImageInfo().getImageList()[i].getUrl();
                    imgs.add(imgUrl);
                    ImageView imageView = new ImageView(JdDetailsActivity.this);
                    RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(BitmapUtils.getScreenWith(JdDetailsActivity.this), BitmapUtils.getScreenWith(JdDetailsActivity.this));
                    imageView.setLayoutParams(imageParams);
                    Glide.with(JdDetailsActivity.this).load(imgUrl).dontAnimate().into(imageView);
                    llContent.addView(imageView);
                }
                homeBanner.update(imgs);
            }
        }
        homeBanner.start();
        // Three leading spaces give room for the label. The span covers only index 0, so the icon
        // replaces the first space and the other two pad it from the name.
        SpannableString ss = new SpannableString("   "+jdBean.getSkuName());

        Drawable drawable_title = getResources().getDrawable(R.mipmap.label_jd);
        drawable_title.setBounds(0, 0, drawable_title.getMinimumWidth(), drawable_title.getMinimumHeight());
        ss.setSpan(new VerticalImageSpan(drawable_title), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(ss);
        ivShop.setImageResource(R.mipmap.label_jd);
        storeNameTv.setText(jdBean.getShopInfo().getShopName());
        // setFlags replaces the whole paint flag set with only the strike-through flag, rather
        // than adding to the existing flags.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        priceTv.setText("原价:￥" + jdBean.getPriceInfo().getPrice());
        // The first coupon's discount is subtracted from the price. For example, 99.00 with a
        // discount of 20 shows "￥79.00". Any exception here, such as a null coupon info or an
        // empty list, drops to the catch, which shows the full price.
        try {
            afterCouponTv.setText("￥" + df.format(jdBean.getPriceInfo().getPrice().doubleValue() - jdBean.getCouponInfo().getCouponList()[0].getDiscount()));
            after_coupon_share_tv.setText("￥" + df.format(jdBean.getPriceInfo().getPrice().doubleValue() - jdBean.getCouponInfo().getCouponList()[0].getDiscount()));
        } catch (Exception e) {
            // Fallback when there is no usable first coupon: both price labels show the
            // undiscounted price.
            afterCouponTv.setText("￥" + df.format(jdBean.getPriceInfo().getPrice()));
            after_coupon_share_tv.setText("￥" + df.format(jdBean.getPriceInfo().getPrice()));
        }
        price_share_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price_share_tv.setText("原价￥" + jdBean.getPriceInfo().getPrice());
        // The share card shows the first coupon's discount as a whole number, or "0" when no
        // coupon can be read.
        try {
            tv_for_share.setText("" + jdBean.getCouponInfo().getCouponList()[0].getDiscount());
        } catch (Exception e) {
            tv_for_share.setText("0");
        }
        tvGoodType.setText(jdBean.getCategoryInfo().cid1Name);
        storeSoldNum.setText("近30天售:" + jdBean.getInOrderCount30Days() + "件");

        // With at least one coupon, the commis block shows the discount and validity dates.
        // Otherwise commis2 is shown in its place. Only the first coupon is ever used.
        JdGoodsResp.Coupon[] coupons = jdBean.getCouponInfo() != null ? jdBean.getCouponInfo().getCouponList() : null;
        if (coupons != null) {
            if (coupons.length > 0) {
                JdGoodsResp.Coupon coupon = coupons[0];
                int discount = coupons[0].getDiscount();
                tvCoupon.setText(discount + "");
                // getStartTime and getEndTime are fields, not method calls. Date treats them as
                // epoch milliseconds before formatting them as dates.
                tvCouponTime.setText(DateUtils.format_yyyy_MM_dd(new Date(coupon.getStartTime)) + " 至 " + DateUtils.format_yyyy_MM_dd(new Date(coupon.getEndTime)));
                commis2.setVisibility(View.GONE);
                commis.setVisibility(View.VISIBLE);
            } else {
                commis2.setVisibility(View.VISIBLE);
                commis.setVisibility(View.GONE);
            }
        } else {
            commis2.setVisibility(View.VISIBLE);
            commis.setVisibility(View.GONE);
        }


        title_share_tv.setText(jdBean.getSkuName());
        // Indexes the first image directly, so this line needs non-null imageInfo with at least
        // one entry. The banner block above checks for that case first.
        Glide.with(this).load(jdBean.getImageInfo().getImageList()[0].getUrl())
                .dontAnimate()
                .into(iv);
        refreshLayout.setEnableLoadMore(false);
        // Starts the refresh animation. The listener set in initListener then runs
        // getGoodsMsgRequest2, which is the only code that fills jdLink, the commission texts and
        // the code image.
        refreshLayout.autoRefresh();

        good_id = jdBean.getSkuId() + "";
        //请求收藏
        isCollectRequest(jdBean.getSkuId() + "");
        // Only stores the detail-page address in url. Nothing here loads it into webDetail.
        setWeb_content(good_id);
        // Passed to the Kepler SDK by dealWithCoupon. Status reports are reposted to the main
        // thread through mHandle.
        mOpenAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int status, String s) {
                mHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 3 || status == 4 || status == 2 || status == 0){
                            
                        }else{
                            
                        }
                    }
                });
            }
        };
    }

    /**
     * The uid comes from the application instance, while getGoodsMsgRequest2 reads uid from
     * ACache. The two sources are separate.
     */
    private void setWeb_content(String good_id) {
        url = "https://wap.shopapp.example/wap.php/index/goodetaljd?goods_id="+good_id+"&uid="+ CaiNiaoApplication.getInstances().uid;
    }

    /**
     * Page callbacks that open WebViewActivity3 with a fixed title and the address supplied by the
     * page.
     */
    @JavascriptInterface
    public void group(String url){
        openActivity("VIP",url);
    }
    @JavascriptInterface
    public void tips(String url){
        openActivity("小贴士",url);
    }
    /**
     * Two-argument overload that opens WebViewActivity3 with a title and address. The one-argument
     * call in onRefresh uses a different overload that takes a class.
     */
    private void openActivity(String title, String url){
        Intent intent = new Intent(JdDetailsActivity.this,WebViewActivity3.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        startActivity(intent);
    }
    /**
     * The message text is ignored. Any call simply runs the same coupon flow as the coupon
     * buttons.
     */
    @JavascriptInterface
    public void jsInvokeAndroid(String msg) {
        dealWithCoupon();

    }
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Without a stored token, the login screen opens and the refresh is closed at once
                // so the spinner does not hang. No goods request is sent in that case.
                if (TextUtils.isEmpty(SPUtils.getStringData(getComeActivity(), "token", ""))){
                    openActivity(WelActivity.class);
                    refreshlayout.finishRefresh();
                    return;
                }
                getGoodsMsgRequest2();
            }
        });
        // mutate gives this view its own copy of the background state. Changing the alpha then
        // cannot affect other views that share the same drawable. Starting at 0 matches what
        // onScroll shows for y below 100.
        headView.getBackground().mutate().setAlpha(0);
        tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
        scrollView.setScrolListener(this);
        // Touches on the card itself are consumed, so they do not pass through to the page behind
        // the share overlay.
        share_fl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * MyScrollView监听ScrollView的滚动事件，更新头部的显示状态。
     *
     * @param y
     */
    @SuppressLint("NewApi")
    @Override
    public void onScroll(int y) {
        // Drives the header fade from the scroll offset. Below 100 px the header and title are
        // fully transparent and the back button keeps its half-black backing. Between 100 and 354
        // the header alpha is y - 100. For example, y = 150 gives alpha 50, so the header is about
        // a fifth opaque. At 355 and above, the header and title are fully opaque and the button
        // backing is cleared.
        if (y < 100) {
            headView.getBackground().mutate().setAlpha(0);
            tvTitle.setTextColor(Color.argb(0, 255, 255, 255));
            gradientDrawable.setColor(Color.parseColor("#88000000"));
        } else if (y >= 100 && y < 355) {
            // The back button's backing fades only while alpha is 0 to 88, with its own alpha at
            // 88 minus alpha. For y = 120, alpha is 20 and the backing is 68. At y = 188 the
            // backing reaches 0. Beyond that it is left unchanged until y passes 354.
            int alpha = y - 100;
            if (alpha <= 88) {
                gradientDrawable.setColor(Color.argb(88 - y + 100, 0, 0, 0));
            }
            headView.getBackground().mutate().setAlpha(alpha);
            tvTitle.setTextColor(Color.argb(alpha, 255, 255, 255));
        } else {
            headView.getBackground().mutate().setAlpha(255);
            tvTitle.setTextColor(Color.argb(255, 255, 255, 255));
            gradientDrawable.setColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * 接收是否登录
     */
    @Override
    protected void ReceiverIsLoginMessage() {
        // After a login broadcast, the goods request is run again after 1000 ms via autoRefresh.
        // The Handler created here posts to the thread that receives the broadcast.
        super.ReceiverIsLoginMessage();
        //重新请求网络
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null){
                    refreshLayout.autoRefresh();
                }
            }
        },1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 领取优惠券
     */
    private void dealWithCoupon() {
        // jdLink stays empty until getGoodsMsgRequest2 succeeds. Taps made before then only show
        // the no-coupon toast.
        if (jdLink != null && !"".equals(jdLink)) {
            // A non-null launch intent means the package is installed and can be launched. The
            // link then opens through the Kepler SDK; otherwise it loads in WebViewActivity with
            // the product name as title.
            if (getPackageManager().getLaunchIntentForPackage("com.jingdong.app.mall") != null){
                //有安装jd客户端，则用客户端打开
                KeplerApiManager.getWebViewService().openAppWebViewPage(this, jdLink, mKeplerAttachParameter, mOpenAppAction);
            }else {
                Intent intent = new Intent(this,WebViewActivity.class);
                intent.putExtra("title",jdBean.getSkuName());
                intent.putExtra("url", jdLink);
                startActivity(intent);
            }
        } else {
            T.showShort(this, "该商品没有优惠券");
        }
    }

    /**
     * rl_xts, txt_left, txt_left2, copy_friends_qq and copy_friends_cicle_zone have no bound
     * fields. They are wired here only for clicks.
     */
    @OnClick({R.id.ll_right, R.id.txt_finish, R.id.tv_left, R.id.view_zz, R.id.tv_finish, R.id.rl_xts, R.id.txt_left,
            R.id.txt_left2, R.id.txt_left4,R.id.copy_taobao_btn,R.id.copy_friends_btn,R.id.copy_friends_cicle_btn,R.id.copy_friends_qq,R.id.copy_friends_cicle_zone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.ll_right:
                // The request chosen depends on the last confirmed state. The icon and isCollect
                // change only in the success callbacks.
                if (isCollect) {
                    if (jdBean != null) {
                        cancelCollectRequest(jdBean.getSkuId() + "");
                    }
                } else {
                    if (jdBean != null) {
                        collectRequest(jdBean.getSkuId() + "");
                    }
                }
                break;


            case R.id.rl_xts:
                openActivity("小贴士","https://api.shopapp.example/wap.php/index/essay.html?article_id=14");
                break;
            // Opening the share view shows three views together: the dimming layer, the share
            // buttons and the poster card. The two close cases below hide the same three.
            case R.id.tv_finish:
                zz.setVisibility(View.VISIBLE);
                llShare.setVisibility(View.VISIBLE);
                share_fl.setVisibility(View.VISIBLE);
                break;
            case R.id.view_zz:
                zz.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                share_fl.setVisibility(View.GONE);
                break;
            case R.id.txt_finish:
                zz.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                share_fl.setVisibility(View.GONE);
                break;
            case R.id.txt_left:
            case R.id.txt_left2:
            case R.id.txt_left4:
                dealWithCoupon();
                break;
            case R.id.copy_taobao_btn:
                // The poster is a snapshot of share_fl as currently laid out. A failed save shows
                // no message.
                boolean isSave = ImgUtils.saveImageToGallery(this,BitmapUtils.createViewBitmap(share_fl,JdDetailsActivity.this));
                if (isSave){
                    T.showShort(this,"保存成功");
                }
                break;
            case R.id.copy_friends_btn:
                // The share is sent only when the client package can be launched. Otherwise a
                // toast asks the user to install it.
                if(getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null){
                    T.showShort(this,"请安装微信客户端");
                }else{
                    Bitmap bitmap = BitmapUtils.createViewBitmap(share_fl,JdDetailsActivity.this);
                    // Differs from the next case only in the scene constant: a chat session here,
                    // the timeline there.
                    WxUtil.sharePicByBitMap(bitmap,"pyq", SendMessageToWX.Req.WXSceneSession,this);
                }
                break;
            case R.id.copy_friends_cicle_btn:
                if(getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null){
                    T.showShort(this,"请安装微信客户端");
                }else{
                    Bitmap bitmap = BitmapUtils.createViewBitmap(share_fl,JdDetailsActivity.this);
                    WxUtil.sharePicByBitMap(bitmap,"pyq", SendMessageToWX.Req.WXSceneTimeline,this);
                }
                break;
            case  R.id.copy_friends_qq:
                if(getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null){
                    T.showShort(this,"请安装QQ客户端");
                }else{
                    Bitmap bitmap = BitmapUtils.createViewBitmap(share_fl,JdDetailsActivity.this);
                    // The QQ share needs a file path, so the snapshot is saved first. An empty
                    // name means the save failed; the method then shows a toast and returns
                    // without sharing.
                    String fileName = ImgUtils.saveImageToGallery2(this,bitmap);
                    if ("".equals(fileName)){
                        T.showShort(this,"分享失败");
                        return;
                    }
                    // The activity is passed as the IUiListener, so the share result arrives in
                    // onComplete, onError or onCancel at the end of this class.
                    QQShareUtil.shareImgToQQ(0,fileName,this,this);
                }
                break;
            case  R.id.copy_friends_cicle_zone:
                if(getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null){
                    T.showShort(this,"请安装QQ客户端");
                }else{
                    Bitmap bitmap = BitmapUtils.createViewBitmap(share_fl,JdDetailsActivity.this);
                    String fileName = ImgUtils.saveImageToGallery2(this,bitmap);
                    if ("".equals(fileName)){
                        T.showShort(this,"分享失败");
                        return;
                    }
                    QQShareUtil.shareImgToQQZONE(0,fileName,this,this);
                }
                break;
        }
    }


    private void getGoodsMsgRequest() {


    }




    /**
     * Posts the cached uid and good_id. The reply's first data entry supplies the short link and
     * the two amounts. Every outcome ends the refresh, either here in onFailure or in handler.
     */
    private void getGoodsMsgRequest2() {
        RequestParams params = new RequestParams();

        params.put("uid", mAcache.getAsString("uid"));
        params.put("skuIds", good_id);
        HttpUtils.post("https://api.shopapp.example/index.php/api/getjdinfo", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    LogUtils.e("DetailsActivity123", responseString);
                    JSONObject json = new JSONObject(responseString);
                    // An empty data array, or a missing field below, throws JSONException. That
                    // exception is routed to onFailure.
                    JSONObject data = json.getJSONArray("data").getJSONObject(0);

                    String link = data.getString("shortURL");
                    // jdLink is stored before the amounts are read, so a later parse error still
                    // leaves the link usable by dealWithCoupon.
                    jdLink = link;
                    double commission = data.getJSONObject("commissionInfo").getDouble("commission");
                    double quan = data.getDouble("avard");
                    // The commission is split into the base and the platform award. For commission
                    // 12.00 and avard 3.50, the text reads "佣金¥8.50 + 平台奖励¥3.50" and both other
                    // labels show ¥12.00.
                    String ptjl = String.format("佣金¥%.2f + 平台奖励¥%.2f", (commission - quan), (quan));
                    String fxyq = String.format("分享约赚\n¥%.2f", commission);
                    String xdfh = String.format("下单返\n¥%.2f", commission);
                    tvLeft4.setText(xdfh);
                    tv_finish.setText(fxyq);
                    tv_ptjl.setText(ptjl);
                    // The link is handed to the main-thread handler. That handler finishes the
                    // refresh and builds the QR code. A JSON error or an HTTP failure ends the
                    // refresh in onFailure, with the handler's message for a failed link.
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putString("url", link);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reuses the failure path, so the refresh ends and the same toast appears as
                    // for a network error.
                    onFailure(statusCode, headers, responseString, e);
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Ends the refresh here because handler, which normally does it, is never reached
                // on failure.
                refreshLayout.finishRefresh();
                T.showShort(JdDetailsActivity.this, "获取推广链接失败");
            }
        });


    }

    /**
     * 判断是否收藏
     *
     * @param goodId
     */
    private void isCollectRequest(String goodId) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goodId);
        // The TypeToken tells onOKJsonHttpResponseHandler to parse the reply into
        // Response<IsCollectBean> before onSuccess runs.
        HttpUtils.post("https://api.shopapp.example/app.php?c=JingdongCollect&a=is_collect", params, new onOKJsonHttpResponseHandler<IsCollectBean>(new TypeToken<Response<IsCollectBean>>() {
        }) {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Response<IsCollectBean> response) {
                if (response.isSuccess()) {
                    String flag = response.getData().getIs_collect();
                    // "Y" and "N" set the state and icon. Any other flag leaves isCollect and the
                    // label unchanged.
                    if ("Y".equals(flag)) {
                        isCollect = true;
                        Drawable drawable = getResources().getDrawable(R.mipmap.coll_red);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        llRight.setCompoundDrawables(null, drawable, null, null);
                        llRight.setText("已收藏");
                    } else if ("N".equals(flag)) {
                        isCollect = false;
                        Drawable drawable = getResources().getDrawable(R.mipmap.coll_dark);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        llRight.setCompoundDrawables(null, drawable, null, null);
                        llRight.setText("收藏");
                    }
                } else {
                    showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * 收藏商品
     */
    private void collectRequest(String goods_id) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goods_id);
        HttpUtils.post("https://api.shopapp.example/app.php?c=JingdongCollect&a=collect", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    // optInt returns 0 when "code" is absent, so a reply without a code counts as
                    // success. A body that is not JSON only prints the stack trace, with no
                    // message shown.
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    if (code == 0) {
                        isCollect = true;
                        Drawable drawable = getResources().getDrawable(R.mipmap.coll_red);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        llRight.setCompoundDrawables(null, drawable, null, null);
                        llRight.setText("已收藏");
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelCollectRequest(String goods_id) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goods_id);
        HttpUtils.post("https://api.shopapp.example/app.php?c=JingdongCollect&a=cancelCollect", params, new TextHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showToast(ThridConstants.NET_ERROR_MSG);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject json = new JSONObject(responseString);
                    int code = json.optInt("code");
                    String msg = json.optString("msg");
                    // Same reply handling as collectRequest, but success clears isCollect and
                    // restores the dark icon.
                    if (code == 0) {
                        isCollect = false;
                        Drawable drawable = getResources().getDrawable(R.mipmap.coll_dark);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        llRight.setCompoundDrawables(null, drawable, null, null);
                        llRight.setText("收藏");
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the Runnables posted from mOpenAppAction on the thread that created the activity. It
     * does nothing with plain messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

        }
    };
    OpenAppAction mOpenAppAction ;
    /**
     * Registered as "java_obj" in initData. getSource runs on the WebView's bridge thread, so it
     * only stores the text and leaves view work to webDetailHandler on the main thread.
     */
    class InJavaScriptLocalObj{
        @JavascriptInterface
        public void getSource(String msg){
            Log.d(tag, msg);
            url = msg;
            webDetailHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Shows webDetail and loads url only when it parses as an http or https address. Any other
     * text, such as the wrapped HTML from getSource, leaves the page as it is.
     */
    private Handler webDetailHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            webDetail.setVisibility(View.VISIBLE);
            Log.d(tag,url);
            if (isWebUrl(url)) {
                webDetail.loadUrl(url);
            }
        }
    };

    private static boolean isWebUrl(String value) {
        if (value == null) {
            return false;
        }
        String scheme = Uri.parse(value.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    /**
     * Receives the short link from getGoodsMsgRequest2. JSONObject.getString never returns null,
     * so the contains check is safe. A link containing "error" anywhere shows a toast instead of
     * the code image.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            refreshLayout.finishRefresh();
            String url = msg.getData().getString("url");
            if (url.contains("error")){
                T.showShort(JdDetailsActivity.this,"获取推广链接失败");
            }else{
                erweima_tv.setImageBitmap(ZxingUtils.createBitmap(msg.getData().getString("url")));
            }
            super.handleMessage(msg);
        }
    };

    //分享回调处理
    @Override
    public void onComplete(Object o) {

    }
    /**
     * The QQ share callbacks are empty, so success, error and cancel all leave the screen
     * unchanged.
     */
    @Override
    public void onError(UiError uiError) {

    }
    @Override
    public void onCancel() {

    }
}
