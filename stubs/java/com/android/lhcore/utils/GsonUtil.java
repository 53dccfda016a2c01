/** Stand-in for the maker's lhcore GsonUtil (not served): objects to JSON through Gson. */
package com.android.lhcore.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toGsonString(Object object) {
        return GSON.toJson(object);
    }
}
