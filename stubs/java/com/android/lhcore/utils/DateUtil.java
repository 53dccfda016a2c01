/** Stand-in for the maker's lhcore DateUtil (not served): date text to epoch milliseconds. */
package com.android.lhcore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * "yyyy-MM-dd HH:mm" 转毫秒，无法解析时返回 0
     */
    public static long getDateYYYYMMDDHHMMMillis(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
