package com.dradenor.app.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dradenor.app.CaiNiaoApplication;
import com.dradenor.app.MainActivity;
import com.dradenor.app.R;
import com.dradenor.app.activity.BindActivity;
import com.dradenor.app.activity.FeedBackActivity;
import com.dradenor.app.activity.InComeActivity;
import com.dradenor.app.activity.KfActivity;
import com.dradenor.app.activity.MyMarketActivity;
import com.dradenor.app.activity.NewClassActivity;
import com.dradenor.app.activity.NewShareActivity;
import com.dradenor.app.activity.NewsActivity;
import com.dradenor.app.activity.PromotionDetailsActivity;
import com.dradenor.app.activity.SetActivity;
import com.dradenor.app.activity.SysMessageActivity;
import com.dradenor.app.activity.WebViewActivity3;
import com.dradenor.app.activity.WebViewActivity4;
import com.dradenor.app.activity.WebViewActivityTaobao;
import com.dradenor.app.base.BaseActivity;
import com.dradenor.app.base.BaseLazyFragment;
import com.dradenor.app.base.BaseWebView;
import com.dradenor.app.bean.HaoDanBean;
import com.dradenor.app.bean.PromotionDetailsBean;
import com.dradenor.app.common.ACache;
import com.dradenor.app.common.LogUtils;
import com.dradenor.app.common.SPUtils;
import com.dradenor.app.common.T;
import com.dradenor.app.config.Constants;
import com.dradenor.app.config.ThridConstants;
import com.dradenor.app.czb.CustomNavigationActivity;
import com.dradenor.app.https.HttpUtils;
import com.dradenor.app.login.WelActivity;
import com.dradenor.app.my.CollectionActivity;
import com.dradenor.app.my.MyInformationActivity;
import com.dradenor.app.my.MyMessageActivity;
import com.dradenor.app.my.MyOrderActivity;
import com.dradenor.app.my.MyShareUrlActivity;
import com.dradenor.app.my.PutForwardActivity;
import com.dradenor.app.utils.BitmapUtils;
import com.dradenor.app.utils.ImgUtils;
import com.dradenor.app.utils.OnBackListener;
import com.dradenor.app.utils.RoundImageView;
import com.dradenor.app.utils.StringUtils;
import com.dradenor.app.utils.VerticalImageSpan;
import com.dradenor.app.utils.WxUtil;
import com.dradenor.app.utils.ZxingUtils;
import com.dradenor.app.widget.XQShareDialog;
import com.dradenor.app.wmm.QQShareUtil;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBackListener so the host activity can route back presses into the WebView history,
 * and IUiListener so this fragment receives the results of the QQ shares it starts.
 */
public class WebViewTaobaoFragment extends BaseLazyFragment implements OnBackListener, IUiListener {

    @BindView(R.id.wv)
    BaseWebView wv;
    /**
     * Set in init, so it is null until onCreateView has run; initData reads the cached token from
     * it and getLogin reads the token again on every call.
     */
    ACache mAcache;
    /**
     * Parsed JSON from the last jsInvokeShare call. The WeChat and QQ share buttons read its
     * "title" and "desc" keys, so they depend on that call having happened first.
     */
    private Map<String, String> shareMap;
    /**
     * The share card that the save and QQ buttons and share() render to a bitmap; its child views
     * are filled in initData from the item arguments.
     */
    @BindView(R.id.share_fl)
    FrameLayout share_fl;

    @BindView(R.id.view_zz)
    View zz;
    @BindView(R.id.copy_friends_qq)
    TextView copyFriendsQq;
    @BindView(R.id.copy_friends_cicle_zone)
    TextView copyFriendsCicleZone;
    @BindView(R.id.copy_friends_btn)
    TextView copyFriendsBtn;//复制给微信好友
    @BindView(R.id.copy_friends_cicle_btn)
    TextView copyFriendsCicleBtn;
    @BindView(R.id.copy_taobao_btn)
    TextView copyTaobaoBtn;
    @BindView(R.id.mFrameLayout)
    RelativeLayout mFrameLayout;
    @BindView(R.id.txt_finish)
    TextView txtFinish;
    @BindView(R.id.iv)
    RoundImageView iv;
    @BindView(R.id.hh)
    TextView hh;
    @BindView(R.id.hh2)
    TextView hh2;
    @BindView(R.id.title_share_tv)
    TextView titleShareTv;
    @BindView(R.id.tv_for_share)
    TextView tvForShare;
    @BindView(R.id.after_coupon_share_tv)
    TextView afterCouponShareTv;
    @BindView(R.id.price_share_tv)
    TextView priceShareTv;
    @BindView(R.id.erweima_tv)
    ImageView erweimaTv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The "url" entry of shareMap, which is the link sent to WeChat and QQ.
     */
    private String shareUrl;
    /**
     * Product from the "item" argument. When it is null the share card stays unfilled, and share()
     * and getTkl return at once.
     */
    private PromotionDetailsBean data;
    /**
     * Start page from the "url" argument; every pull to refresh reloads this address rather than
     * the page currently shown.
     */
    private String url = "";
    /**
     * Share password text filled in by getTkl, and empty until that request succeeds; share()
     * passes it on as "kouling" in either state.
     */
    private String spTkl = "";
    private AlibcLogin alibcLogin;
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * From the "hanDanBean" argument; supplies the prices on the share card and the name and price
     * that share() sends.
     */
    private HaoDanBean haoDanBean;
    /**
     * Link handed over by jsInvokeAndroid and opened by lqhandle after the binding check confirms
     * a bound account.
     */
    private String taobaoUrl;
    /** The page the WebView is on, set as each page starts; read by the bridge. */
    private volatile String pageUrl = "";

    private static String TAGS = "WebViewTaobaoFragment";

    /**
     * Instance shared through getInstance; because the field is static it outlives any one view of
     * the fragment.
     */
    public static WebViewTaobaoFragment fragment = null;

    /**
     * Returns the same instance on every call after the first, so arguments set by an earlier
     * caller stay in place; init needs them to hold a "url".
     */
    public static WebViewTaobaoFragment getInstance() {
        if (fragment == null) {
            fragment = new WebViewTaobaoFragment();
        }
        return fragment;
    }

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_webview_taobao, container, false);
        // Views must be bound before init and initData run, because both read or fill them.
        ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }

    private void init() {
        // getArguments() returns null on an instance that was never given arguments, so arguments
        // must be set before the view is created.
        url = getArguments().getString("url");
        alibcLogin = AlibcLogin.getInstance();
        mAcache = ACache.get(getActivity());
    }

    @Override
    protected void lazyload() {
        // Starts the refresh animation, which fires the listener set at the end of initData, so
        // the start page is loaded about two seconds later.
        smartRefreshLayout.autoRefresh();
    }

    protected void initData() {
        wv.setCallback(new BaseWebView.BaseWebViewCallback() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading dialog stays up while the WebView is on Taobao's OAuth pages and
                // closes only once a page outside them finishes.
                if (!url.contains("oauth.taobao") && !url.contains("oauth.m.taobao")) {
                    closeLoadingDialog();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded for getLogin, which runs on the bridge thread rather than this one;
                // that is why the field is volatile.
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrl(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description) {
            }
        });
        // Page script reaches each @JavascriptInterface method of this fragment as
        // window.android.<name>; only methods carrying that annotation are callable from the page.
        wv.addJavascriptInterface(this, "android");
        // Cached copy of the token; only unbinTb sends this field, while the OkHttp requests read
        // the token from SPUtils instead.
        token = mAcache.getAsString("token");
        wv.setUrl(url);
        // Both beans are optional, and each one fills its own part of the share card when present.
        data = (PromotionDetailsBean) getArguments().getSerializable("item");
        haoDanBean = (HaoDanBean) getArguments().getSerializable("hanDanBean");

        if (data != null) {
            // Requests the share password now so that spTkl is ready by the time share() runs.
            getTkl();
            Glide.with(getContext()).load(data.getPict_url()).into(iv);

            // Three leading spaces leave room for the label; the span set below covers index 0 to
            // 1, so the icon replaces the first space.
            SpannableString spannableString = new SpannableString("   " + data.getTitle());
            Drawable drawable = null;
            // A user_type of "1" picks the Tmall label and any other value picks the Taobao label;
            // a null user_type would throw here.
            if (data.getUser_type().equals("1")) {
                drawable = getResources().getDrawable(R.mipmap.label_tm);
            } else {
                drawable = getResources().getDrawable(R.mipmap.label_tb);
            }
            // An ImageSpan needs bounds to draw, so the drawable is sized to its own minimum width
            // and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleShareTv.setText(spannableString);

            tvForShare.setText(data.getCoupon_amount());

            // Members whose is_share_vip is "Y" get a QR code on the stored share_url_vip host;
            // everyone else gets Constants.SHARE_URL. Both append
            // /wap.php/Index/share/num_iid/<item id>/uid/<stored uid>, so item 123 for uid 45 ends
            // in .../num_iid/123/uid/45.
            if ("Y".equals(CaiNiaoApplication.getUserInfoBean().user_msg.is_share_vip)) {
                erweimaTv.setImageBitmap(ZxingUtils.createBitmap(SPUtils.getStringData(getContext(), "share_url_vip", "") + "/wap.php/Index/share/num_iid/" + data.getNum_iid() + "/uid/" + SPUtils.getStringData(getContext(), "uid", "")));
            } else {
                erweimaTv.setImageBitmap(ZxingUtils.createBitmap(Constants.SHARE_URL + "/wap.php/Index/share/num_iid/" + data.getNum_iid() + "/uid/" + SPUtils.getStringData(getContext(), "uid", "")));
            }
        }

        if (haoDanBean != null) {
            afterCouponShareTv.setText("￥" + haoDanBean.itemendprice + "元");
            // Setting the strike-through flag on the paint crosses out the original price shown
            // below the after-coupon price.
            priceShareTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceShareTv.setText("原价￥" + haoDanBean.itemprice);

        }


        // Each pull waits 2000 ms, reloads the start URL, and then ends the refresh indicator
        // whether or not the page has finished loading.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wv.loadUrl(url);
                        smartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    @JavascriptInterface
    public void jsInvokeCheer() {
        // Reads the cache key "accout" and passes its value on as "phone"; a missing key gives
        // null, which is then logged and put in the bundle.
        String phone = ACache.get(getActivity()).getAsString("accout");
        LogUtils.e("tags", phone);
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        openActivity(CustomNavigationActivity.class, bundle);
    }


    /**
     * The WebView follows any link, so only the shop's own pages are given the user's token.
     */
    @JavascriptInterface
    public String getLogin() {
        return pageUrl.startsWith(Constants.SHARE_URL + "/") ? mAcache.getAsString("token") : null;
    }


    @JavascriptInterface
    public void ifylist(String js) {
        LogUtils.e("tags", js);
        // getListByJs must yield at least two elements, with the URL first and the title second;
        // fewer would throw ArrayIndexOutOfBoundsException on the bridge thread.
        String[] split = StringUtils.getListByJs(js);
        String url = split[0];
        String title = split[1];
        openUrl(url, title);
    }

    @JavascriptInterface
    public void nhandtop(String js) {
        LogUtils.e("tags", js);
        // Same split and the same two-element requirement as ifylist.
        String[] split = StringUtils.getListByJs(js);
        String url = split[0];
        String title = split[1];
        openUrl(url, title);
    }

    /**
     * Both list bridges open their page in a separate WebViewActivityTaobao screen, titled with
     * the text the script supplied.
     */
    private void openUrl(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        openActivity(WebViewActivityTaobao.class, bundle);
    }

    @JavascriptInterface
    //商品页面，跳转淘宝
    public void jsInvokeAndroid(String url) {
        // Stored before the check because lqhandle reads it only after the asynchronous binding
        // request returns; type 1 later reaches lqhandle as message 1, which opens the link.
        taobaoUrl = url;
        whetherBindingTaobao(1);
    }

    @JavascriptInterface
    public void jsInvokeShare(String jsonstr) {
        // The Map is raw, so each value keeps the type Gson gave the JSON value; a number sent as
        // "url" would become a Double and fail the String assignment.
        shareMap = new Gson().fromJson(jsonstr, Map.class);
        shareUrl = shareMap.get("url");
        // The bridge calls in on its own thread; the dialog is made on the main thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XQShareDialog dialog = new XQShareDialog(getActivity());
                dialog.setShareMap(shareMap);
                dialog.show();
            }
        });
    }

    /**
     * This bridge and the next four each open the given URL in WebViewActivity3 and differ only in
     * their fixed title.
     */
    @JavascriptInterface
    public void mdans(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "新人0元购");
        bundle.putString("url", url);
        openActivity(WebViewActivity3.class, bundle);
    }

    @JavascriptInterface
    public void sheet(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "免单订单");
        bundle.putString("url", url);
        openActivity(WebViewActivity3.class, bundle);
    }

    @JavascriptInterface
    public void aid(String url) {
        Log.d(TAGS, url);
        Bundle bundle = new Bundle();
        bundle.putString("title", "新手教程");
        bundle.putString("url", url);
        openActivity(WebViewActivity3.class, bundle);
    }

    @JavascriptInterface
    public void group(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "升级团长");
        bundle.putString("url", url);
        openActivity(WebViewActivity3.class, bundle);
    }

    @JavascriptInterface
    public void tips(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "小贴士");
        bundle.putString("url", url);
        openActivity(WebViewActivity3.class, bundle);
    }

    @JavascriptInterface
    public void wenda(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString("url", url);
        openActivity(WebViewActivityTaobao.class, bundle);
    }

    /**
     * Returning true stops the WebView from loading the URL, and returning false lets it load.
     * Branches are tested in order and the first match wins.
     */
    private boolean shouldOverrideUrl(WebView view, String url) {
        LogUtils.e("myFragmentweb", url);
        // Inside MainActivity this link is swallowed with nothing done; in any other host activity
        // it closes that activity.
        if (url.startsWith("dmooo://toyssj")) {
            if (getActivity() instanceof MainActivity) {
            } else {
                getActivity().finish();
            }
            return true;
        } else if (url.contains("taobao.com") || url.contains("tmall.hk") || url.contains("tmall.com")) {

            String numId = "";
            // Relies on getValueByName returning "" for an absent parameter. sellerId is checked
            // last, so it wins when both are present. For example, "...item.htm?id=123" opens the
            // product screen with num_iid "123". With neither parameter nothing opens, but the
            // load is still blocked.
            String id = StringUtils.getValueByName(url, "id");
            Boolean isAlbum = false;
            if (!id.equals("")) {
                isAlbum = true;
                numId = id;
            }
            String sellerId = StringUtils.getValueByName(url, "sellerId");
            if (!sellerId.equals("")) {
                isAlbum = true;
                numId = sellerId;
            }
            if (isAlbum) {
                Bundle bundle = new Bundle();
                bundle.putString("num_iid", numId);
                openActivity(PromotionDetailsActivity.class, bundle);
            }

            return true;
        } else if (url.startsWith("dmooo://toShare")) {
            openActivity(MyShareUrlActivity.class);
            return true;
        } else if (url.startsWith("dmooo://toLogin")) {
            openActivity(WelActivity.class);
            return true;
        } else if (url.startsWith("dmooo://towdsy")) {
            openActivity(InComeActivity.class);
            return true;
        } else if (url.startsWith("dmooo://toddmx")) {
            // Runs the binding check, which ends on the order list once an account is bound.
            whetherBindingTaobao();
            return true;
        } else if (url.startsWith("dmooo://towdsc")) {
            openActivity(MyMarketActivity.class);
            return true;
        } else if (url.startsWith("dmooo://toxrkt")) {
            openActivity(NewClassActivity.class);
            return true;
        } else if (url.startsWith("dmooo://towdsc")) {
            openActivity(CollectionActivity.class);
            return true;
        } else if (url.startsWith("dmooo://tocjwt")) {
            openActivity(MyMessageActivity.class);
            return true;
        } else if (url.startsWith("dmooo://tozskf")) {
            openActivity(KfActivity.class);
            return true;
        } else if (url.startsWith("dmooo://togfgg")) {
            openActivity(SysMessageActivity.class);
            return true;
        } else if (url.startsWith("dmooo://togywm")) {
            // Passes article id "27" and its title straight to NewsActivity.
            NewsActivity.actionStart(context, "27", "关于我们");
            return true;
        } else if (url.startsWith("dmooo://toswhz")) {
            // FeedBackActivity gets type 2 for this link and type 1 for the toyjfk link below.
            Intent intent = new Intent(context, FeedBackActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            return true;
        } else if (url.startsWith("dmooo://toyjfk")) {
            Intent intent = new Intent(context, FeedBackActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return true;
        } else if (url.startsWith("dmooo://togrtx")) {
            openActivity(MyInformationActivity.class);
            return true;
        } else if (url.startsWith("dmooo://towdsz")) {
            openActivity(SetActivity.class);
            return true;
        } else if (url.startsWith("dmooo://toljtx")) {
            // A null alipay_account sends the user to bind an account first; otherwise the
            // withdraw screen opens with a balance of "0".
            String zhifubao = CaiNiaoApplication.getUserInfoBean().user_msg.alipay_account;
            if (zhifubao == null) {
                openActivity(BindActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("balance", "0");
                openActivity(PutForwardActivity.class, bundle);
            }
            return true;
        } else {
            // For error pages, the code parameter is saved under "coded" before the URL goes
            // through the same handling as any other URL.
            if (url.contains("/error?code=")) {
                SPUtils.saveStringData(getActivity(), "coded", StringUtils.getValueByName(url, "code"));
            }
            try {
                if (url.startsWith("intent://")) {
                    try {
                        // The parsed intent is limited to browsable activities and stripped of any
                        // explicit component and selector, so only activities that accept
                        // browsable links can receive it. It is started only if at least one
                        // activity matches, and the WebView load is blocked either way.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            intent.setSelector(null);
                        }
                        if (getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                            getActivity().startActivityIfNeeded(intent, -1);
                        }
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
                // Other schemes go to whichever app handles them. If that start fails, the host
                // activity's own "url" extra is opened instead. A failure there propagates to the
                // outer catch, and the method then returns false.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Uri uri = Uri.parse(getActivity().getIntent().getStringExtra("url"));
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // http and https URLs, and anything whose handling threw, load in the WebView itself.
            return false;
        }
    }

    private boolean intentTo(String url) {
        if (url.startsWith("dmooo://toShare")) {
            openActivity(MyShareUrlActivity.class);
            return true;
        } else if (url.startsWith("dmooo://toLogin")) {
            openActivity(WelActivity.class);
            return true;
        } else if (url.startsWith("dmooo://towdsy")) {
            openActivity(InComeActivity.class);
            return true;
        } else if (url.startsWith("dmooo://toddmx")) {
            whetherBindingTaobao();
            return true;
        } else if (url.startsWith("dmooo://towdsc")) {
            openActivity(MyMarketActivity.class);
            return true;
        } else if (url.startsWith("dmooo://toxrkt")) {
            openActivity(NewClassActivity.class);
            return true;
        } else if (url.startsWith("dmooo://towdsc")) {
            openActivity(CollectionActivity.class);
            return true;
        } else if (url.startsWith("dmooo://tocjwt")) {
            openActivity(MyMessageActivity.class);
            return true;
        } else if (url.startsWith("dmooo://tozskf")) {
            openActivity(KfActivity.class);
            return true;
        } else if (url.startsWith("dmooo://togfgg")) {
            openActivity(SysMessageActivity.class);
            return true;
        } else if (url.startsWith("dmooo://togywm")) {
            NewsActivity.actionStart(context, "27", "关于我们");
            return true;
        } else if (url.startsWith("dmooo://toswhz")) {
            Intent intent = new Intent(context, FeedBackActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
            return true;
        } else if (url.startsWith("dmooo://toyjfk")) {
            Intent intent = new Intent(context, FeedBackActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            return true;
        } else if (url.startsWith("dmooo://togrtx")) {
            openActivity(MyInformationActivity.class);
            return true;
        } else if (url.startsWith("dmooo://towdsz")) {
            openActivity(SetActivity.class);
            return true;
        } else if (url.startsWith("dmooo://toljtx")) {
            String zhifubao = CaiNiaoApplication.getUserInfoBean().user_msg.alipay_account;
            if (zhifubao == null) {
                openActivity(BindActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("balance", "0");
                openActivity(PutForwardActivity.class, bundle);
            }
            return true;
        } else {
            return true;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and closes the host activity only when there is
        // nothing left to go back to.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object o) {
    }

    @Override
    public void onError(UiError uiError) {
        Log.d("dfsdf", uiError.errorMessage);
    }

    /**
     * Posts the stored token and, from the answer, either forces a new login, runs the Taobao
     * login and binds, or opens the order list directly. OkHttp calls back on a background thread,
     * not the main thread.
     */
    private void whetherBindingTaobao() {
        OkHttpClient httpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getStringData(context, "token", ""))
                .build();
        Request requst = new Request.Builder()
                .url("https://api.shop.example/app.php?c=User&a=whetherBindingTaobao")
                .post(body)
                .build();
        Call call = httpClient.newCall(requst);
        // The dialog closes in both onFailure and onResponse, and in onResponse before the body is
        // parsed, so a parse failure also leaves it closed.
        showLoadingDialog("检测绑定淘宝");
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                closeLoadingDialog();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String string = response.body().string();
                closeLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    //        TOKEN过期
                    if ("105".equals(jsonObject.getString("code"))) {
                        showToast("登录信息已过期");
                        openActivity(WelActivity.class);
                        return;
                    }

                    // getJSONObject throws when "data" is missing; the catch below logs the error,
                    // and the user stays on the page.
                    String is_binding = jsonObject.getJSONObject("data").optString("is_binding");
                    if ("N".equals(is_binding)) {
                        alibcLogin.showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int i, String session, String s1) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                                // The binding id keeps the last six characters of the SDK user id
                                // and reorders them as positions 1, 2, 5, 6, 3, 4. The prefixed
                                // space takes index 0 so the characters sit at 1 to 6. For
                                // example, "1234567890" keeps "567890" and becomes "569078". Ids
                                // of six characters or fewer bind nothing and show no message.
                                String userid = AlibcLogin.getInstance().getSession().userid;
                                int length = userid.length();
                                if (length > 6) {
                                    userid = userid.substring(length - 6, length);
                                    String[] split = (" " + userid).split("");
                                    userid = split[1] + split[2] + split[5] + split[6] + split[3] + split[4];
                                    bindingTaobao(userid);
                                }

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                Log.i("FanliActivity", "淘宝授权登录失败信息=" + msg);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "请您进行淘宝授权后再进行操作", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        });
                    } else {
                        openActivity(MyOrderActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the token together with the derived id. Code "0" opens the order list with a success
     * toast, any other code shows a failure toast, and network failures are only logged.
     */
    private void bindingTaobao(String userid) {
        OkHttpClient httpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getStringData(context, "token", ""))
                .add("tb_uid", userid)
                .build();
        Request requst = new Request.Builder()
                .url("https://api.shop.example/app.php?c=User&a=bindingTaobao")
                .post(body)
                .build();
        Call call = httpClient.newCall(requst);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openActivity(MyOrderActivity.class);
                                Toast.makeText(getActivity(), "绑定淘宝账号成功", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "绑定淘宝账号失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * ButterKnife routes all of these ids here; taps on wv and mFrameLayout reach the switch but
     * take no action.
     */
    @OnClick({R.id.view_zz, R.id.mFrameLayout, R.id.txt_finish, R.id.copy_friends_qq, R.id.copy_friends_cicle_zone, R.id.copy_friends_btn, R.id.copy_friends_cicle_btn, R.id.copy_taobao_btn, R.id.wv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wv:
                break;
            case R.id.copy_taobao_btn:
                // Renders share_fl as it currently looks, so the card must already be filled; a
                // toast appears only when the save succeeds.
                Bitmap bitmap = BitmapUtils.createViewBitmap(share_fl, getActivity());
                boolean saved = ImgUtils.saveImageToGallery(getActivity(), bitmap);
                if (saved) {
                    T.showShort(getActivity(), "保存成功");
                }
                break;
            case R.id.copy_friends_btn:
                // A null launch intent means the WeChat package is not installed, and the method
                // returns before shareMap is read.
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
                    T.showShort(getActivity(), "请安装微信客户端");
                    return;
                }
                // The Session scene sends to a single chat, while the Timeline scene below posts
                // to Moments.
                WxUtil.shareUrl(SendMessageToWX.Req.WXSceneSession, "pyq", shareUrl, shareMap.get("title"), shareMap.get("desc"), getActivity());
                break;
            case R.id.copy_friends_cicle_btn:
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm") == null) {
                    T.showShort(getActivity(), "请安装微信客户端");
                    return;
                }
                String title = shareMap.get("title");
                String desc = shareMap.get("desc");
                WxUtil.shareUrl(SendMessageToWX.Req.WXSceneTimeline, "pyq", shareUrl, title, desc, getActivity());
                break;
            case R.id.copy_friends_qq:
                String title2 = shareMap.get("title");
                String desc2 = shareMap.get("desc");
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null) {
                    T.showShort(getActivity(), "请安装QQ客户端");
                    return;
                }
                // The card image is saved first, and the QQ share goes ahead only if a non-empty
                // path comes back. Only the link, title and description are sent, and this
                // fragment is passed as the result listener.
                Bitmap bitmap2 = BitmapUtils.createViewBitmap(share_fl, getActivity());
                String filepath2 = ImgUtils.saveImageToGallery2(getActivity(), bitmap2);
                if (!"".equals(filepath2)) {
                    QQShareUtil.shareUrlToQQ(shareUrl, getActivity(), this, title2, desc2);
                } else {
                    T.showShort(getActivity(), "分享失败");
                }
                break;
            case R.id.copy_friends_cicle_zone:
                if (getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq") == null) {
                    T.showShort(getActivity(), "请安装QQ客户端");
                    return;
                }
                String title1 = shareMap.get("title");
                String desc1 = shareMap.get("desc");
                Bitmap bitmap1 = BitmapUtils.createViewBitmap(share_fl, getActivity());
                String filepath = ImgUtils.saveImageToGallery2(getActivity(), bitmap1);
                if (!"".equals(filepath)) {
                    QQShareUtil.shareUrlToQQZONE(shareUrl, getActivity(), this, title1, desc1);
                } else {
                    T.showShort(getActivity(), "分享失败");
                }
                break;
            // Tapping the dim overlay or the finish text hides the overlay, the share bar and the
            // card together.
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
            case R.id.mFrameLayout:
                break;
        }
    }

    private void tipBind() {
        // Opened after a successful bind started from the coupon flow.
        openActivity(WebViewActivity4.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the WebView so that page timers and media stop while
        // the fragment is hidden.
        wv.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        wv.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super runs and cannot be used again afterwards.
        wv.destroy();
    }

    /**
     * Asks whether the account is bound, sending an empty parameter set. "Y" posts message 2 to
     * lqhandle, and any other value starts unbinTb on the UI thread; failures are ignored.
     */
    private void isbindReld() {
        RequestParams params = new RequestParams();
        HttpUtils.postUpload("https://api.shop.example/app.php?c=User&a=whetherBindingTbRid", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responses) {
                try {
                    JSONObject jsonObject = new JSONObject(responses);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String is_binding = data.optString("is_binding");
                    if ("Y".equals(is_binding)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lqhandle.sendEmptyMessage(2);
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                unbinTb();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responses, Throwable throwable) {
            }
        });

    }

    /**
     * Posts the cached token to unbind. On code "0" the Taobao login runs again and the new id is
     * bound through bindingTaobao; otherwise the server's msg is shown. onFinish closes the
     * loading dialog whatever the outcome.
     */
    private void unbinTb() {
        RequestParams params = new RequestParams();
        params.put("token", token);
        HttpUtils.post("https://api.shop.example/app.php?c=User&a=unbindTaobao", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String responseString = new String(bytes);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if ("0".equalsIgnoreCase(code)) {
                        alibcLogin.showLogin(new AlibcLoginCallback() {
                            @Override
                            public void onSuccess(int i, String session, String s1) {
                                String userid = AlibcLogin.getInstance().getSession().userid;
                                int length = userid.length();
                                if (length > 6) {
                                    userid = userid.substring(length - 6, length);
                                    String[] split = (" " + userid).split("");
                                    userid = split[1] + split[2] + split[5] + split[6] + split[3] + split[4];
                                    bindingTaobao(userid);
                                }

                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(), "取消绑定", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        });
                    } else {
                        Log.d("taokeyunfail4", msg);
                        showToast(msg);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeLoadingDialog();
            }
        });
    }

    String token;

    /**
     * Receives the outcome of binding checks. what 2 takes the empty branch. Any other value opens
     * taobaoUrl through the trade SDK in native mode, with the taoke params shown and an empty
     * tracking map.
     */
    private Handler lqhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
            } else {
                // A null or empty link shows a toast instead of opening anything.
                if (TextUtils.isEmpty(taobaoUrl)) {
                    ToastUtils.showShortToast(getActivity(), "获取领券链接失败");
                    return;
                }
                Map<String, String> trackParams = new HashMap();
                AlibcTrade.openByUrl(getActivity(), "", taobaoUrl, null, new WebViewClient(), new WebChromeClient(),
                        new AlibcShowParams(OpenType.Native), new AlibcTaokeParams("YOUR_TAOKE_PID", "", ""), trackParams,
                        new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult result) {
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                            }
                        });
            }
        }
    };


    /**
     * Used by the coupon flow. If unbound, a tip dialog is built on the UI thread, and its button
     * runs the Taobao login followed by bindingTaobaoThenTip. Any is_binding other than "N" sends
     * type to lqhandle. No loading dialog is shown here, and there is no branch for code "105".
     */
    private void whetherBindingTaobao(final int type) {

        OkHttpClient httpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getStringData(getActivity(), "token", ""))
                .build();
        Request requst = new Request.Builder()
                .url("https://api.shop.example/app.php?c=User&a=whetherBindingTaobao")
                .post(body)
                .build();
        Call call = httpClient.newCall(requst);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String string = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    String is_binding = jsonObject.getJSONObject("data").optString("is_binding");
                    if ("N".equals(is_binding)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTipDialog("领券提示", Html.fromHtml("领券需要您绑定淘宝号，一个乐购账号只可绑定一个淘宝账号，通过绑定的淘宝账号购物可得到返利，其他淘宝账号无法获得返利"), new BaseActivity.onClickListener() {
                                    @Override
                                    public void onClickSure() {
                                        alibcLogin.showLogin(new AlibcLoginCallback() {
                                            @Override
                                            public void onSuccess(int i, String session, String s1) {
                                                String userid = AlibcLogin.getInstance().getSession().userid;
                                                int length = userid.length();
                                                if (length > 6) {
                                                    userid = userid.substring(length - 6, length);
                                                    String[] split = (" " + userid).split("");
                                                    userid = split[1] + split[2] + split[5] + split[6] + split[3] + split[4];
                                                    bindingTaobaoThenTip(userid);
                                                }

                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(getActivity(), "取消绑定", Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }, "去绑定");
                            }
                        });
                    } else {
                        // sendEmptyMessage may be called from the OkHttp thread; handling happens
                        // on lqhandle's own looper.
                        lqhandle.sendEmptyMessage(type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Collects product images, prices and the share password into an intent for NewShareActivity.
     * It needs both data and haoDanBean to be present.
     */
    private void share() {
        if (data == null) {
            return;
        }

        Bundle bundle = new Bundle();

        if (data != null) {
            PromotionDetailsBean.SmallImagesBean smallImages = data.getSmall_images();
            ArrayList<String> imageUrls = new ArrayList<>();
            // small_images may hold a list or a single string, and the main picture is used only
            // when the wrapper itself is null. A wrapper holding null leaves the list empty.
            if (smallImages != null) {
                Object object = smallImages.getSmall_images();
                if (object != null) {
                    if (object instanceof List) {
                        imageUrls = (ArrayList<String>) object;
                    } else if (object instanceof String) {
                        imageUrls.add((String) object);
                    }
                }
            } else {
                imageUrls.add(data.getPict_url());
            }
            bundle.putStringArrayList("urls", imageUrls);
        }

//        跳转至生成海报的类

        Intent intent = new Intent(getActivity(), NewShareActivity.class);

        intent.putExtra("shouyi", data.getCommission());
        intent.putExtra("name", haoDanBean.itemtitle);
        intent.putExtra("price", haoDanBean.itemprice);
        double finalPrice = StringUtils.doStringToDouble(data.getZk_final_price());
        double couponAmount = StringUtils.doStringToDouble(data.getCoupon_amount());
        // The after-coupon price is the final price minus the coupon, to two decimals; for
        // example, 39.9 and 10 give "29.90".
        intent.putExtra("after_price", String.format("%.2f", finalPrice - couponAmount));
        intent.putExtra("kouling", spTkl);
        intent.putExtra("link", "");
        intent.putExtra("bitmap", bundle);
        Bitmap bitmap = BitmapUtils.createViewBitmap(share_fl, getActivity());
        // The card is saved under a millisecond-stamped name, and only that name is passed on; the
        // next screen opens only if the save worked.
        String filename = System.currentTimeMillis() + ".jpg";
        boolean saved = ImgUtils.saveImageToGallery2(getActivity(), bitmap, filename);
        if (saved) {
            intent.putExtra("imgurl", filename);
            startActivity(intent);
        }
    }

    /**
     * Same request as bindingTaobao, but on success it opens the WebViewActivity4 tip page instead
     * of the order list.
     */
    private void bindingTaobaoThenTip(String userid) {
        OkHttpClient httpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("token", SPUtils.getStringData(getActivity(), "token", ""))
                .add("tb_uid", userid)
                .build();
        Request requst = new Request.Builder()
                .url("https://api.shop.example/app.php?c=User&a=bindingTaobao")
                .post(body)
                .build();
        Call call = httpClient.newCall(requst);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final String string = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tipBind();
                            }
                        });
                    } else {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "绑定淘宝账号失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * @param title    标题
     * @param msg      信息
     * @param listener onClick回调
     */
    public void showTipDialog(final String title, final Spanned msg, final BaseActivity.onClickListener listener, String buttonText) {
        // Reuses a dialog that is still open. The dismiss listener clears the field so the next
        // call builds a new dialog, and the button runs the listener before dismissing.
        if (mMaterialDialog == null) {
            mMaterialDialog = new MaterialDialog(this.getActivity());
        }
        mMaterialDialog.setTitle(title).setMessage(msg)
                .setPositiveButton(buttonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickSure();
                        }
                        mMaterialDialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mMaterialDialog = null;
                    }
                })
                .show();
    }


    /**
     * Requests a share password built from the title, the coupon link and the picture. Only code 0
     * stores the returned "data" in spTkl; other codes leave it unchanged.
     */
    private void getTkl() {
        if (data == null) {
            return;
        }
        final String text = data.getTitle();
        String coupon_click_url = "";
        // The _r coupon link is used when it is non-empty; when it is null or "", the plain coupon
        // link is used instead.
        if (data.getCoupon_click_url_r() == null || "".equals(data.getCoupon_click_url_r())) {
            coupon_click_url = data.getCoupon_click_url();
        } else {
            coupon_click_url = data.getCoupon_click_url_r();
        }
        final String logo = data.getPict_url();
        RequestParams params = new RequestParams();
        params.put("text", text);
        params.put("url", coupon_click_url);
        params.put("logo", logo);
        HttpUtils.post("https://api.shop.example/app.php?c=Tbk&a=createTpwd", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responses) {
                try {
                    JSONObject jsonObject = new JSONObject(responses);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        spTkl = jsonObject.optString("data");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responses, Throwable throwable) {
                Log.d("taokeyunfail9", String.valueOf(responses));
                // An HTTP failure logs the body and shows the shared network error message.
                showToast(ThridConstants.NET_ERROR_MSG);
            }
        });
    }

}
