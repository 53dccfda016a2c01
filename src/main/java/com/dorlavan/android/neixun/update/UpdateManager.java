/*
 * Checks the server for a newer app version and offers the user a download. checkUpdate reads the
 * installed version code, asks HttpClient for the server's version under mTag, and calls
 * showNoticeDialog only when the server version is higher and the Android link is not empty. The
 * dialog is a single "update now" button when is_upgrade equals "2", and otherwise lets the user
 * defer. Confirming starts DownLoadService with the link under the "downloadUrl" extra, and a
 * failed check is silently ignored.
 */
package com.dorlavan.android.neixun.update;

import android.content.Context;
import android.content.Intent;

import com.android.lhcore.utils.StringUtil;
import com.dorlavan.android.neixun.dialog.DialogFactory;
import com.dorlavan.android.neixun.dialog.OnBtnConfirmListener;
import com.dorlavan.android.neixun.dialog.OnCommChooseListener;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.login.login.bean.AppVersionBean;
import com.dorlavan.android.neixun.util.PackageUtils;

public class UpdateManager {
    private Context mContext;
    private String mTag;
    /**
     * Compared with the server's is_upgrade text; any other value, including "1" or null, takes
     * the deferrable two-button path.
     */
    private String FORCE_UPDATE = "2";
    private String USER_UPDATE = "1";

    public UpdateManager(Context context, String tag) {
        mContext = context;
        this.mTag = tag;
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // 获取当前版本号
        final int mVersion_code = PackageUtils.getVersionCode(mContext);
        HttpClient.requestCheckAppVersion(mTag, new OnResponseListener<AppVersionBean>() {
            @Override
            public void onSuccess(LHResponse<AppVersionBean> response) {
                AppVersionBean data = response.getData();
                if (data != null) {
                    // 服务器上的版本号
                    int new_version = data.getVersion();
                    // 安装包的下载地址
                    if (new_version > mVersion_code && !StringUtil.isNull(data.getAndroid_link())) {
                        showNoticeDialog("", data.getAndroid_link(), data.getIs_upgrade());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * 弹出对话框通知用户更新
     */
    private void showNoticeDialog(String version_info, final String downloadUrl, String is_upgrade) {
        if (FORCE_UPDATE.equals(is_upgrade)) {
            // The single button is the only way to proceed; with no cancel choice offered, a
            // forced update cannot be deferred from this dialog.
            DialogFactory.showOneButtonDialog(mContext, "有新版本更新", false, "立即更新", new OnBtnConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(mContext, DownLoadService.class);
                    // The key must match what DownLoadService.onStartCommand reads, or the service
                    // gets a null URL.
                    intent.putExtra("downloadUrl", downloadUrl);
                    mContext.startService(intent);
                }
            });
        } else {
            DialogFactory.showTwoBtnDialog(mContext, "有新版本更新", "以后更新", "立即更新", new OnCommChooseListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(mContext, DownLoadService.class);
                    intent.putExtra("downloadUrl", downloadUrl);
                    mContext.startService(intent);
                }

                @Override
                public void onCancle() {

                }
            });
        }
    }
}
