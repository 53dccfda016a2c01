/*
 * Shows a paged course list under a banner header inside a pull-to-refresh layout, and routes a
 * tapped course to a replay screen, to an expired notice, or through a face check and a location
 * request to the study screen. A refresh loads course page 1 and the banner, and load-more fetches
 * the next page. Both append into mDataList, which the adapter displays directly. Tapping an
 * unfinished course stores it in indexCourseBean, which every later step reads: the liveness
 * result, face verification, the location request and the final jump. A "PAPER_NOTIFY" string
 * posted on EventBus triggers a fresh refresh.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.dorlavan.android.neixun.ui.trainingtask.bean.BannerBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.CourseBean;
import com.dorlavan.android.neixun.ui.videomenu.VideoDetailActivity;
import com.dorlavan.android.neixun.ui.videomenu.WebviewActivity;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;
import com.dorlavan.android.neixun.widget.CommonWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskFragment extends BaseFragment {

    @BindView(R.id.rv_trai_task)
    RecyclerView rvTraiTask;
    @BindView(R.id.sml_trai_task)
    SmartRefreshLayout smlTraiTask;

    /**
     * Last page loaded successfully, 0 before any load. It only advances in onSuccess, so a failed
     * load-more asks for the same page again next time. For example, after a refresh it is 1,
     * load-more requests page 2, and success makes it 2.
     */
    private int currentPage = 0;
    private CourseAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<CourseBean> mDataList = new ArrayList<>();

    /**
     * Banner inside the list header built in initRvAdapter; requestBanner's callback fills it, so
     * it must exist before the first refresh completes.
     */
    private Banner banner;
    private String userToken;

    @Override
    public int initLayout() {
        return R.layout.fragment_training_task;
    }

    @Override
    public void initData() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        userToken = AppData.getUserToken();
        initRvAdapter();
    }

    @Override
    public void initView(View view) {
        // Pull-down reloads both the courses from page 1 and the banner; load-more fetches only
        // the next course page.
        smlTraiTask.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestMission(true);
                requestBanner();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestMission(false);
            }
        });
        // Starts the first load through the same refresh listener, so the initial and manual loads
        // share one path.
        smlTraiTask.autoRefresh();
    }



    private void requestBanner() {
        HttpClient.requestBannerInBack(getNetTag(), 1, new OnResponseListener<List<BannerBean>>() {
            @Override
            public void onSuccess(LHResponse<List<BannerBean>> response) {
                // A non-null response may still carry null data; initBanner handles a null list by
                // showing no images.
                if (response != null) {
                    List<BannerBean> bannerList = response.getData();
                    initBanner(banner, bannerList);
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                // Only failures with code NORMAL and a non-empty message show a dialog; other
                // failures are silent. The other requests in this class follow the same rule.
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
    protected void initListener() {

    }

    private void initRvAdapter() {
        mAdapter = new CourseAdapter(mDataList);
        RecyclerViewHelper.initRecyclerViewV(getContext(), rvTraiTask, mAdapter);
        // Inflated with no parent, hence the lint suppression; the view becomes the adapter's
        // header, so it scrolls with the list.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate
                (R.layout.layout_task_top, null);
        banner = view.findViewById(R.id.banner);
        // The image loader is set before any images arrive, because initBanner only supplies URLs
        // and starts the banner.
        banner.setImageLoader(new BannerImageLoader());
        mAdapter.addHeaderView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean planListBean = mDataList.get(position);
                // is_complete 1 opens the finished-course screen, ClASS_INVALID shows the expired
                // notice, and every other value goes through the face-check flow.
                if (planListBean.getIs_complete() == 1) {
                    jumpToFinishedActivity(planListBean);
                } else if(planListBean.getIs_complete() == ActivityCode.ClASS_INVALID){
                    // The dialog is created once and reused; confirming dismisses it and clears
                    // the field, so the next tap builds a new one, and the isShowing check stops a
                    // repeat tap from showing it twice.
                    if(InvalidDialog == null){
                        InvalidDialog = DialogFactory.showCommonDialog(mContext, "已过期，不能进入学习!", false,
                                new OnBtnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        InvalidDialog.dismiss();
                                        InvalidDialog = null;
                                    }
                                });
                    }
                    if(!InvalidDialog.isShowing()){
                        InvalidDialog.show();
                    }

                }else{
                    requestCheckFace(planListBean);
                }
            }
        });
    }



    private CommonDialog InvalidDialog;
    private void jumpToFinishedActivity(CourseBean itemBean) {
        Intent intent = new Intent();
        // Type "2" opens the web view and type "1" opens the video screen with the URL, play
        // position and title, both marked finished; any other type does nothing.
        if ("2".equals(itemBean.getType())){
            intent.putExtra(ActivityCode.COURSE_ID,itemBean.getId());
            intent.putExtra(ActivityCode.COURSE_FINISHED,true);
            startActivity(WebviewActivity.class, intent);

        }else if ("1".equals(itemBean.getType())){
            intent.putExtra(ActivityCode.COURSE_ID,itemBean.getId());
            intent.putExtra(ActivityCode.COURSE_FINISHED,true);
            intent.putExtra(ActivityCode.VIDEO_URL,itemBean.getVideo_content());
            intent.putExtra(ActivityCode.VIDEO_INDEX,itemBean.getPlay_time());
            intent.putExtra(ActivityCode.VIDEO_TITILE,itemBean.getTitle());
            startActivity(VideoDetailActivity.class,intent);
        }
    }

    private ExamingVerifyFaceDialog eDialog;
    /**
     * Course from the most recent tap. The asynchronous steps that follow all read it, so a second
     * tap before they finish redirects them to the newer course.
     */
    private CourseBean indexCourseBean = null;
    private void requestCheckFace(CourseBean planListBean) {
        indexCourseBean = planListBean;
        HttpClient.requestCheckFace(getNetTag(), mContext, AppData.getUserToken(), planListBean.getId(),
                new OnResponseListener<Boolean>() { // true：需要验证，false：不需要验证
                    @Override
                    public void onSuccess(LHResponse<Boolean> response) {
                        // true means face verification is required; false skips straight to the
                        // same routing used after a successful verification.
                        Boolean isNeed = response.getData();
                        if (isNeed) {
                            //显示百度人脸识别控件进行验证
                            if(eDialog == null){
                                eDialog = new ExamingVerifyFaceDialog(getActivity(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        eDialog.dismiss();

                                        Intent faceLivenessintent = new Intent(mContext, OfflineFaceLivenessActivity.class);
                                        startActivityForResult(faceLivenessintent,
                                                ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST);
                                    }
                                });
                            }
                            eDialog.show();
                        } else {
                            //不需要进行人脸识别验证
                            String type = indexCourseBean.getType();
                            // Type "2" courses open the web view directly without a location
                            // request; every other type asks for the location first.
                            if ("2".equals(type)){
                                Intent intent = new Intent();
                                intent.putExtra(ActivityCode.COURSE_ID, indexCourseBean.getId());
                                startActivity(WebviewActivity.class, intent);
                            }else {//进入定位申请接口
                                requsetLocationTime();
                            }


                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        if (code == HttpFailureCode.NORMAL&& !StringUtil.isNull(msg)) {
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
     * 请求定位时间
     */
    public void requsetLocationTime() {
        HttpClient.requsetLocationTime(getNetTag(),mContext,new OnResponseListener<LoactionBean>() {
            @Override
            public void onSuccess(LHResponse<LoactionBean> response) {
                LoactionBean data = response.getData();
                // The returned location bean is passed to the video screen as-is.
                jumpToVideoActivity(data);
            }
            @Override
            public void onFailure(int code, String msg) {
                if (code == HttpFailureCode.NORMAL&& !StringUtil.isNull(msg)) {
                    DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                }
            }
        });
    }

    /*
      跳转到视频学习界面
     */
    public void jumpToVideoActivity(LoactionBean data) {
        Intent intent = new Intent();
        // Unlike jumpToFinishedActivity, no finished flag is set, and the location bean plus the
        // video location type go along with the course details.
        intent.putExtra(ActivityCode.LOCATION_PARAM,data);
        intent.putExtra(ActivityCode.LOCATION_TYPE, ActivityCode.LOCATION_VIDO);
        intent.putExtra(ActivityCode.COURSE_ID, indexCourseBean.getId());
        intent.putExtra(ActivityCode.VIDEO_URL,indexCourseBean.getVideo_content());
        intent.putExtra(ActivityCode.VIDEO_INDEX,indexCourseBean.getPlay_time());
        intent.putExtra(ActivityCode.VIDEO_TITILE,indexCourseBean.getTitle());
        startActivity(VideoDetailActivity.class,intent);
    }



    //请求后台验证脸 验证成功后跳转课程
    private void requestVerifyFace(String pathUrl) {
        // Sends the stored course id and the captured image path; indexCourseBean must already be
        // set by the tap that started the flow.
        HttpClient.requestVerifyFace(getNetTag(), mContext, AppData.getUserToken(), indexCourseBean.getId(),
                "1",pathUrl, new OnResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(LHResponse<Boolean> response) {
                        Boolean data = response.getData();
                        // Boolean.TRUE.equals treats null data as a failed verification, so only
                        // an explicit true opens the course.
                        if (Boolean.TRUE.equals(data)) {
                            // 人脸识别验证成功，跳转课程
                            String type = indexCourseBean.getType();
                            if ("2".equals(type)){
                                Intent intent = new Intent();
                                intent.putExtra(ActivityCode.COURSE_ID, indexCourseBean.getId());
                                startActivity(WebviewActivity.class, intent);
                            }else {//进入定位申请接口
                                requsetLocationTime();
                            }

                        } else {
                            //后台验证失败
                            showToasty("验证失败！");
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        if (code == HttpFailureCode.NORMAL&& !StringUtil.isNull(msg)) {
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
     * 获取课程列表
     *
     * @param isRefresh
     */
    private void requestMission(final boolean isRefresh) {
        // A refresh always asks for page 1; load-more asks for the page after the last one loaded.
        final int requestPage = isRefresh ? 1 : currentPage + 1;
        HttpClient.requestMissionInBack(getNetTag(), userToken, requestPage,null, new OnResponseListener<List<CourseBean>>() {
            @Override
            public void onSuccess(LHResponse<List<CourseBean>> response) {

                // The list is cleared only after a refresh succeeds, so a failed refresh keeps the
                // old rows on screen.
                if (isRefresh) {
                    currentPage = 1;
                    mDataList.clear();
                    smlTraiTask.finishRefresh();
                }else {
                    smlTraiTask.finishLoadMore();
                    currentPage++;
                }
                List<CourseBean> planList = response.getData();
                if (planList != null) {
                    mDataList.addAll(planList);
                    // A page shorter than 20 is taken as the last one. For example, 20 items keep
                    // load-more on and 7 turn it off. A null list leaves the setting unchanged.
                    if (planList.size()<20){
                        smlTraiTask.setEnableLoadMore(false);
                    }else {
                        smlTraiTask.setEnableLoadMore(true);
                    }

                }

                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(int code, String msg) {
                // The refresh or load-more indicator is finished on failure as well, so it doesn't
                // keep spinning.
                if (isRefresh) {
                    smlTraiTask.finishRefresh();
                }else {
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
        // Only an OK result from the liveness request that carries data is handled; cancelled
        // captures are ignored.
        if (data != null && requestCode == ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST
                && resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(filePath)) {
                // An empty image path means nothing usable was captured, so verification is not
                // requested.
                showToasty("采集失败!");
            } else {
                requestVerifyFace(filePath);
            }
        }
    }



    private void initBanner(Banner banner, final List<BannerBean> bannerBeans) {
        // One URL per banner entry, in order, so a click position indexes straight back into
        // bannerBeans; a null list yields an empty banner.
        ArrayList<String> images = new ArrayList<>();
        if (bannerBeans!=null){
            for (BannerBean bannerBean:bannerBeans){
                images.add(bannerBean.getBanner());
            }
        }
        banner.setImages(images).start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean bannerBean = bannerBeans.get(position);
                String link = bannerBean.getLink();
                // Entries without a link do nothing when clicked; the web page opens with an empty
                // title.
                if (!StringUtil.isNull(link)) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String flag) {
        // Any other string posted on EventBus is ignored; the handler runs on the main thread
        // because it touches the refresh layout.
        if ("PAPER_NOTIFY".equals(flag)) {
            smlTraiTask.autoRefresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
