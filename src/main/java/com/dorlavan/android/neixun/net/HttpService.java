/*
 * Declares the server's mobile API as a Retrofit interface. Each method maps one endpoint path to
 * a Call whose JSON body is parsed into an LHResponse wrapping the given data type.
 * RetrofitCreator builds the implementation with a Gson converter, and HttpUtils registers each
 * Call under a tag and enqueues it. Most endpoints post form fields from a caller-supplied map.
 * The multipart ones take a prebuilt list of parts, and the GET and bodiless POST methods take no
 * arguments. Calling a method sends nothing; the request goes out only when the returned Call is
 * executed or enqueued.
 */
package com.dorlavan.android.neixun.net;

import com.dorlavan.android.neixun.location.LoactionBean;
import com.dorlavan.android.neixun.model.FaceCheckModel;
import com.dorlavan.android.neixun.model.InsertUserAnswerBean;
import com.dorlavan.android.neixun.model.MsgBean;
import com.dorlavan.android.neixun.model.TokenBean;
import com.dorlavan.android.neixun.model.UnreadNumBean;
import com.dorlavan.android.neixun.model.UserInfoBean;
import com.dorlavan.android.neixun.ui.login.login.bean.AppVersionBean;
import com.dorlavan.android.neixun.ui.login.login.bean.ValidateBean;
import com.dorlavan.android.neixun.ui.simulattest.bean.ExamReportBean;
import com.dorlavan.android.neixun.ui.subjectpractice.bean.PracticeBean;
import com.dorlavan.android.neixun.ui.subjectpractice.bean.TabBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.AnalysisBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.BannerBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.CourseBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;
import com.dorlavan.android.neixun.ui.trainingtask.bean.PaperEaxmBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.CheckPointBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseDetailBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.PlanDetailBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HttpService {
    //app请求统一前缀
    String HOST_APP = "/mobile/";

    String EXAM_CHECK_DURATION = HOST_APP + "checkDuration";

    /**
     * Resolves to /mobile/exam/questions, the endpoint requestPracticeBean posts its form map to
     * and reads a PracticeBean payload from. Changing this string moves that method's endpoint.
     */
    String PRACTICE_QUESTIONS = HOST_APP + "exam/questions";

    /**
     * Builds the same /mobile/question/redo path that questionRedo spells out literally in its own
     * annotation, so editing only one of the two makes them point at different endpoints.
     */
    String PRACTICE_REDO = HOST_APP + "question/redo";

    /**
     * Equal to the literal path on requestExamReport, /mobile/exam/report; the two stay in step
     * only because their text matches.
     */
    String EXAM_REPORT = HOST_APP + "exam/report";

    /**
     * Equal to the literal path on requestExamInfo, /mobile/exam/info, which returns the same
     * ExamBean type as the paper-detail endpoint.
     */
    String EXAM_INFO = HOST_APP + "exam/info";

    //课程关联知识点列表
    String COURSE_CHECK_KPOINT = HOST_APP + "check/kpoint";

    //用户做题
    String PRACTICE_INSERTUSERANSWER = HOST_APP + "quesion/insertUserAnswer";

    //课程学习次数
    String ADD_COURSE_PLAYERTIMES = HOST_APP + "course/playertimes";

    //考试答案解析
    String EXAM_ANALYSIS = HOST_APP + "exam/analysis";

    //重考
    String RETRY_EXAM = HOST_APP + "ajax/appRetake";


    /**
     * Resolves to /mobile/plan/sequence/check and backs requestSortStudy, whose response data is
     * typed as Object. Gson therefore delivers it as generic maps, lists, strings, numbers or
     * booleans rather than a bean.
     */
    String SORT_STUDY = HOST_APP + "plan/sequence/check";




    /**
     * @title 登录请求
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/login")
    Call<LHResponse<TokenBean>> requestLogin(@FieldMap Map<String, Object> params);

    /**
     * @title 学员密码找回-重置密码
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/forget_password")
    Call<LHResponse<Object>> requestRestpass(@FieldMap Map<String, Object> params);


    /**
     * @title get data statistics
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/data_statistics")
    Call<LHResponse<TabBean>> requstDataStatistics(@FieldMap Map<String, Object> params);



    /**
     *  @title request location data
     */
    @GET(HOST_APP + "setting/get_location_param")
    Call<LHResponse<LoactionBean>> requsetLocationTime();

    /**
     * @title check app version
     */
    @GET(HOST_APP + "setting/check_app_version")
    Call<LHResponse<AppVersionBean>> requestCheckAppVersion();

    /**
     * @title 检查角色信息
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/check_user")
    Call<LHResponse<ValidateBean>> requestValidate(@FieldMap Map<String, Object> params);


    /**
     * @title 发送图片到服务器
     */
    @Multipart
    @POST(HOST_APP + "user/register_face")
    Call<LHResponse<String>> requestFaceRegist(@Part List<MultipartBody.Part> part);

    /**
     * @title 获取我的信息
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/info")
    Call<LHResponse<UserInfoBean>> myMessage(@FieldMap Map<String, Object> params);


    /**
     * @title 获取轮播图
     */
    @FormUrlEncoded
    @POST(" /mobile/setting/get_banner")
    Call<LHResponse<List<BannerBean>>> requestBanner(@FieldMap Map<String, Object> params);

    /**
     * @title 任务 获取课程列表
     */
    @FormUrlEncoded
    @POST(HOST_APP + "course/get_course_list")
    Call<LHResponse<List<CourseBean>>> requestMission(@FieldMap Map<String, Object> params);

    /**
     * @title 更新课程进度
     */
    @FormUrlEncoded
    @POST(HOST_APP + "course/set_play_time")
    Call<LHResponse<String>> requestUpdateCourseProgress(@FieldMap Map<String, Object> params);

    /**
     * @title 获取信息中心的消息列表
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/get_message_list")
    Call<LHResponse<List<MsgBean>>> userLetter(@FieldMap Map<String, Object> params);

    /**
     * @title 获取信息详情
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/get_message_detail")
    Call<LHResponse<MsgBean>> requestMsgDetail(@FieldMap Map<String, Object> params);

    /**
     * @title 获取未读数量
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/get_unread_count")
    Call<LHResponse<UnreadNumBean>> requestUnread(@FieldMap Map<String, Object> params);

    /**
     * @title 发送图片到服务器
     */
    @Multipart
    @POST(HOST_APP + "user/modify_info")
    Call<LHResponse<Object>> requestModifyHeader(@Part List<MultipartBody.Part> part);

    /**
     * @title 修改密码
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/modify_password")
    Call<LHResponse<String>> requestModifyPass(@FieldMap Map<String, Object> params);




    /**
     * @title 捆绑考试接口
     */
    @FormUrlEncoded
    @POST(HOST_APP + "exam/get_paper_list")
    Call<LHResponse<List<PaperEaxmBean>>> mockExam(@FieldMap Map<String, Object> params);


    /**
     * @title 课程关联知识点列表
     */
    @FormUrlEncoded
    @POST(COURSE_CHECK_KPOINT)
    Call<LHResponse<CheckPointBean>> requestCheckPoint(@FieldMap Map<String, Object> params);


    /**
     * @title 获取课程详情
     */
    @FormUrlEncoded
    @POST(HOST_APP + "course/get_course_detail")
    Call<LHResponse<CourseDetailBean>> requestCourseDetail(@FieldMap Map<String, Object> params);



    /**
     * @title 完成课程
     */
    @FormUrlEncoded
    @POST(HOST_APP + "course/complete_task")
    Call<LHResponse<String>> requestCompleteTask(@FieldMap Map<String, Object> params);



    /**
     * @title 提交试卷
     */
    @FormUrlEncoded
    @POST(HOST_APP + "exam/submit_paper")
    Call<LHResponse<Object>> requestSubmitPaper(@FieldMap Map<String, Object> params);

    /**
     * @title 验证当前考试有无人脸
     */
    @FormUrlEncoded
    @POST(HOST_APP + "exam/is_face_check")
    Call<LHResponse<Boolean>> requestCheckFaceExam(@FieldMap Map<String, Object> params);

    /**
     * @title 验证当前课程考试有无人脸
     */
    @FormUrlEncoded
    @POST(HOST_APP + "course/is_face_check")
    Call<LHResponse<Boolean>> requestCheckFace(@FieldMap Map<String, Object> params);

    /**
     * @title 课程考试
     */
    @FormUrlEncoded
    @POST(HOST_APP + "exam/get_paper_detail")
    Call<LHResponse<ExamBean>> requestExamDetaile(@FieldMap Map<String, Object> params);

    /**
     * @title 课程考试 练习
     */
    @FormUrlEncoded
    @POST(HOST_APP + "exam/info")
    Call<LHResponse<ExamBean>> requestExamInfo(@FieldMap Map<String, Object> params);


    /**
     * @title 考试报告
     */
    @FormUrlEncoded
    @POST(HOST_APP + "exam/report")
    Call<LHResponse<ExamReportBean>> requestExamReport(@FieldMap Map<String, Object> params);


    /**
     * @title 清空考试错题组卷
     */
    @FormUrlEncoded
    @POST(HOST_APP + "question/redo")
    Call<LHResponse<InsertUserAnswerBean>> questionRedo(@FieldMap Map<String, Object> params);


    /**
     * @title 初级练习插入每条题的作答记录
     */
    @FormUrlEncoded
    @POST(HOST_APP + "quesion/insertUserAnswer")
    Call<LHResponse<InsertUserAnswerBean>> practiceInsert(@FieldMap Map<String, Object> params);

    /**
     * @title 练习题目
     */
    @FormUrlEncoded
    @POST(PRACTICE_QUESTIONS)
    Call<LHResponse<PracticeBean>> requestPracticeBean(@FieldMap Map<String, Object> params);

    /**
     * @title 更新课程的播放次数
     */
    @FormUrlEncoded
    @POST(ADD_COURSE_PLAYERTIMES)
    Call<LHResponse<Object>> requestPlayerTimes(@FieldMap Map<String, Object> params);

    /**
     * @title 人脸校验
     */
    @FormUrlEncoded
    @POST(HOST_APP + "user/check_user_pic")
    Call<LHResponse<Boolean>> requestFaceImg(@FieldMap Map<String, Object> params);

    /**
     * @title 人脸校验
     */
    @Multipart
    @POST(HOST_APP + "user/verify_face")
    Call<LHResponse<Boolean>> requestVerifyFace(@Part List<MultipartBody.Part> part);

    /**
     * @title 检查web端在线考试时长
     */
    @POST(EXAM_CHECK_DURATION)
    Call<LHResponse<FaceCheckModel>> requestCheckDuration();

    /**
     * @title 课程考试答案解析
     */
    @FormUrlEncoded
    @POST(EXAM_ANALYSIS)
    Call<LHResponse<AnalysisBean>> requestExamAnalysis(@FieldMap Map<String, Object> params);

    /**
     * @title 重考
     */
    @FormUrlEncoded
    @POST(RETRY_EXAM)
    Call<LHResponse<Object>> requestRetryExam(@FieldMap Map<String, Object> params);

    /**
     * @title 学习计划
     */
    @FormUrlEncoded
    @POST(SORT_STUDY)
    Call<LHResponse<Object>> requestSortStudy(@FieldMap Map<String, Object> params);

    /**
     * @title 培训计划详情
     */
    @FormUrlEncoded
    @POST(HOST_APP + "plan/detail")
    Call<LHResponse<PlanDetailBean>> requestPlanDetail(@FieldMap Map<String, Object> params);


}
