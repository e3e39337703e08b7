package app.util;

import android.app.Application;

/**
 * The running app, reachable from code that has no context of its own.
 */
public class AppContext extends Application
{
    private static AppContext current;

    public static AppContext current()
    {
        return current;
    }

    /**
     * True while one of the screens handed to ActivityTracker is started.
     */
    public static boolean isForeground()
    {
        return ActivityTracker.getInstance().isForeground();
    }

    /**
     * Lets ActivityTracker follow the app's screens from here on.
     */
    public void initialize()
    {
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    }

    @Override
    public void onCreate()
    {
        current = this;
        super.onCreate();
    }
}
