/*
 * Shows two tabs, finished and unfinished tasks, each backed by a TaskStatusFragment created with
 * status 0 or 1. onCreate builds tab entries from mTitles and passes them, with the fragment list,
 * to the tab layout, which places the selected fragment in the frame. On recreation the fragments
 * are looked up by keys "0" and "1" in the saved state, so old instances are reused.
 */
package com.dorlavan.android.neixun.ui.selfcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.TabEntity;
import com.dorlavan.android.neixun.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的任务
 */
public class MyTaskActivity extends BaseActivity {


    @BindView(R.id.ctl_my_task)
    CommonTabLayout ctl_my_task;
    @BindView(R.id.fl_my_task)
    FrameLayout fl_my_task;
    /**
     * Positions line up with fragments: 0 is finished (status 0) and 1 is unfinished (status 1).
     */
    private String[] mTitles = {"已完成", "未完成"};
    ArrayList<Fragment> fragments = new ArrayList<>();
    private TaskStatusFragment finishedFragment;
    private TaskStatusFragment unfinishedFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();


        for (int i = 0; i < mTitles.length; i++) {
            CustomTabEntity tabEntity = new TabEntity(mTitles[i], 0, 0);
            tabEntities.add(tabEntity);
        }
        // When the activity is recreated, the fragment manager already owns the earlier fragments.
        // Reading them back prevents duplicate fragments stacking in the frame.
        if (savedInstanceState != null) {
            finishedFragment = (TaskStatusFragment) getSupportFragmentManager().getFragment(savedInstanceState, "0");
            unfinishedFragment = (TaskStatusFragment) getSupportFragmentManager().getFragment(savedInstanceState, "1");
        }
        // A missing entry, or a first launch, produces a new fragment for that status.
        if (finishedFragment == null) {
            finishedFragment = TaskStatusFragment.newInstance(0);
        }
        if (unfinishedFragment == null) {
            unfinishedFragment = TaskStatusFragment.newInstance(1);
        }

        fragments.add(finishedFragment);
        fragments.add(unfinishedFragment);

        ctl_my_task.setTabData(tabEntities, this, R.id.fl_my_task, fragments);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_task;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        showTopBar("我的任务");

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // The keys must equal those read in onCreate. A null fragment isn't saved, and a new one
        // is built on restore.
        if (finishedFragment != null)
            getSupportFragmentManager().putFragment(outState, "0", finishedFragment);
        if (unfinishedFragment != null)
            getSupportFragmentManager().putFragment(outState, "1", unfinishedFragment);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Clears the list so it no longer holds the fragments once the activity is torn down.
        fragments.clear();
        super.onDestroy();
    }
}
