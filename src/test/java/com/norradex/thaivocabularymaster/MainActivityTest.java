/*
 * Tests the main menu: the launcher entry, the what's-new notice that shows until OK is pressed,
 * and the exit bar that Back toggles. It also covers the share chooser, the five-item settings
 * list, the route from Play to profile creation or to the level grid, and the grade bands of
 * calGrade. Each test builds MainActivity through Robolectric, then checks the intents it starts,
 * the dialogs it shows and the rows DSVocabularyMaster holds afterwards.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.data;
import static com.norradex.thaivocabularymaster.AppTest.idle;
import static com.norradex.thaivocabularymaster.AppTest.next;
import static com.norradex.thaivocabularymaster.AppTest.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does; README's start command runs this test. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        // The launcher class is looked up from the manifest's launch intent, so the test fails if
        // another activity becomes the entry point.
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void startsOnTheMainMenuWithTheWhatsNewNoticeOnce() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_play).getVisibility());

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // Back on the notice leaves it open; only its OK button dismisses it.
        notice.onBackPressed();
        assertTrue("only OK closes it", notice.isShowing());
        notice.findViewById(R.id.bt_update_version_ok).performClick();
        assertFalse(notice.isShowing());
        // OK raises the notice counter to 1, which stops the notice from showing on later starts.
        assertEquals(1, data().getInfoCount());

        // A second launch adds no dialog to the ones already shown.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backOpensAndClosesTheExitBar() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View exit = main.findViewById(R.id.rl_exit);
        assertEquals(View.GONE, exit.getVisibility());

        // The first Back shows the exit bar and disables the three menu rows; a second Back hides
        // the bar and enables them again.
        main.onBackPressed();
        assertEquals(View.VISIBLE, exit.getVisibility());
        assertFalse(main.rl_play.isEnabled() || main.rl_ranking.isEnabled() || main.rl_setting.isEnabled());
        main.onBackPressed();
        assertEquals(View.GONE, exit.getVisibility());
        assertTrue(main.rl_play.isEnabled() && main.rl_ranking.isEnabled() && main.rl_setting.isEnabled());

        main.onBackPressed();
        // The play icon on the exit bar closes the bar without finishing the screen.
        main.iv_play_l.performClick();
        assertEquals(View.GONE, exit.getVisibility());
        assertTrue(main.rl_play.isEnabled());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The exit icon on the bar finishes the menu.
        main.iv_exit.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareAndTheSettingsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.rl_share.performClick();
        assertShareChooser(shadowOf(main).getNextStartedActivity());

        // Expected store links by list position; entries 0 and 1 are never read because those
        // items open the settings screen or the share chooser.
        String[] market = {null, null, "market://details?id=com.norradex.thaivocabularymaster", "market://search?q=pub:Lumivale"};
        // Items 1 to 4 are chosen in turn, and the list is opened again for each one.
        for (int item = 1; item <= 4; item++) {
            main.rl_setting.performClick();
            // idle lets the dialog show before it is looked up.
            idle();
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(5, list.getListView().getAdapter().getCount());
            shadowOf(list).clickOnItem(item);
            idle();
            if (item == 1) {
                assertShareChooser(shadowOf(main).getNextStartedActivity());
            } else if (item < 4) {
                Intent store = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertEquals(market[item], store.getDataString());
            } else {
                Dialog about = ShadowDialog.getLatestDialog();
                assertTrue(about.isShowing());
                // The first child of the about dialog's content view holds the message text.
                TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals(main.getString(R.string.message_about), text.getText().toString());
            }
        }
        assertFalse(main.isFinishing());

        main.rl_setting.performClick();
        idle();
        // Item 0 finishes the menu and opens SettingActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertTrue(main.isFinishing());
        next(main, SettingActivity.class);
    }

    private static void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is carried inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://short.example/vocab"));
    }

    @Test
    public void playOpensTheProfileScreenThenTheLevelGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ranking row is hidden while no profile exists.
        assertEquals(View.GONE, main.rl_ranking.getVisibility());
        // With no profile, Play sets up the 35 level rows with only level 1 open and goes to
        // profile creation.
        main.rl_play.performClick();
        assertTrue(main.isFinishing());
        next(main, NewProfileActivity.class);
        DSVocabularyMaster data = data();
        assertFalse(data.isLevelLock(1));
        for (int level = 2; level <= 35; level++) {
            assertTrue(data.isLevelLock(level));
        }
        // A level id beyond 35 has no row, so its lives read as 0.
        assertEquals(0, data.getLife(36));

        // Once a profile exists, the ranking row shows and Play goes straight to the level grid.
        player();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.rl_ranking.getVisibility());
        main.rl_play.performClick();
        next(main, LevelActivity.class);
    }

    @Test
    public void gradesFollowTheScoreBands() {
        // Pairs of a score and its expected grade at the band edges: 10250 is still grade 1 and
        // 10251 is grade 2; 20762206 is grade 199 and 20762207 is grade 200.
        int[][] scoreGrades = {{0, 0}, {1, 1}, {10250, 1}, {10251, 2}, {20762206, 199}, {20762207, 200}};
        for (int[] expected : scoreGrades) {
            assertEquals(expected[1], MainActivity.calGrade(expected[0]));
        }
    }
}
