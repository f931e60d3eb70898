/*
 * Builds WeChat share messages and sends them through the WeChat open SDK. Each public method
 * fills a WXMediaMessage, either a web page with a thumbnail or a picture. send wraps the message
 * in a request that carries the scene and a transaction tag, then hands it to a freshly created
 * and registered API object. Generated thumbnails are 120 px wide and JPEG-compressed.
 */
package com.dradenor.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dradenor.app.R;
import com.dradenor.app.config.ThridConstants;

import java.io.ByteArrayOutputStream;

/**
 * WeChat sharing through the WeChat open SDK. scene is a friend (WXSceneSession) or Moments
 * (WXSceneTimeline); type prefixes the request's transaction.
 */
public class WxUtil {
    /**
     * A new API object is created and registered with the app id on every send; none is kept
     * between calls.
     */
    private static IWXAPI api(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, ThridConstants.WX_APP_ID, false);
        api.registerApp(ThridConstants.WX_APP_ID);
        return api;
    }

    private static void send(Context context, String type, int scene, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type followed by the millisecond clock, so two sends of the same
        // type differ unless they happen in the same millisecond.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api(context).sendReq(req);
    }

    private static WXMediaMessage webpage(String url, String title, String desc) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = desc;
        return msg;
    }

    private static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85; any alpha in the bitmap is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /**
     * A web page with the app's icon as its thumbnail.
     */
    public static void shareUrl(int scene, String type, String url, String title, String desc, Context context) {
        WXMediaMessage msg = webpage(url, title, desc);
        // The launcher icon is decoded at its full resource size, then scaled to a fixed 120x120
        // thumbnail.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = toBytes(Bitmap.createScaledBitmap(icon, 120, 120, true));
        send(context, type, scene, msg);
    }

    /**
     * A web page with the given thumbnail bytes.
     */
    public static void shareWebUrlToByte(int scene, String type, String url, String title, String desc, byte[] thumb, Context context) {
        WXMediaMessage msg = webpage(url, title, desc);
        msg.thumbData = thumb;
        send(context, type, scene, msg);
    }

    /**
     * A picture, with a small copy of it as the thumbnail.
     */
    public static void sharePicByBitMap(Bitmap bitmap, String type, int scene, Context context) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail keeps the picture's aspect ratio at 120 px wide, so a 600x900 bitmap gives
        // 120x180. The max(1, ...) keeps a zero width from dividing by zero.
        msg.thumbData = toBytes(Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true));
        send(context, type, scene, msg);
    }
}
