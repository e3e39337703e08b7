/*
 * Shows the premium upsell screen with two buttons. The enable button logs a click and passes this
 * activity to QuizApplication.launchPurchaseFlow, while the skip button logs and finishes the
 * screen. Both labels use the same bundled font.
 */
package com.soldevel.quiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.AppContext;
import app.util.AppUtils;

import com.soldevel.quiz.mania.R;

public class PremiumActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        TextView enableButton = findViewById(R.id.enable_button);
        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent("Premium_Buy_Premium_Clicked");
                // The cast relies on AppContext.current() returning the QuizApplication instance,
                // as QuizApplication.getInstance does too.
                QuizApplication app = (QuizApplication) AppContext.current();
                app.launchPurchaseFlow(PremiumActivity.this);
            }
        });

        TextView closeButton = findViewById(R.id.skip_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.logEvent("Premium_Close_Clicked");
                finish();
            }
        });

        enableButton.setTypeface(AppUtils.loadTypeface("fonts/PaytoneOne-Regular.ttf", AppContext.current()));
        closeButton.setTypeface(AppUtils.loadTypeface("fonts/PaytoneOne-Regular.ttf", AppContext.current()));
    }
}
