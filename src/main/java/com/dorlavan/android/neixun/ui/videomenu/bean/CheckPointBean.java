/*
 * Serializable holder for one playback position: a file type, a video URL, a video type, an
 * integer kpointId and an integer breakpoint. Each value is read and written through plain getters
 * and setters, with no checks and no derived state.
 */
package com.dorlavan.android.neixun.ui.videomenu.bean;

import java.io.Serializable;

public class CheckPointBean implements Serializable {
    private String fileType;

    private String videoUrl;
    private int kpointId;
    /**
     * Held as an int, while CourseKpointBean keeps its breakpoint as a long, so copying a value
     * from there into here needs a narrowing cast.
     */
    private int breakpoint;
    private String videoType;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getKpointId() {
        return kpointId;
    }

    public void setKpointId(int kpointId) {
        this.kpointId = kpointId;
    }

    public int getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(int breakpoint) {
        this.breakpoint = breakpoint;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
