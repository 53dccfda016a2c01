/**
 * Stand-in for the app's training server (net/HttpService): a loopback HTTP server seeded from
 * seed.json that answers each endpoint the app calls in the LHResponse shape {code, message, data}
 * (code 1 with data, 0 with a message, -1 for an unknown token) and serves the files it names.
 */
package com.dorlavan.android.neixun.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class TrainingServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String CERTIFICATE = "/mobile/exam/certificate";
    private static TrainingServer instance;

    private interface Route {
        Object run(Data.User u, Map<String, String> p, Map<String, byte[]> f);
    }

    private final Map<String, Route> open = new HashMap<>(), withToken = new HashMap<>();
    private final HttpServer http;
    private final Path seedFile, filesDir;
    /** uploaded pictures by path ("files/..."), dropped by reset() */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int uploadCount;
    private Data data;

    /** Starts the server once per JVM on 127.0.0.1 (seed: -Dneixun.seed, default stubs/server/seed.json). */
    public static synchronized TrainingServer start() {
        if (instance == null) {
            try {
                instance = new TrainingServer(Paths.get(System.getProperty("neixun.seed", "stubs/server/seed.json")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start().url());
        Thread.currentThread().join();
    }

    private TrainingServer(Path seed) throws IOException {
        seedFile = seed.toAbsolutePath();
        filesDir = seedFile.getParent().resolve("files").normalize();
        reset();
        routes();
        userIdRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "training-server");
            t.setDaemon(true);
            return t;
        }));
        // started from a daemon thread, so the server's own dispatcher thread is a daemon too
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Reloads the seed data: users, records, sessions and uploads are as in seed.json again. */
    public synchronized void reset() {
        try (Reader r = Files.newBufferedReader(seedFile, UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        uploads.clear();
    }

    /** The live data (a test may change it; reset() restores the seed). */
    public synchronized Data data() {
        return data;
    }

    private void routes() {
        open.put("/mobile/user/login", (u, p, f) -> login(p));
        open.put("/mobile/user/check_user", (u, p, f) -> checkUser(p));
        open.put("/mobile/user/forget_password", (u, p, f) -> forgetPassword(p));
        open.put("/mobile/setting/get_location_param", (u, p, f) -> ok(data.location));
        open.put("/mobile/checkDuration", (u, p, f) -> ok(data.check_duration));
        open.put("/mobile/setting/check_app_version", (u, p, f) -> {
            JsonObject v = data.version.deepCopy();
            v.addProperty("android_link", abs(v.get("android_link").getAsString()));
            return ok(v);
        });
        withToken.put("/mobile/user/info", (u, p, f) -> ok(map("real_name", u.real_name, "sex", u.sex,
                "head_img", u.head_img, "mobile", u.mobile, "id_card", u.id_card, "work", u.work, "work_num", u.work_num,
                "title", u.title, "car_num", u.car_num, "start_time", u.start_time, "end_time", u.end_time)));
        withToken.put("/mobile/user/modify_password", (u, p, f) -> modifyPassword(u, p));
        withToken.put("/mobile/user/check_user_pic", (u, p, f) -> ok(!empty(u.face_pic)));
        withToken.put("/mobile/user/register_face", (u, p, f) -> {
            if (f.get("user_pic") == null || f.get("user_pic").length == 0) return fail("未收到人脸照片");
            u.face_pic = store("face_" + u.id, f.get("user_pic"));
            return ok(abs(u.face_pic));
        });
        // face recognition stand-in: a non-empty picture from a user with a registered face passes
        withToken.put("/mobile/user/verify_face", (u, p, f) ->
                ok(f.get("check_pic") != null && f.get("check_pic").length > 0 && !empty(u.face_pic)));
        withToken.put("/mobile/user/modify_info", (u, p, f) -> {
            if (f.get("head_img") == null || f.get("head_img").length == 0) return fail("未收到头像");
            u.head_img = store("avatar_" + u.id, f.get("head_img"));
            return ok(u.head_img);
        });
        withToken.put("/mobile/user/data_statistics", (u, p, f) -> statistics(u));
        withToken.put("/mobile/setting/get_banner", (u, p, f) -> ok(data.banners.stream()
                .filter(b -> b.type.equals(p.get("type")))
                .map(b -> map("banner", abs(b.image), "link", abs(b.link))).collect(Collectors.toList())));
        withToken.put("/mobile/course/get_course_list", (u, p, f) -> ok(page(data.courses.stream()
                .sorted(Comparator.comparing((Data.Course c) -> c.create_time).reversed())
                .filter(c -> status(courseState(u, c), p.get("status")))
                .map(c -> map("id", c.id, "type", c.type, "title", c.title, "is_complete", courseState(u, c),
                        "video_content", abs(c.video), "play_time", String.valueOf(u.play_time.getOrDefault(c.id, 0L)),
                        "create_time", c.create_time)), p)));
        withToken.put("/mobile/course/get_course_detail", (u, p, f) -> {
            Data.Course c = course(p.get("id"));
            return c == null ? fail("课程不存在") : ok(map("title", c.title, "content_article", c.article,
                    "preview_time", c.preview_time, "video_content", abs(c.video),
                    "introce", map("name", c.title, "context", c.article), "kpoints", kpoints(u, c.kpoints)));
        });
        withToken.put("/mobile/course/is_face_check", (u, p, f) -> {
            Data.Course c = course(p.get("id"));
            return c == null ? fail("课程不存在") : ok(c.face_check);
        });
        withToken.put("/mobile/course/set_play_time", (u, p, f) -> {
            Data.Course c = course(p.get("id"));
            if (c == null) return fail("课程不存在");
            if (!p.getOrDefault("play_time", "").matches("\\d{1,18}")) return fail("播放进度无效");
            u.play_time.put(c.id, Long.parseLong(p.get("play_time")));
            return ok(p.get("play_time"));
        });
        withToken.put("/mobile/course/complete_task", (u, p, f) -> {
            Data.Course c = course(p.get("id"));
            if (c == null) return fail("课程不存在");
            if (!u.completed.contains(c.id)) u.completed.add(c.id);
            return ok(c.id);
        });
        withToken.put("/mobile/exam/get_paper_list", (u, p, f) -> ok(page(data.papers.stream()
                .sorted(Comparator.comparing((Data.Paper x) -> x.create_time).reversed())
                .filter(x -> status(paperState(u, x), p.get("status")))
                .map(x -> {
                    int score = score(x, u.papers.get(x.id));
                    return map("id", x.id, "title", x.title, "is_complete", paperState(u, x), "grade", String.valueOf(total(x)),
                            "my_grade", score < 0 ? null : String.valueOf(score), "create_time", x.create_time);
                }), p)));
        withToken.put("/mobile/exam/is_face_check", (u, p, f) -> {
            Data.Paper x = paper(p.get("id"));
            return x == null ? fail("试卷不存在") : ok(x.face_check);
        });
        withToken.put("/mobile/exam/get_paper_detail", (u, p, f) -> paperDetail(u, paper(p.get("id"))));
        withToken.put("/mobile/exam/submit_paper", (u, p, f) -> {
            Data.Paper x = paper(p.get("paper_id"));
            if (x == null) return fail("试卷不存在");
            if (paperState(u, x) == -2) return fail("考试已过期");
            Data.Record r = new Data.Record();
            r.answer = p.getOrDefault("answer", "");
            r.time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            u.papers.put(x.id, r);
            return ok(map("grade", String.valueOf(score(x, r)), "is_complete", paperState(u, x)));
        });
        withToken.put("/mobile/user/get_message_list", (u, p, f) -> ok(page(data.messages.stream()
                .sorted(Comparator.comparing((Data.Msg m) -> m.create_time).reversed()).map(m -> msg(u, m)), p)));
        withToken.put("/mobile/user/get_message_detail", (u, p, f) -> {
            Data.Msg m = data.messages.stream().filter(x -> x.id.equals(p.get("id"))).findFirst().orElse(null);
            if (m == null) return fail("消息不存在");
            if (!u.read.contains(m.id)) u.read.add(m.id);
            return ok(msg(u, m));
        });
        withToken.put("/mobile/user/get_unread_count", (u, p, f) -> ok(map("number",
                String.valueOf(data.messages.stream().filter(m -> !u.read.contains(m.id)).count()))));
    }

    /** The endpoints that name the user by the userId every form carries (FormInterceptor), not by a token. */
    private void userIdRoutes() {
        open.put("/mobile/exam/questions", byUser((u, p, f) -> practice(u)));
        open.put("/mobile/quesion/insertUserAnswer", byUser((u, p, f) -> {
            if (practiceQuestions().noneMatch(q -> q.id.equals(p.get("qstId")))) return fail("题目不存在");
            u.practice.remove(p.get("qstId"));
            u.practice.put(p.get("qstId"), p.getOrDefault("userAnswer", ""));
            return ok(null);
        }));
        open.put("/mobile/question/redo", byUser((u, p, f) -> {
            u.practice.clear();
            return ok(null);
        }));
        open.put("/mobile/plan/detail", byUser((u, p, f) -> {
            Data.Plan plan = plan(p.get("planId"));
            if (plan == null) return fail("培训计划不存在");
            List<Map<String, Object>> items = plan.items.stream().map(i -> planItem(u, i)).collect(Collectors.toList());
            long done = items.stream().filter(i -> (int) i.get("progress") == 100).count();
            return ok(map("planInfo", map("id", plan.id, "name", plan.name, "beginTime", plan.beginTime, "endTime", plan.endTime,
                    "sequence", plan.sequence, "description", plan.description, "progress", items.isEmpty() ? 0 : done * 100 / items.size()),
                    "planResult", items));
        }));
        // study order: with sequence 1 every item before the given one must be done
        open.put("/mobile/plan/sequence/check", byUser((u, p, f) -> {
            Data.Plan plan = plan(p.get("planId"));
            for (Data.PlanItem i : plan == null ? new ArrayList<Data.PlanItem>() : plan.items) {
                if (i.type.equals(p.get("type")) && i.id.equals(p.get("dataId"))) return ok(null);
                if (plan.sequence == 1 && (int) planItem(u, i).get("progress") != 100) return fail("请先完成《" + planItem(u, i).get("name") + "》");
            }
            return fail("培训计划中没有此项");
        }));
        // a retake drops the paper's record, so the exam can be taken again
        open.put("/mobile/ajax/appRetake", byUser((u, p, f) -> {
            Data.Plan plan = plan(p.get("planId"));
            Data.PlanItem i = plan == null ? null : plan.items.stream().filter(x -> x.type.equals("EXAM") && x.id.equals(p.get("id"))).findFirst().orElse(null);
            if (i == null || i.reexam <= u.retakes.getOrDefault(i.id, 0)) return fail("没有重考机会了");
            u.papers.remove(i.id);
            u.retakes.merge(i.id, 1, Integer::sum);
            return ok(null);
        }));
        open.put("/mobile/check/kpoint", byUser((u, p, f) -> {
            Data.Kpoint k = data.courses.stream().filter(c -> c.kpoints != null).flatMap(c -> c.kpoints.stream())
                    .filter(c -> c.childKpoints != null).flatMap(c -> c.childKpoints.stream())
                    .filter(x -> String.valueOf(x.id).equals(p.get("kpointId"))).findFirst().orElse(null);
            return k == null ? fail("视频不存在") : ok(map("kpointId", k.id, "fileType", "VIDEO", "videoType", "mp4",
                    "videoUrl", abs(k.video), "breakpoint", u.kpoints.getOrDefault(p.get("kpointId"), 0L)));
        }));
        // seconds played forward (1 when a section is picked)
        open.put("/mobile/course/playertimes", byUser((u, p, f) -> {
            if (!p.getOrDefault("time", "").matches("\\d{1,9}")) return fail("播放时长无效");
            u.kpoints.merge(p.get("kpointId"), Long.parseLong(p.get("time")), Long::sum);
            return ok(null);
        }));
    }

    private Route byUser(Route r) {
        return (none, p, f) -> data.users.stream().filter(x -> x.id.equals(p.get("userId"))).findFirst()
                .map(u -> r.run(u, p, f)).orElse(res(-1, "登录已失效，请重新登录", null));
    }

    /** The practice bank: every question of the papers, by type; and the question last answered. */
    private Object practice(Data.User u) {
        String last = u.practice.keySet().stream().reduce((a, b) -> b).orElse("");
        return ok(map("lastFinishQuestion", practiceQuestions().filter(q -> q.id.equals(last)).findFirst().map(q -> practiceQuestion(u, q)).orElse(null),
                "singleQuestionList", practiceQuestions(u, "1"), "multipleQuestionList", practiceQuestions(u, "2"),
                "IndefiniteQuestionList", practiceQuestions(u, "5")));
    }

    private Stream<Data.Question> practiceQuestions() {
        return data.papers.stream().flatMap(x -> x.questions.stream());
    }

    private List<Object> practiceQuestions(Data.User u, String type) {
        return practiceQuestions().filter(q -> q.type.equals(type)).map(q -> practiceQuestion(u, q)).collect(Collectors.toList());
    }

    private static Map<String, Object> practiceQuestion(Data.User u, Data.Question q) {
        return map("qstId", Integer.valueOf(q.id), "qstType", Integer.valueOf(q.type), "qstContent", q.title, "qstAnalyze", q.explain,
                "isAsr", q.answer, "userAnswer", u.practice.get(q.id), "optionList", q.options.entrySet().stream()
                        .map(o -> map("qstId", Integer.valueOf(q.id), "optOrder", o.getKey(), "optContent", o.getValue())).collect(Collectors.toList()));
    }

    private Data.Plan plan(String id) {
        return data.plans.stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElse(null);
    }

    /** A plan item as the directory shows it: progress 100 when the course is finished or the paper taken. */
    private Map<String, Object> planItem(Data.User u, Data.PlanItem i) {
        boolean exam = "EXAM".equals(i.type);
        boolean done = exam ? u.papers.containsKey(i.id) : u.completed.contains(i.id);
        return map("id", Integer.valueOf(i.id), "type", i.type, "name", exam ? paper(i.id).title : course(i.id).title,
                "progress", done ? 100 : 0, "recordId", exam ? Integer.valueOf(i.id) : 0,
                "reexamCount", i.reexam - u.retakes.getOrDefault(i.id, 0));
    }

    /** A course's video menu for the user: seconds played of each section as userPlayTime and breakpoint. */
    private static List<Object> kpoints(Data.User u, List<Data.Kpoint> list) {
        return list == null ? null : list.stream().map(k -> {
            long played = u.kpoints.getOrDefault(String.valueOf(k.id), 0L);
            return map("id", k.id, "type", k.type, "name", k.name, "courseMinutes", k.courseMinutes, "courseSeconds", k.courseSeconds,
                    "userPlayTime", played, "breakpoint", played, "childKpoints", kpoints(u, k.childKpoints));
        }).collect(Collectors.toList());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> f = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) multipart(body, type, p, f);
            else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), p);
            if (path.startsWith("/files/")) {
                String name = path.substring(7).replaceAll("/+$", "");
                byte[] file = file(name);
                send(ex, file == null ? 404 : 200, file == null ? "text/plain" : contentType(name), file == null ? new byte[0] : file);
                return;
            }
            Object answer;
            synchronized (this) {
                answer = CERTIFICATE.equals(path) ? certificate(p) : answer(path, p, f);
            }
            if (answer == null) send(ex, 404, "text/plain", new byte[0]);
            else if (answer instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, Map<String, String> p, Map<String, byte[]> f) {
        Route r = open.get(path);
        if (r != null) return r.run(null, p, f);
        r = withToken.get(path);
        if (r == null) return null;
        String id = data.sessions.get(p.get("token"));
        Data.User u = data.users.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
        return u == null ? res(-1, "登录已失效，请重新登录", null) : r.run(u, p, f);
    }

    // ---- accounts ----

    private Object login(Map<String, String> p) {
        Data.User u = data.users.stream().filter(x -> x.account.equals(p.get("account"))).findFirst().orElse(null);
        if (u == null) return fail("账号不存在");
        if (!u.password.equals(p.get("password"))) return fail("密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        data.sessions.put(token, u.id);
        return ok(map("token", token, "id", u.id));
    }

    private Object checkUser(Map<String, String> p) {
        return data.users.stream().filter(x -> x.id_card.equalsIgnoreCase(p.getOrDefault("id_card", ""))
                && x.mobile.equals(p.get("mobile"))).findFirst()
                .map(u -> ok(map("id", u.id))).orElse(fail("身份证号或手机号不正确"));
    }

    private Object forgetPassword(Map<String, String> p) {
        Data.User u = data.users.stream().filter(x -> x.id.equals(p.get("user_id"))).findFirst().orElse(null);
        if (u == null) return fail("用户不存在");
        return setPassword(u, p, "密码已重置");
    }

    private Object modifyPassword(Data.User u, Map<String, String> p) {
        if (!u.password.equals(p.get("old_password"))) return fail("原密码错误");
        return setPassword(u, p, "密码已修改");
    }

    private Object setPassword(Data.User u, Map<String, String> p, String done) {
        String pass = p.get("new_password");
        if (empty(pass)) return fail("请输入新密码");
        if (!pass.equals(p.get("confirm_password"))) return fail("两次输入的密码不一致");
        u.password = pass;
        return res(1, done, null);
    }

    private String store(String prefix, byte[] picture) {
        String path = "files/" + prefix + "_" + (++uploadCount) + ".jpg";
        uploads.put(path, picture);
        return path;
    }

    // ---- courses and papers ----

    /** 1 finished, -2 expired, 0 open */
    private static int courseState(Data.User u, Data.Course c) {
        return u.completed.contains(c.id) ? 1 : expired(c.end_time) ? -2 : 0;
    }

    /** 1 passed, -1 failed, 0 not taken, -2 expired */
    private static int paperState(Data.User u, Data.Paper x) {
        int score = score(x, u.papers.get(x.id));
        return score >= x.pass_line ? 1 : expired(x.end_time) ? -2 : score >= 0 ? -1 : 0;
    }

    private static boolean expired(String end) {
        return end != null && end.compareTo(LocalDate.now().toString()) < 0;
    }

    /** status "1": finished (state 1); "2": not finished; none: all */
    private static boolean status(int state, String status) {
        return "1".equals(status) ? state == 1 : !"2".equals(status) || state != 1;
    }

    private Data.Course course(String id) {
        return data.courses.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private Data.Paper paper(String id) {
        return data.papers.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
    }

    private static int total(Data.Paper x) {
        return x.questions.stream().mapToInt(q -> q.score).sum();
    }

    /** The score of a submission, -1 when there is none. */
    private static int score(Data.Paper x, Data.Record r) {
        if (r == null) return -1;
        Map<String, String> sent = answers(r.answer);
        return x.questions.stream().filter(q -> right(q, sent.get(q.id))).mapToInt(q -> q.score).sum();
    }

    /** questionId -> keys, from the "questionId|key,questionId|key" string ExamActivity sends */
    private static Map<String, String> answers(String s) {
        Map<String, String> m = new HashMap<>();
        for (String item : s.split(",")) {
            int bar = item.indexOf('|');
            if (bar > 0) m.put(item.substring(0, bar).trim(), item.substring(bar + 1).trim());
        }
        return m;
    }

    /** The keys sent equal the right keys, in any order ("CA" == "AC"). */
    private static boolean right(Data.Question q, String keys) {
        return keys != null && sortedKeys(keys).equals(sortedKeys(q.answer));
    }

    private static String sortedKeys(String s) {
        char[] c = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    private Object paperDetail(Data.User u, Data.Paper x) {
        if (x == null) return fail("试卷不存在");
        Data.Record r = u.papers.get(x.id);
        Map<String, String> sent = r == null ? null : answers(r.answer);
        List<Object> questions = new ArrayList<>();
        int right = 0;
        for (Data.Question q : x.questions) {
            Map<String, Object> item = map("id", q.id, "type", q.type, "serial_number", questions.size() + 1, "title", q.title,
                    "content", q.options.entrySet().stream().map(o -> map("key", o.getKey(), "value", o.getValue())).collect(Collectors.toList()));
            if (sent != null) {
                String keys = sent.getOrDefault(q.id, "");
                right += right(q, keys) ? 1 : 0;
                item.put("right_answer", q.answer);
                item.put("explain", q.explain);
                item.put("my_answer", map("select", keys, "is_true", right(q, keys)));
            }
            questions.add(item);
        }
        Map<String, Object> exam = map("id", x.id, "title", x.title, "exam_time", x.exam_time, "pass_line", String.valueOf(x.pass_line),
                "total_num", String.valueOf(total(x)), "is_complete", paperState(u, x), "exam_data", questions);
        if (r != null) {
            exam.put("grade", String.valueOf(score(x, r)));
            exam.put("right_num", String.valueOf(right));
            exam.put("complete_time", r.time);
            if (paperState(u, x) == 1) exam.put("certificate_url", url() + CERTIFICATE.substring(1) + "?id=" + x.id + "&user=" + u.id);
        }
        return ok(exam);
    }

    /** The pass certificate page of a passed paper, or null (404). */
    private String certificate(Map<String, String> p) {
        Data.User u = data.users.stream().filter(x -> x.id.equals(p.get("user"))).findFirst().orElse(null);
        Data.Paper x = paper(p.get("id"));
        if (u == null || x == null || paperState(u, x) != 1) return null;
        Data.Record r = u.papers.get(x.id);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>合格证书</title></head><body><h2>合格证书</h2><p>"
                + u.real_name + "（工号 " + u.work_num + "）于 " + r.time + " 参加《" + x.title + "》，成绩 " + score(x, r)
                + " 分（满分 " + total(x) + " 分，合格线 " + x.pass_line + " 分），考核合格。</p><p>" + u.title + "</p></body></html>";
    }

    // ---- statistics and messages ----

    /** Rates of the latest year that has courses or papers: finished courses and passed papers, per year and per month. */
    private Object statistics(Data.User u) {
        String year = Stream.concat(data.courses.stream().map(c -> c.create_time), data.papers.stream().map(x -> x.create_time))
                .map(t -> t.substring(0, 4)).max(String::compareTo).orElse("");
        TreeMap<String, int[]> courses = new TreeMap<>(Comparator.reverseOrder()), exams = new TreeMap<>(Comparator.reverseOrder());
        int[] courseYear = new int[2], examYear = new int[2];
        for (Data.Course c : data.courses)
            if (c.create_time.startsWith(year)) count(courses, courseYear, c.create_time, courseState(u, c) == 1);
        for (Data.Paper x : data.papers)
            if (x.create_time.startsWith(year)) count(exams, examYear, x.create_time, paperState(u, x) == 1);
        return ok(map("year_rate", map("course_rate", rate(courseYear), "exam_rate", rate(examYear)),
                "course_data", rows(courses), "exam_data", rows(exams)));
    }

    private static void count(TreeMap<String, int[]> months, int[] year, String time, boolean done) {
        int[] month = months.computeIfAbsent(time.substring(0, 7), k -> new int[2]);
        for (int[] c : new int[][]{month, year}) {
            c[0] += done ? 1 : 0;
            c[1]++;
        }
    }

    private static String rate(int[] c) {
        return (c[1] == 0 ? 0 : Math.round(c[0] * 100f / c[1])) + "%";
    }

    private static List<Object> rows(TreeMap<String, int[]> months) {
        return months.entrySet().stream().map(e -> map("time", e.getKey(), "rate", rate(e.getValue()))).collect(Collectors.toList());
    }

    private static Map<String, Object> msg(Data.User u, Data.Msg m) {
        return map("id", m.id, "title", m.title, "content", m.content, "create_time", m.create_time, "unread", u.read.contains(m.id) ? 0 : 1);
    }

    // ---- helpers ----

    /** One page of the list: page from 1, page_size (default 20). */
    private static List<Object> page(Stream<?> items, Map<String, String> p) {
        int page = Math.max(1, number(p.get("page"), 1)), size = Math.max(1, number(p.get("page_size"), 20));
        return items.skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
    }

    private static int number(String s, int def) {
        return s != null && s.matches("\\d{1,9}") ? Integer.parseInt(s) : def;
    }

    /** Absolute URL of a path the server serves ("files/..."); other values unchanged. */
    private String abs(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : url() + path;
    }

    private byte[] file(String name) throws IOException {
        synchronized (this) {
            if (uploads.containsKey("files/" + name)) return uploads.get("files/" + name);
        }
        Path f = filesDir.resolve(name).normalize();
        return f.startsWith(filesDir) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> res(int code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return res(1, "操作成功", data);
    }

    private static Map<String, Object> fail(String message) {
        return res(0, message, null);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (empty(s)) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Text parts go to p, file parts (with a filename) to f. */
    private static void multipart(byte[] body, String type, Map<String, String> p, Map<String, byte[]> f) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) return;
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        byte[] delimiter = ("\r\n--" + b.group(1)).getBytes(ISO_8859_1);
        for (int at = indexOf(all, delimiter, 0); at >= 0; ) {
            int start = at + delimiter.length;
            if (start + 1 >= all.length || all[start] == '-' && all[start + 1] == '-') break;
            start += 2;
            int next = indexOf(all, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(all, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(all, start, headerEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(all, headerEnd + 4, next);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (headers.contains("filename=")) f.put(name.group(1), content);
                else p.put(name.group(1), new String(content, UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] t, int from) {
        outer:
        for (int i = from; i <= a.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (a[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }
}
