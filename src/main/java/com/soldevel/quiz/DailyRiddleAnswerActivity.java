/*
 * Shows the answer text from the "extra_answer" extra in Bitter fonts. View more opens
 * MainActivity with CLEAR_TOP and NEW_TASK and closes this screen, and a new intent replaces the
 * shown answer.
 */
package com.soldevel.quiz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.soldevel.quiz.mania.R;

import app.util.AppContext;
import app.util.AppUtils;

public class DailyRiddleAnswerActivity extends Activity {

	boolean finished;

	private TextView answerTextView;
	private String answer;

	/**
	 * Reads from getIntent, so onNewIntent calls setIntent first; the intent must carry extras.
	 */
	void showAnswer() {
		answer = getIntent().getExtras().getString("extra_answer");
		answerTextView.setText(answer);
	}

	@Override
	public void finish() {
		// Guards against a second finish so the fade-out runs once.
		if(finished) return;
		finished = true;
		super.finish();
		overridePendingTransition(0, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		overridePendingTransition(R.anim.fade_in, 0);

		setContentView(R.layout.activity_dailyriddle_answer);

		((TextView) findViewById(R.id.title_text_view)).setTypeface(
				AppUtils.loadTypeface("fonts/Bitter-Regular.ttf", AppContext.current())
		);

		answerTextView = findViewById(R.id.answer_text_view);
		answerTextView.setTypeface(AppUtils.loadTypeface("fonts/Bitter-Bold.ttf", AppContext.current()));

		// Runs only after answerTextView is assigned.
		showAnswer();

		findViewById(R.id.view_more_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				AppUtils.logEvent("Daily_Riddle_View_More_Clicked");
				Intent intent = new Intent(DailyRiddleAnswerActivity.this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showAnswer();
	}
}
