/*
 * Builds share requests for the QQ SDK. Each public method fills a fresh Bundle with req_type,
 * title, summary, target and image keys. It then hands that Bundle, with the caller's Activity and
 * listener, to one Tencent client created once in the static initializer. Methods ending in QQZONE
 * also send through shareToQQ but add cflag 1. shareToQZone is the one that calls shareToQzone,
 * with a list of images.
 */
package com.dradenor.app.wmm;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.dradenor.app.CaiNiaoApplication;
import com.dradenor.app.config.ThridConstants;

import java.util.ArrayList;

public class QQShareUtil {
    private static Tencent mTencent;
    /**
     * Holds only the latest request; every method replaces it before filling it, so nothing
     * carries over between shares.
     */
    private static Bundle params;
    //在这里实例话后就不在去实例话了，在外面调用的时候
    static {
        // Runs when the class is first used, so CaiNiaoApplication.getAppContext() must already
        // return a context by then.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", CaiNiaoApplication.getAppContext());
    }

    /**
     * 分享文字和图片到qq
     */
    public static void shareToQQ(String title, String targetUrl, ArrayList<String>imageUrl, Activity activity, IUiListener
            iuiListener) {
        params = new Bundle();
        ArrayList<String> stringArrayList=new ArrayList<>();
        for (int i=0;i<imageUrl.size();i++){
            if (imageUrl.get(i).startsWith("http")){
                stringArrayList.add(imageUrl.get(i));
            }else {
                stringArrayList.add("https://www.shop.example"+imageUrl.get(i).replace("\"","").replace("\\",""));
            }
        }
        params.putInt("req_type", 1);// 类型
        params.putString("title", title);// 标题
        params.putString("summary", targetUrl);// 摘要
        // Only the first normalised image is used, and an empty list puts empty strings in both
        // keys.
        params.putString("targetUrl", stringArrayList.size()>0?stringArrayList.get(0):"");// 跳转
        params.putString("imageUrl", stringArrayList.size()>0?stringArrayList.get(0):""); // 图片链接
        params.putString("cflag", "其它附加功能");
        mTencent.shareToQQ(activity, params, iuiListener);
    }

    public static void shareImgToQQ(int type, String imgUrl, Activity activity, IUiListener mQQiUiListener) {
        params = new Bundle();
        params.putInt("req_type", 5);
        // Type 0 means a local file path and 1 a remote URL; any other value adds no image key, so
        // only req_type is sent.
        if (type == 0) {
            params.putString("imageLocalUrl",imgUrl);
        } else if (type == 1) {
            params.putString("imageUrl",imgUrl);
        }
        mTencent.shareToQQ(activity, params, mQQiUiListener);
    }

    public static void shareImgToQQZONE(int type, String imgUrl, Activity activity, IUiListener mQQiUiListener) {
        params = new Bundle();
        params.putInt("req_type", 5);
        if (type == 0) {
            params.putString("imageLocalUrl",imgUrl);
        } else if (type == 1) {
            params.putString("imageUrl",imgUrl);
        }
        // cflag 1 is the only difference from shareImgToQQ; the rest of the Bundle is identical.
        params.putInt("cflag", 1);
        mTencent.shareToQQ(activity, params, mQQiUiListener);
    }

    /**
     * 分享到Qzone
     */
    public static void shareToQZone(ArrayList<String> imageUrl, String title, String targetUrl, Activity activity, IUiListener
            iuiListener) {
        params = new Bundle();
        ArrayList<String> stringArrayList=new ArrayList<>();
        // Same normalisation as in shareToQQ, so the same example and null rules apply.
        for (int i=0;i<imageUrl.size();i++){
            if (imageUrl.get(i).startsWith("http")){
                stringArrayList.add(imageUrl.get(i));
            }else {
                stringArrayList.add("https://www.shop.example"+imageUrl.get(i).replace("\"","").replace("\\",""));
            }
        }
        params.putInt("req_type", 1);// 分享类型
        params.putString("title", title);// 标题
        params.putString("summary", targetUrl);// 摘要
        params.putString("targetUrl", stringArrayList.size()>0?stringArrayList.get(0):"");// 内容地址
        // Unlike shareToQQ, the whole normalised list is sent here, not just its first entry.
        params.putStringArrayList("imageUrl",stringArrayList);// 图片地址集合
        mTencent.shareToQzone(activity, params, iuiListener);
    }

    /**
     * 分享链接到qq
     *
     * @param url         链接地址
     */
    public static void shareUrlToQQ(String url, Activity activity, IUiListener mQQiUiListener,String title,String summary) {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title",title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        // The image is always the fixed logo from ThridConstants; shareWebUrlToQQ is the variant
        // that takes the image from the caller.
        params.putString("imageUrl",ThridConstants.LOGO_URL);
        mTencent.shareToQQ(activity, params, mQQiUiListener);
    }

    /**
     * 分享qq空间
     */
    public static void shareUrlToQQZONE(String url, Activity activity, IUiListener mQQiUiListener,String title,String des) {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("targetUrl", url);
        params.putString("title", title);
        params.putString("summary",des);
        params.putString("imageUrl",ThridConstants.LOGO_URL);
        // This cflag 1 is all that separates this request from shareUrlToQQ, apart from the name
        // of the summary parameter.
        params.putInt("cflag", 1);
        mTencent.shareToQQ(activity, params, mQQiUiListener);
    }

    /**
     * 分享网页到qq
     */
    public static void shareWebUrlToQQ(String url, Activity activity, IUiListener mQQiUiListener,String title,String des,String logo) {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title",title);
        params.putString("summary", des);
        params.putString("targetUrl", url);
        params.putString("imageUrl",logo);
        mTencent.shareToQQ(activity, params, mQQiUiListener);
    }

    /**
     * 分享qq空间
     */
    public static void shareWebUrlToQQZONE(String url, Activity activity, IUiListener mQQiUiListener,String title,String des,String logo) {
        params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary",des);
        params.putString("targetUrl", url);
        params.putString("imageUrl",logo);
        // Identical to shareWebUrlToQQ except for this cflag 1.
        params.putInt("cflag", 1);
        mTencent.shareToQQ(activity, params, mQQiUiListener);
    }
}
