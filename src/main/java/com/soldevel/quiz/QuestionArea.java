/*
 * A layout that shows one multiple-choice question with four answer buttons and grades the user's
 * tap. onFinishInflate collects the question text and four button-and-label pairs in id order, so
 * list index i matches choice i of the question. showRiddle then fills them in and resets them,
 * and it must run before any tap because the click handler reads the riddle field. A tap colours
 * the chosen button green or red, always marks the correct button green, disables all four buttons
 * and hides the remaining wrong choices.
 */
package com.soldevel.quiz;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppContext;
import app.util.AppUtils;

import com.soldevel.quiz.mania.R;
import com.ht.commons.ui.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class QuestionArea extends ConstraintLayout implements View.OnClickListener, View.OnTouchListener
{
    public QuestionArea(Context context) {
        super(context);
    }

    public QuestionArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads choices 0 to 3, so the question needs at least four choices. Each call restores the
     * clickability, selector background and visibility that a previous answer changed.
     */
    public void showRiddle(Question riddle) {
        this.riddle = riddle;

        questionText.setText(riddle.getQuestionText());

        for (int i = 0; i < 4; i++) {
            TextView choiceText = choiceTexts.get(i);
            choiceText.setText(this.riddle.getChoices().get(i));

            View choiceButton = choiceButtons.get(i);
            choiceButton.setClickable(true);
            choiceButton.setBackgroundResource(R.drawable.choice_button_selector);
            choiceButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choice_1_button) {
        } else if (v.getId() == R.id.choice_2_button) {
        } else if (v.getId() == R.id.choice_3_button) {
        } else if (v.getId() == R.id.choice_4_button) {
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        questionText = findViewById(R.id.questionTextView);

        // The lists are cleared first so a repeat call does not append a second set and each list
        // keeps exactly four entries.
        choiceButtons.clear();
        choiceTexts.clear();

        choiceButtons.add(findViewById(R.id.choice_1_button));
        choiceButtons.add(findViewById(R.id.choice_2_button));
        choiceButtons.add(findViewById(R.id.choice_3_button));
        choiceButtons.add(findViewById(R.id.choice_4_button));

        choiceTexts.add(findViewById(R.id.choice_1_text));
        choiceTexts.add(findViewById(R.id.choice_2_text));
        choiceTexts.add(findViewById(R.id.choice_3_text));
        choiceTexts.add(findViewById(R.id.choice_4_text));

        for (int i = 0; i < 4; i++) {
            View choiceButton = choiceButtons.get(i);
            TextView choiceText = choiceTexts.get(i);
            choiceText.setTypeface(AppUtils.loadTypeface("fonts/GillSans-SemiBold.ttf", AppContext.current()));

            // A per-iteration final copy of i gives each listener its own choice index.
            final int choiceIndex = i;
            choiceButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    // Correctness here comes from comparing the chosen choice's text with
                    // getCorrectAnswer, while the green highlight below uses getCorrectIndex.
                    if (TextUtils.equals(riddle.getChoices().get(choiceIndex), riddle.getCorrectAnswer())) {
                        v.setBackgroundResource(R.drawable.choice_green);

                        AppUtils.logEvent("User_Made_Choice", "is_correct", "true");
                    } else {
                        v.setBackgroundResource(R.drawable.choice_red);
                        AppUtils.logEvent("User_Made_Choice", "is_correct", "false");
                    }

                    //increase answered count
                    QuizPrefs.incrementAnswerClickedCount();

                    // This runs after the tapped button is coloured, so a correct tap ends green
                    // and a wrong tap leaves one red and one green button.
                    choiceButtons.get(riddle.getCorrectIndex()).setBackgroundResource(R.drawable.choice_green);

                    // Example: with the correct index 0 and a tap on choice 2, buttons 0 (green)
                    // and 2 (red) stay visible, 1 and 3 are hidden, and none is clickable until
                    // the next showRiddle.
                    for (int i = 0; i < 4; i++) {
                        View choiceButton = choiceButtons.get(i);
                        choiceButton.setClickable(false);
                        if (v == choiceButton) {
                        } else if (i == riddle.getCorrectIndex()) {
                            //keep
                        } else {
                            choiceButtons.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    // View.OnTouchListener
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    CustomFontTextView questionText;

    /**
     * Filled only in onFinishInflate; showRiddle and the click handlers index them 0 to 3.
     */
    List<View> choiceButtons = new ArrayList<>();
    List<TextView> choiceTexts = new ArrayList<>();

    Question riddle;
}
