/*
 * Drives the app screen by screen inside one test: it launches LauncherActivity, keeps its own
 * stack of live activities, replays each step from the system property, and after every step lets
 * the main looper run and prints the view tree of the top screen and of any open dialog. The
 * StandInServer is started first and stopped in finally, so it closes even if a step throws.
 * Nothing is asserted; the printed lines are the output.
 */
package com.zaldavo.nilrisepharma;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaldavo.nilrisepharma.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

import standin.StandInServer;

/**
 * Starts the app from its launcher under Robolectric, with the stand-in server, and prints what each
 * screen shows: texts, hints and images. The "steps" property drives it, steps parted by ';':
 * "type ID TEXT", "click ID", "yes" (confirms the open dialog) and "back". Storage permission is
 * granted, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Newest screen at the head: push and peek work there, and descendingIterator walks from the
     * oldest.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(StandInServer.PORT);
        try {
            // Granted up front, so checkSelfPermission for it reports granted inside the app.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            screens.push(Robolectric.buildActivity(LauncherActivity.class).setup().get());
            settle();
            // Without the property the split gives one empty step, which matches no verb and is
            // skipped.
            for (String step : System.getProperty("steps", "").split(";")) {
                // Limit 3 keeps spaces inside the typed text: "type edt_search para tab" gives
                // type, edt_search and "para tab".
                String[] words = step.trim().split(" ", 3);
                Activity screen = screens.peek();
                if (words[0].equals("type")) {
                    ((TextView) screen.findViewById(id(screen, words[1]))).setText(words[2]);
                } else if (words[0].equals("click")) {
                    screen.findViewById(id(screen, words[1])).performClick();
                } else if (words[0].equals("yes")) {
                    Dialog dialog = ShadowDialog.getLatestDialog();
                    // A dialog with a tvDone view is confirmed through it; otherwise the dialog
                    // must be an AlertDialog, whose positive button is pressed.
                    View done = dialog.findViewById(R.id.tvDone);
                    (done != null ? done : ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
                } else if (words[0].equals("back")) {
                    screen.onBackPressed();
                } else {
                    // Unknown verbs are neither echoed nor followed by a settle.
                    continue;
                }
                System.out.println("> " + step.trim());
                settle();
            }
        } finally {
            server.stop();
        }
    }

    private static int id(Activity screen, String name) {
        // getIdentifier returns 0 for a name that has no id resource.
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    /** Lets the app work for two seconds, follows the screens it opens and closes, then prints the top one. */
    private void settle() throws InterruptedException {
        // 100 rounds of 20 ms of looper time, each with a matching real sleep so work on other
        // threads, such as network calls, can finish and post back to the main thread.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            // getNextStartedActivity consumes the intent, so each started screen is built once,
            // with that same Intent so its extras reach onCreate.
            Intent next = shadowOf(screens.peek()).getNextStartedActivity();
            if (next != null) {
                // A clear-task start drops every tracked screen before the new one is pushed.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    screens.clear();
                }
                screens.push(Robolectric.buildActivity(classOf(next), next).setup().get());
            }
            // Removes finished screens from the oldest up while more than one remains, so the
            // stack is never emptied; a finished newest screen survives only when it is the last.
            for (Iterator<Activity> below = screens.descendingIterator(); below.hasNext() && screens.size() > 1; ) {
                if (below.next().isFinishing()) {
                    below.remove();
                }
            }
        }
        Activity screen = screens.peek();
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        print(screen.getWindow().getDecorView());
        // getLatestDialog can return a dialog that was already dismissed, so isShowing decides
        // whether it is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            print(dialog.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The activity class comes from the intent's component name, so only explicit intents
            // can be followed.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String name(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + " " + name(view) + ": \"" + text.getText() + "\""
                    + (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
        }
        // A drawable without an intrinsic size, such as a ColorDrawable, prints -1x-1.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable image = ((ImageView) view).getDrawable();
            System.out.println("  " + view.getClass().getSimpleName() + " " + name(view) + ": " + image.getClass().getSimpleName()
                    + " " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight());
        }
        // Recurses depth-first in child order, so the printed lines follow the layout's order; a
        // view that is not VISIBLE hides its whole subtree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
