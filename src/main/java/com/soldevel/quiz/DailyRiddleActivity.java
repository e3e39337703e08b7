/*
 * Shows a daily riddle passed in intent extras, with buttons to close, to turn off the daily quiz
 * after a confirmation dialog, or to open MainActivity with the riddle's category and index to see
 * the answer. onCreate binds the views before loadRiddleFromIntent runs, because loading writes
 * into riddleTextView. onNewIntent reloads the riddle from the new intent, and finish is guarded
 * so the fade-out runs only once.
 */
package com.soldevel.quiz;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soldevel.quiz.mania.R;

import app.util.ActivityTracker;
import app.util.AppContext;
import app.util.AppUtils;

public class DailyRiddleActivity extends Activity {

	/**
	 * Set by the first finish call; later calls return early.
	 */
	boolean finished;

	private String category;
	private int riddleIndex;

	private String riddle;
	private TextView riddleTextView;

	/**
	 * Finishes when the extras are missing, when the riddle or category is empty, or when the
	 * index is negative; the defaults "" and -1 make absent values fail that check. Any exception
	 * is logged, using its text as the event name.
	 */
	void loadRiddleFromIntent(Intent intent) {

		if(intent != null && intent.getExtras() != null) {

			try {

				riddle = intent.getExtras().getString("EXTRA_KEY_RIDDLE");
				category = intent.getExtras().getString("daily_riddle_clicked_category", "");
				riddleIndex = intent.getExtras().getInt("daily_riddle_clicked_riddle_index", -1);

				if(TextUtils.isEmpty(riddle) || TextUtils.isEmpty(category) || riddleIndex < 0) {
					finish();
				}else {
					riddleTextView.setText(riddle);
				}

			}catch (Exception e) {
				AppUtils.logEvent(e.toString());
			}

		} else  {

			finish();
			AppUtils.logEvent("Daily_Riddle_Activity_Intent_Extra_Null_Finished");

		}

	}

	@Override
	public void finish() {
		// For example, the view-answer button calls finish after startActivity, and a second call
		// here does nothing.
		if(finished) return;
		finished = true;
		super.finish();
		overridePendingTransition(0, R.anim.fade_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fade_in, 0);

		// Portrait is forced only below Android O.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		ActivityTracker.getInstance().track(this);

		setContentView(R.layout.activity_dailyriddle);

		riddleTextView = findViewById(R.id.riddle_text_view);
		riddleTextView.setTypeface(AppUtils.loadTypeface("fonts/Bitter-Bold.ttf", AppContext.current()));

		findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				finish();
				AppUtils.logEvent("Daily_Riddle_Close_Clicked");
			}
		});

		// Only Yes changes the setting; neither button closes this activity.
		findViewById(R.id.disable_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {

				AppUtils.logEvent("Disable_Clicked");

				AlertDialog.Builder builder = new AlertDialog.Builder(DailyRiddleActivity.this);
				builder.setMessage("Are you sure you want to disable Daily Quiz");

				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AppUtils.logEvent("Disable_Alert_No_Clicked");
					}
				});

				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						QuizPrefs.setDownloadQuizEnabled(false);
						AppUtils.logEvent("Disable_Alert_Disable_Clicked");
					}
				});

				builder.create().show();
			}
		});

		findViewById(R.id.view_answer_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				AppUtils.logEvent("Daily_Riddle_View_Answer_Clicked");
				// Passes the category and index from the most recently loaded intent.
				Intent intent = new Intent(DailyRiddleActivity.this, MainActivity.class);
				intent.putExtra("daily_riddle_clicked_category", category);
				intent.putExtra("daily_riddle_clicked_riddle_index", riddleIndex);
				startActivity(intent);
				finish();
			}
		});

		// Runs after the views are bound, since loading sets the riddle text.
		loadRiddleFromIntent(getIntent());

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is read directly; getIntent still returns the one that launched the
		// activity.
		loadRiddleFromIntent(intent);
	}
}
