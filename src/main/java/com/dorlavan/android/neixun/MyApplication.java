/*
 * Sets up the whole process: on creation it records itself as the static instance, then prepares
 * SharedUtils and the Fresco image pipeline before any screen runs.
 */
package com.dorlavan.android.neixun;

import android.app.Application;

import com.android.lhcore.utils.SharedUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * 描述 : 应用入口，初始化存储和图片加载
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null until then.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // SharedUtils receives the application context here, before any screen that uses it
        // starts.
        SharedUtils.init(this);
        // SimpleDraweeView 使用前须初始化 Fresco；不用 native 代码
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}
