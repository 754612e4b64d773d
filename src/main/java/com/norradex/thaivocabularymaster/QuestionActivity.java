/*
 * Runs one timed multiple-choice vocabulary question for the selected level. onCreate loads the
 * level's score, lives, position and question from DSVocabularyMaster, shuffles the four stored
 * choices into the on-screen slots, and starts a 30 ms countdown plus a delayed text-to-speech
 * reading of the question. A tap on a choice, or the countdown reaching zero, goes through
 * showResult, which stops the clock sound, records a score or takes a life, and slides in the
 * result panel. From that panel, next either relaunches this activity or opens SummaryActivity,
 * and pause opens LevelActivity. The flag isTimer_countdown_stage is shared by both timer loops
 * and ends them once a result is shown.
 */
package com.norradex.thaivocabularymaster;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class QuestionActivity extends Activity implements View.OnClickListener, TextToSpeech.OnInitListener {

    TextView tv_total_score, tv_s_total_score, tv_timer, tv_question, tv_ch1, tv_ch2, tv_ch3
            , tv_ch4, tv_header_level, tv_s_header_level, tv_life, tv_s_life, tv_result_flag, tv_result_score, tv_result_meaning
            ,tv_result_meaning2, tv_gameover, tv_s_word, tv_word2, tv_pause, tv_next_question, tv_combo;
    ImageView iv_stopwatch, iv_talk;
    /**
     * iCombo holds the best streak and iCombo_temp the running streak of correct answers. Both are
     * read from SelectedParam in onCreate and written back through it in showResult, which is how
     * the streak reaches the instance that shows the next question.
     */
    int iScoreInLevel = 0, iCurrentLoad_id = 0, iCombo, iCombo_temp;
    int iSelected_level ;
    DSVocabularyMaster dsVocabularyMaster;
    /**
     * sCh_order is the slot order from getPattern, where each entry names which stored choice, 1
     * to 4, fills that slot. Stored choice 1 is the one kept in sVo_correct, and onClick counts a
     * slot as correct when its entry is "1".
     */
    private String sCh_order[], sVo_ch1, sVo_ch2, sVo_ch3, sVo_ch4, sQuestion, sVo_correct;
    Typeface font_comic_normal, font_comic_bold;
    RelativeLayout rl_choice, rl_stopwatch, rl_result, rl_result_flag, rl_result_score
                    , rl_ch1, rl_ch2, rl_ch3, rl_ch4, rl_talk, rl_pause, rl_next_question;
    private int iColorLevel_A, iColorLevel_B;
    /**
     * java.util.Timer runs its tasks on a background thread, so each task posts a Runnable with
     * runOnUiThread before touching views. A cancelled Timer cannot schedule again, which is why
     * the stop methods null these fields and the start methods build new ones.
     */
    private Timer onCountdownTimer = null;
    private Timer onSayTimer = null;
    private TimerTask onCountdownSchedule;
    private TimerTask onSaySchedule;
    /**
     * isCanSpeak becomes true only in onInit, once the US locale is accepted, and every spoken
     * reading checks it first. isLastWord is set when the position equals the level's total, and
     * it hides the pause button on the result panel.
     */
    private boolean isCanSpeak = false, isLastWord = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    SharedPreferences setting;
    private boolean isEnableSound;
    private TextToSpeech tts;
    private SoundPool soundPool;
    /**
     * s_click, s_correct, s_failure and s_clock are sample ids returned by SoundPool.load. iClock
     * is the stream id of the clock tick while it plays, kept so that showResult and onStop can
     * stop it.
     */
    private int s_click, s_correct, s_failure, s_clock, iClock = 0;
    /**
     * iTime_milli is the time left on the question and drops by 30 on each countdown tick.
     * iSayTime_milli is the delay left before the question is read aloud and drops by 50 on each
     * tick.
     */
    private int iTime_milli, iSayTime_milli;
    private int iCurrentPositionId, iTotalIdInLevel;
    private float volume;

    /**
     * Set by the load listener, and every effect checks it before playing, so with sound disabled
     * no sample is ever played.
     */
    boolean loaded = false;
    /**
     * isAutoSpeak lets the delayed reading fire only once per instance. isTimer_countdown_stage
     * stays true from creation until showResult.
     */
    boolean isAutoSpeak = true, isTimer_countdown_stage = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // Writes back the stored value, or true when none exists, so sound starts enabled on first
        // run and the read below never falls back to its false default.
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        isEnableSound = setting.getBoolean("enableSound", false);

        // Each question starts with the full stopwatch time; onRestart is the only place that sets
        // a different value.
        iTime_milli = MainActivity.MAX_STOP_WATCH_MILLI_TIME;


        // The engine starts asynchronously and reports readiness through onInit on this activity.
        tts = new TextToSpeech(this, this);


        tv_total_score = findViewById(R.id.tv_total_score);
        tv_s_total_score = findViewById(R.id.tv_s_total_score);
        tv_timer = findViewById(R.id.tv_timer);
        tv_question = findViewById(R.id.tv_question);
        tv_ch1 = findViewById(R.id.tv_ch1);
        tv_ch2 = findViewById(R.id.tv_ch2);
        tv_ch3 = findViewById(R.id.tv_ch3);
        tv_ch4 = findViewById(R.id.tv_ch4);
        tv_s_header_level = findViewById(R.id.tv_s_header_level);
        tv_header_level = findViewById(R.id.tv_header_level);
        tv_s_life = findViewById(R.id.tv_s_life);
        tv_life = findViewById(R.id.tv_life);
        tv_result_flag = findViewById(R.id.tv_result_flag);
        tv_result_score = findViewById(R.id.tv_result_score);
        tv_result_meaning = findViewById(R.id.tv_result_meaning);
        tv_result_meaning2 = findViewById(R.id.tv_result_meaning2);
        tv_gameover = findViewById(R.id.tv_gameover);
        tv_s_word = findViewById(R.id.tv_s_word);
        tv_word2 = findViewById(R.id.tv_word2);
        tv_pause = findViewById(R.id.tv_pause);
        tv_next_question = findViewById(R.id.tv_next_question);
        tv_combo = findViewById(R.id.tv_combo);

        rl_pause = findViewById(R.id.rl_pause);
        rl_next_question = findViewById(R.id.rl_next_question);

        iv_talk = findViewById(R.id.iv_talk);
        rl_talk = findViewById(R.id.rl_talk);
        rl_choice = findViewById(R.id.rl_choice);
        rl_result = findViewById(R.id.rl_result);
        rl_result_flag = findViewById(R.id.rl_result_flag);
        rl_result_score = findViewById(R.id.rl_result_score);
        rl_stopwatch = findViewById(R.id.rl_stopwatch);

        rl_ch1 = findViewById(R.id.rl_ch1);
        rl_ch2 = findViewById(R.id.rl_ch2);
        rl_ch3 = findViewById(R.id.rl_ch3);
        rl_ch4 = findViewById(R.id.rl_ch4);

        iSelected_level = SelectedParam.getSelected_level();
        iCombo = SelectedParam.getIcombo();
        iCombo_temp = SelectedParam.getIcombo_temp();

        // AUDIO
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Gives the SoundPool a playback volume between 0 and 1 from the current music-stream
        // volume. For example, 6 of a maximum 15 gives 0.4.
        volume = actualVolume / maxVolume;

        // Lets the hardware volume keys adjust the same music stream that the samples play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Runs once per finished sample, so loaded turns true after the first sample
                // loads, but only when sound is enabled.
                if(isEnableSound)
                    loaded = true;
                else
                    loaded = false;
            }
        });
        s_click = soundPool.load(this, R.raw.s_click, 1);
        s_correct = soundPool.load(this, R.raw.s_correct, 1);
        s_failure = soundPool.load(this, R.raw.s_failure, 1);
        s_clock = soundPool.load(this, R.raw.s_clock2, 1);

        // FONT
        font_comic_normal = Typeface.createFromAsset(this.getAssets(), "fonts/COMIC.TTF");
        font_comic_bold = Typeface.createFromAsset(this.getAssets(), "fonts/COMICBD.TTF");

        tv_s_header_level.setTypeface(font_comic_bold);
        tv_header_level.setTypeface(font_comic_bold);
        tv_s_life.setTypeface(font_comic_bold);
        tv_life.setTypeface(font_comic_bold);
        tv_s_total_score.setTypeface(font_comic_bold);
        tv_total_score.setTypeface(font_comic_bold);
        tv_timer.setTypeface(font_comic_bold);
        tv_question.setTypeface(font_comic_bold);
        tv_s_word.setTypeface(font_comic_bold);
        tv_word2.setTypeface(font_comic_bold);
        tv_gameover.setTypeface(font_comic_bold);

        tv_result_flag.setTypeface(font_comic_normal);
        tv_result_score.setTypeface(font_comic_normal);
        tv_result_meaning.setTypeface(font_comic_normal);
        tv_result_meaning2.setTypeface(font_comic_normal);
        tv_pause.setTypeface(font_comic_normal);
        tv_next_question.setTypeface(font_comic_normal);

        // SET COLOR
        iColorLevel_A=getResources().getColor(MainActivity.getColorLevel(iSelected_level, "A"));
        iColorLevel_B=getResources().getColor(MainActivity.getColorLevel(iSelected_level, "B"));

        rl_choice.setBackgroundColor(iColorLevel_B);
        rl_talk.setBackgroundColor(iColorLevel_B);
        rl_stopwatch.setBackgroundColor(iColorLevel_A);

        tv_s_life.setTextColor(iColorLevel_A);
        tv_life.setTextColor(iColorLevel_A);
        tv_s_header_level.setTextColor(iColorLevel_A);
        tv_header_level.setTextColor(iColorLevel_A);
        tv_s_total_score.setTextColor(iColorLevel_A);
        tv_total_score.setTextColor(iColorLevel_A);
        tv_timer.setTextColor(iColorLevel_A);
        tv_s_word.setTextColor(iColorLevel_A);
        tv_word2.setTextColor(iColorLevel_A);


        // GET DATA
        dsVocabularyMaster = new DSVocabularyMaster(QuestionActivity.this);
        dsVocabularyMaster.open();

        iScoreInLevel = dsVocabularyMaster.getScoreInLevel(iSelected_level);

        tv_total_score.setText(""+ ScoreFormat(iScoreInLevel));
        tv_life.setText(""+dsVocabularyMaster.getLife(iSelected_level));
        tv_header_level.setText(""+iSelected_level);


        // When the position equals the total, this is the level's last word, which sets isLastWord
        // below.
        iCurrentPositionId = dsVocabularyMaster.getCurrentPositionId(iSelected_level);
        iTotalIdInLevel = dsVocabularyMaster.getTotalIdInLevel(iSelected_level);


        if(iCurrentPositionId==iTotalIdInLevel){
            isLastWord = true;
        }

        // Shows progress as position over total, for example "3/20".
        tv_word2.setText(""+iCurrentPositionId+"/"+iTotalIdInLevel);

        iCurrentLoad_id = dsVocabularyMaster.getCurrentLoad_id(iSelected_level);
        PJVocab pjVocab = dsVocabularyMaster.getQuestion(iSelected_level);

        sQuestion = pjVocab.getVo_question();
        tv_question.setText(sQuestion);

        // Shuffles the slots before the choice texts are assigned; the four blocks below depend on
        // this order.
        sCh_order = getPattern();

        sVo_correct = pjVocab.getVo_ch1();

        tv_result_meaning2.setText(pjVocab.getVo_desc()+"\n\n\n\n\n");

        // Each block fills one slot with the stored choice that its order entry names. For
        // example, order 3,1,4,2 puts stored choice 3 in slot one and the correct choice 1 in slot
        // two.
        if(sCh_order[0].equals("1"))
            sVo_ch1 = pjVocab.getVo_ch1();
        else if(sCh_order[0].equals("2"))
            sVo_ch1 = pjVocab.getVo_ch2();
        else if(sCh_order[0].equals("3"))
            sVo_ch1 = pjVocab.getVo_ch3();
        else if(sCh_order[0].equals("4"))
            sVo_ch1 = pjVocab.getVo_ch4();


        if(sCh_order[1].equals("1"))
            sVo_ch2 = pjVocab.getVo_ch1();
        else if(sCh_order[1].equals("2"))
            sVo_ch2 = pjVocab.getVo_ch2();
        else if(sCh_order[1].equals("3"))
            sVo_ch2 = pjVocab.getVo_ch3();
        else if(sCh_order[1].equals("4"))
            sVo_ch2 = pjVocab.getVo_ch4();


        if(sCh_order[2].equals("1"))
            sVo_ch3 = pjVocab.getVo_ch1();
        else if(sCh_order[2].equals("2"))
            sVo_ch3 = pjVocab.getVo_ch2();
        else if(sCh_order[2].equals("3"))
            sVo_ch3 = pjVocab.getVo_ch3();
        else if(sCh_order[2].equals("4"))
            sVo_ch3 = pjVocab.getVo_ch4();


        if(sCh_order[3].equals("1"))
            sVo_ch4 = pjVocab.getVo_ch1();
        else if(sCh_order[3].equals("2"))
            sVo_ch4 = pjVocab.getVo_ch2();
        else if(sCh_order[3].equals("3"))
            sVo_ch4 = pjVocab.getVo_ch3();
        else if(sCh_order[3].equals("4"))
            sVo_ch4 = pjVocab.getVo_ch4();


        tv_ch1.setText(sVo_ch1);
        tv_ch2.setText(sVo_ch2);
        tv_ch3.setText(sVo_ch3);
        tv_ch4.setText(sVo_ch4);

        // LISTENER
        rl_ch1.setOnClickListener(this);
        rl_ch2.setOnClickListener(this);
        rl_ch3.setOnClickListener(this);
        rl_ch4.setOnClickListener(this);

        // Turns off the system click sound on the choices; showResult plays the correct or failure
        // sample instead.
        rl_ch1.setSoundEffectsEnabled(false);
        rl_ch2.setSoundEffectsEnabled(false);
        rl_ch3.setSoundEffectsEnabled(false);
        rl_ch4.setSoundEffectsEnabled(false);

        // The countdown always starts, but the question is read aloud automatically only when
        // sound is enabled.
        startTimeCountdown();

        if(isEnableSound)
            startSay();

        iv_talk.setSoundEffectsEnabled(false);
        // Replays the question on each tap once the speech engine is ready; until then, taps do
        // nothing.
        iv_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanSpeak) {
                    speakOut(sQuestion);
                }

            }
        });
        rl_next_question.setSoundEffectsEnabled(false);
        rl_next_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap during the slide-out cannot start a second
                // transition.
                rl_next_question.setEnabled(false);
                Animation slide_out_footer = AnimationUtils.loadAnimation(QuestionActivity.this, R.anim.slide_out_footer);
                slide_out_footer.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Re-reads the load id after the answer has been recorded. An id of 0, or
                        // no lives left, opens SummaryActivity. Otherwise the activity relaunches
                        // with its own intent, so a fresh onCreate reads whatever question the
                        // data source now returns.
                        iCurrentLoad_id = dsVocabularyMaster.getCurrentLoad_id(iSelected_level);

                        if(iCurrentLoad_id==0){
                            Intent intent = new Intent(QuestionActivity.this, SummaryActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                            // The NO_ANIMATION flag together with overridePendingTransition(0, 0)
                            // makes the switch happen with no window animation, leaving only the
                            // slide-out on screen.
                            finish();
                            overridePendingTransition(0, 0);
                            startActivity(intent);
                        }else{
                            if(dsVocabularyMaster.getLife(iSelected_level)<=0){
                                Intent intent = new Intent(QuestionActivity.this, SummaryActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(intent);
                            }else{
                                Intent intent = getIntent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                finish();
                                overridePendingTransition(0, 0);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                slide_out_footer.setStartOffset(0);
                rl_result.startAnimation(slide_out_footer);
                rl_result.setVisibility(View.INVISIBLE);
            }
        });
        // Plays the click on press only, and returns false so the click listener still receives
        // the tap.
        rl_next_question.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN && loaded) {
                    soundPool.play(s_click, volume, volume, 1, 0, 1f);
                }
                return false;
            }
        });

        rl_pause.setSoundEffectsEnabled(false);
        rl_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled at once, like the next button, so only one trip to LevelActivity can
                // start.
                rl_pause.setEnabled(false);
                Animation slide_out_footer = AnimationUtils.loadAnimation(QuestionActivity.this, R.anim.slide_out_footer);
                slide_out_footer.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent intentLevel = new Intent(QuestionActivity.this, LevelActivity.class);
                        intentLevel.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intentLevel);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                slide_out_footer.setStartOffset(0);
                rl_result.startAnimation(slide_out_footer);
                rl_result.setVisibility(View.INVISIBLE);
            }
        });
        rl_pause.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN && loaded) {
                    soundPool.play(s_click, volume, volume, 1, 0, 1f);
                }
                return false;
            }
        });
    }

    /**
     * Turns the tapped slot into a result code: 1 when the slot holds stored choice 1, and 0
     * otherwise. Any other view leaves the code at 9, and nothing happens.
     */
    @Override
    public void onClick(View v) {


        int correctChoiceIs = 9; //NOT CLICK

        if (v.getId() == R.id.rl_ch1) {
            if(sCh_order[0].equals("1"))
                correctChoiceIs = 1;  //CORRECT
            else
                correctChoiceIs = 0; //WRONG
        }
        if (v.getId() == R.id.rl_ch2) {
            if(sCh_order[1].equals("1"))
                correctChoiceIs = 1; //CORRECT
            else
                correctChoiceIs = 0; //WRONG
        }

        if (v.getId() == R.id.rl_ch3) {
            if(sCh_order[2].equals("1"))
                correctChoiceIs = 1; //CORRECT
            else
                correctChoiceIs = 0; //WRONG
        }

        if (v.getId() == R.id.rl_ch4) {
            if(sCh_order[3].equals("1"))
                correctChoiceIs = 1; //CORRECT
            else
                correctChoiceIs = 0; //WRONG
        }

        // All four choices are disabled before the result is shown, so only the first tap counts.
        if(correctChoiceIs==0||correctChoiceIs==1){
            rl_ch1.setEnabled(false);
            rl_ch2.setEnabled(false);
            rl_ch3.setEnabled(false);
            rl_ch4.setEnabled(false);

            showResult(correctChoiceIs);
        }
    }

    /**
     * correctChoiceIs is 1 for correct, 0 for wrong and 2 for time up. Any other value only stops
     * the clock sound, ends the countdown stage and slides the panel in.
     */
    public void showResult(int correctChoiceIs) {
        soundPool.stop(iClock);
        // Both timer loops check this flag on their next tick and stop themselves.
        isTimer_countdown_stage = false;

        Animation slide_in_footer = AnimationUtils.loadAnimation(this, R.anim.slide_in_footer);
        slide_in_footer.setStartOffset(0);
        rl_result.startAnimation(slide_in_footer);
        rl_result.setVisibility(View.VISIBLE);

        if (correctChoiceIs == 1) { //Correct

            if(loaded)
                soundPool.play(s_correct, volume, volume,1, 0, 1f);

            tv_result_flag.setText("Correct!");
            tv_result_meaning.setText(sVo_correct);

            // The score falls by 1 for every 200 ms used and rises by 1 for every 200 ms left. For
            // example, if the limit were 10000 and 7000 ms remained: 100 - 3000/200 = 85, plus
            // 7000/100/2 = 35, gives 120.
            int iScore = (100 - ((MainActivity.MAX_STOP_WATCH_MILLI_TIME-iTime_milli)/200))+(iTime_milli/100/2);

            tv_result_score.setText("Score +"+iScore);

            stopTimeCountdown();

            tv_life.setText(""+dsVocabularyMaster.getLife(iSelected_level));
            iCurrentLoad_id = dsVocabularyMaster.getCurrentLoad_id(iSelected_level);

            // Increments the running streak and stores it back in SelectedParam before it is
            // compared below.
            SelectedParam.setIcombo_temp(++iCombo_temp);

            // Shows the streak count once it reaches SHOW_COMBO, with a two-second fade-out.
            if(iCombo_temp>=MainActivity.SHOW_COMBO){
                tv_combo.setVisibility(View.VISIBLE);
                tv_combo.setText(""+iCombo_temp);

                AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
                tv_combo.startAnimation(fade);
                fade.setDuration(2000);
                fade.setFillAfter(true);
                fade.setStartOffset(0);

                tv_combo.setVisibility(View.INVISIBLE);
            }

            // A new best streak replaces the stored best.
            if(iCombo_temp>iCombo){
                SelectedParam.setIcombo(iCombo_temp);
            }

            // On the last word, only the next button stays on the panel.
            if(isLastWord)
                rl_pause.setVisibility(View.GONE);

            // Stores this load's score with "Y", then sets the level score to the data source's
            // total over its loads, and reads it back for display.
            dsVocabularyMaster.setScoreResultInLoad(iSelected_level, iCurrentLoad_id, iScore, "Y");
            dsVocabularyMaster.setScoreInLevel(iSelected_level, dsVocabularyMaster.getTotalScoreInLoad(iSelected_level));

            iScoreInLevel = dsVocabularyMaster.getScoreInLevel(iSelected_level);

            tv_total_score.setText("" + ScoreFormat(iScoreInLevel));

        } else if (correctChoiceIs == 0 || correctChoiceIs == 2) { //Wrong or time up

            if(loaded)
                soundPool.play(s_failure, volume, volume,1, 0, 1f);

            // Repaints the result panel in red tones on the wrong and time-up paths.
            rl_result.setBackgroundColor(0xffffe4e4); // #ffffe4e4
            rl_result_flag.setBackgroundColor(0xffff4444);
            rl_result_score.setBackgroundColor(0xffff9494);
            rl_next_question.setBackgroundColor(0xffff4444);
            rl_pause.setBackgroundColor(0xffff4444);

            if(correctChoiceIs == 0) {
                tv_result_flag.setText("Wrong!");
            }else if(correctChoiceIs == 2){
                tv_result_flag.setText("Time up!");
            }

            tv_result_meaning.setText(sVo_correct);
            tv_result_score.setText("Score +0");

            if(isLastWord)
                rl_pause.setVisibility(View.GONE);


            stopTimeCountdown();

            // Any wrong answer or time-out resets the running streak to 0.
            SelectedParam.setIcombo_temp(0);

            tv_combo.setVisibility(View.INVISIBLE);



            // Takes one life and reads back the new count.
            dsVocabularyMaster.setLife(iSelected_level, "-", 1);
            int life = dsVocabularyMaster.getLife(iSelected_level);
            tv_life.setText(""+life);


            // With no lives left, the pause button is hidden and a game-over message appears; next
            // then sends the player to SummaryActivity, because the life check there fails.
            if(life<=0){
                tv_gameover.setVisibility(View.VISIBLE);
                rl_pause.setVisibility(View.GONE);
                tv_gameover.setText(getString(R.string.message_gameover));
            }

            // ADD SCORE
            dsVocabularyMaster.setScoreResultInLoad(iSelected_level, iCurrentLoad_id, 0, "N");

        }


    }

    /**
     * Groups digits in threes with the locale's grouping separator, for example 1234567 becomes
     * "1,234,567".
     */
    public static String ScoreFormat(int score){

        DecimalFormat formatter = new DecimalFormat("###,###,###");
        return formatter.format(score);
    }

    private String[] getPattern(){
        // Holds all 24 orderings of the four choices, each listed once, so every placement of the
        // correct choice is possible.
        String pattern[] = {"1,2,3,4"
                ,"1,2,4,3"
                ,"1,3,2,4"
                ,"1,3,4,2"
                ,"1,4,2,3"
                ,"1,4,3,2"
                ,"2,1,3,4"
                ,"2,1,4,3"
                ,"2,3,1,4"
                ,"2,3,4,1"
                ,"2,4,1,3"
                ,"2,4,3,1"
                ,"3,2,1,4"
                ,"3,2,4,1"
                ,"3,1,2,4"
                ,"3,1,4,2"
                ,"3,4,2,1"
                ,"3,4,1,2"
                ,"4,2,3,1"
                ,"4,2,1,3"
                ,"4,3,2,1"
                ,"4,3,1,2"
                ,"4,1,2,3"
                ,"4,1,3,2"
        };
        Random rand = new Random();
        // nextInt(24) picks each of the 24 orders with equal chance.
        int iRandom = rand.nextInt(24);
        return pattern[iRandom].split(",");
    }

    @Override
    protected void onResume() {
        // Reopens the database closed in onPause, resumes the countdown from the time left, and
        // starts a new speech engine in place of the one onPause shut down.
        dsVocabularyMaster.open();
        // The null check in startTimeCountdown makes this call do nothing when onCreate has
        // already started the timer. After a result has been shown, the restarted timer stops
        // itself on its first tick because the stage flag is false.
        startTimeCountdown();
        if (tts == null)
            tts = new TextToSpeech(this, this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Closes the database and stops both timers. It also shuts down the speech engine and
        // nulls it, so onResume knows to build a new one.
        dsVocabularyMaster.close();
        stopTimeCountdown();
        stopSay();
        if(tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the SoundPool's samples; no effect can be played after this point.
        dsVocabularyMaster.close();
        stopTimeCountdown();
        stopSay();
        if(tts != null) {
            tts.stop();
            tts.shutdown();
        }
        soundPool.release();
        soundPool = null;
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // Speech is enabled only when the engine started and accepted US English; missing or
        // unsupported language data leaves isCanSpeak false.
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            } else {
                isCanSpeak = true;
            }

        }
    }

    /**
     * QUEUE_FLUSH drops anything still being spoken, so repeated taps restart the reading instead
     * of queuing it.
     */
    private void speakOut(String msg) {
        tts.setSpeechRate(1.0f); //Speed 100%
        tts.speak(msg, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * Does nothing while a timer already exists, so only one countdown runs at a time. Each tick
     * removes 30 ms from the time left, which means the time carries over across a pause and
     * resume.
     */
    public void startTimeCountdown() {
        if (onCountdownTimer == null) {
            onCountdownTimer = new Timer();
            final Runnable Timer_Countdown = new Runnable() {
                public void run(){

                    // Once a result has been shown, the next tick cancels the timer instead of
                    // counting down.
                    if(!isTimer_countdown_stage){
                        stopTimeCountdown();
                    }else {
                        iTime_milli -= 30;


                        // Time up shows 0:00 and reports result 2, which the wrong-answer path
                        // handles. The choices are disabled as on a tap, so a late tap cannot
                        // give a second result.
                        if (iTime_milli <= 0) {

                            tv_timer.setText(Displaytime(0));
                            rl_ch1.setEnabled(false);
                            rl_ch2.setEnabled(false);
                            rl_ch3.setEnabled(false);
                            rl_ch4.setEnabled(false);
                            showResult(2);
                            stopTimeCountdown();//TIME UP

                        } else {

                            // The clock sound starts only if the countdown lands exactly on 4000,
                            // which happens only when the starting time minus 4000 is a multiple
                            // of 30.
                            if(iTime_milli == 4000 && loaded){
                                iClock =soundPool.play(s_clock, volume, volume, 1, 0, 1f);
                            }

                            tv_timer.setText(Displaytime(iTime_milli));

                        }

                    }

                }
            };
            // Cancels any earlier task before building the new one.
            if (onCountdownSchedule != null) {
                onCountdownSchedule.cancel();
                onCountdownSchedule = null;
            }
            onCountdownSchedule = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(Timer_Countdown);
                }
            };
            // The first tick runs at once, and each following tick runs every 30 ms.
            onCountdownTimer.schedule(onCountdownSchedule, 0, 30);

        }
    }

    public void stopTimeCountdown() {
        if (onCountdownTimer != null) {
            onCountdownTimer.cancel();
            onCountdownTimer = null;
        }
    }

    /**
     * Resets the delay on each call, then reads the question once when the delay runs out. If the
     * engine is not ready by then, the timer keeps ticking until onInit sets isCanSpeak, and it
     * stops after the first reading.
     */
    public void startSay() {
        iSayTime_milli = MainActivity.DELAY_TIME_TO_SPEAK_WORD;
        if (onSayTimer == null) {
            onSayTimer = new Timer();
            final Runnable Timer_Say = new Runnable() {
                public void run(){

                    // After a result is shown, this cancels the timer. The rest of this tick still
                    // runs, so a reading that is due can still fire once.
                    if(!isTimer_countdown_stage)
                        stopSay();
                    iSayTime_milli -= 50;

                    if (iSayTime_milli <= 0&& isCanSpeak && isAutoSpeak) {
                        speakOut(sQuestion);
                        isAutoSpeak = false;
                        stopSay();
                    }

                }
            };
            if (onSaySchedule != null) {
                onSaySchedule.cancel();
                onSaySchedule = null;
            }
            onSaySchedule = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(Timer_Say);
                }
            };
            onSayTimer.schedule(onSaySchedule, 0, 50);

        }
    }

    public void stopSay() {
        if (onSayTimer != null) {
            onSayTimer.cancel();
            onSayTimer = null;
        }
    }

    /**
     * Formats milliseconds as seconds and hundredths, with the hundredths padded to two digits.
     * For example, 12345 gives "12:34", and 5070 gives 507 % 100 = 7, which shows as "5:07".
     */
    protected String Displaytime(int iTime_milli) {
        int milli = (iTime_milli/10) % 100;
        String secondsD = String.valueOf(iTime_milli/1000);
        String milliD   = String.valueOf(milli);

        return secondsD + ":"
                + (milli < 10 ? "0": "") + milliD;
    }
    @Override
    public void onBackPressed() { // Disable Exit App with Back button
    }
    /**
     * Runs when the activity returns from being stopped. It leaves 500 ms on the clock, so the
     * countdown that onResume restarts runs out after about 17 ticks.
     */
    protected void onRestart() {

        iTime_milli = 500;

        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {

        // Stops the clock tick so it cannot keep playing while the activity is not visible.
        soundPool.stop(iClock);
        super.onStop();


    }
}
