/*
 * Tests the level grid. Each of its 35 cells shows the level's number, high score, stars, colour
 * and lock from the player's saved progress, and the header shows the profile totals. Tapping a
 * cell either warns that the level is locked, or stores the choice in SelectedParam and opens
 * LevelIntroActivity.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.next;
import static com.norradex.thaivocabularymaster.AppTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Test
    public void theGridShows35LevelsWithTheProfileTotals() {
        DSVocabularyMaster data = player();
        // 10251 is the smallest sum that calGrade maps to 2 in MainActivityTest, and 2 is what the
        // Exp line shows.
        data.addScoreToSumScoreProfile(10251);
        // The header shows the total high score with thousands separators.
        data.setScoreToHighScoreProfile(1234567);
        data.setHighScoreInLevel(1, 8000);
        data.setStarInLevel(1, 2);
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertEquals("Exp: 2", levels.tv_total_exp.getText().toString());
        assertEquals("Total Score: 1,234,567", levels.tv_total_score.getText().toString());

        GridView grid = levels.findViewById(R.id.gridview);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(35, adapter.getCount());

        // Passing a null convertView makes the adapter inflate a new cell.
        View open = adapter.getView(0, null, grid);
        assertEquals("Level 1", text(open, R.id.tv_level));
        assertEquals("8000", text(open, R.id.tv_score));
        assertEquals(levels.getColor(R.color.COLOR_LEVEL_1_A), ((ColorDrawable) open.findViewById(R.id.rl_level).getBackground()).getColor());
        // With two stars set, the third star stays invisible, and an open level hides its lock.
        assertVisibility(open, View.INVISIBLE, R.id.iv_lock, R.id.iv_star3, R.id.iv_pause_level);
        assertVisibility(open, View.VISIBLE, R.id.tv_score, R.id.iv_star1, R.id.iv_star2);

        // Position 34 is level 35, which is locked for a new player.
        View locked = adapter.getView(34, null, grid);
        assertEquals("Level 35", text(locked, R.id.tv_level));
        assertVisibility(locked, View.VISIBLE, R.id.iv_lock);
        assertVisibility(locked, View.INVISIBLE, R.id.tv_score, R.id.iv_star1, R.id.iv_star2, R.id.iv_star3);
    }

    @Test
    public void aLockedLevelSaysSoAndAnOpenOneOpensItsIntro() {
        player();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        GridView grid = levels.findViewById(R.id.gridview);
        // Position 1 is level 2, which is locked because only level 1 starts open.
        shadowOf(grid).performItemClick(1);
        assertEquals("To unlock this level.\nPlease pass the previous level first.", ShadowToast.getTextOfLatestToast());
        assertFalse(levels.isFinishing());

        // Tapping the open level finishes the grid and stores 1 before the intro starts.
        shadowOf(grid).performItemClick(0);
        assertTrue(levels.isFinishing());
        assertEquals(1, SelectedParam.getSelected_level());
        next(levels, LevelIntroActivity.class);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Checks that every listed view has the given visibility.
     */
    static void assertVisibility(View parent, int visibility, int... ids) {
        for (int id : ids) {
            assertEquals(visibility, parent.findViewById(id).getVisibility());
        }
    }
}
