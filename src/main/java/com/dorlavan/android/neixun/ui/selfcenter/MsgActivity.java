/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. initListener wires
 * both gestures to requestUserLetter and then triggers a first refresh. Each successful response
 * updates currentPage and mDataList, and the adapter renders that same list directly. Tapping an
 * unread message opens the detail screen for a result. When it returns with code 100, the list
 * refreshes so the read state updates.
 */
package com.dorlavan.android.neixun.ui.selfcenter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import butterknife.BindView;

import com.android.lhcore.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.model.MsgBean;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MsgActivity extends BaseActivity {


    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.sml_msg)
    SmartRefreshLayout smlMsg;

    private MsgAdapter mAdapter;
    /**
     * Last page loaded so far, starting at 1. It advances only when a load-more succeeds, so a
     * failed load-more asks for the same page again next time.
     */
    private int currentPage = 1;
    /**
     * The adapter was built on this exact list, so it must be changed in place with clear and
     * addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<MsgBean> mDataList = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_msg;
    }


    @Override
    protected void initData() {
        initRvAdapter();
    }

    @Override
    protected void initView() {
        showTopBar("我的消息");

    }

    @Override
    protected void initListener() {
        smlMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestUserLetter(true);
            }
        });
        smlMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestUserLetter(false);
            }
        });
        // Fires the refresh listener, so page 1 is fetched as soon as the listeners exist.
        smlMsg.autoRefresh();

    }


    /**
     * 初始化rv
     */
    private void initRvAdapter() {
        mAdapter = new MsgAdapter(mDataList);
        RecyclerViewHelper.initRecyclerViewV(this, rvMsg, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataList directly because that list backs the adapter.
                MsgBean msgBean = mDataList.get(position);
                Intent intent = new Intent(MsgActivity.this, MsgDetailActivity.class);
                intent.putExtra(ActivityCode.MSG_ID, msgBean.getId());
                // Only unread messages are opened for a result, so only they can trigger the
                // refresh in onActivityResult. This activity's own result is also set to 101. Read
                // messages open without a result.
                if (1 == msgBean.getUnread()) {
                    setResult(101);
                    startActivityForResult(intent, 101);
                } else {
                    startActivity(intent);

                }
            }
        });
    }


    /**
     * 获取用户消息列表
     *
     * @param isRefresh
     */
    private void requestUserLetter(boolean isRefresh) {

        // A refresh always asks for page 1. A load-more asks for the page after currentPage; for
        // example, currentPage 3 requests page 4.
        int requestPage = isRefresh ? 1 : currentPage + 1;
        HttpClient.userLetter(getNetTag(), requestPage, new OnResponseListener<List<MsgBean>>() {
            @Override
            public void onSuccess(LHResponse<List<MsgBean>> response) {


                // A refresh resets paging and empties the list before appending, so the new first
                // page replaces everything. A load-more appends after the existing items.
                if (isRefresh) {
                    currentPage = 1;
                    mDataList.clear();
                    smlMsg.finishRefresh();
                } else {
                    smlMsg.finishLoadMore();
                    currentPage++;
                }
                List<MsgBean> msgList = response.getData();
                if (msgList != null) {
                    mDataList.addAll(msgList);
                    // A page with fewer than 20 items is taken as the last one, and load-more is
                    // turned off; a full page of 20 keeps it on. A null data list leaves load-more
                    // as it was, but still ends the spinner and redraws.
                    if (msgList.size() < 20) {
                        smlMsg.setEnableLoadMore(false);
                    } else {
                        smlMsg.setEnableLoadMore(true);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The spinner stops in both branches so the layout doesn't stay stuck loading.
                // Paging and list data are left unchanged on failure.
                if (isRefresh) {
                    smlMsg.finishRefresh();
                } else {
                    smlMsg.finishLoadMore();
                }
                // A dialog appears only for NORMAL failures with a non-empty message. Other
                // failure codes pass silently here.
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
     * 消息列表
     */
    private class MsgAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {

        /**
         * Compared with getUnread(); any value other than 1 hides the dot.
         */
        private int UNREAD = 1;//未读
        private int READ = 0; //已读

        public MsgAdapter(@Nullable List<MsgBean> data) {
            super(R.layout.item_msg, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgBean item) {
            if (item.getContent() != null) {
                // The content is parsed as HTML so markup in a message renders styled. Null
                // content skips setText and leaves the row's text view unchanged.
                Spanned fromHtml = Html.fromHtml(item.getContent());
                helper.setText(R.id.tv_msg_content, fromHtml);
            }
            // The title view shows the creation time, not a title.
            helper.setText(R.id.tv_msg_title, item.getCreate_time());


            int unread = item.getUnread();
            if (UNREAD == unread) {
                helper.getView(R.id.v_dot).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.v_dot).setVisibility(View.GONE);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used only for unread messages. 100 is the result
        // MsgDetailActivity sets after a message loads. So the list reloads only when an unread
        // message was actually fetched.
        if (requestCode == 101 && resultCode == 100) {
            smlMsg.autoRefresh();
        }
    }
}
