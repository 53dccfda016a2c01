/*
 * Declares multipart uploads for the scalars-only Retrofit client, so each call yields the raw
 * response body as a String. The leading slash on UP_IMAGE_NET resolves it from the host root of
 * the base URL.
 */
package com.dorlavan.android.neixun.net;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {

    //app请求统一前缀
    String HOST_APP = "/app/";

    //上传到本地服务器
    String UP_IMAGE_NET = "/upload/goswf";


    /**
     * @title 发送图片到服务器
     */
    @Multipart
    @POST(UP_IMAGE_NET)
    Call<String> upLoadFile(@Part List<MultipartBody.Part> part);

    @POST(UP_IMAGE_NET)
    @Multipart
    Call<String> upLoadSingleFile(@Part("fileupload") RequestBody fileBody);

}
