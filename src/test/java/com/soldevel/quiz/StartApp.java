/*
 * Follows the app's chain of screens from the launcher intent: each activity is built and set up,
 * the main looper is idled, the visible view tree is printed, and the next queued activity start
 * becomes the following screen. The loop ends once no start is queued or the start names no
 * component.
 */
package com.soldevel.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in Robolectric, its host here, from the manifest's launcher intent, and
 * prints what each screen it opens shows. Its name keeps it out of the normal test run; README gives
 * the command.
 */
@RunWith(AppRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null && intent.getComponent() != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // idle runs only the tasks due now, without moving the clock forward as the tests'
            // idleFor does.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "");
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is cut off with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with an id above this bound are printed, as name and text; the rest are
        // skipped but their children are still visited.
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                    + (text == null ? "" : ": " + text));
            // Indentation grows only under a printed view, so unnamed layout wrappers add no
            // depth.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
