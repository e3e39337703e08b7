// Stand-in for the MoPub ad SDK's log settings (an ad service that can't be had here).
package com.mopub.common.logging;

public class MoPubLog
{
    public enum LogLevel
    {
        DEBUG
    }
}
