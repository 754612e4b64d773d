/*
 * Drives the new-profile screen under Robolectric. It first types names that must be refused,
 * checking the toast, the text left in the field, and that the screen stays open with no profile
 * stored. It then enters a valid name and province, and checks the stored profile and that the
 * level grid opens next.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.data;
import static com.norradex.thaivocabularymaster.AppTest.idle;
import static com.norradex.thaivocabularymaster.AppTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewProfileActivityTest {

    @Test
    public void shortOrBlankNamesAreRefusedAndAGoodOneOpensTheLevelGrid() {
        NewProfileActivity screen = Robolectric.buildActivity(NewProfileActivity.class).setup().get();
        String[][] refused = {
                {"ab", "ab", screen.getString(R.string.message_input_name2)},
                {"a*/b", "ab", screen.getString(R.string.message_input_name2)},
                {"   ", "   ", screen.getString(R.string.message_input_name)},
        };
        for (String[] name : refused) {
            screen.et_name.setText(name[0]);
            screen.rl_next.performClick();
            assertEquals(name[2], ShadowToast.getTextOfLatestToast());
            assertEquals(name[1], screen.et_name.getText().toString());
            assertFalse(screen.isFinishing());
        }
        assertFalse(data().isHasProfileRecord());

        screen.et_name.setText("Somchai");
        screen.spinner1.setSelection(13);
        idle();
        assertEquals("เชียงใหม่", screen.spinner1.getSelectedItem());
        screen.rl_next.performClick();
        assertTrue(screen.isFinishing());

        PJProfile profile = data().getProfile();
        assertEquals("Somchai", profile.getPf_name());
        assertEquals(14, profile.getPf_province());
        // The id is generated, so only its length of 32 characters is checked.
        assertEquals(32, profile.getPf_id().length());
        data().insertLevelInit();
        // next must find the level grid as the screen that the profile screen started.
        next(screen, LevelActivity.class);
    }
}
