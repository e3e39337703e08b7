// Stand-in for the MoPub ad SDK's entry point (an ad service that can't be had here): there is
// nothing to set up, so the initialization finishes at once.
package com.mopub.common;

import android.content.Context;

public class MoPub
{
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener)
    {
        listener.onInitializationFinished();
    }
}
