/*
 * Shows a centered, modal agreement dialog whose text carries two tappable, colored links, each
 * opening CommonWebViewActivity with a "url" and "title" extra. showFragment creates and shows it,
 * and bindView blocks the back key, wires the two buttons and builds the spanned text. Agreeing
 * stores false under "isFirst" through SharedUtils and dismisses the dialog. Refusing leaves the
 * dialog up and asks AppManager to finish an activity.
 */
package com.dorlavan.android.neixun.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.lhcore.utils.SharedUtils;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.util.AppManager;

public class SslDialogFragment extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Static entry point: builds a new instance each call and shows it on the activity's support
     * fragment manager.
     */
    public static void showFragment(FragmentActivity activity) {
        SslDialogFragment fragment = new SslDialogFragment();
        fragment.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_ssl;
    }

    @Override
    public void bindView(View view) {
        // Runs only if getDialog() is already non-null here; otherwise the null check skips it and
        // the back key is not blocked.
        onKeyListener();
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        TextView tv_ssl = view.findViewById(R.id.tv_ssl);

        setSSLText(tv_ssl);
    }
    /**
     *   拦截返回键，防止对话框被关闭
     */
    private void onKeyListener(){
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Returning true consumes both down and up events of the back key, so
                            // the dialog cannot be dismissed that way; every other key returns
                            // false and is handled normally.
                            return true;
                    }
                    return false;
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                // Refusing does not dismiss the dialog; it finishes an activity through AppManager
                // instead.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.tv_sure:
                // Only the agree button writes the flag, so "isFirst" changes to false just when
                // the user accepts.
                SharedUtils.putData("isFirst",false);
                dismissDialog();
                break;
            default:
                break;

        }
    }


    private void setSSLText(TextView tv_ssl){
        SpannableStringBuilder textSpannedBuilder1 = new SpannableStringBuilder();


        SpannableString text = new SpannableString("请你务必仔细阅读服务协议和隐私政策各条款，包括但不限于：为了脸部识别，定位等服务，我们需要授权你手机的一些必要权限。您可以在'设置'中查看，变更您的授权。您可以仔细阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击'同意使用'开始接受我们的服务。");

        // Ranges 84–90 and 91–97 are hard-coded character offsets into the literal above, end
        // exclusive; editing the text without moving them misplaces the links.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("url", "http://t.company.example/mobile/index/ser");
                intent.putExtra("title","《服务协议》");
                startActivity(intent);
            }
        },84,90,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                intent.putExtra("url", "http://t.company.example/mobile/index/pri");
                intent.putExtra("title","《隐私政策》");
                startActivity(intent);
            }
        },91,97,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Color spans reuse the same ranges as the click spans, so each link is shown in
        // blue_main.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_main)),84, 90,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_main)),91, 97,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);






        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tv_ssl.setMovementMethod(LinkMovementMethod.getInstance());

        // The builder starts empty, so the displayed text is just the spanned string with its
        // spans intact.
        tv_ssl.setText(textSpannedBuilder1.append(text));
    }
}
