/*
 * Sets or changes the account password in one of two modes chosen by an intent flag. Reset mode is
 * reached after identity validation and gets a user id and phone from the intent. Change mode is
 * for the logged-in user and adds an old-password field. initData reads the flag, and initView and
 * initListener both branch on it, so it must be set before they run. A tap on the confirm button
 * runs checkNumber, which shows a toast and returns null on bad input, and then sends either the
 * change or the reset request. A successful change hands off to AppData.quitLogin, while a
 * successful reset just finishes this screen.
 */
package com.dorlavan.android.neixun.ui.login.login;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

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

public class ResetPassActivity extends BaseActivity implements View.OnClickListener {


    private TextView tv_phone;
    private EditText et_password;
    private CheckBox cb_password_eye;
    private EditText et_password_again;
    private CheckBox cb_password_eye_again;
    /**
     * Set only in reset mode, from the intent; the user id is what the reset request identifies
     * the account by.
     */
    private String mUserId;
    private String mUserPhone;
    /**
     * True for change mode; decides the title, the hints, which fields exist and which request is
     * sent.
     */
    private boolean isChangePassword;
    /**
     * Bound only in change mode and left null in reset mode, so any use must sit behind
     * isChangePassword.
     */
    private EditText et_new_password;
    private CheckBox cb_new_password_eye;

    @Override
    protected int getLayout() {
        return R.layout.activity_resetpass;
    }

    @Override
    protected void initData() {
        // A missing extra defaults to false, so callers that pass only the user id and phone get
        // reset mode.
        isChangePassword = getIntent().getBooleanExtra(ActivityCode.ACTIVITY_CHANGE_PASSWORD, false);
        if (!isChangePassword) {
            mUserId = getIntent().getStringExtra(ActivityCode.USER_ID);
            mUserPhone = getIntent().getStringExtra(ActivityCode.USER_PHONE);
        }
    }

    @Override
    protected void initView() {
        if (isChangePassword) {
            showTopBar("修改密码");
        } else {
            showTopBar("重置密码");
        }
        tv_phone = findViewById(R.id.tv_phone);
        et_password = findViewById(R.id.et_password);
        cb_password_eye = findViewById(R.id.cb_password_eye);
        et_password_again = findViewById(R.id.et_password_again);
        cb_password_eye_again = findViewById(R.id.cb_password_eye_again);
        // In change mode the first field holds the old password, ll_change_pass reveals the
        // new-password field, and the second field confirms the new password; the phone shown
        // comes from AppData rather than the intent.
        if (isChangePassword) {
            et_password.setHint("请输入旧密码");
            findViewById(R.id.ll_change_pass).setVisibility(View.VISIBLE);
            et_new_password = findViewById(R.id.et_new_password);
            cb_new_password_eye = findViewById(R.id.cb_new_password_eye);
            et_password_again.setHint("请确认密码");
            tv_phone.setText("+86 " + AppData.getUserPhone());
        } else {
            tv_phone.setText("+86 " + mUserPhone);
        }
        findViewById(R.id.btn_reset_sure).setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        cb_password_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the typed characters; unchecked masks them again.
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The new-password checkbox is only looked up in change mode, so wiring it without this
        // check would call a method on null.
        if (isChangePassword) {
            cb_new_password_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
            });
        }
        cb_password_eye_again.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    et_password_again.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_sure:
                // When checkNumber returns null it has already shown the matching toast, so
                // nothing more is done here.
                String password = checkNumber();
                if (password != null) {
                    if (isChangePassword) {
                        // These two values are trimmed here, as checkNumber checked them. For
                        // example, "12345 " fails the 6-character rule. The old password is sent
                        // untrimmed.
                        String newpass = et_new_password.getText().toString().trim();
                        String password_again = et_password_again.getText().toString().trim();
                        doModifyPassHttp(password, newpass, password_again);
                    } else {
                        doResetPassHttp(password);
                    }
                }
                break;
        }
    }

    /**
     * Sends the old password, the new one and its confirmation. On failure a dialog appears only
     * for HttpFailureCode.NORMAL with a non-empty message, and every other failure passes silently
     * here.
     */
    private void doModifyPassHttp(String password, String newpass, String password_again) {
        HttpClient.requestModifyPass(getNetTag(), mContext, password, newpass, password_again, new OnResponseListener<String>() {
            @Override
            public void onSuccess(LHResponse<String> response) {
                showToasty("密码修改成功！");
                AppData.quitLogin(ResetPassActivity.this);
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

    /**
     * Only the new password goes to the server, keyed by mUserId; the confirmation was compared
     * locally. Finishing on success returns past ValidateActivity, which closed itself when it
     * opened this screen.
     */
    private void doResetPassHttp(String password) {
        HttpClient.requestResetPass(getNetTag(), mContext, mUserId, password, new OnResponseListener<Object>() {
            @Override
            public void onSuccess(LHResponse<Object> response) {
                showToasty("重置密码成功！");
                finish();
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

    /**
     * Returns the first field's raw text when the input passes, or null after showing one toast.
     * The first field must hold at least 6 characters untrimmed, so "abc12" fails with
     * pass_min_length. In change mode that field is the old password and is only length-checked.
     * The trimmed new password must reach 6 characters and equal the trimmed confirmation, so
     * "abcdef" and " abcdef " match. In reset mode the two fields must match exactly, so "123456"
     * and "123456 " fail with pass_diff.
     */
    private String checkNumber() {
        String password = et_password.getText().toString();
        String password_again = et_password_again.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            showToasty(getString(R.string.pass_min_length));
            password = null;
        } else {
            if (isChangePassword) {
                // Checked as sent: trimmed.
                String newpass = et_new_password.getText().toString().trim();
                if (TextUtils.isEmpty(newpass) || newpass.length() < 6) {
                    showToasty(getString(R.string.pass_min_length));
                    password = null;
                    // Returns at once so the mismatch check below cannot show a second toast.
                    return password;
                }
                if (!TextUtils.equals(newpass, password_again.trim())) {
                    showToasty(getString(R.string.pass_diff));
                    password = null;
                }
            }
            else if (!TextUtils.equals(password, password_again)) {
                showToasty(getString(R.string.pass_diff));
                password = null;
            }
        }
        return password;
    }
}
