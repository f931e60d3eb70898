package com.dradenor.app.config;

public class Constants {
    /**
     * Host of the share pages.
     */
    public static final String SHARE_URL = "https://www.shop.example";
    /** The super-ranking goods; callers append "&topcate=..&subcate=..&page=..". */
    public static final String GET_TOPGOODS_CJ = "https://api.shop.example/app.php?c=Tbk&a=getTopGoods";
}
