/*
 * Takes the first step of a forgotten-password flow by sending the trimmed ID card number and
 * phone number to the server. On a non-null result it opens ResetPassActivity with the returned
 * user id and the typed phone. The account is stored in AppData before the hand-off, and this
 * screen finishes so that Back from the reset screen skips it.
 */
package com.dorlavan.android.neixun.ui.login.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.android.lhcore.utils.StringUtil;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.login.login.bean.ValidateBean;

public class ValidateActivity extends BaseActivity implements View.OnClickListener {


    private EditText et_idcard;
    private EditText et_phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_validate;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        showTopBar("忘记密码");
        et_idcard = findViewById(R.id.et_idcard);
        et_phone = findViewById(R.id.et_phone);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_next_step).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // The ID number is checked before the phone, so an empty form only reports the
                // missing ID number.
                String account = et_idcard.getText().toString().trim();
                if (StringUtil.isNull(account)) {
                    showToasty("请输入身份证号！");
                    return;
                }
                String phone = et_phone.getText().toString().trim();
                if (StringUtil.isNull(phone)) {
                    showToasty("请输入手机号！");
                    return;
                }
                doValidateHttp(account, phone);
                break;
        }
    }

    private void doValidateHttp(String account, String phone) {
        HttpClient.requestValidate(getNetTag(), mContext, account, phone, new OnResponseListener<ValidateBean>() {
            @Override
            public void onSuccess(LHResponse<ValidateBean> response) {
                // A success response with no data is treated as an error, since there is no user
                // id to pass on.
                ValidateBean entity = response.getData();
                if (entity != null) {
                    AppData.setUserAccount(account);
                    Intent intent = new Intent(ValidateActivity.this, ResetPassActivity.class);
                    // This id becomes mUserId in ResetPassActivity and identifies the account in
                    // the reset request.
                    intent.putExtra(ActivityCode.USER_ID, entity.getId());
                    intent.putExtra(ActivityCode.USER_PHONE, phone);
                    startActivity(intent);
                    finish();
                } else {
                    showToasty("网络请求错误！");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only HttpFailureCode.NORMAL failures with a message show a dialog; other
                // failures leave the form as it is.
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
