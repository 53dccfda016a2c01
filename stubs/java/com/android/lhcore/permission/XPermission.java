/** Stand-in for the maker's lhcore XPermission (not served): runtime permission request reporting to a PermissionListener. */
package com.android.lhcore.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

/**
 * 动态权限申请：已全部授予时直接回调，否则通过一个无界面的 Fragment 向系统申请并等待结果
 */
public class XPermission {

    private final FragmentActivity activity;
    private String[] permissions = new String[0];

    public XPermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public XPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionListener listener) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                RequestFragment fragment = new RequestFragment();
                fragment.permissions = permissions;
                fragment.listener = listener;
                activity.getSupportFragmentManager().beginTransaction().add(fragment, "XPermission").commit();
                return;
            }
        }
        listener.onSucceed();
    }

    /**
     * 发起申请并接收结果的 Fragment
     */
    public static class RequestFragment extends Fragment {

        private String[] permissions;
        private PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                listener.onSucceed();
            } else {
                listener.onFailed();
            }
        }
    }
}
