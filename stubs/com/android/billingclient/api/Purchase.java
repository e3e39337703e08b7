// Stand-in for Google Play billing's purchase record (a billing service that can't be had here).
package com.android.billingclient.api;

public class Purchase
{
    private final String sku;

    public Purchase(String sku)
    {
        this.sku = sku;
    }

    /** The product bought. */
    public String d()
    {
        return sku;
    }
}
