/** Stand-in for the 96ke video service's address lookup (not to be had here): the address is played as it is. */
package com.dorlavan.android.neixun.video;

/**
 * 96ke 视频地址解析。此处不经 CDN 解析，原地址即为播放地址
 */
public class NSKUtils {

    public static void getHDNetUrl(String url, NskHDResultUrlListener listener) {
        listener.nskHDResultUrl(url);
    }

    /**
     * 返回可播放的地址
     */
    public interface NskHDResultUrlListener {
        void nskHDResultUrl(String url);
    }
}
