/*
 * Shows the questions of one category one at a time and moves between them with a slide-and-fade.
 * The position is not kept here but in the category's stored level, so moveQuestion reads it,
 * changes it by one and writes it back before animating. Two stacked QuestionArea views share the
 * work: the incoming question is drawn on questionViewB, which slides over questionViewA, and when
 * the animation ends questionViewA takes the same question and questionViewB is hidden again.
 * After each forward move the code may open a rating screen or an interstitial ad.
 */
package com.soldevel.quiz;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.soldevel.quiz.mania.R;
import com.ht.commons.rate.RateGuideActivity;

import app.util.AdManager;
import app.util.AppUtils;
import app.util.RemoteConfig;
import app.util.SettingsStore;

import java.util.List;

public class QuestionFragment extends Fragment implements
        View.OnTouchListener,View.OnClickListener {

    /**
     * Source of the question list and owner of the persisted position; set through setCategory or,
     * for a recreated fragment, restored in onCreateView.
     */
    Category category;

    Question currentQuestion;
    List<Question> questions;
    QuestionArea questionViewA,questionViewB;
    ImageView prevButton,nextButton,shareButton,backButton;
    private boolean pendingReload;

    enum Direction
    {
        NEXT,
        PREV
    }
    /**
     * True only while questionViewA is unassigned, that is before onCreateView has built the views
     * or after it returned early on an empty question list.
     */
    public void markPendingReload() {
        pendingReload = questionViewA == null;
    }
    public  void moveQuestion(Direction direction)
    {
        float distX = 1F;
        int questionPos = category.getLevel();
        if(direction == Direction.NEXT)
        {
            questionPos++;
            // Moving past the end, e.g. level 19 in a list of 20 gives 20, opens FinishDialog and
            // returns without saving a level or animating.
            if(questionPos >= questions.size())
            {
                FinishDialog dialog = new FinishDialog(getActivity(), R.style.CustomDialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                return;
            }
            // The new position is saved before the animation starts, so onAnimationEnd and any
            // later move read the updated level.
            currentQuestion = questions.get(questionPos);
            category.setLevel(questionPos);
            questionViewB.showRiddle(currentQuestion);
            distX = 1F;
        }
        else if(direction == Direction.PREV)
        {
            // At the first question a backward move does nothing; there is no wrap to the last
            // one.
            if(questionPos <= 0)
                return;
            questionPos--;
            category.setLevel(questionPos);
            currentQuestion = questions.get(questionPos);
            questionViewB.showRiddle(currentQuestion);
            distX = -1F;
        }
        // distX is in widths of questionViewB: 1 starts it one full width to the right for NEXT,
        // -1 one width to the left for PREV; both slide to 0 while fading in from transparent,
        // over 200 ms.
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, distX,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F);
        final int totalDuration  = 200;
        animation.setDuration(totalDuration);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(totalDuration);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only now does questionViewA switch to the new question, so it stays unchanged
                // behind questionViewB while that view slides in.
                questionViewA.showRiddle(currentQuestion);
                questionViewB.setVisibility(View.GONE);
                // The next button is always re-enabled here, since running past the end is caught
                // in moveQuestion before any animation.
                if( category.getLevel() == 0) {
                    prevButton.setAlpha(0.4f);
                    prevButton.setEnabled(false);
                } else {
                    prevButton.setAlpha(1.0f);
                    prevButton.setEnabled(true);
                }
                nextButton.setAlpha(1.0f);
                nextButton.setEnabled(true);
                if(direction == Direction.NEXT) {
                    // Each completed forward move counts as one use for the ad interval below.
                    AppUtils.incrementActivityUseCount();
                    // The rating screen opens once, when the stored answer count equals the remote
                    // PingCount value; setRateShown then blocks it on later moves. On the move
                    // that opens it, no ad is tried.
                    if (!QuizPrefs.hasRateShown() && QuizPrefs.getAnswerClickedCount() == RemoteConfig.getInstance().getInt(-1, "Data", "PingCount")) {
                        final Intent intent = new Intent(getActivity(),RateGuideActivity.class);
                        intent.putExtra("EXTRA_EMAIL","feedback@mail.example");
                        intent.putExtra("EXTRA_BODY","Quiz Feedback");
                        intent.putExtra("EXTRA_SUBJECT","Android " + getString(R.string.app_name));
                        startActivity(intent);
                        AppUtils.logEvent("First_Five_Answers_Finished_Rate_Clicked");
                        QuizPrefs.setRateShown();
                    } else {
                        // An ad is allowed for non-premium users once more moves than
                        // PopUpNextInterval have passed since the last closed ad, e.g. use count
                        // 12, last stored 5, interval 6 gives 7 > 6; AdManager must still report
                        // the NEXT slot ready.
                        boolean canShowAd = !AppUtils.isPremiumBought() && (AppUtils.getActivityUseCount() - SettingsStore.getInstance()
                                .getInt("last_interstitial_show_count", 0))
                                > RemoteConfig.getInstance().getInt(0,"Data", "PopUpNextInterval");
                        if(canShowAd && AdManager.getInstance().canShow("NEXT")) {
                            AdManager.getInstance().show("NEXT", getActivity(), new AdManager.Callback() {
                                @Override
                                public void onAdClosed() {
                                    // Recording the use count when the ad closes restarts the
                                    // interval from this move.
                                    SettingsStore.getInstance().putInt("last_interstitial_show_count", AppUtils.getActivityUseCount());
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        questionViewB.setVisibility(View.VISIBLE);
        questionViewB.bringToFront();
        // Both buttons stay disabled for the 200 ms animation so a second tap cannot start an
        // overlapping move; onAnimationEnd turns them back on.
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        questionViewB.startAnimation(animationSet);
    }

    /**
     * Saves the category's position in the repository list so onCreateView can restore it after
     * recreation; a category not in the list gives -1 from indexOf and nothing is stored.
     */
    public void setCategory(Category category) {
        this.category = category;
        int index = QuizRepository.getInstance().getCategories().indexOf(category);
        if(index >= 0 && index < QuizRepository.getInstance().getCategories().size())
            SettingsStore.getInstance().putInt("cached_fragement_index",index);
    }

    public interface QuestionCallback {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuestionCallback) {
            QuestionCallback callback = (QuestionCallback) context;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Prev logs before moving and next after; back only acts when the host is a MainActivity.
        switch (v.getId())
        {
            case R.id.prev:
                AppUtils.logEvent("Quiz_Detail_Prev_Clicked");
                moveQuestion(Direction.PREV);
                break;
            case R.id.next:
                moveQuestion(Direction.NEXT);
                AppUtils.logEvent("Quiz_Detail_Next_Clicked");
                break;
            case R.id.back:
                if(getActivity() instanceof MainActivity)
                {
                    getActivity().onBackPressed();
                    AppUtils.logEvent("Quiz_Detail_Back_Clicked");
                }
                break;
            case R.id.share:
            {
                AppUtils.logEvent("Quiz_Share_Button_Clicked");
                // Shares the current question with its four choices plus a store link built from
                // the package name; any exception while building or launching the share intent is
                // only logged, so a missing share target does not crash the screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    String shareBody = String.format("%s, try this quiz app: https://play.google.com/store/apps/details?id=%s",
                            currentQuestion.formatQuestion(),getActivity().getPackageName());
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("text/plain");
                    startActivity(intent);
                } catch(Exception e) {
                    AppUtils.logEvent("Error_During_Sharing");
                }
            }
            break;
            default:
                break;
        }
    }

    public QuestionFragment() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A recreated fragment has no category, so the cached index is used, defaulting to 0. An
        // index out of range falls back to the first category.
        if(category == null)
        {
            int index = SettingsStore.getInstance().getInt("cached_fragement_index",0);
            if(index >=0 && index < QuizRepository.getInstance().getCategories().size())
                category = QuizRepository.getInstance().getCategories().get(index);
            else
                category = QuizRepository.getInstance().getCategories().get(0);
            // Logs the index actually read, even when it was out of range and the first category
            // was used instead.
            AppUtils.logEvent("Fragment_Category_Is_Null","category_index",index + "");
        } else {
            AppUtils.logEvent("Fragment_Category_Is_NotNull");
        }
        View rootView = inflater.inflate(
                R.layout.fragment_question, container, false);

        // The stored level must be a valid index into questions. An empty list is logged and
        // leaves the screen without a question, with only its back button.
        final int questionPos = category.getLevel();
        questions = QuizRepository.getInstance().getQuestions(category.getKey());
        if(questions.size() == 0) {
            AppUtils.logEvent("Riddle_Size_Is_Zero","category", category.getKey());
            // Only the back button is wired here; the question views and other buttons stay
            // unassigned.
            rootView.findViewById(R.id.back).setOnClickListener(this);
            return rootView;
        }
        currentQuestion = questions.get(questionPos);
        // Both views start on the same question, with questionViewB hidden until moveQuestion
        // needs it.
        questionViewA = rootView.findViewById(R.id.question1);
        questionViewA.showRiddle(currentQuestion);
        questionViewB = rootView.findViewById(R.id.question2);
        questionViewB.showRiddle(currentQuestion);
        questionViewB.setVisibility(View.GONE);
        backButton = rootView.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        nextButton = rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        prevButton = rootView.findViewById(R.id.prev);
        prevButton.setOnClickListener(this);
        shareButton = rootView.findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        // Same rule as in onAnimationEnd: the previous button is half-faded and disabled only on
        // the first question.
        if( questionPos == 0) {
            prevButton.setAlpha(0.4f);
            prevButton.setEnabled(false);
        } else {
            prevButton.setAlpha(1.0f);
            prevButton.setEnabled(true);
        }
        nextButton.setAlpha(1.0f);
        nextButton.setEnabled(true);
        if(category == null) {
            AppUtils.logEvent("Debug_mCategory_IS_Null");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
