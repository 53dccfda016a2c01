package com.dorlavan.android.neixun.ui.videomenu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseDetailBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseKpointBean;

public class VideoFragment extends BaseFragment {


    private CourseDirectoryAdapter mAdapter;
    private VideoClickListener videoClickListener;

    @Override
    public int initLayout() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host implements VideoClickListener. Otherwise it stays
        // null.
        if (context instanceof VideoClickListener) {
            videoClickListener = (VideoClickListener) context;
        }
    }

    /**
     * Host callback for a clicked directory item. isAutoPlay is passed through as given.
     */
    public interface VideoClickListener {
        void onVideoClick(CourseKpointBean courseDirectoryBean,boolean isAutoPlay);
    }


    /**
     * The course detail is stored in the arguments under its class simple name, and must be read
     * back with the same key.
     */
    public static VideoFragment newInstance(CourseDetailBean courseDetailBean) {
        Bundle args = new Bundle();
        args.putSerializable(CourseDetailBean.class.getSimpleName(), courseDetailBean);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
