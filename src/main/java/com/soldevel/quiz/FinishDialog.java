/*
 * Dialog shown by QuestionFragment when a forward move passes the last question; it inflates its
 * own layout and wires only the finish button, which closes the dialog and sends a back press to
 * the host.
 */
package com.soldevel.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.soldevel.quiz.mania.R;

public class FinishDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    ImageView finishButton;

    public FinishDialog(Activity activity,int style) {
        super(activity,style);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the id check, so any click routed here closes the dialog; the back
        // press is sent only when the host is a MainActivity.
        this.dismiss();
        int id = v.getId();
        if (id == R.id.btn_finish) {
            if(activity instanceof  MainActivity )
            {
                activity.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_riddle_finish_dialog);
        finishButton = findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);
    }
}
