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
    public List<Plan> plans = new ArrayList<>();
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
        /** practice answers by question id, in the order given (the last is where the user stopped) */
        public LinkedHashMap<String, String> practice = new LinkedHashMap<>();
        /** seconds played per video section (kpoint id); retakes used per paper id */
        public Map<String, Long> kpoints = new HashMap<>();
        public Map<String, Integer> retakes = new HashMap<>();
    }

    /** One submission: the "questionId|key,..." string the app sent, and when. */
    public static class Record {
        public String answer, time;
    }

    /** type "1" video (video), "2" article (article, preview_time in seconds) */
    public static class Course {
        public String id, type, title, create_time, end_time, video, article, preview_time;
        public boolean face_check;
        /** the video menu: chapters with their sections (or null) */
        public List<Kpoint> kpoints;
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

    /** A chapter (type 1, sections in childKpoints) or a section (type 0, an mp4 video) of a course's video menu. */
    public static class Kpoint {
        public int id, type, courseMinutes, courseSeconds;
        public String name, video;
        public List<Kpoint> childKpoints;
    }

    /** A training plan: courses and papers in study order; sequence 1: an item opens only when those before it are done. */
    public static class Plan {
        public int id, sequence;
        public String name, beginTime, endTime, description;
        public List<PlanItem> items = new ArrayList<>();
    }

    /** type "COURSE" (id of a course) or "EXAM" (id of a paper); reexam: the retakes allowed */
    public static class PlanItem {
        public String type, id;
        public int reexam;
    }
}
