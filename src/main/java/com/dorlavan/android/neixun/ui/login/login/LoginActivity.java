/*
 * Login screen. The user enters an account and password, and a successful login stores the account
 * and user id, sets the push alias and holds the token in memory. The server is then asked about
 * the face image, and the token is saved to AppData and MainActivity opened only after that check
 * returns true or a newly captured face is registered. When the check returns false, a dialog
 * leads to an offline liveness capture, and the image path it returns is uploaded with the held
 * token. The screen also shows an agreement line with two clickable links, and a first-use
 * agreement dialog.
 */
package com.dorlavan.android.neixun.ui.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lhcore.utils.SharedUtils;
import com.android.lhcore.utils.StringUtil;
import com.baidu.aip.fp.OfflineFaceLivenessActivity;
import com.dorlavan.android.neixun.MainActivity;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.FirstVerifyFaceDialog;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.dialog.OnVerifyFaceBack;
import com.dorlavan.android.neixun.jpush.JPushUtil;
import com.dorlavan.android.neixun.model.TokenBean;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.widget.CommonWebViewActivity;
import com.dorlavan.android.neixun.widget.SslDialogFragment;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_psd)
    EditText etPsd;


    /**
     * Carries the login token across the asynchronous face check, liveness capture and
     * registration; it reaches AppData only when one of those succeeds.
     */
    private String mToken;
    @BindView(R.id.tv_ssl)
    TextView tv_ssl;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen();
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty so no status-bar styling is applied on this screen.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Prefills the last stored account so only the password needs typing.
        String account = AppData.getUserAccount();
        if (!StringUtil.isNull(account)){
            etAccount.setText(account);
        }
        setSSLText();
        setSSLDilog();
    }

    /**
     * 首次使用时弹出协议对话框
     */
    private void setSSLDilog( ) {
        // The flag defaults to true when nothing is stored, so the dialog appears on every launch
        // until the flag is stored as false.
        boolean  IS_FIRST = (boolean) SharedUtils.getData("isFirst",true);
        if (IS_FIRST){
            SslDialogFragment.showFragment(this);
        }
    }

    @Override
    protected void initListener() {

    }

    private void setSSLText() {
        SpannableStringBuilder textSpannedBuilder1 = new SpannableStringBuilder();
        // The span offsets below count characters in this sentence: 9 to 15 covers the first
        // bracketed title (characters 9–14) and 16 to 22 the second, so any change to the wording
        // needs new offsets.
        SpannableString text =
                new SpannableString("登录即代表你已同意《服务协议》和《隐私政策》");
       text.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Each link opens the shared web view activity with its own URL and title
                        // extras.
                        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                        intent.putExtra("url","http://app.example/mobile/index/ser");
                        intent.putExtra("title","《服务协议》");
                        startActivity(intent);
                    }

                }
                , 9, 15
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                        intent.putExtra("url","http://app.example/mobile/index/pri");
                        intent.putExtra("title","《隐私政策》");
                        startActivity(intent);
                    }

                }
                , 16, 22
                , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Colors the same two ranges used by the clickable spans.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_main)), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_main)), 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tv_ssl.setMovementMethod(LinkMovementMethod.getInstance());
        tv_ssl.setText(textSpannedBuilder1.append(text));

    }

    @OnClick({R.id.btn_login, R.id.tv_miss_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: //登录
                // The account is trimmed, but the password is not, so surrounding spaces stay part
                // of it.
                final String account = etAccount.getText().toString().trim();
                String psd = etPsd.getText().toString();
                // Fields are checked in order, and the first empty one shows a toast and stops
                // before any request.
                if (StringUtil.isNull(account)){
                    showToasty("请输入账号!");
                    return;
                }  if (StringUtil.isNull(psd)){
                    showToasty("请输入密码!");
                    return;
                }
                HttpClient.requestLogin(getNetTag(), mContext, account, psd, new OnResponseListener<TokenBean>() {

                    @Override
                    public void onSuccess(LHResponse<TokenBean> response) {
                        // Guards against a null response, and a null data object below likewise
                        // ends the flow silently.
                        if (StringUtil.isNull(response)){
                            return;
                        }
                        TokenBean entity = response.getData();
                        if (entity != null){
                            // The account from the text field, not from the response, is what gets
                            // stored.
                            loginSuccess(entity.getToken(),entity.getId(),account);
                        }
                    }


                    @Override
                    public void onFailure(int code, String msg) {
                        // Only NORMAL failures with a message get a dialog here; other codes show
                        // nothing from this screen.
                        if (code == HttpFailureCode.NORMAL&&!StringUtil.isNull(msg)){
                            DialogFactory.showCommonDialog(mContext, msg, false, new OnBtnConfirmListener() {
                                @Override
                                public void onConfirm() {


                                }
                            });
                        }

                    }
                });
                break;
            case R.id.tv_miss_psd:
                        // The forgotten-password entry opens ValidateActivity.
                        startActivity(new Intent(this,ValidateActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * On confirm, starts offline liveness capture for a result under
     * OFFLINE_FACE_LIVENESS_REQUEST; cancel does nothing, leaving the user on this screen with the
     * token unsaved.
     */
    private void upLoadImage() {
        FirstVerifyFaceDialog dialog = new FirstVerifyFaceDialog(mContext, new OnVerifyFaceBack() {

            @Override
            public void onConfirm() {

                Intent faceLivenessintent = new Intent(LoginActivity.this,
                        OfflineFaceLivenessActivity.class);
                startActivityForResult(faceLivenessintent, ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST);
            }

            @Override
            public void onCancel() {
            }

        });
        dialog.show();
    }


    /**
     * Account, user id and push alias are stored before the face check, but the token only after
     * it, so a failed or abandoned face step leaves account data saved without a stored token.
     */
    private void loginSuccess(String token, String userId, String account) {
            AppData.setUserAccount(account);
            AppData.saveUserId(userId);
            mToken = token;
            JPushUtil.setAlias(mContext,userId);
            // The face-image request is sent with the fresh token held in mToken.
            HttpClient.requestFaceImg(getNetTag(), mContext, token, new OnResponseListener<Boolean>() {

                @Override
                public void onSuccess(LHResponse<Boolean> response) {
                    if (StringUtil.isNull(response)){
                        return;
                    }
                    Boolean entity = response.getData();
                    // A true result saves the token and enters MainActivity; false starts face
                    // capture.
                    if (entity){
                        AppData.saveUserToken(mToken);
                        startActivity(MainActivity.class);
                        finish();
                    }else {
                        upLoadImage();
                    }
                }


                @Override
                public void onFailure(int code, String msg) {
                    // Same failure handling as the login request: a dialog only for NORMAL codes
                    // with a message.
                    if (code == HttpFailureCode.NORMAL&&!StringUtil.isNull(msg)){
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when it has data, the request code matches and the capture
        // returned RESULT_OK; anything else leaves the screen as it is.
        if (data != null && requestCode == ActivityCode.OFFLINE_FACE_LIVENESS_REQUEST && resultCode == RESULT_OK) {
            // The captured image's file path arrives as the "bestimage_path" extra.
            String filePath = data.getStringExtra("bestimage_path");
            if (!TextUtils.isEmpty(filePath)) {
                doRegisterFaceHtto(filePath);
            } else {
                // An empty path shows a short toast and closes the login screen.
                Toast.makeText(this, "采集失败!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }


    /**
     * Registers the captured image with the held token; success saves that token and opens
     * MainActivity, while NORMAL failures show the server message in a dialog.
     */
    private void doRegisterFaceHtto(String path) {
        HttpClient.requestFaceRegist(getNetTag(), mContext, mToken,path, new OnResponseListener<String>() {

            @Override
            public void onSuccess(LHResponse<String> response) {
                showToasty("注册成功!");
                AppData.saveUserToken(mToken);
                startActivity(MainActivity.class);
                finish();
            }


            @Override
            public void onFailure(int code, String msg) {
                if (code == HttpFailureCode.NORMAL&&!StringUtil.isNull(msg)){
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
