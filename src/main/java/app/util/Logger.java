package app.util;

import android.util.Log;

/**
 * Writes to android.util.Log, under the tag given to setup unless the caller names one. The d methods write only in debug mode.
 */
public class Logger
{
    private static boolean debug;
    private static String tag = "app";

    public static void setup(boolean debug, String tag)
    {
        Logger.debug = debug;
        Logger.tag = tag;
    }

    public static void log(String msg)
    {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg)
    {
        Log.i(tag, msg);
    }

    public static void d(String msg)
    {
        d(tag, msg);
    }

    public static void d(String tag, String msg)
    {
        if (debug)
        {
            Log.d(tag, msg);
        }
    }
}
