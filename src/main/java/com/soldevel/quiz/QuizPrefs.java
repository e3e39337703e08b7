/*
 * Static getters and setters over SettingsStore keys for the rating prompt, the answer count that
 * triggers it, an upgrade flag that decides category locking in QuizRepository, and a
 * download-quiz switch with its show time. Nothing is held in fields; each call reads or writes
 * the store directly.
 */
package com.soldevel.quiz;

import app.util.SettingsStore;

public class QuizPrefs {

    private final static String PREF_KEY_RATE_HAS_SHOWN = "PREF_KEY_RATE_HAS_SHOWN";
    private final static String PREF_KEY_ANSWER_CLICKED_COUNT = "PREF_KEY_ANSWER_CLICKED_COUNT";
    private final static String PREF_KEY_IS_UPGRADED_FROM_V3 = "is_upgrade_from_3";
    private final static String PREF_KEY_DOWNLOAD_QUIZ_ENABLED = "dl_e_quiz";
    private final static String PREF_KEY_DOWNLOAD_QUIZ_SHOW_TIME = "dl_show_time";

    public static void setUpgradedFromV3() {
        SettingsStore.getInstance().putBoolean(PREF_KEY_IS_UPGRADED_FROM_V3,true);
    }
    public static boolean isUpgradedFromV3() {
        return SettingsStore.getInstance().getBoolean(PREF_KEY_IS_UPGRADED_FROM_V3,false);
    }
    public static boolean hasRateShown() {
        return SettingsStore.getInstance().getBoolean(PREF_KEY_RATE_HAS_SHOWN, false);
    }

    public static void setRateShown() {
        SettingsStore.getInstance().putBoolean(PREF_KEY_RATE_HAS_SHOWN, true);
    }

    public static int getAnswerClickedCount() {
        // Defaults to 1, so the first incrementAnswerClickedCount stores 2.
        return SettingsStore.getInstance().getInt(PREF_KEY_ANSWER_CLICKED_COUNT, 1);
    }

    public static void incrementAnswerClickedCount() {
        SettingsStore.getInstance().putInt(PREF_KEY_ANSWER_CLICKED_COUNT, getAnswerClickedCount() + 1);
    }

    public static boolean isDownloadQuizEnabled() {
        return SettingsStore.getInstance().getBoolean(PREF_KEY_DOWNLOAD_QUIZ_ENABLED,false);
    }

    public static void setDownloadQuizEnabled(boolean enabled)
    {
        SettingsStore.getInstance().putBoolean(PREF_KEY_DOWNLOAD_QUIZ_ENABLED, enabled);
    }

    public static long getDialogShowTime() {
        // The first read stores the current time and returns it; later reads return that first
        // value until setDialogShowTime overwrites it.
        if(!SettingsStore.getInstance().contains(PREF_KEY_DOWNLOAD_QUIZ_SHOW_TIME)) {
            SettingsStore.getInstance().putLong(PREF_KEY_DOWNLOAD_QUIZ_SHOW_TIME, System.currentTimeMillis());
        }
        return SettingsStore.getInstance().getLong(PREF_KEY_DOWNLOAD_QUIZ_SHOW_TIME, 0L);
    }

    public static void setDialogShowTime(long date)
    {
        SettingsStore.getInstance().putLong(PREF_KEY_DOWNLOAD_QUIZ_SHOW_TIME,date);
    }
}
