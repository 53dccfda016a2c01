package com.dorlavan.android.neixun.net;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;

/**
 * Keeps the latest call for each url so a screen can cancel its in-flight requests.
 */
public class RetrofitManager {

    private Map<String,Call> maps = new HashMap<>();

    private RetrofitManager() {}

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.INSTANCE;
    }

    /**
     * A null or empty url is ignored, and a repeated url overwrites the older call.
     */
    public void add(String url,Call call){
        if (url != null && !"".equals(url)){
            maps.put(url,call);
        }
    }

    public void remove(String url){
        if (url != null && !"".equals(url)){
            maps.remove(url);
        }
    }

    /**
     * Matches by substring, so cancel("user/") cancels every call whose url contains it. Entries
     * holding a null call stay in the map.
     */
    public void cancel(String tag){
        if (tag != null && !"".equals(tag)) {
            Iterator<Map.Entry<String, Call>> it = maps.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Call> entry = it.next();
                String key = entry.getKey();
                if (key.contains(tag)) {
                    Call call = entry.getValue();
                    if (call != null) {
                        call.cancel();
                        it.remove();
                    }
                }
            }
        }
    }

    private static class RetrofitManagerHolder{
        private final static RetrofitManager INSTANCE = new RetrofitManager();
    }

}
