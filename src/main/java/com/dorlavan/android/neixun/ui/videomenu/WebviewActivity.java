/*
 * Shows a course article as HTML in a Tencent X5 WebView, marks the course complete when the user
 * leaves after its preview time, and runs a repeating face check for unfinished courses. initData
 * loads the course detail, which sets the title, loads the HTML and starts timing, and also
 * requests the check interval in seconds. Each interval tick opens the verify dialog, which starts
 * Baidu's offline liveness screen, and the captured image is sent to requestVerifyFace. A pass
 * reopens the gate for the next tick, while a failure or exit closes the screen. onPause disposes
 * the interval timer and onResume starts a new one.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.android.lhcore.utils.StringUtil;
import com.baidu.aip.fp.OfflineFaceLivenessActivity;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.ExamingVerifyFaceDialog;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.location.LoactionBean;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseDetailBean;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class WebviewActivity extends BaseActivity {

    @BindView(R.id.fullWebView)
    WebView mWebView;
    /**
     * Gate for the face check: false from the moment a check opens until the server accepts a
     * face.
     */
    private boolean canRecheck = true;
    private Disposable disposable;
    private ExamingVerifyFaceDialog eDialog;
    /**
     * Check interval in seconds. It stays 0 for finished courses or when the server gives none,
     * which keeps the timer off in onResume and onPause.
     */
    private long seekFaceTime = 0L;
    /**
     * Time in millis when an article with a preview time was loaded. 0 means timing never started,
     * so leaving never completes the course.
     */
    private long startTime;
    /**
     * Required reading time in seconds, taken from preview_time.
     */
    private long needTime;
    private boolean isFinished;//课程是否完成
    private String courseId;


    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        isFinished = getIntent().getBooleanExtra(ActivityCode.COURSE_FINISHED, false);
        courseId = getIntent().getStringExtra(ActivityCode.COURSE_ID);
        requestCourseDetail();
        // Finished courses get no face check.
        if (!isFinished) {
            requsetLocationTime();
        }
    }

    private void requestCourseDetail() {
        HttpClient.requestCourseDetail(getNetTag(), this, courseId, new OnResponseListener<CourseDetailBean>() {
            @Override
            public void onSuccess(LHResponse<CourseDetailBean> response) {
                CourseDetailBean data = response.getData();
                if (data != null) {
                    String title = data.getTitle();
                    getTopBar().leftText(title);
                    String content = data.getContent_article();
                    // With null content the WebView is neither set up nor loaded.
                    if (content != null) {
                        initWebView();
                        String preview_time = data.getPreview_time();
                        if (preview_time != null) {
                            needTime = Long.parseLong(preview_time);
                            // Timing begins here, just before the HTML loads, and only when the
                            // course has a preview time.
                            startTime = System.currentTimeMillis();
                        }
                        // The article HTML is loaded from the string, with no base URL.
                        mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a NORMAL failure with a message shows a dialog, and its confirm does
                // nothing, so the screen stays open; any other failure is silent.
                if (code == HttpFailureCode.NORMAL && !StringUtil.isNull(msg)) {
                    DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        });
    }


    @Override
    protected void initView() {
        showTopBar();
    }

    @Override
    protected void initListener() {
        getTopBar().leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The top-bar back button steps back in the WebView history first and leaves the
                // page only when no history remains.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    goHome();
                }
            }
        });
    }

    private void goHome() {
        long currentTimeMillis = System.currentTimeMillis();
        // For example, with needTime 60 and 90 s on the page, 90,000 > 60,000 ms, so the course is
        // reported complete. At exactly 60 s it is not, because the comparison is strict.
        boolean isTime = (currentTimeMillis - startTime) > (needTime * 1000);
        if (!isFinished && startTime != 0L && isTime) {
            requestCourseFinished();
        }
        // The activity finishes right away; the completion request runs without waiting for its
        // answer.
        finish();
    }

    private void requestCourseFinished() {
        HttpClient.requestCompleteTask(getNetTag(), courseId, new OnResponseListener<String>() {
            @Override
            public void onSuccess(LHResponse<String> response) {
                // Posts the string event PAPER_NOTIFY on the default EventBus once the server
                // accepts completion.
                EventBus.getDefault().post("PAPER_NOTIFY");
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == HttpFailureCode.NORMAL && !StringUtil.isNull(msg)) {
                    DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On any return, including from the liveness screen, the timer restarts if onPause
        // disposed it.
        if (seekFaceTime != 0L && disposable == null)
            startFaceTimer(seekFaceTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running timer is disposed. It is nulled so that onResume starts a fresh one,
        // which waits a full interval again.
        if (seekFaceTime != 0L && disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The X5 WebView is destroyed along with the activity.
        if (mWebView != null)
            mWebView.destroy();
    }

    private void initWebView() {
        // JavaScript, file access, app cache and zoom controls are enabled before each article
        // load that has content.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Uses the same history-first rule as the top-bar back button.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            goHome();
        }
    }

    public void requsetLocationTime() {
        HttpClient.requsetLocationTime(getNetTag(), mContext, new OnResponseListener<LoactionBean>() {
            @Override
            public void onSuccess(LHResponse<LoactionBean> response) {
                LoactionBean entity = response.getData();
                String face_course_time = entity.getFace_course_time();
                if (!StringUtil.isNull(face_course_time)) {
                    // Seconds; the value is also kept so onResume can restart the timer after a
                    // pause.
                    seekFaceTime = Long.parseLong(face_course_time);
                    startFaceTimer(seekFaceTime);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == HttpFailureCode.NORMAL && !StringUtil.isNull(msg)) {
                    DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    });
                }
            }
        });
    }

    private void startFaceTimer(long countTimer) {
        // interval(countTimer, countTimer) fires first after one interval and then every interval
        // on the main thread. For example, 600 gives ticks at 600 s, 1200 s and so on.
        disposable = Observable.interval(countTimer, countTimer, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        onSeekFace();
                    }
                });
    }

    protected void onSeekFace() {
        // canRecheck is cleared when a check opens and set back when the face passes, so each
        // tick after a passed check opens the next one.
        if (canRecheck) {
            canRecheck = false;
            requestCheckFace();
        }
    }

    private void requestCheckFace() {
        // The dialog is built once and reused; later checks show it again only if it is not
        // already on screen.
        if (eDialog == null) {
            eDialog = new ExamingVerifyFaceDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //重新验证
                    eDialog.dismiss();
                    Intent faceLivenessintent = new Intent(mContext, OfflineFaceLivenessActivity.class);
                    // The liveness result comes back in onActivityResult under
                    // OFFLINE_FACE_LIVENESS_REQUEST_EXAM.
                    startActivityForResult(faceLivenessintent, ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST_EXAM);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //退出
                    eDialog.dismiss();
                    // Choosing exit in the check dialog closes the screen.
                    finish();
                }
            });
        }
        if (!eDialog.isShowing()) {
            eDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without data, whatever the request code, counts as a failed capture and
        // closes the screen.
        if (data == null) {
            showToasty("采集失败!");
            finish();
            return;
        }

        if (requestCode == ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST_EXAM) {
            if (resultCode == Activity.RESULT_OK) {
                // The liveness screen returns the file path of its best frame under
                // bestimage_path; an empty path also closes the screen.
                String filePath = data.getStringExtra("bestimage_path");
                if (TextUtils.isEmpty(filePath)) {
                    showToasty("采集失败!");
                    finish();
                    return;
                }
                requestVerifyFace(filePath);
            }
        }
    }

    private void requestVerifyFace(String pathUrl) {
        // Sends the user token, course id and image path; only a TRUE result keeps the screen
        // open.
        HttpClient.requestVerifyFace(getNetTag(), mContext, AppData.getUserToken(), courseId, "1", pathUrl, new OnResponseListener<Boolean>() {
            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                Boolean data = response.getData();
                // No data counts as a failed check.
                if (Boolean.TRUE.equals(data)) {
                    canRecheck = true;
                } else {
                    showToasty("验证失败！");
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A NORMAL failure with a message shows that message and closes the screen on
                // confirm; any other failure shows a toast and closes the screen at once.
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
}
