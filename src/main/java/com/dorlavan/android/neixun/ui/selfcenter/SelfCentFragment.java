package com.dorlavan.android.neixun.ui.selfcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lhcore.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.base.SystemConfig;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.model.UnreadNumBean;
import com.dorlavan.android.neixun.model.UserInfoBean;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.login.login.ResetPassActivity;
import com.dorlavan.android.neixun.util.GetImageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：个人中心
 */
public class SelfCentFragment extends BaseFragment {

    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.sdv_self)
    SimpleDraweeView sdvSelf;
    @BindView(R.id.tv_self_name)
    TextView tvSelfName;
    @BindView(R.id.tv_work)
    TextView tv_work;
    @BindView(R.id.tv_self_my_task)
    TextView tvSelfMyTask;
    @BindView(R.id.tv_self_my_mark)
    TextView tv_self_my_mark;//我的考试
    @BindView(R.id.tv_self_my_info)
    TextView tv_self_my_info;//我的资料
    @BindView(R.id.tv_change_pass)
    TextView tv_change_pass;//修改密码
    @BindView(R.id.tv_self_msg)
    TextView tvSelfMsg;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_self_exit)
    Button tvSelfExit;
    private OnPersonClickBack onPersonClickBack;

    public interface OnPersonClickBack {
        void onTabSelect(int id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPersonClickBack) {
            onPersonClickBack = (OnPersonClickBack) context;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_self_center;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    private void requstUserInfo() {
        HttpClient.requstUserInfo(getNetTag(), null,true, new OnResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(LHResponse<UserInfoBean> response) {
                UserInfoBean data = response.getData();
                if (data != null) {
                    tvSelfName.setText(data.getReal_name());
                    tv_work.setText(data.getWork());
                    if (ActivityCode.USER_BOY.equals(data.getSex()))
                        imgSex.setBackgroundResource(R.drawable.icon_boy);
                    else
                        imgSex.setBackgroundResource(R.drawable.icon_girl);
                    String avatar = data.getHead_img();
                    if (!TextUtils.isEmpty(avatar))
                        sdvSelf.setImageURI(SystemConfig.BASE_URL + avatar);
                    AppData.setUserPhone(data.getMobile());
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

    private void requstUnRead() {
        HttpClient.requestUnread(getNetTag(), new OnResponseListener<UnreadNumBean>() {
            @Override
            public void onSuccess(LHResponse<UnreadNumBean> response) {
                UnreadNumBean data = response.getData();
                if (data != null) {
                    tv_count.setVisibility(View.VISIBLE);
                    tv_count.setText(data.getNumber());
                }else {
                    tv_count.setVisibility(View.GONE);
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
    public void initView(View view) {
        requstUserInfo();
        requstUnRead();
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_self_my_task, R.id.tv_self_my_mark, R.id.tv_self_my_info,R.id.tv_change_pass, R.id.tv_self_msg, R.id.tv_self_exit, R.id.sdv_self})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdv_self:
                GetImageUtils.showImagePickDialog((Activity) mContext, sdvSelf);
                break;
            case R.id.tv_self_my_task://内训任务
                startActivity(new Intent(mContext, MyTaskActivity.class));
                break;
            case R.id.tv_change_pass:
                Intent passIntent = new Intent(mContext, ResetPassActivity.class);
                passIntent.putExtra(ActivityCode.ACTIVITY_CHANGE_PASSWORD, true);
                startActivity(passIntent);
                break;
            case R.id.tv_self_exit:
                AppData.quitLogin(mContext);
                break;
            case R.id.tv_self_my_mark://我的考试
                startActivity(new Intent(mContext, MyExamActivity.class));
                break;
            case R.id.tv_self_my_info://我的资料
                startActivity(new Intent(mContext, SelfInfoActivity.class));
                break;
            case R.id.tv_self_msg:
                Intent msgIntent = new Intent(mContext, MsgActivity.class);
                startActivityForResult(msgIntent, 10004);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10004 && resultCode == 101) {
            requstUnRead();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String env) {
        if ("MSG_NOTIFY".equals(env)) {
            requstUnRead();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 修改用户头像
     */
    public void onModifyHeader(final String imgPath) {
        HttpClient.requestModifyHeader(getNetTag(), mContext, imgPath, new OnResponseListener<Object>() {
            @Override
            public void onSuccess(LHResponse<Object> response) {
                showToasty("头像上传成功!");
                sdvSelf.setImageURI(Uri.fromFile(new File(imgPath)));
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

}
