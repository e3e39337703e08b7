/*
 * Enqueues a periodic ReminderWork request tagged "reminder", with an interval taken in hours from
 * remote config, through one lazily created shared instance.
 */
package com.soldevel.quiz.reminder;

import android.os.Build;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.util.RemoteConfig;

import java.util.concurrent.TimeUnit;

public class ReminderScheduler
{
    private static ReminderScheduler instance;

    public static ReminderScheduler getInstance()
    {
        if (null == instance)
        {
            instance = new ReminderScheduler();
        }
        return instance;
    }

    public void schedule()
    {
        // Below API 23 nothing is scheduled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            return;
        }
        // The default of 4 hours gives 4*60*60*1000 = 14,400,000 ms.
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(ReminderWork.class, RemoteConfig.getInstance().getInt(4, "Data", "ScheduleInterval") * 60 * 60 * 1000, TimeUnit.MILLISECONDS);
        PeriodicWorkRequest request = builder.addTag("reminder")
                .build();
        // Each call enqueues another request.
        WorkManager.getInstance().enqueue(request);
    }
}
