package com.dradenor.app.bean;

/**
 * The logged-in user as the server's login answer gives it; empty before login.
 */
public class UserInfoBean {
    public UserMsg user_msg = new UserMsg();

    public static class UserMsg {
        public String is_share_vip;
        public String alipay_account;
    }
}
