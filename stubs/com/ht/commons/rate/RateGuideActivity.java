// Stand-in for the maker's shared rate screen (outside code that can't be had here): Rate opens the
// store's page, Feedback an e-mail with the EXTRA_EMAIL, EXTRA_SUBJECT and EXTRA_BODY extras; both
// then close the screen.
package com.ht.commons.rate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.util.AppUtils;

public class RateGuideActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Button rateButton = new Button(this);
        rateButton.setText("Rate");
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.rateApp(RateGuideActivity.this);
                finish();
            }
        });

        Button feedbackButton = new Button(this);
        feedbackButton.setText("Feedback");
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.sendEmail(RateGuideActivity.this, getIntent().getStringExtra("EXTRA_EMAIL"),
                        getIntent().getStringExtra("EXTRA_SUBJECT"), getIntent().getStringExtra("EXTRA_BODY"));
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(rateButton);
        layout.addView(feedbackButton);
        setContentView(layout);
    }
}
