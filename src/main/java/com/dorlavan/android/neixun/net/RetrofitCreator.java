/*
 * Builds the app's two Retrofit services lazily through nested holder classes: the JVM initializes
 * each holder once, on first access, so the client, the Retrofit instances and the services appear
 * on the first getHttpService or getUploadService call. Both Retrofit instances share one
 * OkHttpClient with header and logging interceptors and 45-second timeouts, and they differ only
 * in their converter.
 */
package com.dorlavan.android.neixun.net;

import com.dorlavan.android.neixun.base.SystemConfig;
import com.dorlavan.android.neixun.net.interceptor.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class RetrofitCreator {


    public static HttpService getHttpService(){
        return RestServiceHolder.REST_SERVICE;
    }

    public static UploadService getUploadService(){
        return UploadServiceHolder.REST_SERVICE;
    }


    private static final class RestServiceHolder{
       private static final HttpService REST_SERVICE =  RetrofitHolder.RETROFIT_CLIENT.create(HttpService.class);
    }

    private static final class UploadServiceHolder{
        private static final UploadService REST_SERVICE = UploadRetrofitHolder.RETROFIT_CLIENT.create(UploadService.class);
    }


    private static final class UploadRetrofitHolder{
        private static final String BASE_URL = SystemConfig.BASE_URL;
        /**
         * Only a scalars converter is registered, so this instance can turn bodies into String and
         * primitives but not into beans, matching the Call<String> returns in UploadService.
         */
        private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(OKHttpHolder.OK_HTTP_CLIENT)
                .build();
    }

    private static final class RetrofitHolder{
       private static final String BASE_URL = SystemConfig.BASE_URL;
       private static final Retrofit RETROFIT_CLIENT = new Retrofit.Builder()
               .baseUrl(BASE_URL)
               .client(OKHttpHolder.OK_HTTP_CLIENT)
               .addConverterFactory(GsonConverterFactory.create())
               .build();
    }



    private static final class OKHttpHolder{
        private static final int TIME_OUT = 45;
        private static final OkHttpClient.Builder BUILDER = new OkHttpClient.Builder();
        /**
         * addInterceptor mutates the shared static BUILDER, so it must run exactly once, here
         * during holder initialization; a second call would register both interceptors again.
         */
        private static final OkHttpClient OK_HTTP_CLIENT = addInterceptor()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                .build();

        private static OkHttpClient.Builder addInterceptor() {
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            // only request line and status, so passwords and tokens in bodies stay out of the log
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // OkHttp runs application interceptors in the order they were added, so the logger
            // sees the request after HeaderInterceptor has changed it.
            BUILDER.addInterceptor(new HeaderInterceptor())
                    .addInterceptor(logInterceptor);
            return BUILDER;
        }
    }

}
