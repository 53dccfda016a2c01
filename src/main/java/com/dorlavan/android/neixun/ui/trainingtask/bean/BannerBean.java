package com.dorlavan.android.neixun.ui.trainingtask.bean;

import java.io.Serializable;

/**
 * One banner: the image address and the link it opens. Serializable because MissionBean is.
 */
public class BannerBean implements Serializable {

    private String banner;
    private String link;

    public String getBanner() {
        return banner;
    }

    public String getLink() {
        return link;
    }
}
