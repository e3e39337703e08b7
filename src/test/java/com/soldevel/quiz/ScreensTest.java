/*
 * Tests of the screens around the questions: the home grid and its header, the daily quiz offer,
 * locked and unlocked tiles, buying premium and the settings. Activities are started through
 * QuizTestBase, and activity starts are taken one by one from Robolectric's queue, so each check
 * sees only what the step before it opened. Premium is driven through the billing stub's static
 * test purchase, and banner ad loads are counted from the analytics events that ShadowLog
 * captures.
 */
package com.soldevel.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.SettingsStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.soldevel.quiz.mania.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class ScreensTest extends QuizTestBase {
    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
     * tiles on screen can be asked for.
     */
    static int banner(MainActivity home, int position) {
        RecyclerView grid = home.findViewById(R.id.categoryGrid);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.premium_banner).getVisibility();
    }

    /** Every banner ad load fails here, so each load leaves one failure event. */
    static long bannerAdLoads() {
        // The msg must equal the event name exactly; the analytics stub appends any parameters to
        // the message, so only events logged with no parameters are counted.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(log -> log.msg.equals("MoPub_Banner_Failed")).count();
    }

    @Test
    public void homeShowsTheGridUnderItsHeaderAndOffersTheDailyQuizOnFirstStart() {
        // start rather than home() keeps the activity starts made on launch in the queue for
        // startNext below.
        MainActivity home = start(MainActivity.class, null);
        RecyclerView grid = home.findViewById(R.id.categoryGrid);
        // 25 items are the header plus 24 category tiles.
        assertEquals(25, grid.getAdapter().getItemCount());
        // The settings button sits in the item view at position 0, showing that the header is the
        // grid's first item.
        assertSame(home.findViewById(R.id.settings).getParent(), grid.findViewHolderForAdapterPosition(0).itemView);
        GridLayoutManager layout = (GridLayoutManager) grid.getLayoutManager();
        // The header spans two cells and each tile one.
        assertEquals(2, layout.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, layout.getSpanSizeLookup().getSpanSize(1));
        // Tile 1 is open, so its premium banner is hidden; tiles 2 and 4 are locked and show it.
        assertEquals(View.INVISIBLE, banner(home, 1));
        assertEquals(View.VISIBLE, banner(home, 2));
        assertEquals(View.VISIBLE, banner(home, 4));
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
        assertTrue(startNext() instanceof DailyRiddleEnableActivity);
        // A second start queues nothing, so the offer appears only on the first one.
        start(MainActivity.class, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        // With this static flag set, a new home screen opens the daily riddle; the test expects a
        // recreate not to open it again.
        MainActivity.reminderPending = true;
        // The controller is kept instead of calling home(), which would drain the start this step
        // checks and could not recreate.
        ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(DailyRiddleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        open.recreate();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offerEnableTurnsTheDailyQuizOnAndSkipLeavesIt() {
        DailyRiddleEnableActivity offer = start(DailyRiddleEnableActivity.class, null);
        click(offer, R.id.skip_button);
        assertTrue(offer.isFinishing());
        assertFalse(QuizPrefs.isDownloadQuizEnabled());
        // A new offer is started because the first one finished on skip.
        offer = start(DailyRiddleEnableActivity.class, null);
        click(offer, R.id.enable_button);
        assertTrue(offer.isFinishing());
        assertTrue(QuizPrefs.isDownloadQuizEnabled());
    }

    @Test
    public void tileOpensItsCategoryAtTheSavedLevelAndALockedOneOpensPremium() {
        // The level is saved before the tile is opened, so the screen must resume at question 2.
        QuizRepository.getInstance().findCategory("9").setLevel(2);
        QuestionFragment screen = (QuestionFragment) clickTile(home(), 1);
        assertEquals("9", screen.category.getKey());
        assertSame(screen.questions.get(2), screen.currentQuestion);
        assertEquals(screen.currentQuestion.getQuestionText(),
                ((TextView) screen.questionViewA.findViewById(R.id.questionTextView)).getText().toString());
        // Level 2 is above 0, so prev is enabled.
        assertTrue(screen.prevButton.isEnabled());
        // Tile 2 is locked: the grid stays in place and the premium screen is started instead.
        assertTrue(clickTile(home(), 2) instanceof CategoryFragment);
        assertTrue(startNext() instanceof PremiumActivity);

        // Index 99 lies past the category list; a QuestionFragment added directly is expected to
        // fall back to the first category.
        SettingsStore.getInstance().putInt("cached_fragement_index", 99);
        MainActivity home = home();
        screen = new QuestionFragment();
        // The transaction only runs once the looper is idled below.
        home.getFragmentManager().beginTransaction().replace(R.id.mainLayout, screen).commitAllowingStateLoss();
        idle();
        assertSame(QuizRepository.getInstance().getCategories().get(0), screen.category);

        // An empty question list for category "9" opens the screen with no current question, and
        // back still returns to the grid.
        QuizRepository.getInstance().questionsByCategory.put("9", new ArrayList<>());
        home = home();
        screen = (QuestionFragment) clickTile(home, 1);
        assertNull(screen.currentQuestion);
        click(home, R.id.back);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.mainLayout) instanceof CategoryFragment);
    }

    @Test
    public void buyingPremiumUnlocksTheCategoriesAndHidesTheBannerAd() {
        ((QuizApplication) app).handlePurchase(new Purchase("another_product"));
        // A purchase of any other product leaves premium off.
        assertFalse(AppUtils.isPremiumBought());
        // The controller is kept so the home screen can be paused and stopped while the premium
        // screen is up, then restarted as on returning.
        ActivityController<MainActivity> open = Robolectric.buildActivity(MainActivity.class);
        MainActivity home = home(open);
        clickTile(home, 2);
        open.pause().stop();
        PremiumActivity premium = (PremiumActivity) startNext();
        // No test purchase is set, so the billing stub reports a cancel and premium stays off.
        click(premium, R.id.enable_button);
        assertFalse(AppUtils.isPremiumBought());
        // The purchase is held in a static field of the stub; the finally clears it so later tests
        // start with an empty store even if this click fails.
        BillingClient.setPurchaseForTest(new Purchase("quiz_pro_upgrade"));
        try {
            click(premium, R.id.enable_button);
        } finally {
            BillingClient.setPurchaseForTest(null);
        }
        assertTrue(AppUtils.isPremiumBought());
        click(premium, R.id.skip_button);
        assertTrue(premium.isFinishing());
        // Restarting and resuming makes the home screen take up the new premium state.
        open.restart().resume();
        idle();
        assertEquals(View.INVISIBLE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(View.INVISIBLE, banner(home, 2));
        assertEquals(View.INVISIBLE, banner(home, 4));
        assertTrue(clickTile(home, 2) instanceof QuestionFragment);
        long adLoads = bannerAdLoads();
        // A fresh home screen with premium bought must not try a banner load, so the failure count
        // stays the same.
        home();
        assertEquals(adLoads, bannerAdLoads());
    }

    @Test
    public void settingsTurnTheDailyQuizOffAndOnAndShowTheVersion() {
        // The settings button in the header starts the settings screen, which startNext then
        // builds.
        click(home(), R.id.settings);
        SettingsActivity settings = (SettingsActivity) startNext();
        Switch dailyQuiz = settings.findViewById(R.id.daily_quiz_switch);
        // The daily quiz has not been turned on in this test, so the switch starts unchecked.
        assertFalse(dailyQuiz.isChecked());
        dailyQuiz.performClick();
        assertTrue(QuizPrefs.isDownloadQuizEnabled());
        dailyQuiz.performClick();
        assertFalse(QuizPrefs.isDownloadQuizEnabled());
        assertEquals("Version 3.0", ((TextView) settings.findViewById(R.id.version_text)).getText().toString());
    }
}
