/*
 * Shows the intro screen for the level chosen in SelectedParam: its number, two level colors, and
 * a Resume label when saved progress exists. onCreate reads the sound preference, builds a
 * SoundPool and opens the DSVocabularyMaster data source. It then resets the level's data only
 * when the level cannot be resumed and all its records are deleted. Tapping the colored bar
 * finishes this screen and opens QuestionActivity, while Back opens LevelActivity instead. The
 * data source is closed in onPause and reopened in onResume, and the sound pool is released in
 * onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LevelIntroActivity extends Activity {

    //DataSource
    DSVocabularyMaster dsVocabularyMaster;

    //Android Preferences
    SharedPreferences setting;

    //Parameter
    private int iSelected_level, iColorLevel_A, iColorLevel_B;

    //Control
    RelativeLayout rl_level_bg, rl_level_next_bar;
    TextView tv_level, tv_play, tv_resume;

    //Font
    Typeface font_comic_bold, font_comic_normal;

    //Sound Pool
    private SoundPool soundPool;
    private int s_click, s_click2;
    private float volume;
    /**
     * Set by the load-complete callback. It stays false while sounds are loading or when sound is
     * disabled, so no click plays then.
     */
    boolean loaded = false;

    //Preference
    private boolean isEnableSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_intro);

        //-----Android Preferences----
        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // Writes back the stored value, or true when the key is missing, so a first run starts
        // with sound on and the read below always finds the key.
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        isEnableSound = setting.getBoolean("enableSound", false);

        //-----Font-----------------
        font_comic_normal = Typeface.createFromAsset(getAssets(), "fonts/COMIC.TTF");
        font_comic_bold = Typeface.createFromAsset(getAssets(), "fonts/COMICBD.TTF");

        //-----Parameter-----------
        iSelected_level = SelectedParam.getSelected_level();

        //-----Control--------------
        rl_level_bg = findViewById(R.id.rl_level_bg);
        rl_level_next_bar = findViewById(R.id.rl_level_next_bar);
        tv_level = findViewById(R.id.tv_level);
        tv_play = findViewById(R.id.tv_play);
        tv_resume = findViewById(R.id.tv_resume);

        //----Font----------------------------
        tv_play.setTypeface(font_comic_normal);
        tv_level.setTypeface(font_comic_bold);
        tv_resume.setTypeface(font_comic_normal);

        //----Text Control----------
        tv_level.setText("Level " + iSelected_level);

        //----Background------------
        iColorLevel_A = getResources().getColor(MainActivity.getColorLevel(iSelected_level, "A"));
        rl_level_next_bar.setBackgroundColor(iColorLevel_A);

        iColorLevel_B = getResources().getColor(MainActivity.getColorLevel(iSelected_level, "B"));
        rl_level_bg.setBackgroundColor(iColorLevel_B);

        //-----Sound Effects--------
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float currentVolumeIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolumeIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Ratio of the current to the maximum music volume, e.g. index 7 of 15 gives about 0.47,
        // used for both channels in every play call.
        volume = currentVolumeIndex / maxVolumeIndex;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to 10 streams on the music stream, the same stream the volume keys control from the
        // line above.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Runs once per loaded sample and sets the flag from the preference read earlier,
                // ignoring sampleId and status.
                if (isEnableSound) {
                    loaded = true;
                } else {
                    loaded = false;
                }
            }
        });
        s_click = soundPool.load(this, R.raw.s_click, 1);
        s_click2 = soundPool.load(this, R.raw.s_click2, 2);

        //-----Init Data------------
        dsVocabularyMaster = new DSVocabularyMaster(this);
        dsVocabularyMaster.open();

        //-----Clear Addition Param-
        SelectedParam.setIcombo(0);
        SelectedParam.setIcombo_temp(0);

        //-----Re-Initail Level-----
        int iLife = dsVocabularyMaster.getLife(iSelected_level);
        // When the level can be resumed and still has lives, nothing is reset. Otherwise, only if
        // all its records are deleted, the words are reloaded, lives set to SET_LIFE_IN_EACH_LEVEL
        // and score to 0; in any other case the level is left as it is.
        if (dsVocabularyMaster.isLevelResume(iSelected_level) && iLife > 0) {
        } else if (dsVocabularyMaster.isDeletedAllRecord(iSelected_level)) {
            dsVocabularyMaster.loadVocabToLevel(iSelected_level);
            dsVocabularyMaster.setLife(iSelected_level, "=", MainActivity.SET_LIFE_IN_EACH_LEVEL);
            dsVocabularyMaster.setScoreInLevel(iSelected_level, 0);
        }

        // Re-reads lives after the possible reset. The label appears only past the first word,
        // e.g. a current load id of 5 shows "Resume" then "(at word No.5)"; otherwise the label
        // keeps its layout state.
        if (dsVocabularyMaster.getLife(iSelected_level) > 0 && dsVocabularyMaster.getCurrentLoad_id(iSelected_level) > 1) {
            tv_resume.setText("Resume\n" + "(at word No." + dsVocabularyMaster.getCurrentLoad_id(iSelected_level) + ")");
            tv_resume.setVisibility(View.VISIBLE);
        }

        //-----Event Handler--------
        rl_level_next_bar.setSoundEffectsEnabled(false);
        rl_level_next_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled at once so a quick second tap cannot start QuestionActivity twice.
                rl_level_next_bar.setEnabled(false);

                Intent intent = new Intent(LevelIntroActivity.this, QuestionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                finish();

                // Zero animations together with FLAG_ACTIVITY_NO_ANIMATION switch screens with no
                // transition.
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });
        rl_level_next_bar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Plays on finger-down, so the sound starts before the screen changes; returning
                // false lets the click listener still run.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click2, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {

        // Back uses s_click, while the next bar uses s_click2.
        if (loaded) {
            soundPool.play(s_click, volume, volume, 1, 0, 1f);
        }

        Intent intent = new Intent(LevelIntroActivity.this, LevelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);

        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        // Paired with the close in onPause, so the data source is open while the screen is in the
        // foreground.
        dsVocabularyMaster.open();

        super.onResume();
    }

    @Override
    protected void onPause() {
        dsVocabularyMaster.close();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dsVocabularyMaster.close();

        //-----Unload the Sound
        soundPool.release();
        soundPool = null;

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
