/** Stand-in for the maker's lhcore PermissionListener (not served): result of an XPermission request. */
package com.android.lhcore.permission;

public interface PermissionListener {

    /** 权限全部已授予 */
    void onSucceed();

    /** 有权限被拒绝 */
    void onFailed();
}
