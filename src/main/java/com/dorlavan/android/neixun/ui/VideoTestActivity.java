/*
 * Test screen that plays one fixed video in a JzvdStd player with a Glide-loaded thumbnail, first
 * clearing and then reading back the player's saved playback position for that URL. Back presses
 * go to the player before the activity, and all playback is released when the screen pauses.
 */
package com.dorlavan.android.neixun.ui;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseActivity;

public class VideoTestActivity extends BaseActivity  {

    @BindView(R.id.videoView)
    JzvdStd videoView;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_test;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        String url = "http://video.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4";
        // Uses the normal, non-fullscreen window mode.
        videoView.setUp(
                url, "haha"
                , Jzvd.SCREEN_WINDOW_NORMAL);
        Glide.with(this)
                .load("http://p.qpic.cn/videoyun/0/2449_43b6f696980311e59ed467f22794e792_1/640")
                .into(videoView.thumbImageView);


        // 清除对应url的存储进度
        Jzvd.clearSavedProgress(this, url);

        // 获取对应url的存储进度
        long position = JZUtils.getSavedProgress(this, url);


    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so playback does not continue in the background.
        Jzvd.releaseAllVideos();
    }
}
