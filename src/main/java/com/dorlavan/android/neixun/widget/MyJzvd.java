/*
 * Video player view that tells other screens when playback ends or fails by posting fixed string
 * events on the default EventBus.
 */
package com.dorlavan.android.neixun.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放器：播放完毕发出 "onCompletePlay"，出错发出 "onErrowWhenPlay"
 */
public class MyJzvd extends JzvdStd {

    public MyJzvd(Context context) {
        super(context);
    }

    public MyJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // The event is posted after the base completion handling has run, the reverse of the order
        // in onError.
        EventBus.getDefault().post("onCompletePlay");
    }

    @Override
    public void onError(int what, int extra) {
        // 先发出事件，播放器释放前订阅方还能读到当前进度
        EventBus.getDefault().post("onErrowWhenPlay");
        super.onError(what, extra);
    }
}
