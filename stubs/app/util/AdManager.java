// Stand-in for the interstitial ad service (an ad service that can't be had here). There is no ad
// network, so no interstitial is ever ready and nothing is shown.
package app.util;

import android.app.Activity;

public class AdManager
{
    private static AdManager instance;

    public interface Callback
    {
        void onAdClosed();
    }

    public static AdManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean canShow(String placement)
    {
        return false;
    }

    public void show(String placement, Activity activity, Callback callback)
    {
        Logger.log("ads", "no interstitial ready for " + placement);
    }
}
