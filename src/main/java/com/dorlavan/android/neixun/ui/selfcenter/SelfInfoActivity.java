package com.dorlavan.android.neixun.ui.selfcenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.lhcore.utils.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.base.SystemConfig;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.model.UserInfoBean;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;

public class SelfInfoActivity extends BaseActivity {

    @BindView(R.id.sdv_info_avatar)
    SimpleDraweeView sdvInfoAvatar;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.tv_info_id)
    TextView tvInfoId;
    @BindView(R.id.tv_info_in)
    TextView tvInfoIn;
    @BindView(R.id.sdv_info_sex)
    SimpleDraweeView sdvInfoSex;
    @BindView(R.id.tv_info_car_num)
    TextView tvInfoCarNum;
    @BindView(R.id.tv_info_phone)
    TextView tvInfoPhone;
    @BindView(R.id.tv_plate_time)
    TextView tv_plate_time;
    @BindView(R.id.tv_info_serial_num)
    TextView tvInfoSerialNum;
    @BindView(R.id.tv_info_company)
    TextView tvInfoCompany;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;//工种
    @BindView(R.id.tv_work_num)
    TextView tv_work_num;//工号

    @Override
    protected int getLayout() {
        return R.layout.activity_self_info;
    }

    @Override
    protected void initData() {
        userInfo();
    }

    @Override
    protected void initView() {
        getTopBar().title("基本信息").leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    private void userInfo() {
        HttpClient.requstUserInfo(getNetTag(), mContext,false, new OnResponseListener<UserInfoBean>() {
            @Override
            public void onSuccess(LHResponse<UserInfoBean> response) {
                setView(response);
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

    private void setView(LHResponse<UserInfoBean> response) {
        UserInfoBean bean = response.getData();
        if(response != null && bean != null) {
            String avatar = bean.getHead_img();
            if (!TextUtils.isEmpty(avatar))
                sdvInfoAvatar.setImageURI(SystemConfig.BASE_URL + avatar);
            if (ActivityCode.USER_BOY.equals(bean.getSex())) {
                tvInfoSex.setText("性别：男");
                sdvInfoSex.setImageResource(R.drawable.icon_boy);
            } else {
                tvInfoSex.setText("性别：女");
                sdvInfoSex.setImageResource(R.drawable.icon_girl);
            }
            tvInfoName.setText("姓名：" + StringUtil.getText(bean.getReal_name()));
            tvInfoId.setText(StringUtil.getText(bean.getId_card()));
            tvInfoIn.setText(StringUtil.getText(bean.getStart_time()));
            tvInfoCarNum.setText(StringUtil.getText(bean.getCar_num()));
            tvInfoPhone.setText(StringUtil.getText(bean.getMobile()));
            tvInfoCompany.setText(StringUtil.getText(bean.getTitle()));
            tv_plate_time.setText(StringUtil.getText(bean.getEnd_time()));
            tv_work_type.setText(StringUtil.getText(bean.getWork()));
            tv_work_num.setText(StringUtil.getText(bean.getWork_num()));
        }
    }
}
