/*
 * Saves a downloaded response body to a file and reports the download to a subclass. The
 * constructor registers on the default EventBus so that progress events reach onLoading on the
 * main thread. onResponse unregisters, writes the body to the destination file and calls onSuccess
 * with it. A non-success status, or an IOException while saving, goes to the subclass's onFailure.
 */
package com.dorlavan.android.neixun.update;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载回调：下载中由 FileResponseBody 的进度事件回调 onLoading，完成后把响应体存到
 * destFileDir/destFileName 并回调 onSuccess；存储失败或响应出错回调 onFailure
 */
public abstract class FileCallback implements Callback<ResponseBody> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
        EventBus.getDefault().register(this);
    }

    public abstract void onSuccess(File file);

    public abstract void onLoading(long progress, long total);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadingEvent(FileResponseBody.LoadingEvent event) {
        onLoading(event.progress, event.total);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // 先注销，之后到达的进度事件不再回调
        EventBus.getDefault().unregister(this);
        try {
            if (!response.isSuccessful()) {
                // For example, a 404 response becomes IOException("HTTP 404") and is reported
                // through onFailure, the same way as a write error.
                throw new IOException("HTTP " + response.code());
            }
            onSuccess(saveFile(response.body()));
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    private File saveFile(ResponseBody body) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        BufferedSink sink = Okio.buffer(Okio.sink(file));
        try {
            // writeAll reads the body until it is exhausted; the finally closes the file even if
            // reading fails midway.
            sink.writeAll(body.source());
        } finally {
            sink.close();
        }
        return file;
    }
}
