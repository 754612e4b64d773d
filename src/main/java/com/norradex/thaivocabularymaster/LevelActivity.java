/*
 * Builds the level-selection grid. onCreate reads each level's stars, lock flag, high score and
 * saved progress through DSVocabularyMaster and turns them into one string map per level.
 * LevelItemAdapter draws those maps into grid cells. Tapping an unlocked level stores it in
 * SelectedParam and switches to LevelIntroActivity, and Back switches to MainActivity. The
 * database is opened in onCreate and onResume and closed in onPause and onDestroy, and the click
 * sound plays only after the SoundPool has finished loading while sound is enabled.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LevelActivity extends Activity {

    private boolean isEnableSound;
    private int s_click;
    private float volume;
    private SoundPool soundPool;
    /**
     * Keys of the per-level maps built in onCreate; every value is a String, including the
     * visibility codes that getView parses back to ints.
     */
    static final String KEY_LEVEL_ID = "map_level_id", KEY_STAR1 = "map_star1", KEY_STAR2 = "map_star2", KEY_STAR3 = "map_star3", KEY_SCORE = "map_score", KEY_SCORE_SHOW = "map_score_show", KEY_PAUSE = "map_pause", KEY_LOCK = "map_lock";
    TextView tv_total_exp, tv_back, tv_total_score;
    RelativeLayout rl_back;
    Typeface font_comic_normal, font_comic_bold;
    /**
     * Set by the SoundPool load listener and checked before each click sound, so nothing plays
     * until the sample is loaded and sound is enabled.
     */
    boolean loaded = false;
    SharedPreferences setting;
    DSVocabularyMaster dsVocabularyMaster;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Mobile Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1), getString(R.string.ad_test_device2), getString(R.string.ad_test_device3), getString(R.string.ad_test_device4), getString(R.string.ad_test_device5));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        tv_total_exp = findViewById(R.id.tv_total_exp);
        tv_total_score = findViewById(R.id.tv_total_score);

        setting = PreferenceManager.getDefaultSharedPreferences(LevelActivity.this);
        // Writes back the stored flag, or true when none is stored yet, so after this commit the
        // false default on the next line is never used.
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        isEnableSound = setting.getBoolean("enableSound", false);

        // Config Sound Java Control
        /*
         * "Activity.setVolumeControlStream(int stream)" sets the stream
         * that the hardware volume keys control while this activity is shown.
         */
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Get current volume index for the stream.
        float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Get maximum volume index for the stream.
        float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Calculate volume for the soundpool.
        volume = actualVolume / maxVolume;
        // Let the volume keys control the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Start Load Sound Java Control
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // Runs once when the click sample finishes loading; isEnableSound is only set in onCreate,
        // so a later change to the setting does not reach loaded until the activity is created
        // again.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (isEnableSound)
                    loaded = true;
                else
                    loaded = false;
            }
        });
        // Sample id passed to every later soundPool.play call.
        s_click = soundPool.load(this, R.raw.s_click, 1);


        // Config font
        font_comic_normal = Typeface.createFromAsset(getAssets(), "fonts/COMIC.TTF");
        font_comic_bold = Typeface.createFromAsset(getAssets(), "fonts/COMICBD.TTF");
        tv_total_exp.setTypeface(font_comic_bold);
        tv_total_score.setTypeface(font_comic_bold);


        // Start Object Creation
        dsVocabularyMaster = new DSVocabularyMaster(this);
        dsVocabularyMaster.open();
        // Both header values come from the profile totals; the high score is grouped by
        // ScoreFormat, e.g. 1234567 shows as "1,234,567" where the locale groups with commas.
        tv_total_exp.setText("Exp: " + MainActivity.calGrade(dsVocabularyMaster.getSumScoreProfile()));
        tv_total_score.setText("Total Score: " + LevelActivity.ScoreFormat(dsVocabularyMaster.getHighScoreProfile()));

        // Start enumerate all the level
        final ArrayList<HashMap<String, String>> listLevel = new ArrayList<HashMap<String, String>>();
        // Level ids are 1-based, so i = 0 builds the map for level 1 and the last pass builds
        // level MAX_LEVEL.
        final int totalLevel = MainActivity.MAX_LEVEL;
        for (int i = 0; i < totalLevel; i++) {
            HashMap<String, String> mapLevels = new HashMap<String, String>();
            int levelId = i + 1;
            PJLevel pjLevel = dsVocabularyMaster.getLevelRecord(levelId);
            // Values are View visibility codes: "0" = VISIBLE, "4" = INVISIBLE
            String star1 = "", star2 = "", star3 = "", score_show = "", pause_show = "", lock_show = "";
            // Star
            if (pjLevel.getLv_star() == 0) {
                // For example lv_star 2 takes the branch below that sets star1 and star2 to "0"
                // and star3 to "4", showing two of the three stars.
                star1 = "4";
                star2 = "4";
                star3 = "4";
            } else {
                if (pjLevel.getLv_star() == 1) {
                    star1 = "0";
                    star2 = "4";
                    star3 = "4";
                } else {
                    if (pjLevel.getLv_star() == 2) {
                        star1 = "0";
                        star2 = "0";
                        star3 = "4";
                    } else {
                        if (pjLevel.getLv_star() == 3) {
                            star1 = "0";
                            star2 = "0";
                            star3 = "0";
                        }
                    }
                }
            }
            // Lock
            if (pjLevel.getLv_is_lock().equals("N")) {
                score_show = "0";
                lock_show = "4";
            } else {
                score_show = "4";
                lock_show = "0";
                star1 = "4";
                star2 = "4";
                star3 = "4";
            }
            // Pause
            if (dsVocabularyMaster.getLife(levelId) > 0 && dsVocabularyMaster.getCurrentLoad_id(levelId) > 1)
                pause_show = "0";
            else
                pause_show = "4";
            // pause_show is "0" only while the level has lives left and its current load id is
            // past 1, marking a level left part-way through.
            mapLevels.put(KEY_LEVEL_ID, "" + levelId);
            mapLevels.put(KEY_STAR1, star1);
            mapLevels.put(KEY_STAR2, star2);
            mapLevels.put(KEY_STAR3, star3);
            // The high score is cast to int before it is turned into text, so any fractional part
            // is dropped.
            mapLevels.put(KEY_SCORE, "" + (int) pjLevel.getLv_hi_score());
            mapLevels.put(KEY_SCORE_SHOW, score_show);
            mapLevels.put(KEY_PAUSE, pause_show);
            mapLevels.put(KEY_LOCK, lock_show);
            listLevel.add(mapLevels);
        }

        GridView mygrid = findViewById(R.id.gridview);
        mygrid.setAdapter(new LevelItemAdapter(this, listLevel));
        mygrid.setSoundEffectsEnabled(false); // disable gridviews's sound effect
        // The grid's own click sound is disabled above, so the only sound on a tap is the
        // SoundPool click played here.
        mygrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (loaded) {
                    soundPool.play(s_click, volume, volume, 1, 0, 1F);
                }
                // Grid positions are 0-based, so position 4 selects level 5, which matches
                // getItemId in the adapter.
                int _selected_level = position + 1;

                // The lock is checked again in the database rather than read from the map built in
                // onCreate.
                if (dsVocabularyMaster.isLevelLock(_selected_level)) {
                    Toast.makeText(LevelActivity.this, "To unlock this level.\nPlease pass the previous level first.", Toast.LENGTH_LONG).show();
                } else {
                    // SelectedParam carries the chosen level to LevelIntroActivity, which is
                    // started without extras.
                    SelectedParam.setSelected_level(_selected_level);
                    Intent jumpToLevelIntro = new Intent(LevelActivity.this, LevelIntroActivity.class);
                    jumpToLevelIntro.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // This activity finishes instead of staying on the back stack, and the
                    // no-animation flag plus overridePendingTransition(0, 0) switch screens
                    // without a transition.
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(jumpToLevelIntro);
                }
            }
        });
        // End enumerate all the level
    }

    /**
     * Renders one grid cell per level from the maps built in onCreate, reusing recycled views
     * through a ViewHolder stored as the view's tag.
     */
    public class LevelItemAdapter extends BaseAdapter implements ListAdapter {
        private Context cContext;
        private int iLv_id, iLv_current_score, iLv_life, iColorLevel;
        private ArrayList<HashMap<String, String>> data;

        public LevelItemAdapter(Context context, ArrayList<HashMap<String, String>> data) {
            this.cContext = context;
            this.data = data;
        }

        public LevelItemAdapter(Context context) {
            this.cContext = context;
        }

        /**
         * getView indexes data by position, so this count from the database must not exceed the
         * number of maps built in onCreate (MainActivity.MAX_LEVEL).
         */
        public int getCount() {
            return dsVocabularyMaster.getMaxLevel();
        }

        /**
         * Cell content is read straight from data in getView, so no item object is returned.
         */
        public Object getItem(int pos) {
            return null;
        }

        /**
         * The id is the 1-based level number, used for the cell colour and the "Level n" label.
         */
        public long getItemId(int pos) {
            return pos + 1;
        }

        public View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated and its views are looked up once; a recycled cell reuses the
            // holder saved in its tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        cContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.level_item_adapter, null);
                holder = new ViewHolder();
                holder.rl_level = convertView.findViewById(R.id.rl_level);
                holder.tv_level = convertView.findViewById(R.id.tv_level);
                holder.tv_score = convertView.findViewById(R.id.tv_score);
                holder.iv_star1 = convertView.findViewById(R.id.iv_star1);
                holder.iv_star2 = convertView.findViewById(R.id.iv_star2);
                holder.iv_star3 = convertView.findViewById(R.id.iv_star3);
                holder.iv_lock = convertView.findViewById(R.id.iv_lock);
                holder.iv_pause_level = convertView.findViewById(R.id.iv_pause_level);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            /* Change Color by level */
            iColorLevel = getResources().getColor(MainActivity.getColorLevel((int) getItemId(pos), "A"));
            holder.rl_level.setBackgroundColor(iColorLevel);
            HashMap<String, String> mapLevel = data.get(pos);
            holder.tv_score.setTypeface(font_comic_normal);
            holder.tv_score.setText(mapLevel.get(KEY_SCORE));
            // The map stores View visibility codes as text, "0" for VISIBLE and "4" for INVISIBLE,
            // which setVisibility takes once parsed back to int.
            holder.iv_star1.setVisibility(Integer.parseInt(mapLevel.get(KEY_STAR1)));
            holder.iv_star2.setVisibility(Integer.parseInt(mapLevel.get(KEY_STAR2)));
            holder.iv_star3.setVisibility(Integer.parseInt(mapLevel.get(KEY_STAR3)));
            holder.iv_lock.setVisibility(Integer.parseInt(mapLevel.get(KEY_LOCK)));
            holder.tv_score.setVisibility(Integer.parseInt(mapLevel.get(KEY_SCORE_SHOW)));
            holder.iv_pause_level.setVisibility(Integer.parseInt(mapLevel.get(KEY_PAUSE)));

            holder.tv_level.setTypeface(font_comic_normal);
            holder.tv_level.setText("Level " + getItemId(pos));

            return convertView;
        }

        private class ViewHolder {
            RelativeLayout rl_level;
            TextView tv_level;
            TextView tv_score;
            ImageView iv_star1;
            ImageView iv_star2;
            ImageView iv_star3;
            ImageView iv_lock;
            ImageView iv_pause_level;
        }

    }

    /**
     * Builds a new DecimalFormat on each call; the grouping separator follows the default locale.
     */
    public static String ScoreFormat(int score) {
        DecimalFormat digitFormat = new java.text.DecimalFormat("###,###,###");
        return digitFormat.format(score);
    }

    /**
     * Plays the click if it is ready, then goes to MainActivity the same way a level tap goes to
     * LevelIntroActivity, finishing this screen without animation.
     */
    @Override
    public void onBackPressed() {
        if (loaded) {
            soundPool.play(s_click, volume, volume, 1, 0, 1F);
        }
        Intent jumpToMain = new Intent(LevelActivity.this, MainActivity.class);
        jumpToMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(jumpToMain);
    }

    @Override
    protected void onResume() {
        // Reopens the database closed in onPause; the adapter calls dsVocabularyMaster in getCount
        // whenever the grid lays out its cells.
        dsVocabularyMaster.open();
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The database stays closed while the activity is in the background.
        dsVocabularyMaster.close();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Releases the database, the ad view and the sound pool; soundPool is null afterwards, so
        // no click may be played after this point.
        dsVocabularyMaster.close();
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Cleanup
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
