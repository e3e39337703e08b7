/*
 * Shows a switch bound to QuizPrefs' download-quiz flag and a label with the installed version
 * name. Every flip of the switch stores the flag and logs an analytics event.
 */
package com.soldevel.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import app.util.AppUtils;

import com.soldevel.quiz.mania.R;

/**
 * The daily quiz switch and the app's version. Opened from the home header.
 */
public class SettingsActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Switch dailyQuizSwitch = findViewById(R.id.daily_quiz_switch);
        // The switch is checked before the listener is attached, so setting the stored value does
        // not fire a change event.
        dailyQuizSwitch.setChecked(QuizPrefs.isDownloadQuizEnabled());
        dailyQuizSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                QuizPrefs.setDownloadQuizEnabled(isChecked);
                // The flag is logged as the text "true" or "false".
                AppUtils.logEvent("Settings_Daily_Quiz_Changed", "enabled", "" + isChecked);
            }
        });

        TextView versionText = findViewById(R.id.version_text);
        versionText.setText(getString(R.string.version, AppUtils.getVersionName(this)));
    }
}
