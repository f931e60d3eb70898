/*
 * Keeps a process-wide handle to the application, the restored user id and a lazily parsed
 * logged-in user. onCreate must run before any static getter, because getAppContext,
 * getUserInfoBean and setUserInfoBean all use the instance it stores. The user is parsed from the
 * "user_info" ACache entry only on first access. setUserInfoBean writes new JSON and drops the
 * parsed copy, so the next getUserInfoBean reads the new entry.
 */
package com.dradenor.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.px.network.NetworkManager;
import com.dradenor.app.bean.UserInfoBean;
import com.dradenor.app.common.ACache;

public class CaiNiaoApplication extends Application {
    private static CaiNiaoApplication instances;
    private static UserInfoBean userInfoBean;
    /**
     * The logged-in user's id, empty before login.
     */
    public String uid = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instances = this;
        // Starts with no parsed user, so the first getUserInfoBean reads ACache.
        userInfoBean = null;
        String storedUid = ACache.get(this).getAsString("uid");
        // A missing "uid" entry becomes "" so that uid is never null.
        uid = storedUid == null ? "" : storedUid;
        NetworkManager.getInstance().init(this);
    }

    public static CaiNiaoApplication getInstances() {
        return instances;
    }

    public static Context getAppContext() {
        return instances.getApplicationContext();
    }

    /**
     * The user of the last login, kept in ACache as "user_info"; an empty one before login.
     */
    public static UserInfoBean getUserInfoBean() {
        if (userInfoBean == null) {
            String json = ACache.get(instances).getAsString("user_info");
            // An empty or missing entry yields a blank UserInfoBean instead of null, so callers
            // can read fields without a null check.
            userInfoBean = TextUtils.isEmpty(json) ? new UserInfoBean() : new Gson().fromJson(json, UserInfoBean.class);
        }
        return userInfoBean;
    }

    public static void setUserInfoBean(String json) {
        ACache.get(instances).put("user_info", json);
        // Clearing the cache forces a reparse of the JSON just stored, rather than keeping the old
        // user.
        userInfoBean = null;
    }
}
