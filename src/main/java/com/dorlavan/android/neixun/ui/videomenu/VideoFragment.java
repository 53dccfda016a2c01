/*
 * Turns a CourseDetailBean into a flat list in which each ZHANG_TYPE item is followed by its
 * children, and shows it through CourseDirectoryAdapter. The first JIE_TYPE row becomes the
 * default selection and is handed to the host activity once the view is built. A tap on a JIE_TYPE
 * row moves the highlight and hands that row over too. The host receives these calls only if it
 * implements VideoClickListener.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseDetailBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseKpointBean;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {


    private CourseDirectoryAdapter mAdapter;
    private VideoClickListener videoClickListener;
    /**
     * The adapter is built on this list, so click positions index it directly.
     */
    private List<CourseKpointBean> kpoints = new ArrayList<>();
    /**
     * Stays -1 when the list has no JIE_TYPE row; then nothing is selected or handed to the host.
     */
    private int playPosition = -1;

    @Override
    public int initLayout() {
        return R.layout.fragment_directory;
    }

    @Override
    public void initData() {
        // 目录：每章后面跟着它的各节，默认播放第一节
        CourseDetailBean courseDetailBean = (CourseDetailBean) getArguments().getSerializable(CourseDetailBean.class.getSimpleName());
        kpoints.clear();
        if (courseDetailBean.getKpoints() != null) {
            for (CourseKpointBean chapter : courseDetailBean.getKpoints()) {
                kpoints.add(chapter);
                if (chapter.getChildKpoints() != null) {
                    kpoints.addAll(chapter.getChildKpoints());
                }
            }
        }
        // Stops at the first JIE_TYPE match. With [ZHANG A, ZHANG B, JIE s1], chapter A has no
        // children and playPosition becomes 2.
        for (int i = 0; i < kpoints.size() && playPosition < 0; i++) {
            if (kpoints.get(i).getItemType() == CourseKpointBean.JIE_TYPE) {
                playPosition = i;
            }
        }
        mAdapter = new CourseDirectoryAdapter(kpoints, playPosition);
    }

    @Override
    public void initView(View view) {
        RecyclerViewHelper.initRecyclerViewV(mContext, view.findViewById(R.id.rv_directory), mAdapter);
        // Hands the default row to the host with isAutoPlay false.
        if (playPosition >= 0 && videoClickListener != null) {
            videoClickListener.onVideoClick(kpoints.get(playPosition), false);
        }
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ZHANG_TYPE rows ignore taps. notifyDataSetChanged repaints every row so that the
                // old highlight clears.
                CourseKpointBean kpointBean = kpoints.get(position);
                if (kpointBean.getItemType() == CourseKpointBean.JIE_TYPE && videoClickListener != null) {
                    mAdapter.setCurrentPlayPosition(position);
                    mAdapter.notifyDataSetChanged();
                    videoClickListener.onVideoClick(kpointBean, false);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host does not implement the interface, the listener stays null and taps change
        // nothing.
        if (context instanceof VideoClickListener) {
            videoClickListener = (VideoClickListener) context;
        }
    }

    /**
     * The shown code always passes false for isAutoPlay.
     */
    public interface VideoClickListener {
        void onVideoClick(CourseKpointBean courseDirectoryBean,boolean isAutoPlay);
    }


    public static VideoFragment newInstance(CourseDetailBean courseDetailBean) {
        Bundle args = new Bundle();
        // The same key is read back in initData.
        args.putSerializable(CourseDetailBean.class.getSimpleName(), courseDetailBean);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
