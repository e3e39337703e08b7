// Stand-in for the MoPub ad SDK's banner view (an ad service that can't be had here). There is no
// ad network, so every load fails, reported to the listener once one is set.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout
{
    public enum MoPubAdSize
    {
        HEIGHT_50
    }

    public interface BannerAdListener
    {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    private String adUnitId;
    private MoPubAdSize adSize;
    private BannerAdListener listener;
    private boolean failurePending;

    public MoPubView(Context context)
    {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(MoPubAdSize adSize)
    {
        this.adSize = adSize;
    }

    public void loadAd(MoPubAdSize adSize)
    {
        setAdSize(adSize);
        loadAd();
    }

    public void loadAd()
    {
        // Unlike the SDK, where a load ends later from the network, here the failure is reported
        // inside this call when a listener is already set.
        failurePending = true;
        reportFailure();
    }

    public void setBannerAdListener(BannerAdListener listener)
    {
        this.listener = listener;
        reportFailure();
    }

    public void destroy()
    {
        listener = null;
        failurePending = false;
        removeAllViews();
    }

    private void reportFailure()
    {
        if (failurePending && listener != null)
        {
            failurePending = false;
            listener.onBannerFailed(this, MoPubErrorCode.NO_FILL);
        }
    }
}
