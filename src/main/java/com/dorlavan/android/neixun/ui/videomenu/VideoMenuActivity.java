/*
 * Plays a course's sections in a video player with a catalogue tab and a detail tab, reports
 * watched seconds per section to the server, and repeats a face check on a timer. initView loads
 * the course detail, which builds the tab fragments and then fetches the check interval in
 * minutes. The timer shows a dialog and the photo goes to onSelect, where a match restarts the
 * timer and a mismatch or cancel closes the screen. When the catalogue fragment calls
 * onVideoClick, the current section's progress is reported before the new section's playback URL
 * is resolved and started. currentKpointBean, videoProgress and videoUrl carry state from playback
 * to onPause and onDestroy, which report the last position and drop the saved position when it is
 * under five minutes.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.android.lhcore.utils.StringUtil;
import com.blankj.ALog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.TabEntity;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.base.SystemConfig;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.ExamingVerifyFaceDialog;
import com.dorlavan.android.neixun.location.BaseLocationActivity;
import com.dorlavan.android.neixun.model.FaceCheckModel;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.videomenu.bean.CheckPointBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseDetailBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseKpointBean;
import com.dorlavan.android.neixun.video.NSKUtils;
import com.dorlavan.android.neixun.widget.MyJzvd;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Receives photo results through OnPhotoSelectListener and section choices from VideoFragment
 * through VideoClickListener.
 */
public class VideoMenuActivity extends BaseLocationActivity implements BaseActivity.OnPhotoSelectListener,
        VideoFragment.VideoClickListener {

    @BindView(R.id.jz_video)
    MyJzvd jzVideo;
    @BindView(R.id.ctl_video_menu)
    CommonTabLayout ctlVideoMenu;

    private int planId;
    private String courseId;
    private String[] mTitles = {"目录", "详情"};
    /**
     * Last player position in whole seconds, captured in onPause and reported in onDestroy.
     */
    private long videoProgress;
    private Disposable disposable;

    /**
     * Minutes until the next face check, as returned by the check duration request.
     */
    private int countTimer;
    private int currentKpointId;
    private CourseKpointBean currentKpointBean;
    /**
     * Threshold in seconds: if the last recorded position is below it on destroy, the player's
     * saved position for videoUrl is cleared.
     */
    private final static int minTime = 300;//秒
    private ExamingVerifyFaceDialog eDialog;
    /**
     * URL last passed to startVideo, which is also the key under which the player saves its
     * position.
     */
    private String videoUrl;


    @Override
    protected int getLayout() {
        return R.layout.activity_video_menu;
    }

    @Override
    protected void initData() {
        courseId = getIntent().getStringExtra(ActivityCode.COURSE_ID);
        // Is -1 when the intent carries no plan id; the value is sent unchanged with every
        // progress report.
        planId = getIntent().getIntExtra("planId", -1);
    }

    @Override
    protected void initView() {
        super.initView();
        // The face timer starts only after course detail arrives, so if this request fails no
        // check is ever scheduled; the failure is shown.
        HttpClient.requestCourseDetail(getNetTag(), mContext, courseId, new OnResponseListener<CourseDetailBean>() {
            @Override
            public void onSuccess(LHResponse<CourseDetailBean> response) {
                CourseDetailBean detailBean = response.getData();
                initFragment(detailBean);
                // Requested only after the fragments exist, so the face timer begins once the
                // course is on screen.
                requestCheckDuration();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToasty(getErrorMsg(code, msg));
            }
        });
    }

    /**
     * Pauses only a video that is playing; in any other state the player is left as it is.
     */
    @Override
    protected void onSoFast() {
        // pause the video if it is currently playing
        if (jzVideo.currentState == Jzvd.CURRENT_STATE_PLAYING) {
            jzVideo.onEvent(JZUserAction.ON_CLICK_PAUSE);
            Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ");
            JZMediaManager.pause();
            jzVideo.onStatePause();
        }
    }

    @Override
    protected void onSeekFace() {
    }

    @Override
    protected void onLoationDialogShow() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Converts milliseconds to whole seconds, e.g. 95,400 ms becomes 95. It is read before
        // releaseAllVideos stops the player.
        videoProgress = jzVideo.getCurrentPositionWhenPlaying() / 1000l;
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eDialog != null && eDialog.isShowing()) {
            eDialog.dismiss();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The position is reported here from the value saved in onPause, because the player is
        // already released; with no section chosen the call does nothing.
        updateProgress(currentKpointBean, videoProgress);
        // Leaving at 120 s clears the saved position, so the section next starts from the
        // beginning; leaving at 400 s keeps it for autoplay to resume.
        if (videoProgress < minTime && videoUrl != null) {
            Jzvd.clearSavedProgress(mContext, videoUrl);
        }
    }

    /**
     * Builds the two tabs in mTitles order and places their fragments into fl_video_menu. The
     * catalogue fragment gets the whole detail, while the detail tab gets only its introduction
     * text.
     */
    protected void initFragment(CourseDetailBean courseDetailBean) {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : mTitles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(VideoFragment.newInstance(courseDetailBean));
        fragments.add(CourseIntroceFragment.newInstance(courseDetailBean.getIntroce()));
        ctlVideoMenu.setTabData(tabEntities, this, R.id.fl_video_menu, fragments);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the back press, such as leaving
        // full screen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onVideoClick(CourseKpointBean kpointBean, boolean isAutoPlay) {
        // For example, with the player at 180 s and a previous userPlayTime of 120, 60 s is
        // reported for the previous section before currentKpointBean changes.
        long currentSecond = jzVideo.getCurrentPositionWhenPlaying() / 1000l;
        updateProgress(currentKpointBean, currentSecond);
        Log.d(TAG, "onVideoClick: 当前播放视频进度为：" + currentSecond);
        currentKpointBean = kpointBean;
        currentKpointId = kpointBean.getId();
        // The three-argument form sends time as given, here a fixed 1, for the newly chosen
        // section.
        updateProgress(kpointBean, kpointBean.getBreakpoint(), 1);
        // The section's check point decides the URL. Only a VIDEO file of type mp4 or 96ke starts
        // playback; any other type leaves the player unchanged.
        HttpClient.requestCheckPoint(getNetTag(), mContext, currentKpointId, new OnResponseListener<CheckPointBean>() {
            @Override
            public void onSuccess(LHResponse<CheckPointBean> response) {
                CheckPointBean entity = response.getData();
                String fileType = entity.getFileType();
                String videoType = entity.getVideoType();

                if ("VIDEO".equals(fileType)) {
                    if ("mp4".equals(videoType)) {
                        // 正常mp4直接加上域名播放
                        startVideo(SystemConfig.BASE_IMG_URL + entity.getVideoUrl(), isAutoPlay);
                    } else if ("96ke".equals(videoType)) {
                        //96KE视频播放
                        NSKUtils.getHDNetUrl(entity.getVideoUrl(), new NSKUtils.NskHDResultUrlListener() {
                            @Override
                            public void nskHDResultUrl(String url) {
                                // Starts playback with the resolved address once NSKUtils delivers
                                // it asynchronously.
                                startVideo(url, isAutoPlay);
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToasty(getErrorMsg(code, msg));
            }
        });
    }

    /**
     * Posts time seconds for the section under planId and courseId; the server's answer is not
     * acted on.
     */
    private void updateProgress(CourseKpointBean kpointBean, long breakpoint, long time) {
        HttpClient.requestPlayerTimes(planId, courseId, kpointBean.getId(), time, new OnResponseListener<Object>() {
            @Override
            public void onSuccess(LHResponse<Object> response) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void startVideo(String url, boolean isAutoPlay) {
        // Stored before the null check, so a null URL also becomes the key that onDestroy uses.
        videoUrl = url;
        if (url != null) {
            if (isAutoPlay) {
                // Autoplay resumes from the position the player saved for this URL; otherwise
                // setUp only loads the URL into the player without starting it.
                long savedProgress = JZUtils.getSavedProgress(mContext, url);
                jzVideo.changeUrl(url, "", savedProgress);
            } else {
                jzVideo.setUp(url, "", 0);
            }

        }
    }

    /**
     * Only forward progress is reported: time = breakpoint − userPlayTime. For example 180 − 120 =
     * 60 s is sent, while 100 − 120 = −20 is dropped. A null bean does nothing. Once sent, the
     * breakpoint becomes the section's userPlayTime, so a later report sends only the new seconds.
     */
    private void updateProgress(CourseKpointBean kpointBean, long breakpoint) {
        if (kpointBean != null) {
            long userPlayTime = kpointBean.getUserPlayTime();
            long time = breakpoint - userPlayTime;
            if (time > 0) {
                updateProgress(kpointBean, breakpoint, time);
                kpointBean.setUserPlayTime(breakpoint);
            }
        }
    }

    private String getErrorMsg(int code, String msg) {
        // For example, ("timeout", 504) gives "timeout: 504".
        return msg + ": " + code;
    }

    private void requestCheckDuration() {
        HttpClient.requestCheckDuration(getNetTag(), new OnResponseListener<FaceCheckModel>() {
            @Override
            public void onSuccess(LHResponse<FaceCheckModel> response) {
                ALog.e("请求成功", response.getData());
                // Minutes, as consumed by startFaceTimer.
                countTimer = response.getData().getFacecheckDuration();
                startFaceTimer();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToasty(getErrorMsg(code, msg));
            }
        });
    }

    private void startFaceTimer() {
        // One-shot timer: after countTimer minutes it emits once on the main thread and shows the
        // face dialog. The disposable is kept so that onDestroy and a passed check can cancel it.
        disposable = Observable.timer(countTimer, TimeUnit.MINUTES).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A new dialog is built each time the timer fires. Its button dismisses it
                        // and opens photo capture, whose result arrives in onSelect or onCancel.
                        eDialog = new ExamingVerifyFaceDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重新验证
                                eDialog.dismiss();
                                takePhoto(false, VideoMenuActivity.this);
                            }
                        });
                        eDialog.show();
                    }
                });
    }

    @Override
    public void onSelect(List<LocalMedia> list) {
        // Only a selection that StringUtil.isNull does not reject is compared; otherwise nothing
        // happens.
        if (!StringUtil.isNull(list)) {
            // Compares the compressed path of the first photo only.
            HttpClient.requestCompareHeader(getNetTag(), mContext, list.get(0).getCompressPath(),
                    new OnResponseListener<Object>() {
                        @Override
                        public void onSuccess(LHResponse<Object> response) {
                            showToasty(response.message);
                            // The old timer has already fired. It is disposed and replaced, so the
                            // next check comes countTimer minutes after this pass.
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                                disposable = null;
                            }
                            startFaceTimer();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToasty(getErrorMsg(code, msg));
                            // A failed comparison closes the screen.
                            finish();
                        }
                    });

        }
    }

    @Override
    public void onCancel() {
        // Cancelling photo capture closes the screen, just as a failed comparison does.
        finish();
    }
}
