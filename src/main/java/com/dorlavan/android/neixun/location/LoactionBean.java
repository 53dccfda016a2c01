/*
 * Serializable holder for the two location parameters, both kept as text and parsed by
 * BaseLocationActivity; a value that StringUtil.isNull rejects turns off the matching check or
 * timer.
 */
package com.dorlavan.android.neixun.location;

import java.io.Serializable;

/**
 * 定位参数（setting/get_location_param），经 Intent 传给 BaseLocationActivity
 */
public class LoactionBean implements Serializable {
    /**
     * 学习时人脸复核的间隔（秒）
     */
    private String face_course_time;
    /**
     * 允许的最大移动速度（公里/小时）
     */
    private String speed;

    public String getFace_course_time() {
        return face_course_time;
    }

    public String getSpeed() {
        return speed;
    }
}
