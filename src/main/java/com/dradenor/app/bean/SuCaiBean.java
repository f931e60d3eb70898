package com.dradenor.app.bean;

/**
 * A community material post; mob_img is a bracketed, comma-separated list of image paths.
 */
public class SuCaiBean {
    private String mob_text;
    private String mob_img;
    private String avatar;
    private String nickname;
    private String pubtime;
    private String share_num;

    public String getMob_text() {
        return mob_text;
    }

    public String getMob_img() {
        return mob_img;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getShare_num() {
        return share_num;
    }
}
