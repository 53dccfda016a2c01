/*
 * Base class for the app's fragments. It inflates and binds the layout once and reuses that view
 * on later onCreateView calls, but it runs the subclass's initData, initView and initListener
 * every time. It also gives out one network tag per request, each built from a single prefix per
 * fragment, so that onDestroy can cancel this fragment's requests with that prefix before it
 * unbinds the views.
 */
package com.dorlavan.android.neixun.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlavan.android.neixun.net.RetrofitManager;

/**
 * 描述 : Fragment 基类。每次创建视图时依次调用 initData、initView、initListener
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected String TAG = this.getClass().getSimpleName();
    private Unbinder unbinder;
    private View rootView;
    /**
     * Counter used by getNetTag; it starts at 0, so the first tag ends in 1.
     */
    private int netRequestCount = 0;
    private String netTag = this.toString();//界面网络请求所用的标签

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 视图只创建一次：ViewPager 重新挂上本页时沿用原视图（子类以 mAdapter == null 等判断只初始化一次）
        if (rootView == null) {
            rootView = inflater.inflate(initLayout(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // These three run on every onCreateView, including when the cached view is reused, so
        // subclass code in them must cope with repeated calls.
        initData();
        initView(rootView);
        initListener();
        return rootView;
    }

    /**
     * 获取布局id
     */
    public abstract int initLayout();

    /**
     * 初始化数据（视图已绑定）
     */
    public abstract void initData();

    /**
     * 初始化控件
     */
    public abstract void initView(View view);

    /**
     * 初始化控件监听
     */
    protected abstract void initListener();

    /**
     * 返回网络请求的标签
     */
    protected String getNetTag() {
        // The count goes up before it is appended: the first two calls return netTag followed by
        // "1", then netTag followed by "2". onDestroy cancels using the bare netTag.
        return netTag + (++netRequestCount);
    }

    protected void showToasty(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 做界面跳转
     *
     * @param clazz  要跳转的Activity类
     * @param intent 附带数据
     */
    protected void startActivity(Class clazz, Intent intent) {
        // The passed intent is changed in place: its target class is overwritten, and any extras
        // already on it are kept.
        intent.setClass(mContext, clazz);
        startActivity(intent);
    }

    /**
     * 销毁时取消本页请求并解绑，回调不再触及已解绑的控件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This can run when no view was ever created; unbinder is still null in that case, hence
        // the check.
        RetrofitManager.getInstance().cancel(netTag);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
