/*
 * Application subclass that starts the app's services at process launch and owns the Play Billing
 * client for the single in-app product "quiz_pro_upgrade". onCreate routes AppUtils events to
 * Firebase Analytics, loads remote config, and runs a one-time settings migration. It then creates
 * the repository, schedules reminders, requests an instance id token, initialises the ad SDK and
 * finally opens the billing connection. After a successful billing setup the purchase history is
 * replayed. Restored and newly updated purchases both pass through handlePurchase, which marks
 * premium bought only for the matching product.
 */
package com.soldevel.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.Analytics;
import app.util.AppContext;
import app.util.AppUtils;
import app.util.Logger;
import app.util.RemoteConfig;
import app.util.SettingsStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.soldevel.quiz.reminder.ReminderScheduler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuizApplication extends AppContext implements PurchasesUpdatedListener
{
    private static String logTag = "billing";

    public static QuizApplication getInstance()
    {
        // Relies on AppContext.current() returning this application object.
        return (QuizApplication) AppContext.current();
    }

    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener()
        {
            @Override
            public void onInitializationFinished() { }
        };
    }

    // PurchasesUpdatedListener
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // 0 is the billing library's success code; with any other code or a null list nothing is
        // granted, but the code is still logged.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }

        AppUtils.logEvent("Purchase_Code", "code", "" + responseCode);
    }

    /**
     * billingClient is assigned only in startBillingConnection, which onCreate calls, so this must
     * not run before that.
     */
    void launchPurchaseFlow(Activity activity) {
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.a("quiz_pro_upgrade");
        builder.b("inapp");

        BillingFlowParams flowParams = builder.build();
        billingClient.launchBillingFlow(activity, flowParams);
    }

    /**
     * Null purchases and any purchase whose d() differs from "quiz_pro_upgrade" are ignored.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase == null) {
            return;
        }

        if (!TextUtils.equals(purchase.d(), "quiz_pro_upgrade")) {
            return;
        }

        // "Purchased_Success" is logged only on the change from not premium to premium. The mark
        // and "Purchase_Succeeded" repeat for every matching purchase, including each restored
        // one.
        if (!AppUtils.isPremiumBought()) {
            AppUtils.logEvent("Purchased_Success");
        }

        Logger.log(logTag, "purchased");
        AppUtils.markPremiumBought();

        AppUtils.logEvent("Purchase_Succeeded");
    }

    void startBillingConnection() {
        BillingClient.Builder builder = BillingClient.newBuilder(this);
        builder.setListener(this);
        // This object is the purchase listener, so completed purchase flows arrive in
        // onPurchasesUpdated.
        billingClient = builder.build();

        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int code) {
                // Purchase history is queried only after setup reports success (code 0).
                if (code == 0) {
                    Logger.log(logTag, "init finished");
                    restorePurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.log(logTag, "billing disconnected");
            }
        };

        billingClient.startConnection(listener);
    }

    void fetchFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>()
        {
            @Override
            public void onComplete(Task<InstanceIdResult> task)
            {
                // A failed token request ends here with nothing logged.
                if (!task.isSuccessful()) {
                    return;
                }

                InstanceIdResult fcmToken = task.getResult();
                String token = fcmToken.getToken();

                AppUtils.logEvent("FCM_Token_Generated");
            }
        });
    }

    private FirebaseAnalytics analytics;

    private BillingClient billingClient;

    /**
     * Each purchase in the inapp history goes through handlePurchase, so premium status can be
     * recovered from past purchases; the success line is logged once per purchase.
     */
    public void restorePurchases() {
        PurchaseHistoryResponseListener listener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchases) {
                if (responseCode == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                        Logger.log(logTag, "restore purchase succeeded");
                    }
                }
            }
        };

        billingClient.queryPurchaseHistoryAsync("inapp", listener);
    }

    /**
     * Runs once per install: the flag is stored before the version check, so later launches return
     * at once. If RemoteConfig matches any listed version, the install is marked as upgraded from
     * V3 and the stored "dl_e" value (default true) is copied into QuizPrefs.
     */
    void migrateToManualEnable() {
        boolean migrated = SettingsStore.getInstance().getBoolean("upgrade_to_manual_enable", false);
        if (migrated) {
            return;
        }

        SettingsStore.getInstance().putBoolean("upgrade_to_manual_enable", true);

        List<String> versions = new ArrayList<>();
        versions.add("1.0");
        versions.add("1.1");
        versions.add("1.2");
        versions.add("1.3");
        versions.add("1.4");
        versions.add("1.5");
        versions.add("2.0");

        if (RemoteConfig.getInstance().matchesAnyVersion(versions)) {
            QuizPrefs.setUpgradedFromV3();
            QuizPrefs.setDownloadQuizEnabled(SettingsStore.getInstance().getBoolean("dl_e", true));
        }
    }

    // android.app.Application
    @Override
    public void onCreate()
    {
        super.onCreate();

        // Each event's string pairs are copied into a Bundle; the Firebase instance is created
        // lazily on the first event.
        AppUtils.setListener(new AppUtils.EventSink(){
            @Override
            public void onEvent(String name, Map<String, String> data) {
                Bundle eventParams = new Bundle();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    eventParams.putString(entry.getKey(), entry.getValue());
                }

                if (analytics == null) {
                    analytics = FirebaseAnalytics.getInstance(AppContext.current());
                }

                analytics.logEvent(name, eventParams);
            }
        });

        Logger.setup(false, getPackageName());
        Logger.log("Application has initialized");

        // Called before migrateToManualEnable and the ad SDK setup, both of which read
        // RemoteConfig.
        RemoteConfig.getInstance().load(AppContext.current(), "conf.bs", "https://quiz-config.example/quiz/quiz-2.0.bs");

        initialize();

        Analytics.Builder builder = new Analytics.Builder();
        builder.setEnabled(false);
        builder.start(this, "YOUR_ANALYTICS_API_KEY");

        migrateToManualEnable();

        // Called only to create the repository singleton early.
        QuizRepository.getInstance();

        ReminderScheduler.getInstance().schedule();

        fetchFcmToken();

        // Uses the same Data then MopubBannerID config path as MainActivity's banner.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(RemoteConfig.getInstance().getString("", new String[]{"Data", "MopubBannerID"}))
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .withLegitimateInterestAllowed(false)
                .build(), createInitListener());

        // Opened last; purchase restoration follows asynchronously once setup succeeds.
        startBillingConnection();
    }
}
