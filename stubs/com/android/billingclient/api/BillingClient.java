// Stand-in for Google Play billing (a billing service that can't be had here). Set-up answers OK;
// the store answers unpaid: the purchase flow reports no purchase and the history is empty, unless
// a test's own call to setPurchaseForTest has put a purchase in place.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient
{
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    private static Purchase purchaseForTest;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener)
    {
        this.listener = listener;
    }

    /**
     * For tests only: the purchase that the store then holds, or null for none.
     */
    public static void setPurchaseForTest(Purchase purchase)
    {
        purchaseForTest = purchase;
    }

    public static Builder newBuilder(Context context)
    {
        return new Builder();
    }

    public static class Builder
    {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener)
        {
            this.listener = listener;
            return this;
        }

        public BillingClient build()
        {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener)
    {
        listener.onBillingSetupFinished(OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params)
    {
        Purchase purchase = purchaseForTest;
        if (purchase != null && purchase.d().equals(params.sku))
        {
            listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
        } else
        {
            listener.onPurchasesUpdated(USER_CANCELED, null);
        }
        return OK;
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener)
    {
        List<Purchase> purchases = new ArrayList<>();
        if (purchaseForTest != null)
        {
            purchases.add(purchaseForTest);
        }
        listener.onPurchaseHistoryResponse(OK, purchases);
    }
}
