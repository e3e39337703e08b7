/*
 * Keeps one question as raw strings and builds its display form lazily: the first call to a getter
 * that needs choices runs loadChoices, which splits the wrong answers and mixes in the correct one
 * at a random position, and later calls reuse that list. Category and level are plain fields the
 * caller sets.
 */
package com.soldevel.quiz;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Question{
    private String category;
    private int level;

    private String correctAnswer = null;
    private String questionText = null;

    private String questionRaw;
    private String correctRaw;
    private String wrongRaw;

    private List<String> choices = new ArrayList<String>();
    /**
     * Guards loadChoices so the split and random insert run once; without it every getter call
     * would append all answers again and reshuffle the correct one.
     */
    boolean loaded;

    public Question(String questionRaw, String correctRaw, String wrongRaw) {
        this.questionRaw = questionRaw;
        this.correctRaw = correctRaw;
        this.wrongRaw = wrongRaw;
    }


    public String getCorrectAnswer() {
        loadChoices();
        return correctAnswer;
    }


    public void setLevel(int level) {
        this.level = level;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<String> getChoices() {
        loadChoices();
        return choices;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Returns the first choice equal to the correct answer, so a wrong answer identical to it wins
     * if it sits earlier; -1 only when no choice matches.
     */
    public int getCorrectIndex() {
        loadChoices();
        for (int i = 0; i < choices.size(); i++) {
            if(TextUtils.equals(correctAnswer,choices.get(i)))
                return i;
        }
        return -1;
    }

    public int getLevel() {
        return level;
    }

    public String getQuestionText() {
        loadChoices();

        return questionText;
    }

    /**
     * Reads indices 0 to 3, so it needs at least three wrong answers; with fewer, choices.get
     * throws IndexOutOfBoundsException.
     */
    public String formatQuestion() {
        loadChoices();
        return questionText + "\n" + choices.get(0) + ", " + choices.get(1) + ", " + choices.get(2) + ", or " + choices.get(3) + "?";
    }

    void loadChoices()
    {
        if(loaded)
            return;
        correctAnswer = correctRaw;
        questionText = questionRaw;
        // Splitting "a|b|c" gives three wrong answers; the correct one then goes in at an offset
        // drawn from 0 to 3, so it can land first, last or between. An empty wrongRaw splits into
        // a single empty choice.
        String [] raws = wrongRaw.split("\\|");
        for (String raw: raws) {
            choices.add(raw);
        }
        //insert on random place
        int insertOffset = new Random().nextInt(raws.length + 1);
        choices.add(insertOffset,correctAnswer);
        loaded = true;
    }
    @Override
    public String toString() {
        loadChoices();
        return getCorrectAnswer() + "|:" + choices;
    }
}
