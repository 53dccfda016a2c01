/*
 * Hosts two statistics tabs, yearly and monthly, in a CommonTabLayout that shows the selected
 * tab's fragment in fl_my_task. onCreate builds the tab entries from mTitles and the two fragment
 * instances, and reuses the saved instances after recreation. initView passes both lists to
 * setTabData with MainActivity as the host. onSaveInstanceState stores the two fragments under the
 * same class-name keys that onCreate reads back.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorlavan.android.neixun.MainActivity;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.TabEntity;
import com.dorlavan.android.neixun.base.BaseFragment;

import java.util.ArrayList;

/**
 * description：科目统计
 */
public class SubjPrecFragment extends BaseFragment {

    @BindView(R.id.fl_my_task)
    FrameLayout fl_my_task;
    @BindView(R.id.ctl_my_task)
    CommonTabLayout ctl_my_task;

    /**
     * Titles match the fragments list by index: 0 is the year tab and 1 is the month tab.
     */
    private String[] mTitles = {"年度报表", "月报表"};
    private ArrayList<CustomTabEntity> tabEntities;
    private TabYearFragment yearFragment;
    private TabMouthFragment monthFragment;
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_my_task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Each title becomes one tab entry.
            TabEntity tabEntity = new TabEntity(mTitles[i], 0, 0);
            tabEntities.add(tabEntity);
        }
        // After recreation, the activity's FragmentManager (where setTabData adds them) restores the
        // tab fragments under their class-name keys. Reusing them avoids stacking duplicates in the
        // container.
        if (savedInstanceState != null) {
            yearFragment = (TabYearFragment) getFragmentManager().getFragment(savedInstanceState, TabYearFragment.class.getSimpleName());
            monthFragment = (TabMouthFragment) getFragmentManager().getFragment(savedInstanceState, TabMouthFragment.class.getSimpleName());
        }
        // Creates a new tab fragment only when none was restored, which covers a first start.
        if (yearFragment == null) {
            yearFragment = new TabYearFragment();
        }
        if (monthFragment == null) {
            monthFragment = new TabMouthFragment();
        }
        fragments.add(yearFragment);
        fragments.add(monthFragment);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // The cast requires the host context to be a MainActivity, otherwise a ClassCastException
        // is thrown.
        ctl_my_task.setTabData(tabEntities, (MainActivity) mContext, R.id.fl_my_task, fragments);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (yearFragment != null) {
            // putFragment needs the fragment to be attached to this manager, otherwise Android
            // throws an IllegalStateException.
            getFragmentManager().putFragment(outState, TabYearFragment.class.getSimpleName(), yearFragment);
        }
        if (monthFragment != null) {
            getFragmentManager().putFragment(outState, TabMouthFragment.class.getSimpleName(), monthFragment);
        }

        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list of tab fragments when this fragment is destroyed, and the next onCreate
        // fills it again.
        fragments.clear();
    }
}
