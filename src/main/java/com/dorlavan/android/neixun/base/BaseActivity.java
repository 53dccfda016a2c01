/*
 * Base for every screen. onCreate registers the activity with AppManager, inflates a shared frame
 * that holds the top bar and a container, adds the subclass's getLayout() into that container,
 * binds the views, and then calls initData, initView and initListener in that order. If the
 * activity is being recreated from saved state, it restarts the app at LoadingActivity and
 * finishes instead. It also gives each screen numbered network tags, cancelled as a group in
 * onDestroy, and photo capture through PictureSelector, with results sent back to an
 * OnPhotoSelectListener.
 */
package com.dorlavan.android.neixun.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.lhcore.utils.DensityUtil;
import com.android.lhcore.widegt.TopbarView;
import com.jaeger.library.StatusBarUtil;
import com.dorlavan.android.neixun.LoadingActivity;
import com.dorlavan.android.neixun.MyApplication;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.net.RetrofitManager;
import com.dorlavan.android.neixun.util.AppManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 描述 : 基类
 */
public abstract class BaseActivity extends AppCompatActivity{

    private Unbinder unbinder;
    protected Context mContext;
    /**
     * Counter for getNetTag; it only grows during the activity's life.
     */
    private  int netRequestCount = 0;
    protected String TAG = this.getClass().getSimpleName();
    private OnPhotoSelectListener onPhotoSelectListener;
    /**
     * Object.toString includes the class name and identity hash, so different screens get
     * different base tags.
     */
    private String netTag = this.toString();//界面网络请求所用的标签
    private FrameLayout mBaseViewContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        //屏幕适配
        DensityUtil.setDefault(this);
        //导航栏
        super.setContentView(R.layout.activity_base_layout);
        //将从继承该基类的子类中传过来的布局id值，以view的形式添加到此容器中
        mBaseViewContainer = findViewById(R.id.view_container);

        // Goes through the override, so the subclass layout becomes a child of view_container;
        // ButterKnife binds only after this, so @BindView fields in the subclass layout resolve.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        Log.i(TAG, "onCreate: ");


        // On a fresh start the three init hooks run here, before any code that follows
        // super.onCreate in a subclass's own onCreate.
        if (savedInstanceState == null) {
            //设置状态栏颜色
            setStatusBar();
            initData();
            initView();
            initListener();
        } else {
            //重启app
            Intent intent = new Intent(MyApplication.getInstance(), LoadingActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the current task before LoadingActivity
            // starts, and this activity finishes without running the init hooks.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent);
            finish();
        }
    }

    //显示 导航栏
    public  void showTopBar(){
        getTopBar().leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //显示 导航栏
    public  void showTopBar(String title){
        getTopBar().leftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).leftText(title);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent means the root view's layout_ attributes are not applied.
        // If the container has not been found yet, the view is dropped and only a log line is
        // written.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        if (mBaseViewContainer!=null) {

            mBaseViewContainer.addView(contentView);
        }else {
            Log.e("info","mBaseViewContainer  null");
        }

    }


    /**
     * 获取导航栏
     */
    protected TopbarView getTopBar(){
        // Returns null if the current layout has no topbarView; when the bar exists, every call
        // makes it visible.
        TopbarView topBar = this.findViewById(R.id.topbarView);
        if (topBar!=null){
            topBar.showTopBar();
        }
        return topBar;
    }

    /**
     * 获取布局id
     */
    protected abstract  int getLayout();

    /**
     * 初始化控件
     */
    protected  abstract void initView();

    /**
     * 初始化控件监听
     */
    protected  abstract void initListener();

    /**
     * 初始化数据
     */
    protected  abstract void initData();

    //******************************************状态栏*********************************

    /**
     * 设置状态栏背景颜色
     */
    protected void setStatusBar(){
        // Alpha 0 passed to StatusBarUtil paints the status bar in colorMain.
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext,R.color.colorMain),0);
    }

    /**
     * 全屏显示
     */
    protected void setFullScreen(){
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //使状态栏消失
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    //******************************************工具栏*********************************


    protected AppCompatActivity getActivity() {
        return this;
    }

    /**
     * toast
     * @param msg
     */
    protected void showToasty(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 做界面跳转
     *
     * @param clazz 要跳转的Activity类
     */
    protected void startActivity(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    /**
     * 做界面跳转
     *
     * @param clazz  要跳转的Activity类
     * @param intent 附带数据
     */
    protected void startActivity(Class clazz, Intent intent) {
        // setClass overwrites any component already set on the given intent but keeps its extras.
        intent.setClass(getActivity(), clazz);
        startActivity(intent);
    }



    //******************************************有关权限*********************************

    /**
     * 动态权限申请
     */
    protected void requestPermission(Action<List<String>> deniedAction, Action<List<String>> grantedAction, String... permissions) {
        // Wraps AndPermission: the callbacks receive the denied or granted permission lists for
        // the names passed in.
        AndPermission.with(getActivity())
                .runtime()
                .permission(permissions)
                .onDenied(deniedAction)
                .onGranted(grantedAction)
                .start();
    }

    //******************************************有关生命周期*********************************

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal from AppManager and cancelling requests under netTag happen on every destroy,
        // including the finish after a restart.
        AppManager.getAppManager().removeActivity(this);
        RetrofitManager.getInstance().cancel(netTag);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 返回网络请求的标签
     */
    protected String getNetTag() {
        // Pre-increment, so the first tag is netTag followed by "1", the next by "2", and so on.
        return netTag + (++netRequestCount);
    }

    //******************************************有关拍照*********************************
    /**
     * 拍照结果回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 188 matches the forResult code in takePhoto. RESULT_OK with a non-null media list
            // calls onSelect; every other result code calls onCancel.
            case 188:
                switch (resultCode) {
                    case RESULT_OK:
                        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                        if (onPhotoSelectListener != null&&mediaList!=null)
                            onPhotoSelectListener.onSelect(mediaList);
                        break;
                    default:
                        if (onPhotoSelectListener != null)
                            onPhotoSelectListener.onCancel();
                        break;
                }
                break;
        }
    }

    /**
     * 调用相机
     * @param isCrop
     * @param onPhotoSelectListener
     */
    public void takePhoto(boolean isCrop, OnPhotoSelectListener onPhotoSelectListener) {
        // Only the listener from the most recent takePhoto call is kept and receives the result.
        this.onPhotoSelectListener = onPhotoSelectListener;
        // Opens the camera for images, with compression; when isCrop is true, cropping is fixed to
        // a 1:1 frame.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(9)
                .selectionMode(1)
                .enableCrop(isCrop)
                .compress(true)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .previewEggs(true)
                .forResult(188);

    }

    /**
     * 拍照后监听回调
     *
     */
    public interface OnPhotoSelectListener {
        void onSelect(List<LocalMedia> mediaList);
        void onCancel();
    }
    //------------------------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and reported as handled, so the default key
        // handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling, so the activity closes even when something
        // else is listening for back.
        finish();
    }




}
