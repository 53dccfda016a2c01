/** Stand-in for ALog (com.blankj, not served): error logging through android.util.Log. */
package com.blankj;

import android.util.Log;

public class ALog {

    private static final String TAG = "ALog";

    /**
     * 以 error 级别输出，各内容以空格连接，异常输出堆栈
     */
    public static void e(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
        }
        Log.e(TAG, sb.toString());
    }
}
