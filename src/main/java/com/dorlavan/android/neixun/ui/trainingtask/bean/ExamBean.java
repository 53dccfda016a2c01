package com.dorlavan.android.neixun.ui.trainingtask.bean;

import com.dorlavan.android.neixun.ui.videomenu.bean.ContentBean;

import java.io.Serializable;
import java.util.List;

/**
 * One exam paper with its questions; after submission it also carries the result. grade,
 * total_num and exam_time are whole numbers kept as text (the screens parse them); exam_time is
 * in minutes. is_complete 1 means passed.
 */
public class ExamBean {

    private String id;
    private String title;
    private String exam_time;
    private String complete_time;
    private String pass_line;
    private String grade;
    private String total_num;
    private String right_num;
    private int is_complete;
    private String certificate_url;
    private List<ExamDataBean> exam_data;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExam_time() {
        return exam_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public String getPass_line() {
        return pass_line;
    }

    public String getGrade() {
        return grade;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getRight_num() {
        return right_num;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public String getCertificate_url() {
        return certificate_url;
    }

    public List<ExamDataBean> getExam_data() {
        return exam_data;
    }

    /**
     * One question. Serializable so the exam and analysis pages can take it from their arguments;
     * type is "1" single, "2" multiple, "5" indefinite choice.
     */
    public static class ExamDataBean implements Serializable {

        private String id;
        private String type;
        private int serial_number;
        private String title;
        private List<ContentBean> content;
        private String right_answer;
        private String explain;
        private MyAnswerBean my_answer;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public int getSerial_number() {
            return serial_number;
        }

        public String getTitle() {
            return title;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public String getRight_answer() {
            return right_answer;
        }

        public String getExplain() {
            return explain;
        }

        /**
         * Null when the user gave no answer.
         */
        public MyAnswerBean getMy_answer() {
            return my_answer;
        }

        /**
         * The user's answer to a submitted question and whether it was right.
         */
        public static class MyAnswerBean implements Serializable {

            private String select;
            private boolean is_true;

            public String getSelect() {
                return select;
            }

            public boolean isIs_true() {
                return is_true;
            }
        }
    }
}
