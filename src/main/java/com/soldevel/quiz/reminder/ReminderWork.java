/*
 * Runs as a periodic background job that may open DailyRiddleActivity with a random question. It
 * opens the activity only if quiz download is enabled and the local hour is 8 to 21 inclusive.
 * Either premium must be bought or the app must not be in the foreground. More than the configured
 * interval must also have passed since the last recorded show time. The show time is saved before
 * the launch is posted to the main thread. doWork returns success on every path, even when nothing
 * is shown.
 */
package com.soldevel.quiz.reminder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.AppContext;
import app.util.AppUtils;
import app.util.Logger;
import app.util.RemoteConfig;

import com.soldevel.quiz.DailyRiddleActivity;
import com.soldevel.quiz.Question;
import com.soldevel.quiz.QuizPrefs;
import com.soldevel.quiz.QuizRepository;

import java.util.Calendar;
import java.util.HashMap;

public class ReminderWork extends Worker
{
    public ReminderWork(@NonNull Context context, @NonNull WorkerParameters workerParams)
    {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork()
    {
        if (QuizPrefs.isDownloadQuizEnabled())
        {
            Calendar cal = Calendar.getInstance();
            int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);

            // Both bounds are inclusive: 21:59 passes, while 22:00 and 7:59 fail.
            if (hourOfDay >= HOUR_START && hourOfDay <= HOUR_END)
            {
                if (AppUtils.isPremiumBought() || !AppContext.isForeground())
                {
                    long now = System.currentTimeMillis();
                    long latestDialogShowTime = QuizPrefs.getDialogShowTime();
                    // The default of 420 minutes gives 420*60*1000 = 25,200,000 ms, which is 7
                    // hours.
                    long showInterval = RemoteConfig.getInstance().getInt(420, "Data", "DailyRiddleInterval") * 60 * 1000;

                    if (now - latestDialogShowTime > showInterval)
                    {
                        // The time is saved here, before the launch. A run within the interval is
                        // therefore skipped even if no question is found or the activity fails to
                        // start.
                        QuizPrefs.setDialogShowTime(now);
                        // The launch runs later on the main thread. doWork does not wait for it
                        // and returns at once.
                        new Handler(Looper.getMainLooper()).post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                Logger.log("reminder:", "reminder work start");
                                Intent intent = new Intent(AppContext.current(), DailyRiddleActivity.class);

                                Question quiz = QuizRepository.getInstance().randomQuestion();
                                // With no question, only an analytics event is logged, and the
                                // saved show time still holds.
                                if (null == quiz)
                                {
                                    Logger.log("dailyriddle", "quiz = null");
                                    AppUtils.logEvent("No_Riddle_To_Push");
                                    return;
                                }
                                intent.putExtra("EXTRA_KEY_RIDDLE", quiz.formatQuestion());
                                intent.putExtra("EXTRA_KEY_ANSWER", quiz.getCorrectAnswer());

                                intent.putExtra("daily_riddle_clicked_category", quiz.getCategory());
                                intent.putExtra("daily_riddle_clicked_riddle_index", quiz.getLevel());
                                // NEW_TASK lets the activity start from a context that is not an
                                // Activity. CLEAR_TOP reuses an existing DailyRiddleActivity in
                                // the task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                Logger.log("dailyriddle", "quiz = " + quiz.getQuestionText());
                                Logger.log("dailyriddle", "quiz answer = " + quiz.getCorrectAnswer());
                                // A failed launch is caught and only logged as an event, so the
                                // tracking event below is sent only after a successful start.
                                try
                                {
                                    AppContext.current().startActivity(intent);
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("os_version", "" + Build.VERSION.SDK_INT);
                                    AppUtils.trackEvent("Daily_Riddle_Pushed_Work_Runtime_2_0", params);
                                } catch (Exception e)
                                {
                                    AppUtils.logEvent("Start_Activity_Failed");
                                }
                            }
                        });
                    }
                }
            }
        }
        return ListenableWorker.Result.success();
    }

    /**
     * These are the inclusive bounds of the allowed hour-of-day window used in doWork.
     */
    private static final int HOUR_START = 8;
    private static final int HOUR_END = 21;

}
