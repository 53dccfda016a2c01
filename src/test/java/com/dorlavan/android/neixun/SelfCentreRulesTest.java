/*
 * Checks two things. First, how the app's request callbacks sort server codes, HTTP errors and
 * network exceptions into listener calls, toasts and log-outs. Second, how the message list pages
 * its rows and reloads after an unread message is read. The first test feeds RequestCallbacks
 * hand-made Retrofit responses and exceptions, and records each listener call together with the
 * latest toast. The second test adds messages to the server's store and moves between the list and
 * detail screens, passing results back as the system would.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.RetrofitCreator;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.net.callback.RequestCallbacks;
import com.dorlavan.android.neixun.net.callback.UpLoadCallBacks;
import com.dorlavan.android.neixun.stubserver.Data;
import com.dorlavan.android.neixun.ui.login.login.LoginActivity;
import com.dorlavan.android.neixun.ui.login.login.bean.AppVersionBean;
import com.dorlavan.android.neixun.ui.selfcenter.MsgActivity;
import com.dorlavan.android.neixun.ui.selfcenter.MsgDetailActivity;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class SelfCentreRulesTest extends AppTest {

    /**
     * Wraps a body with the given code and message in an HTTP 200 response, so only the body's
     * code decides which callback path runs.
     */
    private static Response<LHResponse<AppVersionBean>> answer(int code, String message) {
        LHResponse<AppVersionBean> r = new LHResponse<>();
        r.code = code;
        r.message = message;
        return Response.success(r);
    }

    @Test
    public void requestCallbacksSortCodesAndFailures() throws IOException {
        List<String> heard = new ArrayList<>();
        RequestCallbacks<AppVersionBean> callbacks = new RequestCallbacks<>("rules", new OnResponseListener<AppVersionBean>() {
            public void onSuccess(LHResponse<AppVersionBean> result) {
                heard.add("success");
            }

            public void onFailure(int code, String msg) {
                heard.add(code + " " + msg + " toast:" + ShadowToast.getTextOfLatestToast());
                // Clearing the toast after each record means a later failure that shows no toast
                // is recorded as null, not as the previous text.
                ShadowToast.reset();
            }
        });
        // A real call to the test server is built and executed first. Its own response is thrown
        // away, and only the Call object is handed to the callbacks.
        Call<LHResponse<AppVersionBean>> call = RetrofitCreator.getHttpService().requestCheckAppVersion();
        call.execute();
        logIn();
        // The expected list pairs with these seven lines in order. Code 1 reaches onSuccess. Code
        // 0 becomes failure 1000 with no toast. HTTP 500 becomes 1002. A timeout becomes 1001, a
        // connect failure 1002 with the network hint, a JSON syntax error 1003, and any other
        // IOException 1002.
        callbacks.onResponse(call, answer(1, "操作成功"));
        callbacks.onResponse(call, answer(0, "原密码错误"));
        callbacks.onResponse(call, Response.error(500, ResponseBody.create(null, "")));
        callbacks.onFailure(call, new SocketTimeoutException());
        callbacks.onFailure(call, new ConnectException());
        callbacks.onFailure(call, new JsonSyntaxException("bad"));
        callbacks.onFailure(call, new IOException());
        assertEquals("[success, 1000 原密码错误 toast:null, 1002 网络请求出错 toast:网络请求出错, 1001 网络请求超时 toast:网络请求超时, "
                + "1002 网络请求无响应，请检查网络链接 toast:网络请求无响应，请检查网络链接, 1003 数据解析失败 toast:数据解析失败, "
                + "1002 网络请求出错 toast:网络请求出错]", heard.toString());
        // None of the answers above clears the session, so the token set by logIn is still there.
        assertEquals("seed-token-zhangsan", AppData.getUserToken());
        // Codes -1 and -2 each clear the token and start the login screen from the application
        // context. logIn is repeated so each code starts from a logged-in state.
        for (int code : new int[]{-1, -2}) {
            logIn();
            callbacks.onResponse(call, answer(code, "登录已失效"));
            assertEquals("", AppData.getUserToken());
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        }
        // a cancelled call tells nobody
        Call<LHResponse<AppVersionBean>> cancelled = call.clone();
        // The failure of a cancelled clone reaches no listener, so the record keeps exactly its
        // seven entries.
        cancelled.cancel();
        callbacks.onFailure(cancelled, new IOException("Canceled"));
        assertEquals(7, heard.size());
        // requests sent without a listener (a progress report) and answered with an HTTP error
        new RequestCallbacks<AppVersionBean>("rules", null).onResponse(call, Response.error(500, ResponseBody.create(null, "")));
        new UpLoadCallBacks("rules", null).onResponse(null, Response.<String>error(500, ResponseBody.create(null, "")));
    }

    /**
     * Message i gets id 100+i and day 10+i of the month, so message 21 has id 121 and day 31, and
     * later messages carry later times.
     */
    private static Data.Msg message(int i) {
        Data.Msg m = new Data.Msg();
        m.id = String.valueOf(100 + i);
        m.title = "通知" + i;
        m.content = "第" + i + "条";
        m.create_time = String.format("2026-12-%02d 10:00", 10 + i);
        return m;
    }

    @Test
    public void msgListPagesByTwentyAndRefreshesAfterReadingAnUnreadOne() {
        // 21 messages are added to the server's store. Together with the seeded ones the list then
        // holds 25: 20 on the first page and 5 on the second.
        for (int i = 1; i <= 21; i++) server.data().messages.add(message(i));
        logIn();
        MsgActivity list = Robolectric.buildActivity(MsgActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_msg);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        // Asking for row 19, the last row of the first page, brings the list to its end, and the
        // test then waits for the second page to raise the count to 25.
        row(rv, 19);
        waitFor(() -> rv.getAdapter().getItemCount() == 25);
        // Newest comes first. The 20 latest added messages fill page one, message 1 opens page two
        // at row 20, and rows 21 to 24 are the four seeded messages.
        assertEquals("第1条", ((android.widget.TextView) row(rv, 20).findViewById(R.id.tv_msg_content)).getText().toString());
        // a read message opens without asking for a result
        row(rv, 23).performClick();
        // Request code -1 means the detail was started without asking for a result, and the list's
        // result code stays 0.
        assertEquals(-1, shadowOf(list).getNextStartedActivityForResult().requestCode);
        assertEquals(0, shadowOf(list).getResultCode());
        // an unread one: reading it marks the list for the self centre and reloads from the first page
        row(rv, 21).performClick();
        Intent toDetail = shadowOf(list).peekNextStartedActivity();
        assertEquals("4", toDetail.getStringExtra("msgId"));
        assertEquals(101, shadowOf(list).getResultCode());
        MsgDetailActivity detail = next(list, MsgDetailActivity.class);
        // After the detail screen has loaded the message, it sets result 100. Handing that result
        // to the list makes the list reload from page one, so the count drops back to 20 before
        // the second page is asked for again.
        waitFor(() -> shadowOf(detail).getResultCode() == 100);
        shadowOf(list).receiveResult(toDetail, 100, null);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        row(rv, 19);
        waitFor(() -> rv.getAdapter().getItemCount() == 25);
        // After the reload, the message just read has lost its unread dot, and row 22 still has
        // its dot.
        assertEquals(View.GONE, row(rv, 21).findViewById(R.id.v_dot).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 22).findViewById(R.id.v_dot).getVisibility());
    }
}
