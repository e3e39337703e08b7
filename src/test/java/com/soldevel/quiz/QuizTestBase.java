package com.soldevel.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.soldevel.quiz.mania.R;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts screens as the host does and lets the main looper run; shared by the app's tests. */
@RunWith(AppRunner.class)
public abstract class QuizTestBase {
    final Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The home screen, with the screens that its start opened left unopened. */
    MainActivity home() {
        return home(Robolectric.buildActivity(MainActivity.class));
    }

    MainActivity home(ActivityController<MainActivity> controller) {
        MainActivity home = controller.setup().get();
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return home;
    }

    /** The oldest activity start not yet taken, made in turn, or null when there is none. */
    Activity startNext() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks the tile at the grid position (0 is the header) and returns what then fills the screen. */
    static Object clickTile(MainActivity home, int position) {
        RecyclerView grid = home.findViewById(R.id.categoryGrid);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.bg).performClick();
        idle();
        return home.getFragmentManager().findFragmentById(R.id.mainLayout);
    }
}
