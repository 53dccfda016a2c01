/** Stand-in for the app's training server: its data, read from seed.json (field names as in that file). */
package com.dorlavan.android.neixun.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {
    public List<User> users = new ArrayList<>();
    /** token -> user id */
    public Map<String, String> sessions = new HashMap<>();
    public List<Course> courses = new ArrayList<>();
    public List<Paper> papers = new ArrayList<>();
    public List<Msg> messages = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    /** answered as they are: LoactionBean, FaceCheckModel, AppVersionBean */
    public JsonObject location, check_duration, version;

    public static class User {
        public String id, account, password, real_name, sex, mobile, id_card, work, work_num, title, car_num,
                start_time, end_time, head_img, face_pic;
        /** ids of finished courses; seconds played per course; ids of read messages; submitted papers */
        public List<String> completed = new ArrayList<>();
        public Map<String, Long> play_time = new HashMap<>();
        public List<String> read = new ArrayList<>();
        public Map<String, Record> papers = new HashMap<>();
    }

    /** One submission: the "questionId|key,..." string the app sent, and when. */
    public static class Record {
        public String answer, time;
    }

    /** type "1" video (video), "2" article (article, preview_time in seconds) */
    public static class Course {
        public String id, type, title, create_time, end_time, video, article, preview_time;
        public boolean face_check;
    }

    /** exam_time in minutes */
    public static class Paper {
        public String id, title, create_time, end_time, exam_time;
        public int pass_line;
        public boolean face_check;
        public List<Question> questions = new ArrayList<>();
    }

    /** type "1" single, "2" multiple, "5" indefinite; answer = the right keys, e.g. "AC" */
    public static class Question {
        public String id, type, title, answer, explain;
        public int score;
        public LinkedHashMap<String, String> options = new LinkedHashMap<>();
    }

    public static class Msg {
        public String id, title, content, create_time;
    }

    /** type "1" tasks, "2" exams */
    public static class Banner {
        public String type, image, link;
    }
}
