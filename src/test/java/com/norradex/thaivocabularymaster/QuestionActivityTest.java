/*
 * Plays level 2 of the question screen with one stored player, after the intro has loaded that
 * level. The tests share static state in SelectedParam (selected level, combo counters) and the
 * data store, which each test reads back to check lives, scores and wrong counts. The question and
 * next helpers record every screen's controller so that closeScreens can tear each one down. The
 * tests cover a right answer and the step to the next word, a wrong answer and time up, pausing
 * back to the grid, speech, and game over leading to the summary.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.idle;
import static com.norradex.thaivocabularymaster.AppTest.idleFor;
import static com.norradex.thaivocabularymaster.AppTest.player;
import static com.norradex.thaivocabularymaster.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    /**
     * Any screen left alive would keep its countdown running into later tests. This is why both
     * helpers add to the list instead of building screens on their own.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private DSVocabularyMaster data;

    @Before
    public void levelTwoFromItsIntro() {
        data = player();
        data.setUnlockNextLevel(1);
        SelectedParam.setSelected_level(2);
        // The controller is not kept, because only the intro's setup matters: the tests later read
        // level 2's words through data.getQuestion(2).
        Robolectric.buildActivity(LevelIntroActivity.class).setup();
    }

    /** Stops the countdowns of the question screens the test opened. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private QuestionActivity question() {
        ActivityController<QuestionActivity> controller = Robolectric.buildActivity(QuestionActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The returned screen is the one that from started, and it is recorded like the ones built
     * directly.
     */
    private QuestionActivity next(Activity from) {
        ActivityController<QuestionActivity> controller = AppTest.next(from, QuestionActivity.class);
        opened.add(controller);
        return controller.get();
    }

    /** The choice that holds the word's meaning (stored choice 1), or one that does not. */
    private static RelativeLayout choice(QuestionActivity question, boolean right, String meaning) {
        RelativeLayout[] slots = {question.rl_ch1, question.rl_ch2, question.rl_ch3, question.rl_ch4};
        for (RelativeLayout slot : slots) {
            String text = ((TextView) slot.getChildAt(0)).getText().toString();
            // With right true this returns the slot whose text equals meaning; with right false it
            // returns the first slot that differs. The shown order can vary, so the slot is found
            // by text. If nothing matches, the helper throws.
            if (text.equals(meaning) == right) {
                return slot;
            }
        }
        throw new AssertionError();
    }

    /** A finger's tap, which a disabled view ignores. */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void aQuestionShowsTheWordWithItsFourMeaningsAndTheRightOneScores() {
        PJVocab word = data.getQuestion(2);
        QuestionActivity question = question();
        assertEquals(word.getVo_question(), text(question.tv_question));
        // The first of five words, with five lives.
        assertEquals("1/5", text(question.tv_word2));
        assertEquals("5", text(question.tv_life));
        List<String> shown = Arrays.asList(text(question.tv_ch1), text(question.tv_ch2), text(question.tv_ch3), text(question.tv_ch4));
        // Only membership is checked, because the four meanings may be shown in any order.
        assertTrue(shown.containsAll(Arrays.asList(word.getVo_ch1(), word.getVo_ch2(), word.getVo_ch3(), word.getVo_ch4())));
        assertEquals(View.INVISIBLE, question.rl_result.getVisibility());

        choice(question, true, word.getVo_ch1()).performClick();
        assertEquals(View.VISIBLE, question.rl_result.getVisibility());
        assertEquals("Correct!", text(question.tv_result_flag));
        assertEquals(word.getVo_ch1(), text(question.tv_result_meaning));
        // The shown "Score +N" is parsed. Any N from 51 to 150 passes, and it must equal the level
        // score and the running total.
        int score = Integer.parseInt(text(question.tv_result_score).replace("Score +", ""));
        assertTrue(score >= 51 && score <= 150);
        assertEquals(score, data.getScoreInLevel(2));
        assertEquals(String.valueOf(score), text(question.tv_total_score));
        // The first right answer raises both combo counters from 0 to 1.
        assertEquals(1, SelectedParam.getIcombo_temp());
        assertEquals(1, SelectedParam.getIcombo());
        assertEquals(5, data.getLife(2));

        question.rl_next_question.performClick();
        // The next screen is started after a delay, so idle time is run before next looks for it.
        idleFor(1000);
        QuestionActivity second = next(question);
        assertEquals("2/5", text(second.tv_word2));
        assertNotEquals(word.getVo_question(), text(second.tv_question));
    }

    @Test
    public void aWrongAnswerOrTimeUpCostsALifeAndEndsTheCombo() throws Exception {
        SelectedParam.setIcombo_temp(4);
        SelectedParam.setIcombo(4);
        QuestionActivity question = question();
        choice(question, false, data.getQuestion(2).getVo_ch1()).performClick();
        assertEquals("Wrong!", text(question.tv_result_flag));
        assertEquals("Score +0", text(question.tv_result_score));
        assertEquals("4", text(question.tv_life));
        assertEquals(4, data.getLife(2));
        assertEquals(0, SelectedParam.getIcombo_temp());
        assertEquals(4, SelectedParam.getIcombo());
        assertEquals(1, data.getCurrentWrong(2));

        question.rl_next_question.performClick();
        idleFor(1000);
        QuestionActivity second = next(question);
        // Leaving the screen and coming back leaves 500 ms on the clock.
        ActivityController<?> controller = opened.get(opened.size() - 1);
        // This is the second question screen, the last one recorded.
        controller.pause().stop().restart().start().resume();
        // waitFor keeps checking until the countdown has run out.
        waitFor(() -> "Time up!".equals(text(second.tv_result_flag)));
        assertEquals("0:00", text(second.tv_timer));
        // Time up costs a life, taking it from 4 after the wrong answer to 3.
        assertEquals(3, data.getLife(2));
        assertEquals(View.VISIBLE, second.rl_result.getVisibility());
        // A tap on a choice after time up gives no second result.
        tap(second.rl_ch1);
        assertEquals("Time up!", text(second.tv_result_flag));
        assertEquals(3, data.getLife(2));
    }

    @Test
    public void pauseReturnsToTheGridAndTheLevelResumesThere() {
        QuestionActivity question = question();
        // The first word is answered before pausing, so the level later resumes at word 2.
        choice(question, true, data.getQuestion(2).getVo_ch1()).performClick();
        question.rl_pause.performClick();
        idleFor(1000);
        assertTrue(question.isFinishing());
        LevelActivity levels = AppTest.next(question, LevelActivity.class).get();
        GridView grid = levels.findViewById(R.id.gridview);
        // Grid position 1 is level 2, because positions start at 0.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_pause_level).getVisibility());

        shadowOf(grid).performItemClick(1);
        LevelIntroActivity intro = AppTest.next(levels, LevelIntroActivity.class).get();
        assertEquals("Resume\n(at word No.2)", text(intro.tv_resume));
        intro.rl_level_next_bar.performClick();
        assertEquals("2/5", text(next(intro).tv_word2));
    }

    @Test
    public void theSpeakerReadsTheWordInUsEnglish() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        QuestionActivity question = question();
        String word = text(question.tv_question);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The speech engine reports that it is ready; the word is then read once by itself.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor(() -> word.equals(speech.getLastSpokenText()));
        speech.clearLastSpokenText();
        question.iv_talk.performClick();
        assertEquals(word, speech.getLastSpokenText());
        assertEquals(Locale.US, speech.getCurrentLanguage());
    }

    @Test
    public void atNoLivesGameOverLeadsToTheSummary() {
        // With one life left, a single wrong answer ends the game.
        data.setLife(2, "=", 1);
        QuestionActivity question = question();
        choice(question, false, data.getQuestion(2).getVo_ch1()).performClick();
        assertEquals(View.VISIBLE, question.tv_gameover.getVisibility());
        assertEquals(question.getString(R.string.message_gameover), text(question.tv_gameover));
        // Pause is hidden once the game is over.
        assertEquals(View.GONE, question.rl_pause.getVisibility());

        question.rl_next_question.performClick();
        idleFor(1000);
        assertEquals(SummaryActivity.class.getName(),
                shadowOf(question).getNextStartedActivity().getComponent().getClassName());
    }
}
