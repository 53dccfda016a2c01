/*
 * Shows a paged, pull-to-refresh list of training courses for one status tab and sends a tapped
 * course to the right screen. Refresh and load-more both go through requestMission, which fills
 * mDataList, the same list the adapter renders. Tapping an unfinished course first asks the server
 * whether face verification is needed. If it is, a dialog launches the offline liveness capture,
 * whose result comes back through onActivityResult and is checked by requestVerifyFace. The course
 * chosen in requestCheckFace is kept in indexCourseBean, so every later callback in that chain
 * reads it and depends on that call having run first. A "PAPER_NOTIFY" string event reloads the
 * list.
 */
package com.dorlavan.android.neixun.ui.selfcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.android.lhcore.utils.StringUtil;
import com.baidu.aip.fp.OfflineFaceLivenessActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.CommonDialog;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.ExamingVerifyFaceDialog;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.location.LoactionBean;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.trainingtask.CourseAdapter;
import com.dorlavan.android.neixun.ui.trainingtask.bean.CourseBean;
import com.dorlavan.android.neixun.ui.videomenu.VideoDetailActivity;
import com.dorlavan.android.neixun.ui.videomenu.WebviewActivity;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskStatusFragment extends BaseFragment {
    /**
     * Last page loaded successfully: 0 until the first refresh succeeds, then set to 1 and
     * advanced only by successful load-more calls.
     */
    private int currentPage = 0;
    /**
     * The same instance is handed to CourseAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<CourseBean> mDataList = new ArrayList<>();

    private CourseAdapter mAdapter;
    @BindView(R.id.rv_trai_task)
    RecyclerView rvTraiTask;
    @BindView(R.id.sml_trai_task)
    SmartRefreshLayout smlTraiTask;
    /**
     * One above the tab index from the arguments, sent as a string filter with each mission
     * request.
     */
    private int mPosition = 0;
    private ExamingVerifyFaceDialog eDialog;
    private CommonDialog InvalidDialog;
    /**
     * Course picked by the last tap that reached requestCheckFace; the face-check, location and
     * verification callbacks all read it.
     */
    private CourseBean indexCourseBean = null;

    /**
     * Stores the tab index under "position", which initData reads back.
     */
    public static TaskStatusFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        TaskStatusFragment fragment = new TaskStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_exam;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        currentPage = 0;
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            // For example, tab 0 is sent as "1" and tab 2 as "3".
            mPosition++;
        }
        initRvAdapter();
    }

    @Override
    public void initView(View view) {
    }

    @Override
    protected void initListener() {
        //获取到刷新和加载listener
        smlTraiTask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestMission(true);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestMission(false);
            }
        });
        // Triggers onRefresh, so the first page loads as soon as the listeners are set.
        smlTraiTask.autoRefresh();
    }

    private void initRvAdapter() {
        mAdapter = new CourseAdapter(mDataList);
        RecyclerViewHelper.initRecyclerViewV(getContext(), rvTraiTask, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDataList directly, which holds because the adapter
                // displays that same list.
                CourseBean planListBean = mDataList.get(position);
                // Completed courses open in review mode, courses flagged invalid only show a
                // notice, and anything else goes through the face check.
                if (planListBean.getIs_complete() == 1) {
                    jumpToFinishedActivity(planListBean);
                } else if (planListBean.getIs_complete() == ActivityCode.ClASS_INVALID) {
                    // Created once and reused while it exists; confirming dismisses it and drops
                    // the reference, so the next tap builds a new one.
                    if (InvalidDialog == null) {
                        InvalidDialog = DialogFactory.showCommonDialog(mContext, "已过期，不能进入学习!", false, new OnBtnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                InvalidDialog.dismiss();
                                InvalidDialog = null;
                            }
                        });
                    }
                    // Avoids calling show on a dialog that is already on screen after repeated
                    // taps.
                    if (!InvalidDialog.isShowing()) {
                        InvalidDialog.show();
                    }
                } else {
                    requestCheckFace(planListBean);
                }

            }
        });
    }

    /**
     * Type "2" opens the web view and type "1" the video player, both with the finished flag set;
     * any other type opens nothing.
     */
    private void jumpToFinishedActivity(CourseBean itemBean) {
        Intent intent = new Intent();
        if ("2".equals(itemBean.getType())) {
            intent.putExtra(ActivityCode.COURSE_ID, itemBean.getId());
            intent.putExtra(ActivityCode.COURSE_FINISHED, true);
            startActivity(WebviewActivity.class, intent);
        } else if ("1".equals(itemBean.getType())) {
            intent.putExtra(ActivityCode.COURSE_ID, itemBean.getId());
            intent.putExtra(ActivityCode.COURSE_FINISHED, true);
            intent.putExtra(ActivityCode.VIDEO_URL, itemBean.getVideo_content());
            intent.putExtra(ActivityCode.VIDEO_INDEX, itemBean.getPlay_time());
            intent.putExtra(ActivityCode.VIDEO_TITILE, itemBean.getTitle());
            startActivity(VideoDetailActivity.class, intent);
        }
    }

    private void requestCheckFace(CourseBean planListBean) {
        // Saved before the request so the asynchronous callbacks and onActivityResult know which
        // course they act on.
        indexCourseBean = planListBean;
        HttpClient.requestCheckFace(getNetTag(), mContext, AppData.getUserToken(), planListBean.getId(), new OnResponseListener<Boolean>() {
            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                Boolean isNeed = response.getData();
                // True means verification is required and the dialog's button starts the liveness
                // capture for a result. Otherwise the course opens directly: the web view for type
                // "2", or a location lookup and then the video for any other type.
                if (isNeed) {
                    // Built once and kept across taps, so later taps only show it again.
                    if (eDialog == null) {
                        eDialog = new ExamingVerifyFaceDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                eDialog.dismiss();
                                Intent faceLivenessintent = new Intent(mContext, OfflineFaceLivenessActivity.class);
                                startActivityForResult(faceLivenessintent, ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST_STATE);
                            }
                        });
                    }
                    eDialog.show();
                } else {
                    String type = indexCourseBean.getType();
                    if ("2".equals(type)) {
                        Intent intent = new Intent();
                        intent.putExtra(ActivityCode.COURSE_ID, indexCourseBean.getId());
                        startActivity(WebviewActivity.class, intent);
                    } else {
                        requsetLocationTime();
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Only a normal failure with a non-empty message is shown to the user; other
                // failure codes pass silently.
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

    /**
     * Fetches location data and then opens the video player; both callers reach it only after
     * indexCourseBean is set.
     */
    public void requsetLocationTime() {
        HttpClient.requsetLocationTime(getNetTag(), mContext, new OnResponseListener<LoactionBean>() {
            @Override
            public void onSuccess(LHResponse<LoactionBean> response) {
                LoactionBean data = response.getData();
                jumpToVideoActivity(data);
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

    /**
     * Combines the server's location data with the selected course's URL, play position and title;
     * the location type marks this as a video launch.
     */
    public void jumpToVideoActivity(LoactionBean data) {
        Intent intent = new Intent();
        intent.putExtra(ActivityCode.LOCATION_PARAM, data);
        intent.putExtra(ActivityCode.LOCATION_TYPE, ActivityCode.LOCATION_VIDO);
        intent.putExtra(ActivityCode.COURSE_ID, indexCourseBean.getId());
        intent.putExtra(ActivityCode.VIDEO_URL, indexCourseBean.getVideo_content());
        intent.putExtra(ActivityCode.VIDEO_INDEX, indexCourseBean.getPlay_time());
        intent.putExtra(ActivityCode.VIDEO_TITILE, indexCourseBean.getTitle());
        startActivity(VideoDetailActivity.class, intent);
    }


    /**
     * Refresh always asks for page 1, and load-more asks for currentPage + 1, for example page 3
     * after two pages have loaded. Page state changes only on success, so a failed load-more
     * retries the same page.
     */
    private void requestMission(final boolean isRefresh) {
        int requestPage;
        if (isRefresh) {
            requestPage = 1;
        } else {
            requestPage = currentPage + 1;
        }

        HttpClient.requestMissionInBack(getNetTag(), AppData.getUserToken(), requestPage, "" + mPosition, new OnResponseListener<List<CourseBean>>() {
            @Override
            public void onSuccess(LHResponse<List<CourseBean>> response) {
                if (isRefresh) {
                    // The list is cleared here and not before the request, so a failed refresh
                    // keeps the old rows.
                    currentPage = 1;
                    mDataList.clear();
                    smlTraiTask.finishRefresh();
                } else {
                    smlTraiTask.finishLoadMore();
                    currentPage++;
                }

                List<CourseBean> planList = response.getData();
                // A null page leaves the rows and the load-more setting as they were, though the
                // spinner above has already been stopped.
                if (planList != null) {
                    mDataList.addAll(planList);
                    // a page shorter than 20 items is the last one
                    if (planList.size() < 20) {
                        smlTraiTask.setEnableLoadMore(false);
                    } else {
                        smlTraiTask.setEnableLoadMore(true);
                    }
                }
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                // Ends whichever refresh or load-more state this request was started from, so the
                // layout does not stay busy after an error.
                if (isRefresh) {
                    smlTraiTask.finishRefresh();
                } else {
                    smlTraiTask.finishLoadMore();
                }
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result without an Intent, such as a cancelled capture, is ignored.
        if (data == null) {
            return;
        }
        if ((requestCode == ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST_STATE) && (resultCode == Activity.RESULT_OK)) {
            // The capture reports the saved image path under "bestimage_path"; an empty path
            // counts as a failed capture.
            String filePath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(filePath)) {
                showToasty("采集失败!");
            } else {
                requestVerifyFace(filePath);
            }
        }
    }

    private void requestVerifyFace(String pathUrl) {
        // Sends the captured image for the course chosen earlier, so indexCourseBean must still be
        // the one set by requestCheckFace.
        HttpClient.requestVerifyFace(getNetTag(), mContext, AppData.getUserToken(), indexCourseBean.getId(), "1", pathUrl, new OnResponseListener<Boolean>() {
            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                Boolean data = response.getData();
                // Boolean.TRUE.equals treats a null result the same as false.
                if (Boolean.TRUE.equals(data)) {
                    String type = indexCourseBean.getType();
                    if ("2".equals(type)) {
                        Intent intent = new Intent();
                        intent.putExtra(ActivityCode.COURSE_ID, indexCourseBean.getId());
                        startActivity(WebviewActivity.class, intent);
                    } else {
                        requsetLocationTime();
                    }
                } else {
                    showToasty("验证失败！");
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

    /**
     * Runs on the main thread because it touches the refresh layout; any other string event is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        if ("PAPER_NOTIFY".equals(flag)) {
            smlTraiTask.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view means no event can reach the refresh layout after it is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
