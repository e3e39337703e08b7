// Stand-in for the MoPub ad SDK's initialization callback (an ad service that can't be had here).
package com.mopub.common;

public interface SdkInitializationListener
{
    void onInitializationFinished();
}
