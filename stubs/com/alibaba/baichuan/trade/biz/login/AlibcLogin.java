// Plain stand-in for Alibaba Baichuan's Taobao sign-in (AlibcLogin, not served by any registry).
// Sign-in answers from a setting: the system property "taobao.userid" names the signed-in Taobao
// user id; when it is absent or empty, sign-in fails.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        String userid = System.getProperty("taobao.userid", "");
        if (userid.isEmpty()) {
            callback.onFailure(-1, "淘宝授权登录失败");
            return;
        }
        session.userid = userid;
        callback.onSuccess(0, userid, "");
    }

    public Session getSession() {
        return session;
    }

    public static class Session {
        public String userid;
    }
}
