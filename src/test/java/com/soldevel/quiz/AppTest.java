/*
 * Tests the app as started by QuizTestBase: loading of categories and the reminder, RemoteConfig's
 * bundled and downloaded settings, the first-version migration, event logging, random question
 * choice and how a Question is formatted.
 */
package com.soldevel.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.WorkManager;

import app.net.LoopbackServer;
import app.util.AppUtils;
import app.util.RemoteConfig;

import com.soldevel.quiz.mania.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AppTest extends QuizTestBase {
    @Test
    public void startLoadsEveryCategoryAndSchedulesTheReminder() throws Exception {
        QuizRepository repository = QuizRepository.getInstance();
        // The bundled data must give 24 categories, each with at least three questions.
        assertEquals(24, repository.getCategories().size());
        for (Category category : repository.getCategories()) {
            assertTrue(repository.getQuestions(category.getKey()).size() >= 3);
        }
        // Starting the app must have enqueued work under the "reminder" tag.
        assertFalse(WorkManager.getInstance(app).getWorkInfosByTag("reminder").get().isEmpty());
        assertFalse(AppUtils.isPremiumBought());
    }

    @Test
    public void remoteConfigReadsTheBundledCopyUntilADownloadReplacesIt() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance();
        // getInt follows "Data" and then reads "PingCount". A missing leaf (769) and a missing
        // parent (770) both fall back to the default, because parentOf returns null or optInt
        // finds nothing.
        assertEquals(5, config.getInt(-1, "Data", "PingCount"));
        assertEquals("quiz-home-banner", config.getString("", new String[] {"Data", "MopubBannerID"}));
        assertEquals(7, config.getInt(7, "Data", "Missing"));
        assertEquals(7, config.getInt(7, "Missing", "PingCount"));
        try (LoopbackServer server = new LoopbackServer()) {
            // load reads the kept copy or the asset at once and downloads on another thread. The
            // loop polls for up to 10 s until the downloaded 9 shows.
            config.load(app, "conf.bs", server.serve("/ok", 200, "{\"Data\": {\"PingCount\": 9}}".getBytes()));
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (config.getInt(-1, "Data", "PingCount") != 9 && System.nanoTime() < deadline) {
                Thread.sleep(20);
            }
            assertEquals(9, config.getInt(-1, "Data", "PingCount"));
            assertTrue(new File(app.getFilesDir(), "conf.bs").exists());
            // The handler releases a permit after it answers. Taking the /ok permit here makes the
            // tryAcquire below wait for the failing answers only.
            server.answered.acquire();

            // The first URL fails on its 503 status. The second passes the status check but its
            // "<html>" body cannot be parsed as JSON.
            for (String failing : new String[] {server.serve("/down", 503, "{}".getBytes()), server.serve("/bad", 200, "<html>".getBytes())}) {
                config.load(app, "conf.bs", failing);
                assertTrue(server.answered.tryAcquire(10, TimeUnit.SECONDS));
                // The pause gives the download thread time to finish after the answer. Each load
                // first rereads the kept copy from /ok, so 9 must remain.
                Thread.sleep(200);
                assertEquals(9, config.getInt(-1, "Data", "PingCount"));
            }
        }
    }

    @Test
    public void migrationMarksOnlyInstallsFirstStartedOnVersions1To2() {
        assertFalse(QuizPrefs.isUpgradedFromV3());
        // Version "1.5" and a cleared "remote_config" file make onCreate record 1.5 as the first
        // version. The "settings" file is reset to hold only dl_e=false.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.5";
        app.getSharedPreferences("remote_config", 0).edit().clear().commit();
        app.getSharedPreferences("settings", 0).edit().clear().putBoolean("dl_e", false).commit();
        app.onCreate();
        assertTrue(QuizPrefs.isUpgradedFromV3());
        // The download-quiz flag must still read false after the migration has run.
        assertFalse(QuizPrefs.isDownloadQuizEnabled());
    }

    @Test
    public void eventsReachTheAppsSinkAsKeyValuePairs() {
        // The trailing "unpaired" key has no value and must be dropped. The order of pairs is not
        // fixed, so both orders are accepted.
        AppUtils.logEvent("Test_Event", "a", "1", "b", "2", "unpaired");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        String logged = logs.get(logs.size() - 1).msg;
        assertTrue(logged, logged.equals("Test_Event a=1 b=2") || logged.equals("Test_Event b=2 a=1"));
        Map<String, String> data = new HashMap<>();
        data.put("os_version", "35");
        AppUtils.trackEvent("Tracked", data);
        logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals("Tracked os_version=35", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void randomQuestionSkipsLockedAndFinishedCategoriesAndAdvancesTheLevel() {
        QuizRepository repository = QuizRepository.getInstance();
        for (Category category : repository.getCategories()) {
            // Every category's level is set to its last question index, so the test treats them
            // all as finished.
            category.setLevel(repository.getQuestions(category.getKey()).size() - 1);
        }
        Category locked = repository.findCategory("10");
        assertTrue(locked.isLocked());
        locked.setLevel(0);
        // The only category left, "10", is locked, so no question can be picked.
        assertNull(repository.randomQuestion());
        AppUtils.markPremiumBought();
        Question question = repository.randomQuestion();
        // With level 0, the question at index 1 is picked, and the category's level moves to 1.
        assertSame(repository.getQuestions("10").get(1), question);
        assertEquals("10", question.getCategory());
        assertEquals(1, question.getLevel());
        assertEquals(1, locked.getLevel());
    }

    @Test
    public void questionPlacesTheRightAnswerAmongTheWrongOnes() {
        // The wrong answers are split on "|", giving three alongside the right one.
        Question question = new Question("Which?", "right", "w1|w2|w3");
        List<String> choices = question.getChoices();
        assertEquals(4, choices.size());
        assertEquals("right", choices.get(question.getCorrectIndex()));
        assertTrue(choices.containsAll(List.of("w1", "w2", "w3")));
        assertEquals("Which?\n" + choices.get(0) + ", " + choices.get(1) + ", " + choices.get(2) + ", or " + choices.get(3) + "?",
                question.formatQuestion());
        // A second call must still give 4 choices, not add the wrong answers again.
        assertEquals(4, question.getChoices().size());
        assertEquals(R.drawable.category_12, new Category(12, "Music").getIconRes());
        // An unknown category id such as 99 falls back to the category_9 icon.
        assertEquals(R.drawable.category_9, new Category(99, "Unknown").getIconRes());
    }
}
