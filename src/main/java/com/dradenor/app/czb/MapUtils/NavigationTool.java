/*
 * Builds URI-scheme links that open an installed map app with a route to a destination, or a
 * ride-hailing app with destination coordinates, and fires each link as an ACTION_VIEW intent. A
 * caller first gets the installed map types from getMapSoftwareTypes and turns them into display
 * labels at matching indexes with getMapSoftwareNames. It then passes the chosen type to start,
 * which checks the installation again and hands off to the builder for that app. Each builder
 * appends query parameters, then a travel-mode value taken from Method, and ends in startActivity.
 * The class keeps no mutable state; all shared values are constants.
 */
package com.dradenor.app.czb.MapUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航工具
 */
public class NavigationTool {

    /**
     * 百度地图包名
     */
    public static final String PACKAGE_NAME_BAIDU_MAP = "com.baidu.BaiduMap";

    /**
     * 高德地图包名
     */
    public static final String PACKAGE_NAME_GAODE_MAP = "com.autonavi.minimap";

    /**
     * 腾讯地图包名
     */
    public static final String PACKAGE_NAME_TECENT_MAP = "com.tencent.map";

    /**
     * 滴滴包名
     */
    public static final String PACKAGE_NAME_DIDI = "com.sdu.didi.psnger";

    /**
     * 百度地图urlScheme
     */
    private static final String BAIDU_URL_SCHEME = "baidumap://map/direction";

    /**
     * 高德地图urlScheme
     */
    private static final String GAODE_URL_SCHEME = "amapuri://route/plan/";

    /**
     * 腾讯地图urlScheme
     */
    private static final String TECENT_URL_SCHEME = "qqmap://map/routeplan";

    /**
     * 滴滴urlScheme
     */
    private static final String DIDI_URL_SCHEME = "OneTravel://dache/sendorder";

    /**
     * These constants go into the source parameters of the links. For example, the BAIDU link gets
     * src=andr.company.示例应用, and TECENT_APP_KEY becomes the referer value of the TECENT link.
     */
    private static final String COMPANY_NAME = "company";
    private static final String APP_NAME = "示例应用";
    private static final String TECENT_APP_KEY = "";

    /**
     * 导航方式
     */
    public enum Method {
        /**
         * 步行
         */
        WALK,

        /**
         * 骑车
         */
        RIDE,

        /**
         * 公交
         */
        BUS,

        /**
         * 自驾(驱车)
         */
        DRIVE,
    }

    /**
     * 导航软件类型
     */
    public enum Type {
        /**
         * Each constant needs a case in getPackageName, getMapSoftwareNames and start. A constant
         * without one gets a null package name and no label, which breaks the index match between
         * types and names.
         */
        BAIDU,

        GAODE,

        TECENT,
    }

    /**
     * 获取已安装的地图软件类型
     * @param context  上下文
     */
    public static Type[] getMapSoftwareTypes(Context context) {
        // The order is fixed as BAIDU, GAODE, TECENT, whatever the enum order. For example, if
        // only GAODE and TECENT are installed the result is [GAODE, TECENT]. If none are installed
        // the result is an empty array, not null.
        List<Type> typeList = new ArrayList<>();
        if (AppTools.hasInstalled(context, PACKAGE_NAME_BAIDU_MAP)) {
            typeList.add(Type.BAIDU);
        }
        if (AppTools.hasInstalled(context, PACKAGE_NAME_GAODE_MAP)) {
            typeList.add(Type.GAODE);
        }
        if (AppTools.hasInstalled(context, PACKAGE_NAME_TECENT_MAP)) {
            typeList.add(Type.TECENT);
        }
        // The array is sized to the list, so toArray fills this same array and returns it, with no
        // trailing nulls.
        Type[] types = new Type[typeList.size()];
        typeList.toArray(types);
        return types;
    }

    /**
     * 获取对应地图软件类型的文字说明
     * @param types  类型数组
     */
    public static String[] getMapSoftwareNames(Type[] types) {
        // Because every Type has a case, label i describes types[i], so a picker index can be
        // mapped straight back to the type array.
        List<String> stringList = new ArrayList<>();
        for (Type type : types) {
            switch (type) {
                case BAIDU:
                    stringList.add("百度地图");
                    break;
                case GAODE:
                    stringList.add("高德地图");
                    break;
                case TECENT:
                    stringList.add("腾讯地图");
                    break;
            }
        }
        String[] strings = new String[stringList.size()];
        stringList.toArray(strings);
        return strings;
    }

    /**
     * 获取包名
     * @param type  导航软件类型
     */
    private static String getPackageName(Type type) {
        // Null is returned only for a constant that has no case here.
        switch (type) {
            case BAIDU:
                return PACKAGE_NAME_BAIDU_MAP;
            case GAODE:
                return PACKAGE_NAME_GAODE_MAP;
            case TECENT:
                return PACKAGE_NAME_TECENT_MAP;
        }
        return null;
    }

    /**
     * 启动导航
     * @param context      上下文
     * @param type         导航软件
     * @param method       导航方式
     * @param destLatitude    终点纬度
     * @param destLongitude   终点经度
     * @param destAddress  终点名称
     */
    public static boolean start(Context context, Type type, Method method, String destLatitude,String destLongitude, String destAddress) {
        // Checking again means a type taken from an earlier listing, or passed in directly, is not
        // launched once its package is gone; the method returns false without building a link.
        if (!AppTools.hasInstalled(context, getPackageName(type))) {
            return false;
        }
        switch (type) {
            case BAIDU:
                baidu(context, method, destLatitude,destLongitude, destAddress);
                break;
            case GAODE:
                gaode(context, method, destLatitude,destLongitude, destAddress);
                break;
            case TECENT:
                tecent(context, method, destLatitude,destLongitude, destAddress);
                break;
        }
        // True means an intent was sent. Android's startActivity signals failure by throwing, for
        // example when no activity handles the link, and it does not return false.
        return true;
    }

    /**
     * 使用百度地图导航
     * @param context      上下文
     * @param method       导航方式
     * @param destLatitude    终点纬度
     * @param destLongitude   终点经度
     * @param destAddress  终点名称
     */
    public static void baidu(Context context, Method method,String destLatitude,String destLongitude, String destAddress) {
        StringBuffer stringBuffer = new StringBuffer(BAIDU_URL_SCHEME);
        stringBuffer.append("?coord_type=bd09ll&src=").append("andr.").append(COMPANY_NAME).append(".").append(APP_NAME).append("&destination=");
        // When destAddress is null, the destination holds only the latlng part.
        if (destAddress != null) {
            stringBuffer.append("name:").append(destAddress).append("|");
        }
        stringBuffer.append("latlng:").append(destLatitude).append(",").append(destLongitude).append("&mode=");
        // DRIVE shares the default branch, so any Method value without its own case is sent as
        // driving.
        switch (method) {
            case WALK:
                stringBuffer.append("walking");
                break;
            case RIDE:
                stringBuffer.append("riding");
                break;
            case BUS:
                stringBuffer.append("transit");
                break;
            case DRIVE:
            default:
                stringBuffer.append("driving");
                break;
        }
        startActivity(context, stringBuffer.toString());
    }

    /**
     * 使用高德地图导航
     * @param context      上下文
     * @param method       导航方式
     * @param destLatitude    终点纬度
     * @param destLongitude   终点经度
     * @param destAddress  终点名称
     */
    public static void gaode(Context context, Method method,String destLatitude,String destLongitude, String destAddress) {
        StringBuffer stringBuffer = new StringBuffer(GAODE_URL_SCHEME);
        stringBuffer.append("?dev=0&sourceApplication=").append(APP_NAME);
        stringBuffer.append("&dname=").append(destAddress);
        stringBuffer.append("&dlat=").append(destLatitude);
        stringBuffer.append("&dlon=").append(destLongitude);
        stringBuffer.append("&t=");
        // Each Method maps to the numeric t value written below, and DRIVE falls through to the
        // default value 0.
        switch (method) {
            case WALK:
                stringBuffer.append("2");
                break;
            case RIDE:
                stringBuffer.append("3");
                break;
            case BUS:
                stringBuffer.append("1");
                break;
            case DRIVE:
            default:
                stringBuffer.append("0");
                break;
        }
        startActivity(context, stringBuffer.toString());
    }

    /**
     * 使用腾讯地图导航
     * @param context      上下文
     * @param method       导航方式
     * @param destLatitude    终点纬度
     * @param destLongitude   终点经度
     * @param destAddress  终点名称
     */
    public static void tecent(Context context, Method method, String destLatitude,String destLongitude,String destAddress) {
        StringBuffer stringBuffer = new StringBuffer(TECENT_URL_SCHEME);
        stringBuffer.append("?referer=").append(TECENT_APP_KEY);
        stringBuffer.append("&to=").append(destAddress);
        stringBuffer.append("&tocoord=").append(destLatitude).append(",").append(destLongitude);
        stringBuffer.append("&type=");
        switch (method) {
            case WALK:
                stringBuffer.append("walk");
                break;
            case RIDE:
                stringBuffer.append("bike");
                break;
            case BUS:
                stringBuffer.append("bus");
                break;
            case DRIVE:
            default:
                stringBuffer.append("drive");
                break;
        }
        startActivity(context, stringBuffer.toString());
    }

    /**
     * 使用滴滴打车
     * @param context      上下文
     * @param destLatitude    终点纬度
     * @param destLongitude   终点经度
     */
    public static void didi(Context context, String destLatitude,String destLongitude) {
        // No Type constant leads here, so start never reaches this method and callers invoke it
        // directly. It sends only coordinates, with no address or travel mode.
        StringBuffer stringBuffer = new StringBuffer(DIDI_URL_SCHEME);
        stringBuffer.append("?source=").append(APP_NAME);
        stringBuffer.append("&dlat=").append(destLatitude);
        stringBuffer.append("&dlon=").append(destLongitude);
        startActivity(context, stringBuffer.toString());
    }

    /**
     * 打开其它应用
     * @param context  上下文
     * @param urlScheme  跳转地址
     */
    public static void startActivity(Context context, String urlScheme) {
        // The built string is parsed as is, so the target app receives the parameters exactly as
        // they were appended.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme));
        context.startActivity(intent);
    }
}
