package com.norradex.thaivocabularymaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: the main looper, the app's data and the hand-over between screens. */
class AppTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets animations and delayed posts run. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    static DSVocabularyMaster data() {
        DSVocabularyMaster data = new DSVocabularyMaster(RuntimeEnvironment.getApplication());
        data.open();
        return data;
    }

    /** A player as the main menu and the profile screen leave one: the 35 levels and a profile. */
    static DSVocabularyMaster player() {
        DSVocabularyMaster data = data();
        data.insertLevelInit();
        data.addNewUserProfile("player-1", "Somchai", 14);
        return data;
    }

    /** The screen that activity started next, which must be of the given class, brought up. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
