/*
 * Wraps an OkHttp response so that reading its body reports progress. Type and length are
 * delegated to the original body. The source is the original source wrapped in a forwarding source
 * that counts the bytes read.
 */
package com.dorlavan.android.neixun.update;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载响应体：读取时累计已读字节，每读一段就通过 EventBus 发出 LoadingEvent（FileCallback 接收）
 */
public class FileResponseBody extends ResponseBody {

    private final Response originalResponse;
    private BufferedSource bufferedSource;

    public FileResponseBody(Response originalResponse) {
        this.originalResponse = originalResponse;
    }

    @Override
    public MediaType contentType() {
        return originalResponse.body().contentType();
    }

    @Override
    public long contentLength() {
        return originalResponse.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and reused, so the byte counter survives repeated source() calls instead of
        // restarting at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(originalResponse.body().source()) {
                long bytesReaded = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks the end of the stream and posts nothing. For a 20000-byte body read
                    // in 8192-byte chunks, the events are (8192, 20000), (16384, 20000) and
                    // (20000, 20000). total is -1 when the length is unknown.
                    if (bytesRead != -1) {
                        bytesReaded += bytesRead;
                        EventBus.getDefault().post(new LoadingEvent(bytesReaded, contentLength()));
                    }
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }

    /**
     * 下载进度：已读字节和总字节
     */
    public static class LoadingEvent {
        final long progress;
        final long total;

        LoadingEvent(long progress, long total) {
            this.progress = progress;
            this.total = total;
        }
    }
}
