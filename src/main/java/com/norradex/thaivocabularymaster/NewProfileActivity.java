/*
 * Collects a name and a province for a new player profile, saves them through DSVocabularyMaster,
 * then moves on to LevelActivity. onCreate sets up analytics, a banner ad, fonts, a click sound
 * and the data source, and builds a profile id from an MD5 hex digest. The Next handler strips a
 * fixed set of symbols from the name and checks its length and blankness before it stores the
 * profile. The spinner keeps iProvince_id in step with the chosen row. The ad view and data source
 * follow onResume, onPause and onDestroy, and Back returns to MainActivity.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class NewProfileActivity extends Activity {

    //Data Source
    private DSVocabularyMaster dsVocabularyMaster;

    //Android Preferences
    SharedPreferences setting;

    //Control
    EditText et_name;
    Spinner spinner1;
    RelativeLayout rl_next;
    TextView tv_title_profile, tv_title_name, tv_title_province;

    //Parameter
    private String sPf_id = "";
    /**
     * Spinner position plus one. It starts at 1 so it matches the first row even before any
     * selection event arrives.
     */
    int iProvince_id = 1;

    //Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    //Ads Banner
    private AdView mAdView;

    //Sound Pool
    private SoundPool soundPool;
    private int s_click;
    private float volume;
    boolean loaded = false;

    //Font
    Typeface font_comic_normal, font_comic_bold;

    //Preference
    private boolean isEnableSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_profile);

        //Obtain the FirebaseAnalytics Instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Init Google mobile ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Load Ads Banner
        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1), getString(R.string.ad_test_device2), getString(R.string.ad_test_device3), getString(R.string.ad_test_device4), getString(R.string.ad_test_device5));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //-----Android Preferences----
        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // Stores the current value, or true when it is missing, so the read below always finds the
        // key and sound defaults to on.
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        isEnableSound = setting.getBoolean("enableSound", false);

        //Edit Text
        et_name = findViewById(R.id.et_name);

        //Spinner
        spinner1 = findViewById(R.id.spinner1);

        //Control
        rl_next = findViewById(R.id.rl_next);

        //TextView
        tv_title_profile = findViewById(R.id.tv_title_profile);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_title_province = findViewById(R.id.tv_title_province);

        //-----Font-----------------
        font_comic_normal = Typeface.createFromAsset(getAssets(), "fonts/COMIC.TTF");
        font_comic_bold = Typeface.createFromAsset(getAssets(), "fonts/COMICBD.TTF");

        //----Text Control----------
        tv_title_profile.setTypeface(font_comic_normal);
        tv_title_name.setTypeface(font_comic_bold);
        tv_title_province.setTypeface(font_comic_bold);

        //-----Sound Effects--------
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float currentVolumeIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolumeIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Current over maximum music volume, e.g. 7 of 15 gives about 0.47.
        volume = currentVolumeIndex / maxVolumeIndex;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Each loaded sample sets the flag from the preference. With sound off it stays
                // false, and the touch and Back handlers stay silent.
                if (isEnableSound) {
                    loaded = true;
                } else {
                    loaded = false;
                }
            }
        });
        s_click = soundPool.load(this, R.raw.s_click, 1);

        //-----Init Data-
        dsVocabularyMaster = new DSVocabularyMaster(this);
        dsVocabularyMaster.open();

        // Built once per screen from the millisecond time followed by a number from 0 to 99, then
        // hashed to 32 lowercase hex digits.
        sPf_id = md5("" + System.currentTimeMillis() + new Random().nextInt(100));

        //-----Event Handler----
        rl_next.setSoundEffectsEnabled(false);
        rl_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Removes double and single quotes, question mark, asterisk, brackets, plus,
                // minus, equals, slash, ampersand, percent and dollar; spaces and all other
                // characters stay in the saved name.
                String sName = et_name.getText().toString();
                sName = sName.replace("\"", "");
                sName = sName.replace("'", "");
                sName = sName.replace("?", "");
                sName = sName.replace("*", "");
                sName = sName.replace(")", "");
                sName = sName.replace("(", "");
                sName = sName.replace("+", "");
                sName = sName.replace("-", "");
                sName = sName.replace("=", "");
                sName = sName.replace("/", "");
                sName = sName.replace("&", "");
                sName = sName.replace("%", "");
                sName = sName.replace("$", "");

                // Copy used only for the blank test. The first pass deletes every space, so a name
                // of spaces alone, e.g. three spaces, becomes empty and is rejected.
                String sName_temp = sName;
                sName_temp = sName_temp.replace(" ", "");
                sName_temp = sName_temp.replace("  ", "");
                sName_temp = sName_temp.replace("  ", "");
                sName_temp = sName_temp.replace("  ", "");
                sName_temp = sName_temp.replace("  ", "");

                // Length counts the stripped name with its spaces: "a(b" becomes "ab" (2) and gets
                // message_input_name2, while three spaces pass here but fail the blank test below.
                if (sName.length() > 2) {

                    // Empty or all-space names get message_input_name. The stripped text is put
                    // back in the field so the player sees what was removed.
                    if (sName == null || sName.equals("") || sName_temp.equals("")) {
                        Toast.makeText(NewProfileActivity.this, getResources().getString(R.string.message_input_name), Toast.LENGTH_SHORT).show();
                        et_name.setText(sName);
                    } else {

                        // Disabled before saving so a second tap cannot add another profile with
                        // the same id.
                        rl_next.setEnabled(false);
                        dsVocabularyMaster.addNewUserProfile(sPf_id, sName, iProvince_id);

                        Intent intent = new Intent(NewProfileActivity.this, LevelActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                        finish();

                        overridePendingTransition(0, 0);
                        startActivity(intent);

                    }
                } else {
                    // For names under three characters after stripping; the stripped text is also
                    // written back to the field.
                    Toast.makeText(NewProfileActivity.this, getResources().getString(R.string.message_input_name2), Toast.LENGTH_SHORT).show();
                    et_name.setText(sName);
                }
            }
        });
        rl_next.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Sound on finger-down; returning false lets the click handler still run.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });

        spinner1.setSoundEffectsEnabled(false);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Rows count from 0, so the first row gives province id 1 and the third gives 3.
                iProvince_id = pos + 1;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    ////////////////////////////////////////////////////////
    // Method Library
    ////////////////////////////////////////////////////////
    public String md5(String s) {
        // Hashes the string's bytes, in the platform default charset, with MD5 and returns the
        // 16-byte digest as 32 lowercase hex digits. If MD5 is unavailable it prints the stack
        // trace and returns an empty string.
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < messageDigest.length; ++i) {
                // & 0xFF turns the signed byte into 0 to 255, so byte -1 gives "ff" rather than a
                // sign-extended "ffffffff".
                String hex = Integer.toHexString(messageDigest[i] & 0xFF);
                // Pads single digits, e.g. byte 10 gives "a" and is written "0a", so every byte is
                // two characters wide.
                if (hex.length() == 1) sb.append('0');
                sb.append(hex);
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    protected void onResume() {
        dsVocabularyMaster.open();
        // The ad view follows the screen lifecycle: resumed here, paused in onPause and destroyed
        // in onDestroy.
        if (mAdView != null) {
            mAdView.resume();
        }

        super.onResume();
    }

    @Override
    protected void onPause() {
        dsVocabularyMaster.close();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {

        // Plays s_click if loaded, then returns to MainActivity with no transition.
        if (loaded) {
            soundPool.play(s_click, volume, volume, 1, 0, 1f);
        }

        Intent intent = new Intent(NewProfileActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        finish();

        overridePendingTransition(0, 0);
        startActivity(intent);

        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        dsVocabularyMaster.close();

        if (mAdView != null) {
            mAdView.destroy();
        }

        //-----Unload the Sound
        soundPool.release();
        soundPool = null;

        super.onDestroy();
    }

}
