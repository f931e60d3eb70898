package com.dradenor.app.config;

public class Constants {
    /**
     * Host of the share pages.
     */
    public static final String SHARE_URL = "https://www.shop.example";
}
