/*
 * Plays one course video in a MyJzvd player backed by JZMediaIjkplayer and reports progress and
 * completion to the server. initData reads the intent extras and seeds or clears the progress
 * JZUtils keeps for the URL, and initListener starts playback from startPosition. onPause records
 * the position in seconds, and onDestroy uploads it unless the course was already finished.
 * EventBus string events either mark the course complete or upload progress after a playback
 * error. The base class's onSeekFace starts a face check: a dialog, then a liveness activity, then
 * a server verification that resumes the video on success and closes the screen otherwise.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUserAction;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.android.lhcore.utils.StringUtil;
import com.baidu.aip.fp.OfflineFaceLivenessActivity;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.custommedia.JZMediaIjkplayer;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.ExamingVerifyFaceDialog;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.location.BaseLocationActivity;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.widget.MyJzvd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoDetailActivity extends BaseLocationActivity implements ExamingVerifyFaceDialog.showInCase{

    @BindView(R.id.jz_video)
    MyJzvd jzVideo;
    private String videoUrl;
    private long startPosition = 0;//视频起始播放位置（毫秒）
    private String courseID;
    /**
     * Whole seconds, captured in onPause and after a playback error, and uploaded from onDestroy.
     */
    private long videoProgress;
    /**
     * Read once from the intent; when true, neither progress nor completion is reported.
     */
    private boolean isFinshed;
    /**
     * Built lazily in initDialog. Either button, or a fullscreen exit in showFaceDialogAfter, sets
     * it back to null, so the next check builds a fresh dialog.
     */
    private ExamingVerifyFaceDialog eDialog;
    /**
     * Cleared when onSeekFace starts a check and set again only after a successful verification,
     * so no second check starts while one is pending.
     */
    private boolean canRecheck = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; while registered, posted strings reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        isFinshed = getIntent().getBooleanExtra(ActivityCode.COURSE_FINISHED, false);
        videoUrl = getIntent().getStringExtra(ActivityCode.VIDEO_URL);
        courseID = getIntent().getStringExtra(ActivityCode.COURSE_ID);
        String videoIndex = getIntent().getStringExtra(ActivityCode.VIDEO_INDEX);
        if (isFinshed) {//如果已经播放完了，从头开始
            startPosition = 0;
            // Clearing the stored progress makes the player start at 0 rather than at a remembered
            // position.
            JZUtils.clearSavedProgress(this, videoUrl);
        } else if (!StringUtil.isNull(videoIndex)) {//未播放完要从之前的历史位置播放
            // The extra is in seconds, so "90" gives 90000 ms; saving it for the URL keeps the
            // player's stored progress consistent with startPosition.
            startPosition = Long.parseLong(videoIndex) * 1000;
            JZUtils.saveProgress(this, videoUrl, startPosition);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra(ActivityCode.VIDEO_TITILE);
        if (!StringUtil.isNull(title)) {
            showTopBar(title);
        } else {
            showTopBar();
        }
    }

    @Override
    protected void initListener() {
        // Set before the first startVideo so that playback goes through JZMediaIjkplayer.
        MyJzvd.setMediaInterface(new JZMediaIjkplayer());
        // false takes the setUp path, which seeks to startPosition.
        startVideo(videoUrl, false);
    }


    /**
     * 课程结束更新状态
     */
    private void requestCourseFinished() {
        HttpClient.requestCompleteTask(getNetTag(), courseID, new OnResponseListener<String>() {
            @Override
            public void onSuccess(LHResponse<String> response) {
                // This activity also receives the flag, but its onEvent ignores it.
                EventBus.getDefault().post("PAPER_NOTIFY");
            }

            @Override
            public void onFailure(int code, final String msg) {
                // Other failure codes are dropped without telling the user.
                if (code == HttpFailureCode.NORMAL) {
                    if (!StringUtil.isNull(msg)) {
                        // The dialog is shown 3.5 seconds later, only for code 1000 with a
                        // non-empty message, or a toast if the screen is gone by then.
                        jzVideo.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A screen left within the delay has no window for the dialog.
                                if (isFinishing() || isDestroyed()) {
                                    showToasty(msg);
                                    return;
                                }
                                DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                            }
                        }, 3500);
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        // Pairs with pauseDisposable in onPause.
        resumeDisposable();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Milliseconds become whole seconds, so 125400 becomes 125.
        videoProgress = jzVideo.getCurrentPositionWhenPlaying() / 1000;
        pauseDisposable();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The player is released here, so the upload below uses the value saved in onPause. A zero
        // position is never sent.
        Jzvd.releaseAllVideos();
        if (videoProgress != 0 && !isFinshed) {
            updateProgress(videoProgress);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the key itself, so the activity
        // closes only otherwise.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    /**
     * 开始视频播放
     *
     * @param url url直播链接，http视频链接
     */
    private void startVideo(String url, boolean isAutoPlay) {
        // A null URL still replaces videoUrl but leaves the player untouched.
        videoUrl = url;
        if (url != null) {
            if (isAutoPlay) {
                // The auto-play path resumes from the progress JZUtils saved for this URL.
                long savedProgress = JZUtils.getSavedProgress(mContext, url);
                jzVideo.changeUrl(url, "", savedProgress);
            } else {
                jzVideo.setUp(url, "", 0);
                // The first start seeks to startPosition instead of the saved progress.
                jzVideo.seekToInAdvance = startPosition;
            }
            // Clicking the start button starts playback the same way a tap would.
            jzVideo.startButton.performClick();
        }
    }

    private void updateProgress(final long time){
        // time is in seconds.
        HttpClient.requestUpdateCourseProgress(courseID, time, new OnResponseListener<String>() {
            @Override
            public void onSuccess(LHResponse<String> response) {
                Log.d(TAG, "onSuccess: 视频进度上传成功");
                EventBus.getDefault().post("PAPER_NOTIFY");
            }
            @Override
            public void onFailure(int code, String msg) {
                if (code == HttpFailureCode.NORMAL) {
                    if (!StringUtil.isNull(msg)) {
                        // Sent from onDestroy: the screen has no window left for a dialog.
                        if (isDestroyed()) {
                            showToasty(msg);
                            return;
                        }
                        DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                            @Override
                            public void onConfirm() {
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onSoFast() {
        stopDisposable();
        if (mContext != null) {
            if (!((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed()) {
                if (eDialog != null && eDialog.isShowing()) {//关闭人脸识别弹窗
                    eDialog.dismiss();
                }
                if (jzVideo.currentState == Jzvd.CURRENT_STATE_PLAYING) {//处于播放状态，就要暂停了
                    // These calls repeat the pause a user would trigger: they report the pause
                    // action, pause the shared media manager and switch the player UI to the
                    // paused state.
                    jzVideo.onEvent(JZUserAction.ON_CLICK_PAUSE);
                    Log.d(TAG, "pauseVideo [" + this.hashCode() + "] ");
                    JZMediaManager.pause();
                    jzVideo.onStatePause();
                }
            }
        }

    }

    @Override
    protected void onLoationDialogShow() {
        if (dialog != null && dialog.isShowing() && JzvdMgr.getSecondFloor() != null) {//全屏时关闭定位弹窗并退出全屏后再显示
            dialog.dismiss();
            dialog = null;
            // Clicking the fullscreen button on the current player leaves fullscreen. After 1000
            // ms the video is paused and the location dialog is shown again in the normal window.
            JzvdMgr.getCurrentJzvd().fullscreenButton.performClick();
            jzVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onSoFast();
                    showLocationDialog();
                }
            }, 1000);
        }
    }

    @Override
    protected void onSeekFace() {
        // No check starts while the location dialog is showing.
        if (isDisposableAlive && canRecheck) {
            if (dialog == null || !dialog.isShowing()) {
                canRecheck = false;
                requestCheckFace();
            }
        }
    }

    private void initDialog() {
        // Passes this as the showInCase callback, which leads to showFaceDialogAfter.
        if (eDialog == null) {
            eDialog = new ExamingVerifyFaceDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {//去验证
                    eDialog.dismiss();
                    eDialog = null;
                    Intent faceLivenessintent = new Intent(mContext, OfflineFaceLivenessActivity.class);
                    // The result arrives in onActivityResult.
                    startActivityForResult(faceLivenessintent, ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {//退出
                    eDialog.dismiss();
                    eDialog = null;
                    finish();
                }
            }, this);
        }
    }

    @Override
    public void showFaceDialogAfter() {//关闭弹窗后自动人脸验证
        // Works like onLoationDialogShow. Because eDialog is set to null, requestCheckFace builds
        // and shows a new dialog once fullscreen has been left.
        if (eDialog != null && eDialog.isShowing() && JzvdMgr.getSecondFloor() != null) {//全屏时关闭人脸识别弹窗并退出全屏
            eDialog.dismiss();
            eDialog = null;
            JzvdMgr.getCurrentJzvd().fullscreenButton.performClick();
            jzVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestCheckFace();
                }
            }, 1000);

        }
    }

    private void requestCheckFace() {
        // Clicking the start button while playing toggles the video to paused before the dialog
        // appears.
        initDialog();
        if (eDialog != null) {
            if (!eDialog.isShowing()) {
                if (JzvdMgr.getCurrentJzvd().currentState == Jzvd.CURRENT_STATE_PLAYING) {//播放中
                    JzvdMgr.getCurrentJzvd().startButton.performClick();//暂停视频播放
                }
                eDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data, whatever its request code, ends the activity.
        if (data == null) {
            showToasty("采集失败!");
            finish();
        } else if (requestCode == ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST && resultCode == Activity.RESULT_OK) {
            // The liveness activity returns the captured image path under "bestimage_path"; an
            // empty path counts as a failed capture.
            String filePath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(filePath)) {
                showToasty("采集失败!");
                finish();
            } else {
                requestVerifyFace(filePath);
            }
        }
    }

    private void requestVerifyFace(String pathUrl) {
        HttpClient.requestVerifyFace(getNetTag(), mContext, AppData.getUserToken(), courseID, "1", pathUrl, new OnResponseListener<Boolean>() {
            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                Boolean data = response.getData();
                // True resumes a paused video and allows the next check. False, or no data, ends the
                // activity.
                if (Boolean.TRUE.equals(data)) {
                    if (JzvdMgr.getCurrentJzvd().currentState == Jzvd.CURRENT_STATE_PAUSE) {//已暂停
                        JzvdMgr.getCurrentJzvd().startButton.performClick();//开始视频播放
                    }
                    canRecheck = true;
                } else {
                    showToasty("验证失败！");
                    finish();
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                // Every failure path ends the activity. A NORMAL code with a message first shows a
                // dialog and finishes on confirm; any other case shows a toast and finishes.
                if (code == HttpFailureCode.NORMAL) {
                    if (!StringUtil.isNull(msg)) {
                        DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                    } else {
                        showToasty("验证失败！");
                        finish();
                    }
                } else {
                    showToasty("验证失败！");
                    finish();
                }
            }
        });
    }

    /**
     * Runs on the main thread. Only the two flags below are handled; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        if ("onCompletePlay".equals(flag)) {//视频播放完毕
            Log.e(TAG, "initListener-onComplete");
            Log.e(TAG, "initListener-isFinshed-" + isFinshed);
            if (!isFinshed) {
                requestCourseFinished();
            }
        } else if ("onErrowWhenPlay".equals(flag)) {//视频播放出现异常，上传当前进度
            try {
                // Milliseconds, so 42000 becomes 42 seconds. Any exception is swallowed so that
                // error handling cannot crash the screen.
                long currentPositionWhenPlaying = JZMediaManager.getCurrentPosition();
                if (currentPositionWhenPlaying != 0) {
                    videoProgress = currentPositionWhenPlaying / 1000;
                    if (videoProgress != 0 && !isFinshed) {
                        // The null listener means the result of this upload is ignored.
                        HttpClient.requestUpdateCourseProgress(courseID, videoProgress, null);
                    }
                }
            } catch (Exception e) {

            }

        }
    }
}
