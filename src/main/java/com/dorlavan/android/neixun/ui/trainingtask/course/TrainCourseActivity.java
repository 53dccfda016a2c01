package com.dorlavan.android.neixun.ui.trainingtask.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.ui.videomenu.bean.PlanDetailBean;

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
     * Tab titles in display order: the directory comes first, then the details.
     */
    private String[] mTitles = {"目录", "详情"};
    private CourseMenuFragment courseMenuFragment;
    private PlanDetailBean mPlanDetailBean = new PlanDetailBean();
    private int planId;
    private static final String PLAN_ID = "planId";

    @Override
    protected int getLayout() {
        return R.layout.activity_simulat_test;
    }

    @Override
    protected void initData() {
        // Without the extra, planId is -1, and that value is still passed to requestMissionInfo.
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
    }

    protected void initNavigat() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
