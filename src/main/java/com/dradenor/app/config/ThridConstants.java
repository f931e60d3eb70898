/*
 * Fixed values shared across the app: the logo address, the WeChat app id and the toast text for
 * failed requests.
 */
package com.dradenor.app.config;

public class ThridConstants {
    public static final String LOGO_URL = "https://www.shop.example/Public/images/logo.png";
    public static final String WX_APP_ID = "wx_app_id_of_the_shop";
    public static final String NET_ERROR_MSG = "网络连接失败，请检查网络";
}
