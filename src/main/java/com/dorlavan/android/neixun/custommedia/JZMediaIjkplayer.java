/** Stand-in for ijkplayer (no registry serves it): each call goes to JiaoZiVideoPlayer's JZMediaSystem. */
package com.dorlavan.android.neixun.custommedia;

import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaSystem;

/**
 * 播放内核：每个调用都交给 JZMediaSystem（系统 MediaPlayer）
 */
public class JZMediaIjkplayer extends JZMediaInterface {

    /**
     * One JZMediaSystem serves this object for its whole life; each playback call is passed to it
     * unchanged and its result returned as it is.
     */
    private final JZMediaSystem mediaSystem = new JZMediaSystem();

    @Override
    public void start() {
        mediaSystem.start();
    }

    @Override
    public void prepare() {
        // 数据源由 JZMediaManager 设在本对象上
        mediaSystem.jzDataSource = jzDataSource;
        // The copy just above must come first, because the inner object reads its own jzDataSource
        // field, not this object's.
        mediaSystem.prepare();
    }

    @Override
    public void pause() {
        mediaSystem.pause();
    }

    @Override
    public boolean isPlaying() {
        return mediaSystem.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        mediaSystem.seekTo(time);
    }

    @Override
    public void release() {
        // The field is final, so after release a later prepare goes to the same inner instance.
        mediaSystem.release();
    }

    @Override
    public long getCurrentPosition() {
        return mediaSystem.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaSystem.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        mediaSystem.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaSystem.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setSpeed(float speed) {
        mediaSystem.setSpeed(speed);
    }
}
