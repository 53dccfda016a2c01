/*
 * Loads one message by the id passed in the intent and shows its title, content and time. initData
 * reads the id and notes whether a push id also came in. onCreate then starts the request. A
 * successful load sets result 100 for the list screen and, when opened from a push, posts an
 * update event. Backing out of a push-opened screen when AppManager counts fewer than two
 * activities starts MainActivity first.
 */
package com.dorlavan.android.neixun.ui.selfcenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.android.lhcore.utils.StringUtil;
import com.dorlavan.android.neixun.MainActivity;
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
import com.dorlavan.android.neixun.util.AppManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情
 */
public class MsgDetailActivity extends BaseActivity {

    private TextView tv_msgTitle;
    private TextView tv_content;
    private TextView tv_time;
    private String msgId;
    /**
     * True only when a non-empty push id came with the intent. It gates both the event post and
     * the return to MainActivity.
     */
    private boolean needRefresh = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void initData() {
        msgId = this.getIntent().getStringExtra(ActivityCode.MSG_ID);
        String pushID = this.getIntent().getStringExtra(ActivityCode.PUSH_ID);
        if (!StringUtil.isNull(pushID)) { //查看推送消息过来的详情
            needRefresh = true;
        }
    }

    @Override
    protected void initView() {
        showTopBar("消息详情");

        // The top bar's back button goes through onBackPressed, so it gets the same push handling
        // as the system back key.
        getTopBar().leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_msgTitle = findViewById(R.id.tv_msgTitle);
        tv_content = findViewById(R.id.tv_content);
        tv_time = findViewById(R.id.tv_time);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestMsgDetail();
    }


    private void requestMsgDetail() {
        HttpClient.requestMsgDetail(getNetTag(), this, msgId, new OnResponseListener<MsgBean>() {
            @Override
            public void onSuccess(LHResponse<MsgBean> response) {
                MsgBean item = response.getData();
                if (item != null) {
                    // Title and content are parsed as HTML. A null field leaves its view
                    // untouched.
                    if (item.getContent() != null) {
                        Spanned fromHtml = Html.fromHtml(item.getContent());
                        tv_content.setText(fromHtml);
                    }
                    if (item.getTitle() != null) {
                        Spanned title = Html.fromHtml(item.getTitle());
                        tv_msgTitle.setText(title);
                    }
                    tv_time.setText(item.getCreate_time());
                    // The result is set only when data arrived. MsgActivity checks this value to
                    // decide whether to refresh its list.
                    setResult(100);
                }
                // The event is posted on any successful response, even with null data, so
                // subscribers update whenever a push-opened request succeeds.
                if (needRefresh) {
                    EventBus.getDefault().post("MSG_NOTIFY"); //更新消息，推送消息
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


    @Override
    public void onBackPressed() {
        int activitySizt = AppManager.getAppManager().getActivitySizt();
        // Starting MainActivity before finishing keeps the user inside the app when a push opened
        // this screen with fewer than two activities recorded.
        if (needRefresh && activitySizt < 2) {
            startActivity(MainActivity.class);
        }
        super.onBackPressed();


    }
}
