// Stand-in for Google Play billing's history callback (a billing service that can't be had here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener
{
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchases);
}
