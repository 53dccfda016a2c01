package com.dorlavan.android.neixun.ui.login.login.bean;

/**
 * The latest app version on the server. version is compared with the local version code;
 * is_upgrade "2" forces the update.
 */
public class AppVersionBean {

    private int version;
    private String android_link;
    private String is_upgrade;

    public int getVersion() {
        return version;
    }

    public String getAndroid_link() {
        return android_link;
    }

    public String getIs_upgrade() {
        return is_upgrade;
    }
}
