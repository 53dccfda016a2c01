package com.dorlavan.android.neixun.net;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;

/**
 * Keeps the latest call for each tag so a screen can cancel its in-flight requests.
 */
public class RetrofitManager {

    private Map<String,Call> maps = new HashMap<>();

    private RetrofitManager() {}

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.INSTANCE;
    }

    /**
     * A null or empty tag is ignored, and a repeated tag overwrites the older call.
     */
    public void add(String tag,Call call){
        if (tag != null && !"".equals(tag)){
            maps.put(tag,call);
        }
    }

    public void remove(String tag){
        if (tag != null && !"".equals(tag)){
            maps.remove(tag);
        }
    }

    /**
     * Matches by substring, so cancel("user/") cancels every call whose tag contains it. Entries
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
