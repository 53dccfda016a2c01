/*
 * Holds shared integer codes and string keys that other classes refer to by name, with no
 * behaviour of its own.
 */
package com.dorlavan.android.neixun.constant;

/**
 * <p>描述：部分使用code
 */

public class ActivityCode {
    public static final int PEMISSION = 2001;

    /**
     * The four status codes -1, 0, 1 and -2 are all different ints, so a status can be matched
     * against each of them with ==.
     */
    public static final int USER_UN_PASS = -1;  //未通过审核状态
    public static final int USER_UNDO = 0;  //待审核状态
    public static final int USER_PASS = 1;//否则为通过审核状态
    public static final int ClASS_INVALID=-2;//课程表存在 但是已经过期码


    /**
     * ActivityCode.USER_ID is "USER_ID" while SPConstant.USER_ID is "userId", so the two keys are
     * not interchangeable.
     */
    public static String USER_ID = "USER_ID";
    public static String USER_PHONE = "USER_PHONE";

    /**
     * Gender values are the strings "1" and "2", not ints, so they must be compared with equals.
     */
    public static String USER_BOY = "1"; //男
    public static String USER_GIRL = "2";//女

    public static String COURSE_ID = "courseId";
    public static String COURSE_FINISHED = "courseFinished";


    public static String MSG_ID = "msgId";
    public static String PUSH_ID = "PUSH_ID";


    public static String VIDEO_URL = "videoUrl";
    public static String VIDEO_INDEX = "videoIndex";
    public static String VIDEO_TITILE = "videoTitle";
    public static String LOCATION_PARAM = "locationParam";
    public static String LOCATION_TYPE = "locationType";
    public static String LOCATION_VIDO = "locationVido";
    public static String LOCATION_EXAM = "locationExam";
    public static String ARTICLE_URL = "articleUrl";
    public static String ARTICLE_TITLE = "articleTitle";

    /**
     * The codes 100, 101, 102, 1000 and 1001 are all different, so one switch can handle them all
     * without clashing cases.
     */
    public static int OFFLINE_FACE_LIVENESS_REQUEST = 100;
   public static int OFFLINE_FACE_LIVENESS_REQUEST_EXAM = 101;

    public static int OFFLINE_FACE_LIVENESS_REQUEST_STATE = 102;


    public static int EXAM_REFRESH_REQUSET = 1000;
    public static int EXAM_REFRESH_RESPONSE = 1001;

    public static String ACTIVITY_CHANGE_PASSWORD = "activity_pass";


}
