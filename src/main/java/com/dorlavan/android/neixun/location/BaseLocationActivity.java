/*
 * Base activity that watches the device's location and a face-review timer while a course screen
 * is open. initData reads the parameters from the Intent. When they are present, initView starts
 * the timer for video study and asks for fine-location permission. Permission handling, both
 * providers being off, or a speed over the limit all lead to the same dialog, whose confirm button
 * closes the screen. pauseDisposable and resumeDisposable let subclasses hold the timer and
 * restart it, and onDestroy stops both the timer and the location updates.
 */
package com.dorlavan.android.neixun.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.android.lhcore.utils.StringUtil;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.CommonDialog;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.yanzhenjie.permission.Action;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 带定位检查的页面基类。Intent 带 LOCATION_PARAM（LoactionBean）时：
 * 定位关闭或不可用、或移动速度超过参数时弹出定位对话框（确认后关闭页面），超速先回调 onSoFast；
 * LOCATION_TYPE 为视频学习时，每隔 face_course_time 秒回调 onSeekFace 做人脸复核。
 */
public abstract class BaseLocationActivity extends BaseActivity implements LocationListener {

    /**
     * 定位对话框，未显示过为 null
     */
    protected CommonDialog dialog;
    /**
     * 人脸复核计时是否有效：开始后为 true，stopDisposable 后为 false
     */
    protected boolean isDisposableAlive;
    /**
     * The live interval subscription, or null while the timer is paused or stopped;
     * resumeDisposable checks for null so it never starts a second timer.
     */
    private Disposable disposable;
    /**
     * Null when the Intent has no LOCATION_PARAM; initView then returns early and none of the
     * checks run.
     */
    private LoactionBean locationParam;
    private String locationType;
    private LocationManager locationManager;

    @Override
    protected void initData() {
        locationParam = (LoactionBean) getIntent().getSerializableExtra(ActivityCode.LOCATION_PARAM);
        locationType = getIntent().getStringExtra(ActivityCode.LOCATION_TYPE);
    }

    @Override
    protected void initView() {
        if (locationParam == null) {
            return;
        }
        // Without an interval value the timer never starts, and isDisposableAlive stays false, so
        // later resumeDisposable calls do nothing.
        if (ActivityCode.LOCATION_VIDO.equals(locationType) && !StringUtil.isNull(locationParam.getFace_course_time())) {
            isDisposableAlive = true;
            resumeDisposable();
        }
        requestPermission(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                showLocationDialog();
            }
        }, new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
                startLocation();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 移动过快
     */
    protected abstract void onSoFast();

    /**
     * 到了人脸复核时间
     */
    protected abstract void onSeekFace();

    /**
     * 定位对话框刚显示
     */
    protected abstract void onLoationDialogShow();

    @SuppressLint("MissingPermission")
    private void startLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off there is nothing to listen to, so the dialog is shown and no
        // updates are registered.
        if (!gps && !network) {
            showLocationDialog();
            return;
        }
        if (gps) {
            // Asks for updates at most every 5000 ms with no minimum distance; when both providers
            // are enabled, both feed onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
        }
        if (network) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, this);
        }
    }

    protected void stopLocation() {
        if (locationManager != null) {
            // Does nothing if startLocation never ran, because the manager is still null.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // getSpeed 单位为米/秒，参数为公里/小时
        String speed = locationParam.getSpeed();
        // Example: a fix at 10 m/s equals 36 km/h, which with a limit of "30" calls onSoFast and
        // shows the dialog. The limit must parse as a number or parseDouble throws. A fix that
        // carries no speed reports 0 and never triggers this.
        if (!StringUtil.isNull(speed) && location.getSpeed() * 3.6 > Double.parseDouble(speed)) {
            onSoFast();
            showLocationDialog();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Losing one provider is tolerated; the dialog appears only when neither GPS nor network
        // is still enabled.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            showLocationDialog();
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * 显示定位对话框（已显示时不重复），确认后关闭页面；显示后回调 onLoationDialogShow
     */
    protected void showLocationDialog() {
        // Stops repeated fixes or provider events from stacking dialogs while one is on screen;
        // once it is dismissed, the next trigger builds a new one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = DialogFactory.showCommonDialog(mContext, "请打开定位，并在停止移动时学习", false, new OnBtnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }, new CommonDialog.showLocationDialog() {
            @Override
            public void showLocationDialogAfter() {
                onLoationDialogShow();
            }
        });
        dialog.show();
    }

    //******************************************人脸复核计时*********************************

    /**
     * 计时有效且未在运行时开始计时
     */
    protected void resumeDisposable() {
        if (isDisposableAlive && disposable == null) {
            // The interval is in seconds and must parse as a whole number; for example "300" fires
            // onSeekFace 300 s after start and then every 300 s.
            long time = Long.parseLong(locationParam.getFace_course_time());
            // Ticks arrive on the main thread, so onSeekFace may update views.
            disposable = Observable.interval(time, time, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            onSeekFace();
                        }
                    });
        }
    }

    /**
     * 暂停计时，resumeDisposable 可重新开始
     */
    protected void pauseDisposable() {
        if (disposable != null) {
            disposable.dispose();
            // Clearing the field lets resumeDisposable start a fresh interval, whose first tick
            // comes a full period later; the countdown does not continue from where it paused.
            disposable = null;
        }
    }

    /**
     * 停止计时，之后不再开始
     */
    protected void stopDisposable() {
        // The flag is cleared first, so after the dispose below nothing can restart the timer.
        isDisposableAlive = false;
        pauseDisposable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer ticks and location callbacks that would otherwise keep reaching a
        // destroyed activity.
        stopDisposable();
        stopLocation();
    }
}
