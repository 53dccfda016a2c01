/*
 * Demo screen built on BaseActivity. It sets a title bar whose left button closes the screen, and
 * on Android M or later it requests storage and camera permissions at runtime. The button click
 * handler and the "设置" action are left empty.
 */
package com.dorlavan.android.neixun;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.lhcore.permission.PermissionListener;
import com.android.lhcore.permission.XPermission;
import com.blankj.ALog;
import com.dorlavan.android.neixun.base.BaseActivity;

public class TestMainActivity extends BaseActivity {
    @BindView(R.id.btn_test_car)
    Button btnTestCar;
    @BindView(R.id.btn_test_litepal)
    Button btnTestLitepal;

    @Override
    protected int getLayout() {
        return R.layout.activity_main_test;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // getTopBar makes the bar visible and returns it, so the title and both click handlers are
        // set through one chained call.
        getTopBar().title("示例Android项目框架").leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).rightText("设置").rightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Runtime permission requests exist only from API 23 (M) on, and requestPermission is
        // marked @RequiresApi(M), so the call sits behind this check.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            requestPermission();
        }

    }


    /**
     * Bound by ButterKnife to three button ids, including R.id.btn_test_retrofit, which has no
     * field here; the body does nothing.
     */
    @OnClick({R.id.btn_test_car, R.id.btn_test_litepal, R.id.btn_test_retrofit})
    protected void click(View view) {

    }

    @Override
    protected void initListener() {

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission() {

        // Asks for both storage permissions and the camera together; success only logs, and
        // refusal shows a toast.
        new XPermission(this).permissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE","android.permission.CAMERA").request(new PermissionListener() {
            @Override
            public void onSucceed() {
                ALog.e("权限已同意.....","");
            }

            @Override
            public void onFailed() {
                showToasty("有权限总是被拒绝");
            }
        });
    }
}
