/*
 * Checks the first-launch consent dialog on the login screen. Cancelling it finishes the screen
 * and leaves the first-launch flag true. Each of its two linked titles opens the in-app web page
 * with that title and its address. Agreeing closes the dialog, stores the flag as false and keeps
 * the dialog away on the next launch.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.android.lhcore.utils.SharedUtils;
import com.dorlavan.android.neixun.ui.login.login.LoginActivity;
import com.dorlavan.android.neixun.widget.CommonWebViewActivity;
import com.dorlavan.android.neixun.widget.SslDialogFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConsentTest extends AppTest {

    @Test
    public void consentCancelLeavesAgreeIsStoredAndLinksOpenPages() {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_cancle is the cancel button of the consent dialog.
        tap(dialog(first).getView().findViewById(R.id.tv_cancle));
        assertTrue(first.isFinishing());
        // getData returns the default true when nothing is stored, so this holds whether cancel
        // stored true or stored nothing.
        assertEquals(true, SharedUtils.getData("isFirst", true));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SslDialogFragment ssl = dialog(login);
        TextView text = ssl.getView().findViewById(R.id.tv_ssl);
        Spanned spanned = (Spanned) text.getText();
        String[][] pages = {{"《服务协议》", "http://t.company.example/mobile/index/ser"}, {"《隐私政策》", "http://t.company.example/mobile/index/pri"}};
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected, and they are checked in text order against the
        // pages table.
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            // Each span must cover exactly its bracketed title text.
            assertEquals(pages[i][0], spanned.subSequence(spanned.getSpanStart(links[i]), spanned.getSpanEnd(links[i])).toString());
            links[i].onClick(text);
            // peek leaves the intent queued, so next() below can still take it and start the page.
            Intent page = shadowOf(login).peekNextStartedActivity();
            assertEquals(pages[i][0], page.getStringExtra("title"));
            CommonWebViewActivity web = next(login, CommonWebViewActivity.class);
            WebView webView = web.findViewById(R.id.fullWebView);
            // The address shows up on the shadow of the platform WebView that the Tencent view
            // wraps.
            assertEquals(pages[i][1], shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
        }

        tap(ssl.getView().findViewById(R.id.tv_sure));
        assertFalse(ssl.isAdded());
        // Agreeing only closes the dialog; the login screen stays open.
        assertFalse(login.isFinishing());
        assertEquals(false, SharedUtils.getData("isFirst", true));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the flag now false, a new login screen adds no consent dialog.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("SslDialogFragment"));
    }

    private static SslDialogFragment dialog(LoginActivity login) {
        // The dialog is looked up by its class's simple name, the tag this test expects it under.
        return (SslDialogFragment) login.getSupportFragmentManager().findFragmentByTag("SslDialogFragment");
    }
}
