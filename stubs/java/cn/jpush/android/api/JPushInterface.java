/** Stand-in for the JPush SDK's JPushInterface (not served): keeps the alias the app registers instead of sending it to the push service. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The alias last registered and its sequence number. */
    public static String alias;
    public static int sequence;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.sequence = sequence;
        JPushInterface.alias = alias;
    }
}
