/*
 * Started service that downloads an APK from the URL in its start intent, shows progress in a
 * notification, and then hands the file to the system installer. loadFile builds a Retrofit call
 * whose OkHttp network interceptor wraps the response body in FileResponseBody, and a FileCallback
 * writes the body to destFileDir plus destFileName and reports progress. initNotification must run
 * before updateNotification or cancelNotification, because it creates the builder and manager they
 * use. On success, checkO requests the install-unknown-apps permission on Android O and later.
 * installApk starts the installer only if the archive's package name and signatures match the
 * running app.
 */
package com.dorlavan.android.neixun.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.util.AppManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * 版本升级下载
 */
public class DownLoadService extends Service {
    private Context mContext;
    private String downloadUrl;
    /**
     * The path is built once from external storage plus a neixun folder; FileCallback and
     * getInstallIntent both use it, so the download and the notification's tap intent point at the
     * same file.
     */
    private String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "neixun" + File.separator;
    private String destFileName = "neixun.apk";

    /**
     * Last percent passed to updateNotification; the notification is reposted only when a new
     * percent exceeds it.
     */
    private int preProgress = 0;
    private int NOTIFY_ID = 1000;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    /**
     * Starts at -1 so the first 0% report differs from it and reaches updateNotification, where 0
     * is not above preProgress 0, so nothing is reposted.
     */
    private long lastSchedule = -1; // 上一次的进度

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        // A restart by the system after the process was killed brings no intent, so no URL.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // The key must match the extra UpdateManager puts on the intent; a missing extra yields
        // null and a base URL of "null/".
        downloadUrl = intent.getStringExtra("downloadUrl");
        loadFile(downloadUrl);
        // The inherited default return is START_STICKY, which is why a restart can arrive with the
        // null intent handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    private Retrofit.Builder retrofit;

    /**
     * The Retrofit builder is reused across starts and gets a new base URL and client each time.
     */
    private void loadFile(String downloadUrl) {
        initNotification();
        if (retrofit == null) {
            retrofit = new Retrofit.Builder();
        }
        // Retrofit rejects a base URL that lacks a trailing slash, so one is appended, and the "."
        // path in IFileLoad then resolves to that base.
        retrofit.baseUrl(downloadUrl + "/")
                .client(initOkHttpClient())
                .build()
                .create(IFileLoad.class)
                .loadFile()
                .enqueue(new FileCallback(destFileDir, destFileName) {
                    @Override
                    public void onSuccess(File file) {
                        Log.e("zs", "请求成功");
                        cancelNotification();
                        checkO(file);
                    }

                    @Override
                    public void onLoading(long progress, long total) {
                        Log.e("zs", progress + "----" + total);
                        // Whole percent by integer division; for example, 300 of 1000 bytes gives
                        // 30, and 305 of 1000 also gives 30.
                        long schedule = (100 * progress / total);
                        // Only multiples of ten get through, and each only once; at 30% the first
                        // call posts and later calls that still compute 30 are skipped because
                        // lastSchedule already holds 30.
                        if (schedule%10 == 0 && lastSchedule != schedule){
                            updateNotification(schedule);
                            lastSchedule = schedule;
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("zs", "请求失败");
                        cancelNotification();
                    }
                });
    }

    /**
     * 检测是否有权安装
     */
    private void checkO(final File file) {
        // canRequestPackageInstalls exists from API 26 on; older systems install without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {//有权限
                installApk(file);
            } else { //无权限 去设置

                // If the user denies, a dialog offers a retry that calls checkO again, so the
                // request can repeat until it is granted or the user dismisses the dialog.
                AndPermission.with(mContext)
                        .install()
                        .file(file)
                        .onGranted(new Action<File>() {
                            @Override
                            public void onAction(File data) {
                                installApk(file);
                            }
                        })
                        .onDenied(new Action<File>() {
                            @Override
                            public void onAction(File data) {
                                // A dialog needs an activity's window; the service has none.
                                Activity activity = AppManager.getAppManager().currentActivity();
                                if (activity == null) {
                                    return;
                                }
                                new AlertDialog.Builder(activity)
                                        .setCancelable(false)
                                        .setTitle("提示")
                                        .setMessage("未授权，无法进行升级安装！")
                                        .setNegativeButton("我已了解", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setPositiveButton("重新授权", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                checkO(file);
                                            }
                                        })
                                        .show();
                            }
                        })
                        .start();
            }
        } else {
            installApk(file);
        }
    }

    private void installApk(File apkfile) {
        Log.d("file_path", apkfile.getPath());
        // A missing file ends the flow with no notice to the user.
        if (!apkfile.exists()) {
            return;
        }
        // A package that fails the check is deleted, so the notification's tap intent then finds
        // no file.
        if (!matchesInstalledPackage(apkfile)) {
            Log.e("zs", "安装包校验失败");
            apkfile.delete();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上版本
            apkUri = FileProvider.getUriForFile(this, "com.dorlavan.android.neixun.fileprovider", apkfile);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // 从 Service 启动 Activity 需要新任务
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else { //7.0以下版本
            apkUri = Uri.parse("file://" + apkfile.toString());
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This MIME type is what routes the view intent to the package installer.
        i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(i);
    }

    /**
     * 安装包的包名和签名须与当前应用一致
     */
    private boolean matchesInstalledPackage(File apkfile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    // 实现文件下载的一个接口
    public interface IFileLoad {
        /**
         * Paired with the slash-terminated base URL, so the request goes to the download URL
         * itself.
         */
        @GET(".")
        Call<ResponseBody> loadFile();
    }

    /**
     * The connect timeout is 100000 seconds. Adding the interceptor as a network interceptor means
     * the FileCallback reads the wrapped FileResponseBody, not the raw network body.
     */
    private OkHttpClient initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100000, TimeUnit.SECONDS);
        builder.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                // 包装响应体并返回
                return originalResponse.newBuilder()
                        .body(new FileResponseBody(originalResponse))
                        .build();
            }
        });
        return builder.build();
    }

    //初始化通知
    public void initNotification() {
        // The tap intent points at the target APK path before the download has written it.
        PendingIntent intent = getInstallIntent();

        builder = new NotificationCompat.Builder(mContext);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("0%")
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentIntent(intent)
                .setProgress(100, 0, false);

        notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away during the download,
        // and FLAG_AUTO_CANCEL clears it when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFY_ID, notification);
    }

    //当更新的时候这个方法会被调用,这里我们就直接将更新的进度显示到通知上即可。参数progress为当前的下载进度。
    public void updateNotification(long progress) {
        int currProgress = (int) progress;
        // A lower percent is not shown, but preProgress is still overwritten below, so the next
        // comparison uses that lower value.
        if (preProgress < currProgress) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, (int) progress, false);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        preProgress = (int) progress;
    }


    // 取消通知
    public void cancelNotification() {
        // Throws if initNotification has not set notificationManager; loadFile calls
        // initNotification first to prevent that.
        notificationManager.cancel(NOTIFY_ID);
    }

    //点击通知时间的时候为文件添加可以打开的Intent,最关键就在于对这个Intent的设置
    private PendingIntent getInstallIntent() {
        File file = new File(destFileDir , destFileName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The content URI branch adds read and write grants, while the file URI branch below adds
        // FLAG_ACTIVITY_NEW_TASK instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), "com.dorlavan.android.neixun.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call updates the existing
        // PendingIntent's extras instead of creating a second one.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


}
