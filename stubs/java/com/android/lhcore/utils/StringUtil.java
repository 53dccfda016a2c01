/** Stand-in for the maker's lhcore StringUtil (not served): empty checks and text helpers. */
package com.android.lhcore.utils;

import java.util.Collection;

public class StringUtil {

    /**
     * 是否为空：null、去掉空白后为空的字符串、空集合
     */
    public static boolean isNull(Object o) {
        if (o instanceof CharSequence) {
            return o.toString().trim().length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        return o == null;
    }

    /**
     * 用于显示的文字，null 显示为空串
     */
    public static String getText(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * 秒数格式化为 HH:mm:ss
     */
    public static String getFormatHMS(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
