/*
 * Turns the sound setting off and on again. After each change it checks the icon, the label, the
 * stored "enableSound" preference, and whether the main menu plays its click sound when back is
 * pressed. Each check builds a new main menu, so the setting is read afresh every time.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void soundOffIsStoredShownAndHeardNowhereUntilTurnedOnAgain() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertShows(setting, true);
        // Sound starts on.
        assertTrue(clickSoundPlaysOnTheMainMenu());

        setting.rl_enablesound.performClick();
        assertShows(setting, false);
        // The default passed here is true, so reading false proves the setting was written as off.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(setting).getBoolean("enableSound", true));
        assertFalse(clickSoundPlaysOnTheMainMenu());

        setting.rl_enablesound.performClick();
        assertShows(setting, true);
        assertTrue(clickSoundPlaysOnTheMainMenu());

        setting.onBackPressed();
        assertTrue(setting.isFinishing());
        next(setting, MainActivity.class);
    }

    private static void assertShows(SettingActivity setting, boolean on) {
        // The icon is identified by the drawable resource it was created from.
        assertEquals(on ? R.drawable.ic_sound : R.drawable.ic_sound_off,
                shadowOf(setting.iv_enablesound.getDrawable()).getCreatedFromResId());
        assertEquals(on ? "Sound: On" : "Sound: Off", setting.tv_setting_word.getText().toString());
    }

    /** Opens the main menu, lets its click sound load, and presses back, which plays it. */
    private static boolean clickSoundPlaysOnTheMainMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // soundPool is private to MainActivity and is read by reflection. Renaming that field
        // breaks this test.
        Field field = MainActivity.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(main));
        pool.notifyResourceLoaded(R.raw.s_click, true);
        main.onBackPressed();
        // The sound is looked up by its resource id, not by a stream id.
        return pool.wasResourcePlayed(R.raw.s_click);
    }
}
