// Stand-in for Google Play billing's purchase callback (a billing service that can't be had here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener
{
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
