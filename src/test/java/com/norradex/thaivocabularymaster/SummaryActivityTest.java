/*
 * Checks the end-of-level summary against stored results, with the local ScoreServer running for
 * the post the summary makes. answered writes a result for every word so that the level total
 * equals a chosen score. summary sets the static level and combo before building the screen, which
 * then scores the level and updates the level record, stars, profile totals and lock state. The
 * tests cover the score with its combo, star thresholds, a lower second score, the three icons, a
 * failed level, and the last level.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.idleFor;
import static com.norradex.thaivocabularymaster.AppTest.next;
import static com.norradex.thaivocabularymaster.AppTest.player;
import static com.norradex.thaivocabularymaster.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {
    private DSVocabularyMaster data;
    private ScoreServer server;

    /** The summary posts to the score server, here the stand-in, which is left running. */
    @Before
    public void levelsOneAndTwoLoaded() throws Exception {
        server = ScoreServerTest.start();
        data = player();
        for (int level = 1; level <= 2; level++) {
            SelectedParam.setSelected_level(level);
            Robolectric.buildActivity(LevelIntroActivity.class).setup();
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Every word of the level answered right, the first one scoring what is left of score. */
    private void answered(int level, int score) {
        // Every word from id 2 up gets score / words, and word 1 gets the remainder, so the
        // results add up to score exactly. Over 50 words, 4501 gives 90 each and 4501 - 49*90 = 91
        // for word 1.
        int words = data.getTotalIdInLevel(level);
        for (int id = 2; id <= words; id++) {
            data.setScoreResultInLoad(level, id, score / words, "Y");
        }
        data.setScoreResultInLoad(level, 1, score - (words - 1) * (score / words), "Y");
    }

    private static SummaryActivity summary(int level, int combo) {
        SelectedParam.setSelected_level(level);
        SelectedParam.setIcombo(combo);
        return Robolectric.buildActivity(SummaryActivity.class).setup().get();
    }

    private static int stars(SummaryActivity summary) {
        int stars = 0;
        for (View star : new View[] {summary.rl_star1, summary.rl_star2, summary.rl_star3}) {
            stars += star.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return stars;
    }

    @Test
    public void aPerfectLevelScoresItsBonusStoresItsRecordUnlocksTheNextAndPostsTheTotals() throws Exception {
        answered(1, 7500);
        SummaryActivity summary = summary(1, 50);
        assertEquals("Level 1 Complete ", summary.tv_level_message.getText().toString());
        // The answered 7500 with combo 50 is shown as 9,000 and stored as the level and profile
        // scores.
        assertEquals(" 9,000", summary.tv_score.getText().toString());
        assertEquals(" 50", summary.tv_correct.getText().toString());
        assertEquals(" 50", summary.tv_combo.getText().toString());
        assertEquals(3, stars(summary));
        assertEquals(View.VISIBLE, summary.tv_new_record_message.getVisibility());
        assertEquals(9000, data.getHighScoreInLevel(1));
        assertEquals(3, data.getLevelRecord(1).getLv_star());
        assertEquals(9000, data.getSumScoreProfile());
        assertEquals(9000, data.getHighScoreProfile());
        assertEquals("Unlock Level 2", summary.tv_below_message.getText().toString());
        assertFalse(data.isLevelLock(2));
        // The summary resets the best combo to 0.
        assertEquals(0, SelectedParam.getIcombo());

        // The post is asynchronous, so the server's list is polled until the player's entry shows
        // both totals at 9000.
        waitFor(() -> ScoreServerTest.list().contains(
                "{\"sc_number\":\"1\",\"sc_name\":\"Somchai\",\"sc_province\":14,\"sc_sum_hi_score\":9000,\"sc_sum_score\":9000}"));
    }

    @Test
    public void starsFollowTheScore() {
        int[][] scoreStars = {{4500, 0}, {4501, 1}, {6750, 1}, {6751, 2}, {7649, 2}, {7650, 3}};
        for (int[] expected : scoreStars) {
            // The high score is cleared each round so that every score is a new record and the
            // stored stars are rewritten.
            data.setHighScoreInLevel(1, 0);
            answered(1, expected[0]);
            SummaryActivity summary = summary(1, 0);
            assertEquals(expected[1], stars(summary));
            assertEquals(expected[1], data.getLevelRecord(1).getLv_star());
            assertEquals(expected[0], data.getHighScoreInLevel(1));
        }
    }

    @Test
    public void aLowerScoreKeepsTheRecordButAddsToTheProfile() {
        answered(2, 600);
        summary(2, 3);
        // The answered 600 with combo 3 is stored as 660.
        assertEquals(660, data.getHighScoreInLevel(2));
        answered(2, 500);
        SummaryActivity summary = summary(2, 0);
        assertEquals(View.INVISIBLE, summary.tv_new_record_message.getVisibility());
        assertEquals(660, data.getHighScoreInLevel(2));
        // The lower 500 still adds to the profile sum, 660 + 500 = 1160, while both high scores
        // stay at 660.
        assertEquals(1160, data.getSumScoreProfile());
        assertEquals(660, data.getHighScoreProfile());
    }

    @Test
    public void theIconsOpenTheGridTheRankingAndTheNextLevel() {
        Class<?>[] opens = {LevelActivity.class, RankingMainActivity.class, LevelIntroActivity.class};
        for (int icon = 0; icon < 3; icon++) {
            SummaryActivity summary = summary(1, 0);
            View[] icons = {summary.iv_level, summary.iv_ranking, summary.iv_play};
            // The icon starts disabled and must be enabled after ten seconds of idle time.
            assertFalse(icons[icon].isEnabled());
            idleFor(10000);
            assertTrue(icons[icon].isEnabled());
            icons[icon].performClick();
            idleFor(1000);
            assertTrue(summary.isFinishing());
            assertEquals(opens[icon].getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        }
        // Playing on from level 1 has moved the selected level to 2.
        assertEquals(2, SelectedParam.getSelected_level());
    }

    @Test
    public void aLostLevelIsOfferedAgain() {
        // With no lives left, level 2 counts as failed and level 3 stays locked.
        data.setLife(2, "=", 0);
        SummaryActivity summary = summary(2, 0);
        assertEquals("Level 2 You fail", summary.tv_level_message.getText().toString());
        assertEquals("Try again? You can do it!", summary.tv_below_message.getText().toString());
        assertTrue(data.isLevelLock(3));
        assertEquals(R.drawable.ic_replay_l, shadowOf(summary.iv_play.getDrawable()).getCreatedFromResId());

        idleFor(10000);
        summary.iv_play.performClick();
        idleFor(1000);
        next(summary, LevelIntroActivity.class);
        assertEquals(2, SelectedParam.getSelected_level());
    }

    @Test
    public void afterTheLastLevelPlayLeadsBackToTheGrid() {
        SelectedParam.setSelected_level(35);
        // Level 35 is loaded through its intro first, like levels 1 and 2 in the setup.
        Robolectric.buildActivity(LevelIntroActivity.class).setup();
        SummaryActivity summary = summary(35, 0);
        assertEquals(View.INVISIBLE, summary.tv_below_message.getVisibility());
        idleFor(10000);
        summary.iv_play.performClick();
        idleFor(1000);
        // Play after level 35 shows this toast and then opens the level grid.
        assertEquals("End of Last Level", ShadowToast.getTextOfLatestToast());
        next(summary, LevelActivity.class);
    }
}
