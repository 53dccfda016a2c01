/*
 * Most methods here build one server request and hand it off without waiting for it. A method
 * packs its arguments into a HashMap of named fields, or into a list of multipart parts when a
 * file is uploaded, and gets a Retrofit Call from one of the two shared service objects. It then
 * passes the Call, the caller's tag and the listener to an HttpUtils send method, so the caller
 * sees the result only through the listener's callbacks. The methods that take a Context use
 * sendRequestShowProgress, the methods that take none use sendRequestInBack, and requestPlanDetail
 * and requstUserInfo pick one of the two by a boolean. Many methods read the user token from
 * AppData when they are called instead of taking it as a parameter. requestCompareHeader is built
 * on requestVerifyFace and turns a negative verification into a failure callback.
 */
package com.dorlavan.android.neixun.net;

import android.content.Context;

import com.android.lhcore.utils.GsonUtil;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.location.LoactionBean;
import com.dorlavan.android.neixun.model.FaceCheckModel;
import com.dorlavan.android.neixun.model.MsgBean;
import com.dorlavan.android.neixun.model.TokenBean;
import com.dorlavan.android.neixun.model.UnreadNumBean;
import com.dorlavan.android.neixun.model.UserInfoBean;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.net.callback.OnUploadResponse;
import com.dorlavan.android.neixun.ui.login.login.bean.AppVersionBean;
import com.dorlavan.android.neixun.ui.login.login.bean.ValidateBean;
import com.dorlavan.android.neixun.ui.simulattest.bean.ExamReportBean;
import com.dorlavan.android.neixun.ui.subjectpractice.bean.PracticeBean;
import com.dorlavan.android.neixun.ui.subjectpractice.bean.TabBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.AnalysisBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.BannerBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.CourseBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.MissionBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.PaperEaxmBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.CheckPointBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseDetailBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.PlanDetailBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 网络接口的封装类，每个接口封装成一个静态方法
 */

public class HttpClient {
    /**
     * These are shared field names for paged list requests. requestMissionInBack and
     * requestMyExamInBack use them, while userLetter and mockExamList write the same "page" and
     * "page_size" keys as literals.
     */
    public static final String PAGE_SIZE = "page_size";
    /**
     * This key's value is "page", the same string that userLetter and mockExamList put directly
     * into their maps.
     */
    public static final String CURRENT_PAGE = "page";


    /**
     * These static initializers run once, when the class is first used. Every request method then
     * shares the same two service instances, so all Calls come from the objects that
     * RetrofitCreator returns.
     */
    private static HttpService httpService = RetrofitCreator.getHttpService();
    /**
     * Only upLoadHeader uses this second service. Every other method in the class goes through
     * httpService.
     */
    private static UploadService uploadService = RetrofitCreator.getUploadService();

    /**
     * 请求对比头像
     *
     * @param context
     * @param filePath
     * @param httpResponseListener
     */
    public static void requestCompareHeader(String tag, Context context, String filePath, final OnResponseListener<Object> httpResponseListener) {
        // 与登记的人脸比对（verify_face），结果为 false（不是本人）按失败回调
        requestVerifyFace(tag, context, AppData.getUserToken(), "", "", filePath, new OnResponseListener<Boolean>() {
            // This is the bridge listener. It receives the Boolean result of the face verification
            // and decides which callback the outer Object-typed listener gets.
            @Override
            public void onSuccess(LHResponse<Boolean> response) {
                // Boolean.TRUE.equals also covers a null data field. A response whose data is null
                // or false goes to the failure branch, and only a data value of true reaches
                // onSuccess.
                if (Boolean.TRUE.equals(response.getData())) {
                    // The raw cast lets the LHResponse<Boolean> pass to a listener declared for
                    // Object. The listener therefore receives the same response object, with
                    // Boolean data inside it.
                    httpResponseListener.onSuccess((LHResponse) response);
                } else {
                    // A verification that came back without true is reported with code NORMAL
                    // (1000), the same code used for a missing file. The caller cannot tell these
                    // two cases apart by code alone, only by the message.
                    httpResponseListener.onFailure(HttpFailureCode.NORMAL, "人脸比对不通过");
                }
            }

            // Failures from requestVerifyFace include the synchronous missing-file case. In that
            // case this method runs before requestCompareHeader even returns.
            @Override
            public void onFailure(int code, String msg) {
                // The code and message are forwarded unchanged, so network and parsing failure
                // codes from HttpUtils reach the outer listener as they are.
                httpResponseListener.onFailure(code, msg);
            }
        });
    }

    /**
     * 检查app的版本更新
     *
     * @param httpResponseListener
     */
    public static void requestCheckAppVersion(String tag, OnResponseListener<AppVersionBean> httpResponseListener) {
        // The request carries no fields. It is sent without a Context, so it can be made before
        // any screen is available.
        Call<LHResponse<AppVersionBean>> call = httpService.requestCheckAppVersion();
        // This call has no progress variant, unlike most methods that send user-facing requests.
        HttpUtils.sendRequestInBack(tag, call, httpResponseListener);
    }

    /**
     * 登录
     *
     * @param name
     * @param psd
     * @param httpResponseListener
     */
    public static void requestLogin(String tag, Context context, String name, String psd, OnResponseListener<TokenBean> httpResponseListener) {
        // The login form carries only the two credentials, and no token is added because none
        // exists yet. On success the listener receives a TokenBean.
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("account", name);
        requestData.put("password", psd);
        Call<LHResponse<TokenBean>> call = httpService.requestLogin(requestData);
        // The Context goes to sendRequestShowProgress together with the tag.
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 采集图片
     *
     * @param context
     * @param token
     * @param onResponseListener
     */
    public static void requestFaceImg(String tag, Context context, String token, OnResponseListener<Boolean> onResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The token comes from the parameter, not from AppData. The caller can therefore query
        // with a token that has not been stored yet.
        requestData.put("token", token);
        Call<LHResponse<Boolean>> call = httpService.requestFaceImg(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, onResponseListener);
    }

    /**
     * 人脸录入
     *
     * @param context            上下文
     * @param token              用户token
     * @param filePath           文件路径
     * @param httpResponseListener 请求响应的回调
     */
    public static void requestFaceRegist(String tag, Context context, String token, String filePath, OnResponseListener<String> httpResponseListener) {
        // The existence check runs before any request is built. For a missing file the listener
        // gets onFailure(HttpFailureCode.NORMAL, "文件不存在") at once, on the caller's thread, and
        // nothing is sent.
        File file = new File(filePath);
        if (!file.exists()) {
            httpResponseListener.onFailure(HttpFailureCode.NORMAL, "文件不存在");
            return;
        }
        // OkHttp reads a File-backed body when the request is written, not here. The file has to
        // still exist and be readable at send time, because the exists() check above only covers
        // the moment the request is built.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        List<MultipartBody.Part> bodys = new ArrayList<>();
        // The token goes as a plain text form part ahead of the file part, in the order the parts
        // are added to the list.
        MultipartBody.Part body = MultipartBody.Part.createFormData("token", token);
        bodys.add(body);
        // The upload file name comes from the clock, and the real file name is not used. A clock
        // value of 123456 gives the name "123456.jpg", whatever format the file really has.
        body = MultipartBody.Part.createFormData("user_pic", System.currentTimeMillis() + ".jpg", requestFile);
        bodys.add(body);
        // The multipart list is passed whole to the service method, which builds the request body
        // from the parts.
        Call<LHResponse<String>> call = httpService.requestFaceRegist(bodys);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 验证身份合法性
     *
     * @param context
     * @param idcard
     * @param phone
     * @param responseListener
     */
    public static void requestValidate(String tag, Context context, String idcard, String phone, OnResponseListener<ValidateBean> responseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The identity number and phone go under the keys id_card and mobile. The result arrives
        // as a ValidateBean.
        requestData.put("id_card", idcard);
        requestData.put("mobile", phone);
        Call<LHResponse<ValidateBean>> call = httpService.requestValidate(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, responseListener);
    }

    /**
     * 重置用户密码
     *
     * @param context
     * @param userid
     * @param newPassword
     * @param responseListener
     */
    public static void requestResetPass(String tag, Context context, String userid, String newPassword, OnResponseListener<Object> responseListener) {
        // This reset sends a user_id instead of a token, so it works on a user identified by the
        // earlier validation step and not on the current session.
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("user_id", userid);
        requestData.put("new_password", newPassword);
        // confirm_password is filled with the same value as new_password. Requests from this
        // method therefore always send matching fields, and there is no confirmation input.
        requestData.put("confirm_password", newPassword);
        Call<LHResponse<Object>> call = httpService.requestRestpass(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, responseListener);
    }

    /**
     * 修改密码
     *
     * @param context
     * @param old_password
     * @param new_password
     * @param confirm_password
     * @param httpResponseListener
     */
    public static void requestModifyPass(String tag, Context context, String old_password, String new_password, String confirm_password, OnResponseListener<String> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The token is read from AppData at the moment of the call. The caller supplies the old
        // password and both new-password fields, and they are sent as given.
        requestData.put("token", AppData.getUserToken());
        requestData.put("old_password", old_password);
        requestData.put("new_password", new_password);
        requestData.put("confirm_password", confirm_password);
        Call<LHResponse<String>> call = httpService.requestModifyPass(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 首次人脸验证
     *
     * @param context
     * @param token
     * @param id
     * @param httpResponseListener
     */
    public static void requestCheckFace(String tag, Context context, String token, String id, OnResponseListener<Boolean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // This method and requestCheckFaceExam send the same two fields, token and id. They differ
        // only in the service endpoint they call.
        requestData.put("token", token);
        requestData.put("id", id);
        Call<LHResponse<Boolean>> call = httpService.requestCheckFace(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 考试人脸验证
     *
     * @param context
     * @param token
     * @param id                   考试id
     * @param httpResponseListener
     */
    public static void requestCheckFaceExam(String tag, Context context, String token, String id, OnResponseListener<Boolean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", token);
        requestData.put("id", id);
        // The id here is an exam id, according to the parameter documentation, but it travels
        // under the same "id" key.
        Call<LHResponse<Boolean>> call = httpService.requestCheckFaceExam(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 课程人脸验证
     *
     * @param context
     * @param token
     * @param id                   课程id
     * @param type                 课程类型
     * @param filePath             图片路径
     * @param httpResponseListener
     */
    public static void requestVerifyFace(String tag, Context context, String token, String id, String type, String filePath, OnResponseListener<Boolean> httpResponseListener) {
        // This uses the same missing-file rule as requestFaceRegist: onFailure(HttpFailureCode.NORMAL, ...) is
        // called synchronously, and no request is made.
        File file = new File(filePath);
        if (!file.exists()) {
            httpResponseListener.onFailure(HttpFailureCode.NORMAL, "文件不存在");
            return;
        }
        // The same build-time existence check applies as in requestFaceRegist. The file is
        // streamed only when OkHttp writes the request.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        List<MultipartBody.Part> bodys = new ArrayList<>();
        // The parts go in this order: token, type, id, then the image. requestCompareHeader
        // reaches this method with empty strings for both id and type.
        MultipartBody.Part body = MultipartBody.Part.createFormData("token", token);
        bodys.add(body);
        body = MultipartBody.Part.createFormData("type", type);
        bodys.add(body);
        body = MultipartBody.Part.createFormData("id", id);
        bodys.add(body);
        // The image part is named check_pic and gets a clock-based file name, for example
        // "123456.jpg" for a clock value of 123456.
        body = MultipartBody.Part.createFormData("check_pic", System.currentTimeMillis() + ".jpg", requestFile);
        bodys.add(body);
        // The result type is Boolean. requestCompareHeader depends on that value being exactly
        // true to count the check as passed.
        Call<LHResponse<Boolean>> call = httpService.requestVerifyFace(bodys);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 请求视频播放事件
     *
     * @param planId
     * @param courseId
     * @param kpointId
     * @param time
     * @param httpResponseListener
     */
    public static void requestPlayerTimes(int planId, String courseId, int kpointId, long time, OnResponseListener<Object> httpResponseListener) {
        // planId and kpointId are sent as ints and courseId as a String, each as the type given.
        // time is a long, and the code does not say what unit it is in.
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("planId", planId);
        requestData.put("courseId", courseId);
        requestData.put("kpointId", kpointId);
        requestData.put("time", time);
        Call<LHResponse<Object>> call = httpService.requestPlayerTimes(requestData);
        // The tag is null and no Context is taken, so this playback report is sent without a
        // caller tag.
        HttpUtils.sendRequestInBack(null, call, httpResponseListener);
    }

    /**
     * 更新课程进度
     *
     * @param courseId
     * @param time
     * @param onResponseListener
     */
    public static void requestUpdateCourseProgress(String courseId, long time, OnResponseListener<String> onResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The course progress is sent as id and play_time together with the current token. On
        // success the listener gets a String.
        requestData.put("token", AppData.getUserToken());
        requestData.put("id", courseId);
        requestData.put("play_time", time);
        Call<LHResponse<String>> call = httpService.requestUpdateCourseProgress(requestData);
        // This send also has a null tag and no Context, the same as requestPlayerTimes.
        HttpUtils.sendRequestInBack(null, call, onResponseListener);
    }

    /**
     * The three fields go as planId, type and dataId, and the two ids are sent as ints.
     */
    public static void requestSortStudy(String tag, Context context, int planId, String type, int dataId, OnResponseListener<Object> httpResponseListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("planId", planId);
        map.put("type", type);
        map.put("dataId", dataId);
        Call<LHResponse<Object>> call = httpService.requestSortStudy(map);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 培训计划详情，isShowDialog 为 true 时显示加载框
     */
    public static void requestPlanDetail(String tag, Context context, boolean isShowDialog, int planId, OnResponseListener<PlanDetailBean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("planId", planId);
        // The Call is created before the branch, so both send paths send the same request.
        Call<LHResponse<PlanDetailBean>> call = httpService.requestPlanDetail(requestData);
        // When isShowDialog is true, the Context goes to sendRequestShowProgress. When it is
        // false, the Context is ignored and only the tag is used.
        if (isShowDialog) {
            HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
        } else {
            HttpUtils.sendRequestInBack(tag, call, httpResponseListener);
        }
    }

    /**
     * 请求检查点
     *
     * @param kpointId
     * @param httpResponseListener
     */
    public static void requestCheckPoint(String tag, Context context, int kpointId, OnResponseListener<CheckPointBean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // Only the kpointId field is sent, with no token. The result is a CheckPointBean.
        requestData.put("kpointId", kpointId);
        Call<LHResponse<CheckPointBean>> call = httpService.requestCheckPoint(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 更新考试答题情况
     */
    public static void requestUpdateQuestion(int paperId, int qstId, String answer, int paperRecordId, int paperMiddleId, OnResponseListener<Object> httpResponseListener) {

    }

    /**
     * 考试分析
     *
     * @param context
     * @param recordId
     * @param httpResponseListener
     */
    public static void requestExamAnalysis(String tag, Context context, int recordId, OnResponseListener<AnalysisBean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // recordId is turned into a String before sending, so record 42 goes as "42". Other
        // methods here put ints into the map unconverted.
        requestData.put("recordId", String.valueOf(recordId));
        Call<LHResponse<AnalysisBean>> call = httpService.requestExamAnalysis(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    public static void requestExamReport(String tag, Context context, int recordId, OnResponseListener<ExamReportBean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // This has the same String conversion of recordId as requestExamAnalysis, with an
        // ExamReportBean result.
        requestData.put("recordId", String.valueOf(recordId));
        Call<LHResponse<ExamReportBean>> call = httpService.requestExamReport(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 提交试卷
     *
     * @param context
     * @param paper_id
     * @param answer
     * @param httpResponseListener
     */
    public static void requestSubmitPaper(String tag, Context context, String paper_id, String answer, OnResponseListener<Object> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The token comes from AppData, and the answer string is sent exactly as the caller built
        // it under the key "answer".
        requestData.put("token", AppData.getUserToken());
        requestData.put("paper_id", paper_id);
        requestData.put("answer", answer);
        Call<LHResponse<Object>> call = httpService.requestSubmitPaper(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }


    /**
     * 人脸识别服务检验
     *
     * @param httpResponseListener
     */
    public static void requestCheckDuration(String tag, OnResponseListener<FaceCheckModel> httpResponseListener) {
        // The request carries no fields and is sent without a Context. The result is a
        // FaceCheckModel.
        Call<LHResponse<FaceCheckModel>> call = httpService.requestCheckDuration();
        HttpUtils.sendRequestInBack(tag, call, httpResponseListener);
    }

    /**
     * 考试详情
     *
     * @param tag
     * @param context
     * @param planId               计划id
     * @param paperId
     * @param httpResponseListener 回调
     */
    public static void requestExamInfo(String tag, Context context, int planId, int paperId, OnResponseListener<ExamBean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // planId goes under the key oId, and ot is fixed to "PLAN", so this method only asks for
        // exams attached to a plan.
        requestData.put("oId", planId);
        requestData.put("ot", "PLAN");
        // paperId is sent as an int next to the plan fields.
        requestData.put("paperId", paperId);
        Call<LHResponse<ExamBean>> call = httpService.requestExamInfo(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 补考
     *
     * @param tag
     * @param context
     * @param id
     * @param planId
     */
    public static void requestRetryExam(String tag, Context context, int id, int planId, OnResponseListener<Object> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // Both ids are sent as ints, and no token is added.
        requestData.put("id", id);
        requestData.put("planId", planId);
        Call<LHResponse<Object>> call = httpService.requestRetryExam(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 获取课程详情
     *
     * @param context
     * @param courseId
     * @param httpResponseListener
     */
    public static void requestCourseDetail(String tag, Context context, String courseId, OnResponseListener<CourseDetailBean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The course id is sent as a String under "id" together with the current token.
        requestData.put("token", AppData.getUserToken());
        requestData.put("id", courseId);
        Call<LHResponse<CourseDetailBean>> call = httpService.requestCourseDetail(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 完成任务
     *
     * @param tag
     * @param courseId
     * @param httpResponseListener
     */
    public static void requestCompleteTask(String tag, String courseId, OnResponseListener<String> httpResponseListener) {
        // This has the same token and id fields as requestCourseDetail. It is sent in the
        // background with the caller's tag and no Context.
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", AppData.getUserToken());
        requestData.put("id", courseId);
        Call<LHResponse<String>> call = httpService.requestCompleteTask(requestData);
        HttpUtils.sendRequestInBack(tag, call, httpResponseListener);
    }

    /**
     * 请求练习题
     */
    public static void requestPracticeQuestion(String tag, Context context, OnResponseListener<PracticeBean> callback) {
        // The map stays empty, so no field from this method goes with the practice request.
        HashMap<String, Object> requestData = new HashMap<>();
        Call<LHResponse<PracticeBean>> call = httpService.requestPracticeBean(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, callback);
    }

    /**
     * 获取我的任务（后台请求）
     *
     * @param token
     * @param page
     * @param status
     * @param httpResponseListener
     */
    public static void requestMissionInBack(String tag, String token, int page, String status, final OnResponseListener<List<CourseBean>> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", token);
        // A null status leaves the key out of the request entirely, while any other value, even an
        // empty string, is sent.
        if (status != null) {
            requestData.put("status", status);
        }
        // Page 3 produces page=3 as an int and page_size="20" as a String. The page size is fixed
        // at 20 whatever the caller wants.
        requestData.put(CURRENT_PAGE, page);
        requestData.put(PAGE_SIZE, "20");
        // The returned list is typed as a List of CourseBean.
        Call<LHResponse<List<CourseBean>>> call = httpService.requestMission(requestData);
        HttpUtils.sendRequestInBack(tag, call, httpResponseListener);
    }

    /**
     * 获取首页banner
     *
     * @param type
     * @param httpResponseListener
     */
    public static void requestBannerInBack(String tag, int type, final OnResponseListener<List<BannerBean>> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The banner type is sent as an int next to the current token.
        requestData.put("token", AppData.getUserToken());
        requestData.put("type", type);
        Call<LHResponse<List<BannerBean>>> call = httpService.requestBanner(requestData);
        HttpUtils.sendRequestInBack(tag, call, httpResponseListener);
    }


    /**
     * 获取有效定位时间
     *
     * @param context              context
     * @param httpResponseListener 回调
     */
    public static void requsetLocationTime(String tag, Context context, OnResponseListener<LoactionBean> httpResponseListener) {
        // The request carries no fields, and the Context is used for the progress send. The result
        // is a LoactionBean.
        Call<LHResponse<LoactionBean>> call = httpService.requsetLocationTime();
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }


    /**
     * 获取我的考试
     */
    public static void requestMyExamInBack(String tag, int currentPage, OnResponseListener<MissionBean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("status", 9);
        requestData.put("type", 2);
        requestData.put(CURRENT_PAGE, currentPage);
        requestData.put(PAGE_SIZE, "20");
    }

    /**
     * @param context              上下文
     * @param id                   考试id
     * @param httpResponseListener 回调接口
     */
    public static void requestExamDetaile(String tag, Context context, String id, OnResponseListener<ExamBean> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The exam id is sent as a String under "id". This method calls requestExamDetaile on the
        // service, a different endpoint from requestExamInfo, which is also typed ExamBean.
        requestData.put("token", AppData.getUserToken());
        requestData.put("id", id);
        Call<LHResponse<ExamBean>> call = httpService.requestExamDetaile(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    /**
     * 修改头像
     *
     * @param context
     * @param imgPath
     * @param httpResponseListener
     */
    public static void requestModifyHeader(String tag, Context context, String imgPath, OnResponseListener<Object> httpResponseListener) {
        // This uses the same missing-file rule: onFailure(HttpFailureCode.NORMAL, ...) is called synchronously, and
        // nothing is sent.
        File file = new File(imgPath);
        if (!file.exists()) {
            httpResponseListener.onFailure(HttpFailureCode.NORMAL, "文件不存在");
            return;
        }
        // The file body is built only after the exists() check passes, and its contents are read
        // when the request is sent.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        List<MultipartBody.Part> bodys = new ArrayList<>();
        // The token is taken from AppData here, so the caller only supplies the image path.
        MultipartBody.Part body = MultipartBody.Part.createFormData("token", AppData.getUserToken());
        bodys.add(body);
        // The picture goes under the part name head_img, with a clock-based .jpg file name.
        body = MultipartBody.Part.createFormData("head_img", System.currentTimeMillis() + ".jpg", requestFile);
        bodys.add(body);
        Call<LHResponse<Object>> call = httpService.requestModifyHeader(bodys);
        HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
    }

    //请求用户的个人信息，isBack为true时后台请求
    public static void requstUserInfo(String tag, Context context, boolean isBack, OnResponseListener<UserInfoBean> httpResponseListener) {
        // The only field is the current token from AppData.
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", AppData.getUserToken());
        // The Call is declared without a type argument. The compiler then does not check that the
        // response matches the UserInfoBean listener, and the listener's type parameter is all
        // that states the result type.
        Call call = httpService.myMessage(requestData);
        // When isBack is true the request is sent with only the tag. When it is false, the Context
        // goes to the progress variant.
        if (isBack) {
            HttpUtils.sendRequestInBack(tag, call, httpResponseListener);
        } else {
            HttpUtils.sendRequestShowProgress(tag, context, call, httpResponseListener);
        }

    }

    //请求统计数据
    public static void requstDataStatistics(String tag, OnResponseListener<TabBean> httpResponseListener) {

        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", AppData.getUserToken());
        // This raw Call is also sent in the background. The listener expects a TabBean.
        Call call = httpService.requstDataStatistics(requestData);
        HttpUtils.sendRequestInBack(tag, call, httpResponseListener);

    }

    /**
     * 消息列表
     *
     * @param tag
     * @param onResponseListener
     */
    public static void userLetter(String tag, int currentPage, OnResponseListener<List<MsgBean>> onResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", AppData.getUserToken());
        // The keys are written as literals here, and page_size is the int 20. requestMissionInBack
        // sends the String "20" under the same key.
        requestData.put("page", currentPage);
        requestData.put("page_size", 20);
        // The Call is raw, so the List of MsgBean type comes only from the listener's declaration.
        Call call = httpService.userLetter(requestData);
        HttpUtils.sendRequestInBack(tag, call, onResponseListener);
    }

    /**
     * 消息详情
     *
     * @param tag
     * @param onResponseListener
     */
    public static void requestMsgDetail(String tag, Context context, String id, OnResponseListener<MsgBean> onResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", AppData.getUserToken());
        // The message id is sent as a String with the current token, and the result is sent
        // through the progress variant.
        requestData.put("id", id);
        Call call = httpService.requestMsgDetail(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, onResponseListener);
    }


    /**
     * 未读消息数量
     *
     * @param tag
     * @param onResponseListener
     */
    public static void requestUnread(String tag, OnResponseListener<UnreadNumBean> onResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", AppData.getUserToken());
        // Only the token is sent, and the result is typed as an UnreadNumBean.
        Call call = httpService.requestUnread(requestData);
        HttpUtils.sendRequestInBack(tag, call, onResponseListener);
    }

    //练习题记录
    public static void insertUserAnswer(String qstId, String userAnswer, OnResponseListener<Object> httpResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // The question id and the answer are both sent as Strings, with no token.
        requestData.put("qstId", qstId);
        requestData.put("userAnswer", userAnswer);
        Call call = httpService.practiceInsert(requestData);
        // The send has a null tag and no Context, so each answer is recorded in the background.
        HttpUtils.sendRequestInBack(null, call, httpResponseListener);
    }

    public static void questionRedo(String tag, Context context, long userId, OnResponseListener<Object> onResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        // userId is a long and is sent as given. No token goes with it.
        requestData.put("userId", userId);
        Call call = httpService.questionRedo(requestData);
        HttpUtils.sendRequestShowProgress(tag, context, call, onResponseListener);
    }


    /**
     * 获取模拟考试列表
     *
     * @param tag
     * @param page
     * @param status
     * @param onResponseListener
     */
    public static void mockExamList(String tag, int page, String status, OnResponseListener<List<PaperEaxmBean>> onResponseListener) {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("token", AppData.getUserToken());
        // The paging fields are the same as in userLetter: page as an int and page_size fixed at
        // the int 20.
        requestData.put("page", page);
        requestData.put("page_size", 20);
        // This follows the same rule as requestMissionInBack: a null status leaves the key out,
        // and any other value is sent.
        if (status != null) {
            requestData.put("status", status);
        }
        Call call = httpService.mockExam(requestData);
        HttpUtils.sendRequestInBack(tag, call, onResponseListener);
    }


    /**
     * 上传头像
     *
     * @param context
     * @param httpResponseListener
     */
    public static void upLoadHeader(String tag, Context context, String filePath, OnUploadResponse httpResponseListener) {
        // This uses the same missing-file rule as the other uploads. The failure goes to
        // OnUploadResponse.onFailure with code HttpFailureCode.NORMAL.
        File file = new File(filePath);
        if (!file.exists()) {
            httpResponseListener.onFailure(HttpFailureCode.NORMAL, "文件不存在");
            return;
        }
        // The file part is built only after the existence check, and OkHttp reads the file when it
        // writes the request.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        List<MultipartBody.Part> bodys = new ArrayList<>();
        MultipartBody.Part body = MultipartBody.Part.createFormData("base", "mavendemo");
        bodys.add(body);
        body = MultipartBody.Part.createFormData("param", "appavatar");
        bodys.add(body);
        body = MultipartBody.Part.createFormData("fileupload", "20170706100600.jpg", requestFile);
        bodys.add(body);
        // This call goes through uploadService and is typed Call<String>, not LHResponse. The
        // reply body is not wrapped in the LHResponse type used by every other method here.
        Call<String> call = uploadService.upLoadFile(bodys);
        // sendUpLoadRequest takes an OnUploadResponse instead of an OnResponseListener, so success
        // and failure for this upload follow that interface's callbacks.
        HttpUtils.sendUpLoadRequest(tag, context, call, httpResponseListener);
    }


    private static RequestBody getRequestBody(Object requetData) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toGsonString(requetData));
    }

    private static void request(Map<String, Object> requestData, Call call) {
    }

    private List<MultipartBody.Part> getMutipartBodys(List<String> files) {
        String descriptionString = "file";
        RequestBody discription = RequestBody.create(
                MediaType.parse("multipart/form-entity"), descriptionString);

        List<MultipartBody.Part> bodys = new ArrayList<>();
        if (files != null && !files.isEmpty()) {
            for (String file : files) {
            }
        }

        return bodys;
    }
}
