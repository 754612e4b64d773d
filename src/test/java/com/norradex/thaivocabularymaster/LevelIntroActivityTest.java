/*
 * Tests the intro screen of a level. The screen reads the level from SelectedParam and loads that
 * level's words with five lives. It offers to resume a level that was left part way with lives
 * remaining, and restarts one that has no lives left. Its next bar opens QuestionActivity.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.data;
import static com.norradex.thaivocabularymaster.AppTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelIntroActivityTest {

    private static LevelIntroActivity intro(int level) {
        // Must be set before the activity is built, because the screen reads it while starting.
        SelectedParam.setSelected_level(level);
        return Robolectric.buildActivity(LevelIntroActivity.class).setup().get();
    }

    @Test
    public void theIntroLoadsTheLevelsWordsWithFiveLives() {
        DSVocabularyMaster data = player();
        LevelIntroActivity intro = intro(2);
        assertEquals("Level 2", intro.tv_level.getText().toString());
        assertEquals(5, data.getTotalIdInLevel(2));
        assertEquals(5, data.getLife(2));
        assertEquals(1, data.getCurrentLoad_id(2));
        assertEquals(View.GONE, intro.tv_resume.getVisibility());

        // Level 1 has 50 words; the earlier level 2 intro is still the one clicked below.
        intro(1);
        assertEquals(50, data.getTotalIdInLevel(1));

        intro.rl_level_next_bar.performClick();
        assertTrue(intro.isFinishing());
        assertEquals(QuestionActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLevelLeftPartWayOffersToResumeAtItsWord() {
        DSVocabularyMaster data = player();
        intro(2);
        // Word 1 answered right for 120 points, word 2 answered wrong and one life lost, as if the
        // player had left after two words.
        data.setScoreResultInLoad(2, 1, 120, "Y");
        data.setScoreResultInLoad(2, 2, 0, "N");
        data.setLife(2, "-", 1);

        LevelIntroActivity intro = intro(2);
        assertEquals(View.VISIBLE, intro.tv_resume.getVisibility());
        // Two answered words put the resume point at word 3.
        assertEquals("Resume\n(at word No.3)", intro.tv_resume.getText().toString());
        assertEquals(4, data.getLife(2));
        assertEquals(1, data.getCurrentCorrect(2));
    }

    @Test
    public void aLevelWithNoLivesLeftStartsAfresh() {
        DSVocabularyMaster data = player();
        intro(2);
        data.setScoreResultInLoad(2, 1, 120, "Y");
        data.setScoreInLevel(2, 120);
        // "=" sets the number of lives directly, here to zero.
        data.setLife(2, "=", 0);

        LevelIntroActivity intro = intro(2);
        assertEquals(View.GONE, intro.tv_resume.getVisibility());
        // A new data source sees the lives, score and correct count reset, while the level still
        // holds its 5 words.
        assertEquals(5, data().getLife(2));
        assertEquals(0, data.getScoreInLevel(2));
        assertEquals(0, data.getCurrentCorrect(2));
        assertEquals(5, data.getTotalIdInLevel(2));
    }
}
