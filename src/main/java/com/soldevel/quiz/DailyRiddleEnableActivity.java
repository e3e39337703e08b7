/*
 * Asks the user to turn on the daily quiz: Enable sets QuizPrefs on, Skip leaves it unchanged, and
 * both buttons log an event and close the screen.
 */
package com.soldevel.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.soldevel.quiz.mania.R;

import app.util.AppUtils;

public class DailyRiddleEnableActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_enable_dailyriddle);

		findViewById(R.id.enable_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				AppUtils.logEvent("Daily_Riddle_Enable_Clicked");
				QuizPrefs.setDownloadQuizEnabled(true);
				DailyRiddleEnableActivity.this.finish();
			}
		});

		findViewById(R.id.skip_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				AppUtils.logEvent("Daily_Riddle_Skip");
				DailyRiddleEnableActivity.this.finish();
			}
		});

	}
}
