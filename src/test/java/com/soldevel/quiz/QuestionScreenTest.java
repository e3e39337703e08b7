/*
 * Tests of the question screen, each reached by opening category tile 1 from the home grid through
 * QuizTestBase, then driving its choice, next, prev, share and back controls. Assertions check the
 * views, the level saved on the Category object, the answer count kept in QuizPrefs and the
 * activity starts that Robolectric records. Every click goes through the base class, which idles
 * the main looper afterwards, so fragment changes and dialogs have run before each check.
 */
package com.soldevel.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ht.commons.rate.RateGuideActivity;
import com.soldevel.quiz.mania.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuestionScreenTest extends QuizTestBase {
    /**
     * Robolectric's drawable shadow records the resource the background was inflated from, so a
     * marked choice can be compared with an R.drawable id.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void answeringMarksTheChoicesAndCountsTheAnswer() {
        // Position 0 is the header, so 1 is the first category tile; ScreensTest shows it opens
        // category "9".
        QuestionFragment screen = (QuestionFragment) clickTile(home(), 1);
        int right = screen.currentQuestion.getCorrectIndex();
        // Picks another of the four choices, wrapping past the end: a right index of 3 gives 0.
        int wrong = (right + 1) % 4;
        QuestionArea area = screen.questionViewA;
        area.choiceButtons.get(wrong).performClick();
        assertEquals(R.drawable.choice_red, background(area.choiceButtons.get(wrong)));
        assertEquals(R.drawable.choice_green, background(area.choiceButtons.get(right)));
        for (int i = 0; i < 4; i++) {
            // After a wrong answer only the picked and the right choice stay shown; INVISIBLE
            // keeps the others' space, and none of the four takes a further click.
            assertEquals(i == right || i == wrong ? View.VISIBLE : View.INVISIBLE, area.choiceButtons.get(i).getVisibility());
            assertFalse(area.choiceButtons.get(i).isClickable());
        }
        // The count lives in QuizPrefs, not on the screen, which is what the rate-prompt test
        // below relies on.
        assertEquals(2, QuizPrefs.getAnswerClickedCount());

        // The same right index is used here, so this step expects questionViewB to hold the same
        // question with its choices in the same order.
        area = screen.questionViewB;
        area.choiceButtons.get(right).performClick();
        assertEquals(R.drawable.choice_green, background(area.choiceButtons.get(right)));
        for (int i = 0; i < 4; i++) {
            assertEquals(i == right ? View.VISIBLE : View.INVISIBLE, area.choiceButtons.get(i).getVisibility());
        }
        assertEquals(3, QuizPrefs.getAnswerClickedCount());
    }

    @Test
    public void nextAndPreviousMoveOneQuestionAndSaveTheLevel() {
        MainActivity home = home();
        QuestionFragment screen = (QuestionFragment) clickTile(home, 1);
        // At level 0 there is nothing before the first question.
        assertFalse(screen.prevButton.isEnabled());
        click(home, R.id.next);
        // Moving on writes the level onto the category itself, which is why a later opening
        // resumes there.
        assertEquals(1, screen.category.getLevel());
        assertTrue(screen.prevButton.isEnabled());
        assertEquals(screen.questions.get(1).getQuestionText(),
                ((TextView) screen.questionViewA.findViewById(R.id.questionTextView)).getText().toString());
        // Only area A shows the new question; B is GONE, so it takes no space.
        assertEquals(View.GONE, screen.questionViewB.getVisibility());
        click(home, R.id.prev);
        assertEquals(0, screen.category.getLevel());
        assertFalse(screen.prevButton.isEnabled());
        // assertSame checks identity: the current question is the list's own element.
        assertSame(screen.questions.get(0), screen.currentQuestion);
    }

    @Test
    public void pastTheLastQuestionTheFinishDialogGoesHome() {
        Category category = QuizRepository.getInstance().findCategory("9");
        int last = QuizRepository.getInstance().getQuestions("9").size() - 1;
        // Setting the level to the last index makes the screen open on the final question, so one
        // next runs past the end.
        category.setLevel(last);
        MainActivity home = home();
        clickTile(home, 1);
        click(home, R.id.next);
        // Running past the end leaves the level where it was and shows the finish dialog instead.
        assertEquals(last, category.getLevel());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FinishDialog);
        dialog.findViewById(R.id.btn_finish).performClick();
        // The dialog's button triggers a fragment change that only runs once the looper is idled.
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(home.getFragmentManager().findFragmentById(R.id.mainLayout) instanceof CategoryFragment);
    }

    @Test
    public void ratePromptOpensOnceWhenTheAnswerCountReachesPingCount() {
        // The count is raised four times before the screen opens; the test expects the first next
        // after that to start the rate screen and a second next not to.
        for (int i = 0; i < 4; i++) {
            QuizPrefs.incrementAnswerClickedCount();
        }
        MainActivity home = home();
        clickTile(home, 1);
        click(home, R.id.next);
        // home() has already drained the starts made while the home screen opened, so the one
        // taken here comes from next.
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(RateGuideActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("feedback@mail.example", rate.getStringExtra("EXTRA_EMAIL"));
        assertEquals("Android Quiz Mania", rate.getStringExtra("EXTRA_SUBJECT"));
        click(home, R.id.next);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheQuestionAndBackGoesHome() {
        MainActivity home = home();
        QuestionFragment screen = (QuestionFragment) clickTile(home, 1);
        click(home, R.id.share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // startsWith is used because the shared text goes on after this prefix.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(screen.currentQuestion.formatQuestion() + ", try this quiz app"));
        click(home, R.id.back);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.mainLayout) instanceof CategoryFragment);
        // Back swaps the fragment back to the grid rather than closing the activity.
        assertFalse(home.isFinishing());
    }
}
