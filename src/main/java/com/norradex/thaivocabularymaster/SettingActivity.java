/*
 * Shows and toggles the "enableSound" preference. onCreate stores a default of on, reads the flag
 * and draws it with showSound, then loads the click sample and wires up the sound row. Each tap
 * flips isEnableSound, commits it and redraws the row. The loaded flag is set both by the
 * SoundPool listener and by each toggle, and it decides whether the touch handler and Back play
 * the click; onDestroy releases the pool.
 */
package com.norradex.thaivocabularymaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Sound setting screen: a tap on the sound row flips the "enableSound" flag that every screen
 * reads from the default SharedPreferences, and stores it.
 */
public class SettingActivity extends Activity {

    //Android Preferences
    SharedPreferences setting;

    //Control
    RelativeLayout rl_enablesound;
    /**
     * Icon that showSound switches between the on and off drawables.
     */
    ImageView iv_enablesound;
    TextView tv_setting_word;

    //Font
    Typeface font_comic_bold;

    //Sound Pool
    private SoundPool soundPool;
    private int s_click;
    private float volume;
    boolean loaded = false;

    //Preference
    private boolean isEnableSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        //-----Android Preferences----
        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // Same default-on step as the other screens: the key is written only when it is missing,
        // so the read below always sees a stored value.
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        isEnableSound = setting.getBoolean("enableSound", false);

        //-----Control--------------
        rl_enablesound = findViewById(R.id.rl_enablesound);
        iv_enablesound = findViewById(R.id.iv_enablesound);
        tv_setting_word = findViewById(R.id.tv_setting_word);

        //-----Font-----------------
        font_comic_bold = Typeface.createFromAsset(getAssets(), "fonts/COMICBD.TTF");
        tv_setting_word.setTypeface(font_comic_bold);

        // showSound touches only the two views, so it can run before the sound pool exists.
        showSound();

        //-----Sound Effects--------
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float currentVolumeIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolumeIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = currentVolumeIndex / maxVolumeIndex;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Uses the flag's value at the moment loading finishes, which an early tap may
                // already have flipped.
                if (isEnableSound) {
                    loaded = true;
                } else {
                    loaded = false;
                }
            }
        });
        s_click = soundPool.load(this, R.raw.s_click, 1);

        //-----Event Handler----
        rl_enablesound.setSoundEffectsEnabled(false);
        rl_enablesound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEnableSound = !isEnableSound;
                // commit writes synchronously, so a screen opened afterwards reads the new value.
                setting.edit().putBoolean("enableSound", isEnableSound).commit();
                // The click sound on this screen follows the new choice at once.
                loaded = isEnableSound;
                showSound();
            }
        });
        // The click is played on ACTION_DOWN, before the click listener flips the flag on release;
        // so the tap that turns sound off still clicks, and the tap that turns it on is silent.
        rl_enablesound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }
        });
    }

    private void showSound() {
        iv_enablesound.setImageResource(isEnableSound ? R.drawable.ic_sound : R.drawable.ic_sound_off);
        tv_setting_word.setText(isEnableSound ? "Sound: On" : "Sound: Off");
    }

    @Override
    public void onBackPressed() {

        // Back returns to MainActivity explicitly, with the same silent transition.
        if (loaded) {
            soundPool.play(s_click, volume, volume, 1, 0, 1f);
        }

        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // finish comes before the start, and overridePendingTransition(0, 0) follows it, so
        // neither screen animates.
        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        //-----Unload the Sound
        soundPool.release();
        // The pool is cleared after release so the released instance is not used again.
        soundPool = null;

        super.onDestroy();
    }
}
