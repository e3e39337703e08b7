/*
 * Counts the app as in the foreground while at least one activity passed to track sits between its
 * onStart and onStop. An activity enters only through track. The lifecycle callbacks then add it
 * to started when it starts, take it out when it stops, and drop it from both lists when it is
 * destroyed. Both lists refuse duplicates. An activity tracked after its onStart does not count
 * until it starts again.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the onStart and onStop of the screens handed to track, once AppContext.initialize has
 * registered it. The app is in the foreground while one of them is started.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks
{
    private static ActivityTracker instance;

    private final List<Activity> tracked = new ArrayList<>();
    private final List<Activity> started = new ArrayList<>();

    public static ActivityTracker getInstance()
    {
        if (instance == null)
        {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public void track(Activity activity)
    {
        if (!tracked.contains(activity))
        {
            tracked.add(activity);
        }
    }

    public boolean isForeground()
    {
        return !started.isEmpty();
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // Untracked activities are ignored. The duplicate check means a single onStop is enough to
        // clear the entry.
        if (tracked.contains(activity) && !started.contains(activity))
        {
            started.add(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        started.remove(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        // Removing the activity from both lists stops it counting and lets it go. Removing one
        // that is absent does nothing.
        started.remove(activity);
        tracked.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
}
