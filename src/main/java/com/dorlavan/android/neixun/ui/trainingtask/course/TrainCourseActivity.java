/*
 * Screen for one training plan: a header with the date range and progress bar, and two tabs, a
 * directory (CourseMenuFragment) and details (CourseDetailFragment). initData reads the int planId
 * and requests the plan detail without a dialog. The first successful response fills the header
 * and builds the tabs. Each later one, triggered from onRestart with a dialog, refills the header
 * and pushes the new item list into the existing directory fragment.
 */
package com.dorlavan.android.neixun.ui.trainingtask.course;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.TabEntity;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.videomenu.bean.PlanDetailBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.PlanInfoBean;

import java.util.ArrayList;

public class TrainCourseActivity extends BaseActivity {

    @BindView(R.id.tv_simulate_clock)
    TextView tvSimulateClock;
    @BindView(R.id.tv_simulate_percent)
    TextView tvSimulatePercent;
    @BindView(R.id.pgb_simulate)
    ProgressBar pgbSimulate;
    @BindView(R.id.ctl_simulate)
    CommonTabLayout ctlSimulate;
    @BindView(R.id.fl_simulate)
    FrameLayout flSimulate;

    /**
     * Titles are matched to the fragments list by position: first directory, then details.
     */
    private String[] mTitles = {"目录", "详情"};
    private CourseMenuFragment courseMenuFragment;
    /**
     * Holds an empty placeholder until the first response replaces it.
     */
    private PlanDetailBean mPlanDetailBean = new PlanDetailBean();
    private int planId;
    private static final String PLAN_ID = "planId";

    @Override
    protected int getLayout() {
        return R.layout.activity_simulat_test;
    }

    @Override
    protected void initData() {
        // Becomes -1 when the extra is absent, and that value is still sent to the server.
        planId = getIntent().getIntExtra(PLAN_ID, -1);
        requestMissionInfo(false, planId);
    }

    @Override
    protected void initView() {
        getTopBar().leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initListener() {

    }

    private void requestMissionInfo(boolean isShowdialog, int planId) {
        HttpClient.requestPlanDetail(getNetTag(), mContext, isShowdialog, planId, new OnResponseListener<PlanDetailBean>() {
            @Override
            public void onSuccess(LHResponse<PlanDetailBean> response) {
                mPlanDetailBean = response.getData();
                PlanInfoBean planInfo = mPlanDetailBean.getPlanInfo();
                tvSimulateClock.setText(planInfo.getBeginTime() + " 至 " + planInfo.getEndTime());
                tvSimulatePercent.setText(planInfo.getProgress() + "%");
                pgbSimulate.setProgress(planInfo.getProgress());
                // A null fragment means the tabs are not built yet. This check stops a restart
                // from building a second set of tabs.
                if (courseMenuFragment == null) {
                    initNavigat();
                } else {
                    courseMenuFragment.notifyData(mPlanDetailBean.getPlanResult());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    protected void initNavigat() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : mTitles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        // planId is passed on so the directory's requests and navigation use the same plan.
        courseMenuFragment = CourseMenuFragment.newInstance(mPlanDetailBean.getPlanResult(), planId);
        fragments.add(courseMenuFragment);
        fragments.add(CourseDetailFragment.newInstance(mPlanDetailBean.getPlanInfo().getDescription()));
        // Hands the fragments to the tab layout, which shows the selected one inside fl_simulate.
        ctlSimulate.setTabData(tabEntities, this, R.id.fl_simulate, fragments);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from an exam, a retake or a course: the directory and the header are asked for again.
        requestMissionInfo(true, planId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
