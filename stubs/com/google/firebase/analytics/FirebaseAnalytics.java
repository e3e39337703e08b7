// Stand-in for Firebase Analytics (a service that can't be had here): each event and its
// parameters go to the log instead of a server.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics
{
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params)
    {
        StringBuilder text = new StringBuilder(name);
        for (String key : params.keySet())
        {
            text.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", text.toString());
    }
}
