// Stand-in for the MoPub ad SDK's configuration (an ad service that can't be had here).
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

public class SdkConfiguration
{
    private final String adUnitId;
    private final MoPubLog.LogLevel logLevel;
    private final boolean legitimateInterestAllowed;

    /**
     * The values are only stored; unlike the MoPub SDK's class, this stub offers no getters to
     * read them back.
     */
    private SdkConfiguration(Builder builder)
    {
        adUnitId = builder.adUnitId;
        logLevel = builder.logLevel;
        legitimateInterestAllowed = builder.legitimateInterestAllowed;
    }

    public static class Builder
    {
        private final String adUnitId;
        private MoPubLog.LogLevel logLevel;
        private boolean legitimateInterestAllowed;

        public Builder(String adUnitId)
        {
            this.adUnitId = adUnitId;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel)
        {
            this.logLevel = logLevel;
            return this;
        }

        public Builder withLegitimateInterestAllowed(boolean allowed)
        {
            this.legitimateInterestAllowed = allowed;
            return this;
        }

        public SdkConfiguration build()
        {
            return new SdkConfiguration(this);
        }
    }
}
