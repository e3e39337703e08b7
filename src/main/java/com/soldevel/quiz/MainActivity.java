/*
 * Hosts the app's single content container, mainLayout. On creation it places a CategoryFragment
 * there, sets up a banner ad, and may open further screens. A static reminderPending flag is
 * cleared when read, and while set it makes onCreate launch DailyRiddleActivity one second later
 * with a random question's text, category and level as extras. Category and level extras under
 * those same keys, arriving in the launch intent or through onNewIntent, make handleIntent open a
 * QuestionFragment at that level. Back clears the whole fragment back stack in one step.
 */
package com.soldevel.quiz;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityTracker;
import app.util.AppUtils;
import app.util.Logger;
import app.util.RemoteConfig;

import com.soldevel.quiz.mania.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MainActivity extends AppCompatActivity
{
    CategoryFragment categoryFragment;

    MoPubView adView;

    /**
     * Returns without effect unless the intent carries a non-empty category key and a non-negative
     * index and the repository finds that category; the defaults "" and -1 turn missing extras
     * into that early return.
     */
    void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        if (intent.getExtras() == null) {
            return;
        }

        String category = intent.getExtras().getString("daily_riddle_clicked_category", "");
        int index = intent.getExtras().getInt("daily_riddle_clicked_riddle_index", -1);

        if (category.length() == 0 || index < 0) {
            return;
        }

        Category cat = QuizRepository.getInstance().findCategory(category);
        if (cat == null) {
            return;
        }

        // The level is set on the shared Category object before it is handed to the new
        // QuestionFragment.
        cat.setLevel(index);

        FragmentManager fragmentManager = getFragmentManager();

        // The stack is cleared only when it holds more than one entry. With two entries both are
        // popped before the new question is added; with exactly one, that entry stays and the new
        // fragment is stacked on top of it.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        QuestionFragment fragment = new QuestionFragment();
        fragment.setCategory(cat);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.slide_right_in, R.animator.slide_left_out, R.animator.slide_left_in, R.animator.slide_right_out);
        transaction.replace(R.id.mainLayout, fragment);
        transaction.addToBackStack("Question");
        transaction.commitAllowingStateLoss();
        // commit schedules the transaction rather than running it at once, so this call reaches
        // the fragment before it has been attached.
        fragment.markPendingReload();

        //show chance log
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.logEvent("Daily_Riddle_Show_Chance", "shown", "false");
            }
        }, 1000);
    }

    @Override
    public void onBackPressed()
    {
        try {
            FragmentManager fragmentManager = getFragmentManager();

            // Any non-empty stack is popped completely, which returns to the CategoryFragment
            // added in onCreate without a back-stack entry. Only an empty stack falls through to
            // the default behaviour; exceptions are logged rather than allowed to crash.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
           } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            AppUtils.logEvent("onBackPressed error");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adView = findViewById(R.id.adView);
        // The ad unit id is read from the remote config path Data then MopubBannerID, the same
        // path QuizApplication uses for the ad SDK.
        adView.setAdUnitId(RemoteConfig.getInstance().getString("", new String[]{"Data", "MopubBannerID"}));
        adView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        // Only non-premium users load an ad; the view stays visible until onResume finds premium
        // bought and hides it.
        if (!AppUtils.isPremiumBought()) {
            adView.loadAd();
        }
        adView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                AppUtils.logEvent("MoPub_Banner_Loaded");
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                AppUtils.logEvent("MoPub_Banner_Failed");
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                AppUtils.logEvent("MoPub_Banner_Clicked");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                AppUtils.logEvent("MoPub_Banner_Expanded");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                AppUtils.logEvent("MoPub_Banner_Collapsed");
            }
        });

        // The category screen is committed without addToBackStack, so it stays as the base that
        // onBackPressed returns to.
        categoryFragment = new CategoryFragment();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.mainLayout, categoryFragment);
        transaction.commitAllowingStateLoss();

        ActivityTracker.getInstance().track(this);

        AppUtils.logEvent("Main_View_Created");

        // The flag is cleared before the delayed task is posted, so one setting produces one
        // launch per activity creation.
        if (reminderPending) {
            reminderPending = false;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.log("reminder:", "reminder work start");

                    Intent intent = new Intent(MainActivity.this, DailyRiddleActivity.class);
                    Question riddle = QuizRepository.getInstance().randomQuestion();
                    if (riddle == null) {
                        Logger.log("dailyriddle", "riddle = null");
                        AppUtils.logEvent("No_Riddle_To_Push");
                        // no riddle to push
                        return;
                    }
                    // The category and level are put under the keys that handleIntent reads.
                    intent.putExtra("EXTRA_KEY_RIDDLE", riddle.formatQuestion());
                    intent.putExtra("daily_riddle_clicked_category", riddle.getCategory());
                    intent.putExtra("daily_riddle_clicked_riddle_index", riddle.getLevel());
                    Logger.log("dailyriddle", "riddle = " + riddle.getQuestionText());
                    Logger.log("dailyriddle", "riddle answer = " + riddle.getCorrectAnswer());
                    // A failed launch is caught and logged instead of crashing the delayed task.
                    try {
                        startActivity(intent);
                        AppUtils.logEvent("Daily_Riddle_Pushed");
                    } catch (Exception e) {
                        AppUtils.logEvent("Start_Activity_Failed");
                    }
                }
            }, 1000);
        }

        // Runs after the category fragment's transaction is queued, so the replace by a
        // QuestionFragment is queued after it.
        handleIntent(getIntent());

        // One-time check: the flag is marked first, so DailyRiddleEnableActivity can appear only
        // on the first run where the flag was unset, and only if QuizPrefs reports no upgrade from
        // V3.
        if (!AppUtils.getFlag("enable_daily_riddle")) {
            AppUtils.markFlag("enable_daily_riddle");

            if (!QuizPrefs.isUpgradedFromV3()) {
                Intent intent = new Intent(this, DailyRiddleEnableActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // The ad view is destroyed before the activity's own teardown.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // INVISIBLE hides the banner but keeps its space; the check runs on each resume, which
        // covers a purchase made in PremiumActivity.
        if (AppUtils.isPremiumBought()) {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Static, so the flag outlives any one activity instance and is read by the next onCreate in
     * the same process.
     */
    static boolean reminderPending;

    public static String apiToken = "axef5sq5";
}
