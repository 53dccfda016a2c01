/*
 * Shows a paged, pull-to-refresh list of mock exam papers below a banner header, and sends a
 * tapped paper to its report, to an expiry notice, or into the exam. Starting an exam runs a chain
 * of asynchronous steps: the server says whether face verification is needed; if it is, a liveness
 * capture is taken and uploaded; then a location check-in runs and its result is passed into the
 * exam screen. The tapped paper is kept in indexCourseBean so that the later callbacks use its id.
 * An event-bus string "EXAM_NOTIFY" starts a fresh refresh.
 */
package com.dorlavan.android.neixun.ui.simulattest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.dorlavan.android.neixun.ui.trainingtask.BannerImageLoader;
import com.dorlavan.android.neixun.ui.trainingtask.ExamActivity;
import com.dorlavan.android.neixun.ui.trainingtask.TrainAdapter;
import com.dorlavan.android.neixun.ui.trainingtask.bean.BannerBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.PaperEaxmBean;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;
import com.dorlavan.android.neixun.widget.CommonWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimuTestFragment extends BaseFragment {
    @BindView(R.id.rv_trai_task)
    RecyclerView rvTraiTask;
    @BindView(R.id.sml_trai_task)
    SmartRefreshLayout smlTraiTask;

    /**
     * Last page that loaded successfully, 0 until the first refresh succeeds. It changes only in
     * the success callback, so a failed load-more asks for the same page again next time.
     */
    private int currentPage = 0;
    private List<PaperEaxmBean> mDataList = new ArrayList<>();
    private TrainAdapter mAdapter;
    /**
     * Cached so repeated taps on an expired paper reuse one dialog. Its confirm button dismisses
     * it and clears the field, so the next tap builds a new one.
     */
    private CommonDialog InvalidDialog;


    private Banner banner;
    /**
     * Paper chosen by the last tap that began the exam flow. requestVerifyFace and
     * jumpToExamActivity read its id after asynchronous responses arrive. It is null until such a
     * tap happens.
     */
    private PaperEaxmBean indexCourseBean=null;

    @Override
    public int initLayout() {
        return R.layout.fragment_simulat_test;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        initRvAdapter();
        // A refresh reloads page 1 and the banner together. A load-more asks only for the next
        // page and leaves the banner as it is.
        smlTraiTask.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            requestMission(true);
            requestBanner();
        }).setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            requestMission(false);
        });
        // Fires the refresh listener above, so the first list and banner load starts here.
        smlTraiTask.autoRefresh();
    }

    @Override
    protected void initListener() {
    }

    private void initRvAdapter() {
        mAdapter = new TrainAdapter(mDataList);
        RecyclerViewHelper.initRecyclerViewV(getContext(), rvTraiTask, mAdapter);

        //banner
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_task_top, null);
        banner = view.findViewById(R.id.banner);
        banner.setImageLoader(new BannerImageLoader());
        mAdapter.addHeaderView(view);

        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View itemView, int position) -> {
            PaperEaxmBean planListBean = mDataList.get(position);
            // An is_complete of 1 opens the report for this record. ActivityCode.ClASS_INVALID
            // shows the expiry dialog. Any other value starts the exam flow.
            if (planListBean.getIs_complete() == 1){
                Intent intent = new Intent();
                intent.putExtra("recordId", planListBean.getId());
                startActivity(CheckReportActivity.class,intent);
            }else if (planListBean.getIs_complete() == ActivityCode.ClASS_INVALID){
                if (InvalidDialog == null){
                    InvalidDialog = DialogFactory.showCommonDialog(mContext, "已过期，不能进入考试！", false, new OnBtnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            InvalidDialog.dismiss();
                            InvalidDialog = null;
                        }
                    });
                }
                // The cached dialog may already be visible, so it is shown only when it is not.
                if (!InvalidDialog.isShowing()) {
                    InvalidDialog.show();
                }

            }else {
                //1.先检测考试是否需要人脸识别
                requestCheckFace(planListBean);
            }


        });
    }
    private ExamingVerifyFaceDialog eDialog;
    private void requestCheckFace(PaperEaxmBean planListBean) {
        // Stored before the request because the face, location and exam steps that follow have no
        // other reference to the paper.
        indexCourseBean = planListBean;
        HttpClient.requestCheckFaceExam(getNetTag(), mContext, AppData.getUserToken(), planListBean.getId(), new OnResponseListener<Boolean>() {

            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                Boolean isNeed = response.getData();
                if (isNeed) {   //需要
                    // Built once and reused. Its button closes it and starts the liveness capture
                    // for a result, which onActivityResult picks up by this request code.
                    if(eDialog == null){
                        eDialog = new ExamingVerifyFaceDialog(getActivity(),new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                eDialog.dismiss();
                                //请求人脸识别
                                Intent faceLivenessintent = new Intent(mContext, OfflineFaceLivenessActivity.class);
                                startActivityForResult(faceLivenessintent, ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST_EXAM);
                            }
                        });
                    }
                    eDialog.show();
                } else {    //不需要
                    requsetLocationTime();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure opens a dialog only when the code is NORMAL and a message is present.
                // Other failures end the flow with no feedback. The other requests below follow
                // the same rule.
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
        // With no result intent nothing is read, so a capture that returns no data ends the flow
        // here.
        if (data == null) {
            return;
        }
        if (requestCode == ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST_EXAM) {
            if (resultCode == Activity.RESULT_OK) {
                //得到人脸识别的照片路径
                String filePath = data.getStringExtra("bestimage_path");
                // An empty image path shows a failure toast and does not upload anything.
                if (TextUtils.isEmpty(filePath)) {
                    showToasty("采集失败!");
                } else {//以文件的形式 上传给服务器
                    requestVerifyFace(filePath);//人脸识别
                }
            }
        }
    }

    private void requestVerifyFace(String pathUrl) {
        // Uploads the captured image file together with the stored paper's id. A true result goes
        // on to the location check-in.
        HttpClient.requestVerifyFace(getNetTag(), mContext, AppData.getUserToken(), indexCourseBean.getId(), "2", pathUrl, new OnResponseListener<Boolean>() {

            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                Boolean data = response.getData();
                // Only a positive verification continues to the location check-in. A negative one,
                // or no data, stops at a toast.
                if(Boolean.TRUE.equals(data)){
                    requsetLocationTime();
                }else{
                    showToasty("验证失败！");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(code == HttpFailureCode.NORMAL && !StringUtil.isNull(msg)){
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
     * 定位打卡
     */
    public void requsetLocationTime() {
        // On success the returned location data goes straight into the exam launch, whatever its
        // content.
        HttpClient.requsetLocationTime(getNetTag(), mContext, new OnResponseListener<LoactionBean>() {
            @Override
            public void onSuccess(LHResponse<LoactionBean> response) {
                LoactionBean data = response.getData();
                jumpToExamActivity(data);
            }
            @Override
            public void onFailure(int code, String msg) {
                if(code == HttpFailureCode.NORMAL && !StringUtil.isNull(msg)){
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
     * Opens the exam with the location data, the exam location type and the stored paper id under
     * "planId". Callers must have set indexCourseBean first.
     */
    public void jumpToExamActivity(LoactionBean data){
        Intent intent = new Intent(mContext, ExamActivity.class);
        intent.putExtra(ActivityCode.LOCATION_PARAM,data);
        intent.putExtra(ActivityCode.LOCATION_TYPE,ActivityCode.LOCATION_EXAM);
        intent.putExtra("planId", indexCourseBean.getId());
        startActivity(intent);
    }

    private void requestBanner() {
        HttpClient.requestBannerInBack(getNetTag(),2, new OnResponseListener<List<BannerBean>>() {
            @Override
            public void onSuccess(LHResponse<List<BannerBean>> response) {
                // A null response leaves the banner unchanged. A response with null data still
                // reaches initBanner, which then shows an empty image list.
                if (response != null) {
                    List<BannerBean> bannerList = response.getData();
                    initBanner(banner, bannerList);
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
     * Image URLs are added in list order, so a banner click position indexes the same entry in
     * bannerBeans to find its link. A click opens the link in a web view only when the link is
     * non-empty.
     */
    private void initBanner(Banner banner, List<BannerBean> bannerBeans) {
        ArrayList<String> images = new ArrayList<>();
        if (bannerBeans != null){
            for (BannerBean bannerBean : bannerBeans) {
                images.add(bannerBean.getBanner());
            }
        }
        banner.setImages(images).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean bannerBean = bannerBeans.get(position);
                String link = bannerBean.getLink();
                if (!StringUtil.isNull(link)) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            }
        });
    }

    private void requestMission(boolean isRefresh) {
        final int requestPage;
        // Example: a refresh always asks for page 1. A load-more with currentPage 3 asks for page
        // 4.
        if (isRefresh) {
            requestPage = 1;
        } else {
            requestPage = currentPage + 1;
        }

        HttpClient.mockExamList(getNetTag(), requestPage, null,
                new OnResponseListener<List<PaperEaxmBean>>() {
                    @Override
                    public void onSuccess(LHResponse<List<PaperEaxmBean>> response) {
                        // A refresh clears the list before adding the new rows, so rows from
                        // earlier pages are dropped. A load-more appends and moves currentPage on
                        // by one.
                        if (isRefresh) {
                            currentPage = 1;
                            mDataList.clear();
                            smlTraiTask.finishRefresh();
                        } else {
                            smlTraiTask.finishLoadMore();
                            currentPage++;
                        }
                        List<PaperEaxmBean> planList = response.getData();
                        if (planList != null) {
                            mDataList.addAll(planList);
                            // A page of fewer than 20 items is treated as the last one. For
                            // example, 7 items turn load-more off and 20 keep it on. A null list
                            // leaves the setting as it was.
                            if (planList.size() < 20) {
                                smlTraiTask.setEnableLoadMore(false);
                            } else {
                                smlTraiTask.setEnableLoadMore(true);
                            }
                        }
                        // The list was changed in place, so the whole adapter is redrawn.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The spinner is stopped on failure too. currentPage and the list stay as
                        // they were.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in initData, so this fragment stops receiving events once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        // Only this exact string triggers a refresh. Any other String event is ignored.
        if ("EXAM_NOTIFY".equals(flag)) {
            smlTraiTask.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
