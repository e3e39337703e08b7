// Stand-in for Google Play billing's purchase request (a billing service that can't be had here).
package com.android.billingclient.api;

public class BillingFlowParams
{
    final String sku;
    final String skuType;

    private BillingFlowParams(String sku, String skuType)
    {
        this.sku = sku;
        this.skuType = skuType;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private String sku;
        private String skuType;

        /** The product to buy. */
        public Builder a(String sku)
        {
            this.sku = sku;
            return this;
        }

        /** The product's type. */
        public Builder b(String skuType)
        {
            this.skuType = skuType;
            return this;
        }

        public BillingFlowParams build()
        {
            return new BillingFlowParams(sku, skuType);
        }
    }
}
