/*
 * Lazily created singleton that builds the fixed category list and loads every category's
 * questions from an encrypted asset when first requested. The asset is read whole, AES-decrypted
 * with a key built from MainActivity.apiToken, parsed as JSON whose top-level keys are category
 * keys, and kept as a map from key to Question list. randomQuestion then combines this data with
 * each category's persisted level to hand out the next unseen question of a random category.
 */
package com.soldevel.quiz;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppContext;
import app.util.AppUtils;
import app.util.Logger;

public class QuizRepository {

    private static QuizRepository instance;

    /**
     * Order matters: QuestionFragment stores and restores a category by its index in this list,
     * and the constructor locks categories by position.
     */
    List<Category> categories = new ArrayList<>();
    /**
     * Keys are the JSON top-level names, which must equal Category.getKey, the id as text, for
     * lookups to find them.
     */
    Map<String, List<Question>> questionsByCategory = new HashMap<>();


    /**
     * Reads the stream to its end in 1024-byte chunks, then decrypts it in one doFinal call. The
     * key bytes come from the token string plus a fixed suffix in the platform default charset,
     * and the plain "AES" transformation uses the provider's default mode and padding. Any failure
     * while reading or decrypting is logged and gives null; the caller's stream is not closed
     * here.
     */
    private static String decryptConfig(InputStream inputStream) {
        String key = MainActivity.apiToken + "|quiz-mania-question-key";
        byte[] buffer = new byte[1024];
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int length ;
            while((length = inputStream.read(buffer)) >= 0) {
                byteArrayOutputStream.write(buffer,0,length);
            }
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            byte[] decoded;
            final Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            decoded = cipher.doFinal(byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            String configContent = new String(decoded,"utf-8");
            return configContent;
        } catch (Exception e) {
            Logger.d("decrypt config failed: " + e.getMessage());
        }
        return null;
    }
    /**
     * Each item becomes a Question from fields q, ca and ia, passed as question, correct and wrong
     * raw text, with a missing field read as an empty string. Any exception stops the load where
     * it happened: categories put into the map before it keep their lists, later ones are absent.
     */
    void loadQuestions()
    {
        InputStream inputStream = null;
        try {
            inputStream = AppContext.current().getAssets().open("quiz");
            String jsonText = decryptConfig(inputStream);
            JSONObject object = new JSONObject(jsonText);
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String category = iterator.next();
                JSONArray array = object.getJSONArray(category);
                List<Question> questions = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Question question = new Question(item.optString("q",""),
                            item.optString("ca",""),
                            item.optString("ia",""));
                    questions.add(question);
                }
                questionsByCategory.put(category, questions);
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The asset stream is closed on every path, also when decrypting or parsing fails.
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
        }


    }
    /**
     * Adds 24 categories with ids 9 to 32 in this order, then loads all questions before any
     * locking is applied.
     */
    private QuizRepository() {
        categories.add(new Category(9,"General Knowledge"));
        categories.add(new Category(10,"Books"));
        categories.add(new Category(11,"Film"));
        categories.add(new Category(12,"Music"));
        categories.add(new Category(13,"Musicals & Theatres"));
        categories.add(new Category(14,"Television"));
        categories.add(new Category(15,"Video Games"));
        categories.add(new Category(16,"Board Games"));
        categories.add(new Category(17,"Science & Nature"));
        categories.add(new Category(18,"Computers"));
        categories.add(new Category(19,"Mathematics"));
        categories.add(new Category(20,"Mythology"));
        categories.add(new Category(21,"Sports"));
        categories.add(new Category(22,"Geography"));
        categories.add(new Category(23,"History"));
        categories.add(new Category(24,"Politics"));
        categories.add(new Category(25,"Art"));
        categories.add(new Category(26,"Celebrities"));
        categories.add(new Category(27,"Animals"));
        categories.add(new Category(28,"Vehicles"));
        categories.add(new Category(29,"Comics"));
        categories.add(new Category(30,"Gadgets"));
        categories.add(new Category(31,"Japanese Anime & Manga"));
        categories.add(new Category(32,"Cartoon & Animations"));
        loadQuestions();

        // Positions 1 and 3, ids 10 and 12, start locked until the upgrade flag is set; the lock
        // lives only in memory and is applied again on each construction.
        int index = 0;
        for (Category category: categories) {
            if((index == 1 || index == 3) && !QuizPrefs.isUpgradedFromV3()){
                category.setLocked(true);
            }
            index ++;
            Logger.d("joke count:", getQuestions(category.getKey()).size() +"" );
        }

    }

    /**
     * The first call does all the loading, including asset decryption and JSON parsing, on the
     * calling thread.
     */
    public static QuizRepository getInstance() {
        if(instance == null)
            instance = new QuizRepository();
        return instance;
    }

    /**
     * Matches keys case-insensitively and returns null when none matches.
     */
    public  Category findCategory(String key) {
        for (Category category: categories) {
            if(category.getKey().compareToIgnoreCase(key) == 0)
                return category;
        }
        return null;
    }

    /**
     * Returns the field itself rather than a copy, so indexOf and get in QuestionFragment see the
     * same order used here.
     */
    public List<Category> getCategories() {

        return categories;
    }

    /**
     * Draws a random category on each pass. A locked one is skipped unless premium was bought,
     * before the pass limit is checked; an unlocked draw after more than 100 passes returns null.
     * Otherwise, if the category has a question after its stored level, the level is raised by one
     * and saved, and that question is returned tagged with its key and level, e.g. 10 questions at
     * level 3 gives 9 > 3, so level 4 is stored and question 4 returned; at level 9 another draw
     * follows.
     */
    public Question randomQuestion() {
        int safeCount = 0;

        while (true)
        {
            safeCount ++;
            final int index = new Random().nextInt(getCategories().size());
            Category category = getCategories().get(index);
            if(category.isLocked() && !AppUtils.isPremiumBought())
            {
                continue;
            }
            else if(safeCount > 100) {
                return null;
            }
            List<Question> questions = getQuestions(category.getKey());
            if(questions.size() - 1 > category.getLevel())
            {
                if(category.getLevel() < questions.size() - 1)
                    category.setLevel(category.getLevel() + 1);
                final Question question = questions.get(category.getLevel());
                question.setCategory(category.getKey());
                question.setLevel(category.getLevel());
                return question;
            }
        }
    }
    /**
     * Null for a key that loadQuestions never stored, e.g. when the asset failed to load.
     */
    public List<Question> getQuestions(String category) {
        return questionsByCategory.get(category);
    }
}
