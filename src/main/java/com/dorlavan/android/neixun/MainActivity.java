/*
 * Runs the home screen: a bottom tab bar whose four entries each show one of four fragments in the
 * R.id.fl_main container. onCreate builds the tab entries from three parallel arrays, takes back
 * any fragments stored by onSaveInstanceState under their class simple names, creates the missing
 * ones, and passes the list to CommonTabLayout. onActivityResult handles the photo flow for
 * changing the avatar: camera or album, then crop, then save, then hand the file path to the
 * personal-center fragment. initData starts a version check once, during the base class's
 * onCreate.
 */
package com.dorlavan.android.neixun;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.dorlavan.android.neixun.base.BaseActivity;
import com.dorlavan.android.neixun.ui.selfcenter.SelfCentFragment;
import com.dorlavan.android.neixun.ui.simulattest.SimuTestFragment;
import com.dorlavan.android.neixun.ui.subjectpractice.SubjPrecFragment;
import com.dorlavan.android.neixun.ui.trainingtask.TaskFragment;
import com.dorlavan.android.neixun.update.UpdateManager;
import com.dorlavan.android.neixun.util.GetImageUtils;

import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings(value = {"all"})
public class MainActivity extends BaseActivity implements SelfCentFragment.OnPersonClickBack  {


    // Parallel arrays indexed by tab position: title, selected icon and unselected icon. The loop
    // in onCreate runs over mTitles.length, so the two icon arrays must be at least that long.
    private String[] mTitles = {"我的报表","培训任务","培训考核","个人中心"};
    private Integer[] naviSelect = {R.drawable.icon_lianxi_blue,R.drawable.icon_peixunjihua_blue,R.drawable.icon_kaoshi_blue,R.drawable.icon_my_blue};
    private Integer[] naviUnSelect = {R.drawable.icon_lianxi,R.drawable.icon_peixunjihua,R.drawable.icon_kaoshi,R.drawable.icon_my};

    @BindView(R.id.ctl_main)
    CommonTabLayout ctlMain;
    @BindView(R.id.fl_main)
    FrameLayout flMain;

    // Kept as fields so onSaveInstanceState can store the same instances and onActivityResult can
    // reach selfCentFragment directly.
    private TaskFragment trainTaskFragment;
    private SubjPrecFragment subjPrecFragment;
    private SimuTestFragment simuTestFragment;
    private SelfCentFragment selfCentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity.onCreate has already inflated the layout and bound ctlMain, so the tab
        // layout is usable from here on.
        super.onCreate(savedInstanceState);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            TabEntity tabEntity = new TabEntity(mTitles[i], naviSelect[i], naviUnSelect[i]);
            tabEntities.add(tabEntity);
        }
        // On a restore, each fragment is looked up by its class simple name, the same key that
        // onSaveInstanceState writes; a key that is missing leaves the field null.
        if (savedInstanceState != null) {
            trainTaskFragment = (TaskFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, TaskFragment.class.getSimpleName());
            subjPrecFragment = (SubjPrecFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, SubjPrecFragment.class.getSimpleName());
            simuTestFragment = (SimuTestFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, SimuTestFragment.class.getSimpleName());
            selfCentFragment = (SelfCentFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, SelfCentFragment.class.getSimpleName());

        }

        // Any fragment that was not restored is created fresh, so all four fields are non-null
        // before the list is built.
        if (subjPrecFragment == null) {
            subjPrecFragment = new SubjPrecFragment();
        }
        if (trainTaskFragment == null) {
            trainTaskFragment = new TaskFragment();
        }
        if (simuTestFragment == null) {
            simuTestFragment = new SimuTestFragment();
        }
        if (selfCentFragment == null) {
            selfCentFragment = new SelfCentFragment();
        }
        // List order sets which fragment each tab shows, so index 0 (the "我的报表" tab) gets
        // subjPrecFragment and index 1 gets trainTaskFragment; reordering these lines without
        // reordering mTitles puts fragments under the wrong titles.
        fragments.add(subjPrecFragment);
        fragments.add(trainTaskFragment);
        fragments.add(simuTestFragment);
        fragments.add(selfCentFragment);
        // Hands over the entries, the host activity, the container id and the fragment list, so
        // the tab layout switches the content of fl_main as the user picks tabs.
        ctlMain.setTabData(tabEntities,this,R.id.fl_main,fragments);
    }


    /**
     * 是否在前台显示
     */
    public static boolean isForeground = false;
    /**
     * 广播接收器，接收推送消息
     */
    public static String MESSAGE_RECEIVED_ACTION = "";
    /**
     * 推送消息参数
     */
    public static String KEY_MESSAGE = "";
    /**
     * 附加信息
     */
    public static String KEY_EXTRAS = "";

    // Field initializer, so the list exists before onCreate appends to it.
    ArrayList<Fragment> fragments=new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    // Runs once, inside BaseActivity.onCreate, only on a fresh start; getNetTag gives the update
    // request its own numbered tag.
    @Override
    protected void initData() {
        //检查版本
        new UpdateManager(this,getNetTag()).checkUpdate();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    protected void initNavigat(){


    }

    // Each non-null fragment is stored under its class simple name, the key that onCreate reads
    // back; super is called after the puts so they land in the same Bundle.
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (trainTaskFragment!=null) {
            getSupportFragmentManager().putFragment(
                    outState, TaskFragment.class.getSimpleName(), trainTaskFragment);
        }
        if (subjPrecFragment != null) {
            getSupportFragmentManager().putFragment(
                    outState, SubjPrecFragment.class.getSimpleName(), subjPrecFragment);
        }
        if (simuTestFragment != null) {
            getSupportFragmentManager().putFragment(
                    outState, SimuTestFragment.class.getSimpleName(), simuTestFragment);
        }
        if (selfCentFragment != null) {
            getSupportFragmentManager().putFragment(
                    outState, SelfCentFragment.class.getSimpleName(), selfCentFragment);
        }
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**首页底部栏切换*/
    @Override
    public void onTabSelect(int position) {
        // Callback from SelfCentFragment.OnPersonClickBack that switches the bottom bar to the
        // given tab index (0 to 3).
        ctlMain.setCurrentTab(position);
    }

    /**个人中心更换头像*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so BaseActivity's handling of request code 188 also takes place for
        // every result.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On cancel, the image Uri prepared for the camera shot is deleted; otherwise that
            // same Uri is sent on to cropping.
            case GetImageUtils.REQUEST_CAMERA://拍照
                if (resultCode == RESULT_CANCELED) {
                    //按返回键时删除图片
                    GetImageUtils.deleteImageUri(this,GetImageUtils.imageUriFromCamera);
                } else {
                    //已经拍摄完成
                    GetImageUtils.startPhotoZoom(this,GetImageUtils.imageUriFromCamera);
                }
                break;
            case GetImageUtils.REQUEST_ALBUM://相册选取
                // Any result other than cancel sends the Uri of the chosen picture to cropping.
                if (resultCode != RESULT_CANCELED) {
                    GetImageUtils.startPhotoZoom(this,data.getData());
                }
                break;
            case GetImageUtils.REQUEST_CROP://截图完毕后
                // The cropped Bitmap comes back under the "data" extra; it is written to a file,
                // and a null path or an IOException both show the same failure toast.
                if (resultCode != RESULT_CANCELED) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap photo = extras.getParcelable("data");
                        String touxiangpath = null;
                        try {
                            touxiangpath = GetImageUtils.saveFile(this,photo);
                            if (touxiangpath==null){
                                showToasty("上传失败，请重新上传");
                            }else {
                                if (selfCentFragment!=null) {
                                    // The saved file path goes to the personal-center fragment so
                                    // it can update the avatar.
                                    selfCentFragment.onModifyHeader(touxiangpath);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToasty("上传失败，请重新上传");
                        }
                    }
                }
                break;
        }
    }

}
