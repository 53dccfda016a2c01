/*
 * Starts the launcher activity under Robolectric against the test server. It follows each activity
 * started by the newest one until an activity starts nothing, then prints the visible text of that
 * last screen and of every dialog still showing. Printing walks the view tree depth first and
 * indents two spaces per level.
 */
package com.dorlavan.android.neixun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the server stand-in on loopback, the launcher activity started as a user
 * would, and what each screen it reaches shows printed. Not part of the test run.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + server.url());
        Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Intent next;
        // Only intents started by the newest activity are followed; an activity that starts
        // nothing ends the loop.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // The target class is loaded by name, and asSubclass throws ClassCastException if it
            // is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            waitFor(() -> true);
        }
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView(), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("=== dialog ===");
                print(dialog.getWindow().getDecorView(), "");
            }
        }
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Hints are printed only for EditText.
            String hint = view instanceof EditText && text.getHint() != null ? " (hint: " + text.getHint() + ")" : "";
            // A TextView with empty text is printed only when it is an EditText with a hint.
            if (text.getText().length() > 0 || !hint.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText() + hint);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
