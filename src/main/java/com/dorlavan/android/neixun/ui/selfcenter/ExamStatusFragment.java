/*
 * Shows one tab's list of exam papers, paged by pull-to-refresh and load-more, and starts the exam
 * flow for a tapped paper. A completed paper opens its report and an expired one shows a dialog.
 * Any other paper runs requestCheckFace, then, if the server asks, the face dialog, the liveness
 * activity, onActivityResult and requestVerifyFace, and finally requsetLocationTime and
 * jumpToExamActivity. indexCourseBean carries the tapped paper across those asynchronous steps. An
 * EventBus string event "EXAM_NOTIFY" reloads the list; registration happens in initData and is
 * undone in onDestroyView.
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
import com.dorlavan.android.neixun.ui.simulattest.checkreport.CheckReportActivity;
import com.dorlavan.android.neixun.ui.trainingtask.ExamActivity;
import com.dorlavan.android.neixun.ui.trainingtask.TrainAdapter;
import com.dorlavan.android.neixun.ui.trainingtask.bean.PaperEaxmBean;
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

public class ExamStatusFragment extends BaseFragment {

    @BindView(R.id.rv_trai_task)
    RecyclerView rvTraiTask;
    @BindView(R.id.sml_trai_task)
    SmartRefreshLayout smlTraiTask;

    /**
     * Number of the last page loaded successfully; 0 until the first load returns.
     */
    private int currentPage = 0;
    /**
     * The same list object is given to TrainAdapter, so it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<PaperEaxmBean> mDataList = new ArrayList<>();
    /**
     * Tab index plus one, sent as the list request's filter value.
     */
    private int mPosition = 0;
    private TrainAdapter mAdapter;
    /**
     * The paper chosen for the exam flow; set by requestCheckFace and read later by
     * requestVerifyFace and jumpToExamActivity.
     */
    private PaperEaxmBean indexCourseBean = null;
    /**
     * Created on first need and reused for later papers; the paper in play is read from
     * indexCourseBean, not captured by the dialog.
     */
    private ExamingVerifyFaceDialog eDialog;
    /**
     * Set back to null when confirmed, so the next tap on an expired paper builds a fresh dialog.
     */
    private CommonDialog InvalidDialog;
    private static final String PLAN_ID = "planId";


    public static ExamStatusFragment newInstance(int position) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        ExamStatusFragment fragment = new ExamStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_exam;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        currentPage = 0;
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            // For example, the tab at position 0 filters with "1".
            mPosition++;
        }
        initRvAdapter();
    }

    @Override
    public void initView(View view) {
    }

    @Override
    protected void initListener() {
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
        // Triggers onRefresh, which loads page 1 for the first time.
        smlTraiTask.autoRefresh();
    }

    private void initRvAdapter() {
        mAdapter = new TrainAdapter(mDataList);
        RecyclerViewHelper.initRecyclerViewV(getContext(), rvTraiTask, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into mDataList.
                PaperEaxmBean planListBean = mDataList.get(position);
                // 1 marks a finished paper, whose report is opened by its id passed as recordId.
                if (planListBean.getIs_complete() == 1)//已完成
                {
                    Intent intent = new Intent();
                    intent.putExtra("recordId", planListBean.getId());
                    startActivity(CheckReportActivity.class, intent);
                } else if (planListBean.getIs_complete() == ActivityCode.ClASS_INVALID) {
                    if (InvalidDialog == null) {
                        InvalidDialog = DialogFactory.showCommonDialog(mContext, "已过期，不能进入考试！", false, new OnBtnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                InvalidDialog.dismiss();
                                InvalidDialog = null;
                            }
                        });
                    }
                    // Skips show() when the dialog is already on screen, so a repeat tap does not
                    // show it again.
                    if (!InvalidDialog.isShowing()) {
                        InvalidDialog.show();
                    }
                } else {
                    requestCheckFace(planListBean);
                }

            }
        });
    }

    private void requestCheckFace(PaperEaxmBean planListBean) {
        // Saved before the request so the later steps of the flow know which paper was chosen.
        indexCourseBean = planListBean;
        HttpClient.requestCheckFaceExam(getNetTag(), mContext, AppData.getUserToken(), planListBean.getId(), new OnResponseListener<Boolean>() {
            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                Boolean isNeed = response.getData();
                // True means a face check must pass first; false goes straight to fetching the
                // location time.
                if (isNeed) {
                    if (eDialog == null) {
                        eDialog = new ExamingVerifyFaceDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                eDialog.dismiss();
                                Intent faceLivenessintent = new Intent(mContext, OfflineFaceLivenessActivity.class);
                                // The result comes back through onActivityResult under this
                                // request code.
                                startActivityForResult(faceLivenessintent, ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST_EXAM);
                            }
                        });
                    }
                    eDialog.show();
                } else {
                    requsetLocationTime();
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

    public void requsetLocationTime() {
        HttpClient.requsetLocationTime(getNetTag(), mContext, new OnResponseListener<LoactionBean>() {
            @Override
            public void onSuccess(LHResponse<LoactionBean> response) {
                LoactionBean data = response.getData();
                // The server's location data is passed to the exam screen unchanged.
                jumpToExamActivity(data);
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
     * Opens the exam with the location data, the exam location type and the plan id of
     * indexCourseBean, so requestCheckFace must have set that field first.
     */
    public void jumpToExamActivity(LoactionBean data) {
        Intent intent = new Intent(mContext, ExamActivity.class);
        intent.putExtra(ActivityCode.LOCATION_PARAM, data);
        intent.putExtra(ActivityCode.LOCATION_TYPE, ActivityCode.LOCATION_EXAM);
        intent.putExtra(PLAN_ID, indexCourseBean.getId());
        startActivity(intent);
    }

    /**
     * A refresh always asks for page 1, and load-more asks for currentPage + 1. currentPage
     * changes only on success, so a failed load-more retries the same page. After pages 1 and 2 it
     * asks for 3, and asks for 3 again if that fails.
     */
    private void requestMission(final boolean isRefresh) {
        int requestPage;
        if (isRefresh) {
            requestPage = 1;
        } else {
            requestPage = currentPage + 1;
        }
        HttpClient.mockExamList(getNetTag(), requestPage, mPosition + "", new OnResponseListener<List<PaperEaxmBean>>() {
            @Override
            public void onSuccess(LHResponse<List<PaperEaxmBean>> response) {
                if (isRefresh) {
                    // A refresh replaces the list: the old items are cleared before page 1 is
                    // added.
                    currentPage = 1;
                    mDataList.clear();
                    smlTraiTask.finishRefresh();
                } else {
                    smlTraiTask.finishLoadMore();
                    ++currentPage;
                }
                List<PaperEaxmBean> planList = response.getData();
                if (planList != null) {
                    mDataList.addAll(planList);
                    // A page shorter than 20 items is taken as the last one, so 13 items turn
                    // load-more off and 20 leave it on. A null list leaves this setting unchanged
                    // while currentPage still advances.
                    if (planList.size() < 20) {
                        smlTraiTask.setEnableLoadMore(false); //保护机制：数据没有添加满，就不允许加载
                    } else {
                        smlTraiTask.setEnableLoadMore(true);
                    }
                }
                // Runs even with no data, so a cleared list is shown as empty.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Finishes the matching animation on failure too, so the refresh or load-more
                // indicator stops.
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
        // Only a successful liveness capture for this request code is handled; the image's file
        // path comes back under "bestimage_path".
        if (data != null && requestCode == ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST_EXAM && resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(filePath)) {
                showToasty("采集失败!");
                return;
            }
            requestVerifyFace(filePath);
        }
    }

    private void requestVerifyFace(String pathUrl) {
        // Sends the token, the chosen paper's id, the fixed value "2" and the image path.
        HttpClient.requestVerifyFace(getNetTag(), mContext, AppData.getUserToken(), indexCourseBean.getId(), "2", pathUrl, new OnResponseListener<Boolean>() {
            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                Boolean isPass = response.getData();
                // A null result counts as a failure. Only a pass goes on to fetch the location time.
                if (!Boolean.TRUE.equals(isPass))
                    showToasty("验证失败！");
                else
                    requsetLocationTime();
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
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can drive the refresh layout; any string other than
     * "EXAM_NOTIFY" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        if ("EXAM_NOTIFY".equals(flag)) {
            smlTraiTask.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
