// Stand-in for the analytics service (a service that can't be had here): once started and
// enabled, each event and its parameters go to the log instead of a server.
package app.analytics;

import android.content.Context;

import java.util.Map;

import app.util.Logger;

public class Analytics
{
    private static boolean started;

    public static class Builder
    {
        private boolean enabled = true;

        public Builder setEnabled(boolean enabled)
        {
            this.enabled = enabled;
            return this;
        }

        public void start(Context context, String apiKey)
        {
            started = enabled;
        }
    }

    public static void logEvent(String name, Map<String, String> params)
    {
        if (started)
        {
            Logger.log("analytics", name + " " + params);
        }
    }
}
