// Stand-in for Google Play billing's connection callback (a billing service that can't be had here).
package com.android.billingclient.api;

public interface BillingClientStateListener
{
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
