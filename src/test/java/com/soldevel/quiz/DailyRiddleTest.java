/*
 * Tests the daily riddle: the rules under which ReminderWork opens DailyRiddleActivity, the riddle
 * screen's disable and view-answer buttons with their handling of missing extras, and the answer
 * screen's link home. Local hours are set by moving the default time zone, so the real clock time
 * does not matter.
 */
package com.soldevel.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.TestWorkerBuilder;

import app.util.AppUtils;

import com.soldevel.quiz.mania.R;
import com.soldevel.quiz.reminder.ReminderWork;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DailyRiddleTest extends QuizTestBase {
    /** Runs ReminderWork as WorkManager would, with the clock's hour moved to hour, and returns what it opened. */
    Intent runReminder(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the GMT offset that makes the local hour equal to hour, within -12 to +11. For
        // hour 12 at 20 UTC: (12-20)%24 = -8, +36 = 28, %24 = 4, -12 = -8, so GMT-8, where it is
        // 12:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", ((hour - utcHour) % 24 + 36) % 24 - 12)));
        // doWork runs on this thread, and idle() runs before the started activity is read.
        TestWorkerBuilder.from(app, ReminderWork.class, Executors.newSingleThreadExecutor()).build().doWork();
        idle();
        // Returns null when the run opened nothing, and consumes the intent so the next call sees
        // only new starts.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void reminderWorkOpensTheDailyRiddleOnlyWhenItsRulesAllow() throws Exception {
        // The periodic run that the start enqueued is cancelled, so that only this test runs the work.
        WorkManagerImpl.getInstance(app).cancelAllWorkByTag("reminder").getResult().get();
        Configuration work = WorkManagerImpl.getInstance(app).getConfiguration();
        // Waits for WorkManager to settle after the cancel, so no background run can start an
        // activity during the checks.
        AppRunner.awaitIdle(work.getExecutor(), work.getTaskExecutor());
        TimeZone zone = TimeZone.getDefault();
        // The test treats eight hours ago as a time outside the interval between riddles.
        long longAgo = System.currentTimeMillis() - 8 * 60 * 60 * 1000L;
        try {
            QuizPrefs.setDownloadQuizEnabled(true);
            QuizPrefs.setDialogShowTime(longAgo);
            Intent riddle = runReminder(12);
            assertEquals(DailyRiddleActivity.class.getName(), riddle.getComponent().getClassName());
            Question question = QuizRepository.getInstance().getQuestions(riddle.getStringExtra("daily_riddle_clicked_category"))
                    .get(riddle.getIntExtra("daily_riddle_clicked_riddle_index", -1));
            assertEquals(question.formatQuestion(), riddle.getStringExtra("EXTRA_KEY_RIDDLE"));
            // Straight after the riddle opened, a second run falls inside the interval and opens
            // nothing.
            assertNull("within the interval", runReminder(12));

            // The show time is moved back again, so the nulls that follow come from the hour, the
            // switch or the foreground, not the interval.
            QuizPrefs.setDialogShowTime(longAgo);
            assertNull("at night", runReminder(22));
            assertNull("before eight", runReminder(7));
            QuizPrefs.setDownloadQuizEnabled(false);
            // At hour 8 the switch is the rule being tested.
            assertNull("turned off", runReminder(8));
            QuizPrefs.setDownloadQuizEnabled(true);
            home();
            assertNull("in the foreground", runReminder(21));
            AppUtils.markPremiumBought();
            // A premium user gets the riddle even while the app is in the foreground.
            assertNotNull("premium in the foreground", runReminder(21));
        } finally {
            // runReminder changes the JVM-wide default zone, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void riddleScreenShowsTheRiddleDisablesAndOpensItsQuestion() {
        Intent intent = new Intent(app, DailyRiddleActivity.class).putExtra("EXTRA_KEY_RIDDLE", "Which?")
                .putExtra("daily_riddle_clicked_category", "9").putExtra("daily_riddle_clicked_riddle_index", 2);
        DailyRiddleActivity riddle = start(DailyRiddleActivity.class, intent);
        assertEquals("Which?", ((TextView) riddle.findViewById(R.id.riddle_text_view)).getText().toString());
        QuizPrefs.setDownloadQuizEnabled(true);
        click(riddle, R.id.disable_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(QuizPrefs.isDownloadQuizEnabled());
        click(riddle, R.id.disable_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(QuizPrefs.isDownloadQuizEnabled());

        // Viewing the answer closes the riddle and opens MainActivity on category "9" at question
        // index 2.
        click(riddle, R.id.view_answer_button);
        assertTrue(riddle.isFinishing());
        MainActivity home = (MainActivity) startNext();
        QuestionFragment screen = (QuestionFragment) home.getFragmentManager().findFragmentById(R.id.mainLayout);
        assertEquals("9", screen.category.getKey());
        assertSame(screen.questions.get(2), screen.currentQuestion);

        // A riddle screen with no extras, or with index -1, finishes at once.
        assertTrue(start(DailyRiddleActivity.class, new Intent(app, DailyRiddleActivity.class)).isFinishing());
        riddle = start(DailyRiddleActivity.class, intent.putExtra("daily_riddle_clicked_riddle_index", -1));
        assertTrue(riddle.isFinishing());
    }

    @Test
    public void answerScreenShowsTheAnswerAndViewMoreGoesHome() {
        DailyRiddleAnswerActivity answer = start(DailyRiddleAnswerActivity.class,
                new Intent(app, DailyRiddleAnswerActivity.class).putExtra("extra_answer", "Paris"));
        assertEquals("Paris", ((TextView) answer.findViewById(R.id.answer_text_view)).getText().toString());
        click(answer, R.id.view_more_button);
        assertTrue(answer.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
