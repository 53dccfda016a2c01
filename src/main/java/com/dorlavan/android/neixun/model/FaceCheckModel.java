/*
 * Mutable holder for two int durations and a String id, read and written through plain getters and
 * setters with no validation.
 */
package com.dorlavan.android.neixun.model;

/**
 * @Description 刷脸时间实体
 */

public class FaceCheckModel {
    /**
     * The ints read 0 and id reads null until a setter runs.
     */
    private int facecheckDuration;
    private String id;
    private int speedDuration;

    public int getFacecheckDuration() {
        return facecheckDuration;
    }

    public void setFacecheckDuration(int facecheckDuration) {
        this.facecheckDuration = facecheckDuration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSpeedDuration() {
        return speedDuration;
    }

    public void setSpeedDuration(int speedDuration) {
        this.speedDuration = speedDuration;
    }
}
