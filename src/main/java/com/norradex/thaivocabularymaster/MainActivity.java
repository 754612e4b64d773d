/*
 * Runs the home menu of the game. It sets up the ad banner and its test-device list, stores a
 * default for the sound preference, puts the bundled fonts on the menu labels, and wires each menu
 * panel to open another screen, share the app, or show an options dialog. A SoundPool plays a
 * click on touch-down for every menu control, but only once the pool's load callback has set the
 * shared loaded flag, which it does only when sound is enabled. The back key and the two
 * exit-panel icons show or hide an exit panel, tracked in flag_exit, and the play, ranking and
 * setting panels are disabled while it shows. Two static helpers map a level and a variation
 * letter to a color resource, and a total score to a grade from 0 to 200.
 */
package com.norradex.thaivocabularymaster;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

/**
 * The anonymous listeners created in onCreate read and write this activity's fields, so they rely
 * on onCreate having assigned every view, the sound pool and the database helper before any touch,
 * click or back event arrives.
 */
public class MainActivity extends Activity {
    public static final String TEST_SESSION = "sessionno";
    public static final String HELLO_WORLD = "helloworld.php";

    public static final int EXTRA_COMBO_SCORE = 20;

    public static final int PERFECT_COMBO_SCORE = 500;
    public static final int SET_LIFE_IN_EACH_LEVEL = 5;
    /**
     * MAX_LEVEL matches the 35 levels that getColorLevel gives their own colors; any level above
     * 35 falls back to the level 1 colors there.
     */
    public static final int MAX_LEVEL = 35;
    public static final int SHOW_COMBO = 3;

    /**
     * The three star thresholds rise from 4500 to 6750 to 7650, so a score that reaches a higher
     * star threshold also reaches every lower one.
     */
    public static final int STAR_1_MIN_SCORE = 4500;
    public static final int STAR_2_MIN_SCORE = 6750;
    public static final int STAR_3_MIN_SCORE = 7650;
    public static final int DELAY_TIME_TO_SPEAK_WORD = 400;
    /**
     * 10000 milliseconds is a ten-second limit.
     */
    public static final int MAX_STOP_WATCH_MILLI_TIME = 10000;
    /**
     * Database helper opened in onCreate and again in each onResume, and closed in onPause and
     * onDestroy. The play click, the ranking visibility check and the version dialog all call it,
     * so each of those paths assumes the connection is open at that moment.
     */
    DSVocabularyMaster dsVocabularyMaster;

    RelativeLayout rl_play;
    RelativeLayout rl_ranking;
    RelativeLayout rl_setting;
    RelativeLayout rl_share;
    /**
     * rl_exit is the exit panel that onBackPressed and iv_play_l slide in and out. flag_exit
     * records whether it is showing.
     */
    RelativeLayout rl_exit;
    RelativeLayout rl_exit_bar;

    TextView tv_play;
    TextView tv_ranking;
    TextView tv_setting;
    TextView tv_exit;
    TextView tv_exit_top_bar;
    TextView tv_share;

    ImageView iv_exit;
    ImageView iv_play_l;

    Typeface font_comic_normal;
    Typeface font_comic_bold;
    SharedPreferences setting;
    private AdView mAdView;

    /**
     * Read only once, in onCreate. The load callback copies it into loaded, so a change to the
     * preference made elsewhere takes effect here only when this activity is created again.
     */
    private boolean isEnableSound;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True while the exit panel is visible. onBackPressed uses it to decide whether to show or
     * hide the panel, and iv_play_l resets it to false.
     */
    boolean flag_exit = false;
    private Activity mActivity;
    private SoundPool soundPool;
    private int s_click;
    private int s_click2;
    /**
     * Fraction from 0.0 to 1.0 passed as both the left and right volume to every soundPool.play
     * call. It is computed once in onCreate, so later changes to the media volume do not update
     * it.
     */
    private float volume;
    /**
     * Written only by the SoundPool load callback. It stays false until a sample finishes loading,
     * and it stays false for good when sound is disabled. Every play call checks it first, so a
     * tap before loading finishes makes no sound and raises no error.
     */
    boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The completion listener is empty and loadAd further down does not wait for it, so the
        // banner request can be issued while initialization is still running.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The five IDs come from string resources. Per the Mobile Ads SDK, devices whose IDs
        // appear in this list receive test ads instead of live ones.
        List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1),
                getString(R.string.ad_test_device2),
                getString(R.string.ad_test_device3),
                getString(R.string.ad_test_device4),
                getString(R.string.ad_test_device5));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The configuration is installed before the banner's loadAd call below, so that first
        // request already carries the test-device list.
        MobileAds.setRequestConfiguration(configuration);

        mAdView = findViewById(R.id.adView);
        // A default request with no targeting. The banner loads asynchronously and this activity
        // installs no listener for its success or failure.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
// Start loading the ad in the background.
        mAdView.loadAd(adRequest);


        // Default shared preferences for the app, kept in the setting field. The enableSound key
        // stored here is read just below.
        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // Writes the stored value back, or true when the key is missing. After this commit the key
        // always exists, so on a first launch sound is on. The false default on the next line can
        // never apply, because the key was just written.
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        isEnableSound = setting.getBoolean("enableSound", false);

        // Every findViewById below must find its view in activity_main. A missing ID returns null,
        // and the later setTypeface or setOnClickListener call would then throw.
        rl_play = findViewById(R.id.rl_play);
        rl_ranking = findViewById(R.id.rl_ranking);
        rl_setting = findViewById(R.id.rl_setting);
        rl_share = findViewById(R.id.rl_share);
        rl_exit = findViewById(R.id.rl_exit);
        rl_exit_bar = findViewById(R.id.rl_exit_bar);

        tv_play = findViewById(R.id.tv_play);
        tv_ranking = findViewById(R.id.tv_ranking);
        tv_setting = findViewById(R.id.tv_setting);
        tv_exit = findViewById(R.id.tv_exit);
        tv_share = findViewById(R.id.tv_share);

        iv_exit = findViewById(R.id.iv_exit);
        iv_play_l = findViewById(R.id.iv_play_l);

        tv_exit_top_bar = findViewById(R.id.tv_exit_top_bar);


        //Get the font and set it
        font_comic_normal = Typeface.createFromAsset(getAssets(), "fonts/COMIC.TTF");
        // Typeface.createFromAsset throws if the asset file is absent. The bold face is used only
        // for the exit label. The other labels, including the exit top bar, get the normal face.
        font_comic_bold = Typeface.createFromAsset(getAssets(), "fonts/COMICBD.TTF");

        tv_play.setTypeface(font_comic_normal);
        tv_ranking.setTypeface(font_comic_normal);
        tv_setting.setTypeface(font_comic_normal);
        tv_share.setTypeface(font_comic_normal);
        tv_exit.setTypeface(font_comic_bold);
        tv_exit_top_bar.setTypeface(font_comic_normal);

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The ratio is computed in floating point because of the float cast. For example, a stream
        // volume of 7 out of a maximum of 15 gives 0.4667, whereas integer division would give 0
        // and silence every click.
        volume = audioManager.getStreamVolume(
                AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume
                (AudioManager.STREAM_MUSIC);
        // Makes the hardware volume keys control the music stream while this screen is in front,
        // which is the same stream the click sounds play on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Allows up to 10 sounds to play at once on the music stream. The last argument is the
        // sample-rate converter quality, where 0 is the default.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // The callback runs once for each loaded sample, and each run sets loaded again from
        // isEnableSound. The status argument is not checked, so loaded becomes true even if a
        // sample failed to load.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (isEnableSound) {
                    loaded = true;
                } else {
                    loaded = false;
                }
            }
        });

        // load returns sample IDs that play() later takes. s_click is used for every menu control
        // and the version dialog's button, and s_click2 only for the exit icon. The last argument
        // is a load priority.
        s_click = soundPool.load(this, R.raw.s_click, 1);
        s_click2 = soundPool.load(this, R.raw.s_click2, 2);

        // The order of this array fixes the index that the options dialog passes to its onClick.
        // Index 0 opens settings, 1 shares, 2 shows the app's store page, 3 searches the store by
        // publisher, and 4 shows the about dialog. Reordering entries means updating those
        // branches too.
        final Item[] items = {
                new Item("กำหนดค่า", android.R.drawable.ic_menu_preferences),
                new Item("แชร์แอพฯ เกมทายศัพท์", android.R.drawable.ic_menu_share),
                new Item("เวอร์ชั่นล่าสุด", R.mipmap.ic_launcher),
                new Item("แอพฯ Lumivale", R.drawable.icon_play72x72),
                new Item("เกี่ยวกับ", android.R.drawable.ic_menu_info_details),
        };


        // The adapter uses the platform's select_dialog_item layout and fills its text1 view with
        // each Item's toString, which returns the item's text. The override below adds the icon.
        ListAdapter adapter = new ArrayAdapter<Item>(
                this,
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                items) {
            // super.getView can hand back a recycled convertView, so the icon and padding are set
            // again on every call. This keeps a reused row from showing another row's icon.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                //Use super class to create the View
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);


                //Put the image on the TextView
                tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);

                //Add margin between image and text (support various screen densities)
                int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
                // dp5 converts 5 dp to pixels, rounded to the nearest pixel by adding 0.5 before
                // the int cast. Density 2.0 gives 10.5, stored as 10. Density 1.5 gives exactly 8.
                // Density 2.625 gives 13.625, stored as 13.
                tv.setCompoundDrawablePadding(dp5);

                return v;
            }
        };

        // Opened here because insertLevelInit, isHasProfileRecord and getInfoCount are called
        // before onResume has run.
        dsVocabularyMaster = new DSVocabularyMaster(this);
        // open the database connection
        dsVocabularyMaster.open();
        // Read once at startup. A count of zero makes the end of onCreate show the non-cancelable
        // version dialog.
        int info_count = dsVocabularyMaster.getInfoCount();


        rl_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is disabled for the length of the database work, so a second tap
                // cannot start a second navigation. Both branches enable it again before leaving.
                rl_play.setEnabled(false);
                // insertLevelInit runs on every play tap, before the profile check and whichever
                // screen is chosen.
                dsVocabularyMaster.insertLevelInit();
                // With a profile on record the player goes to the level screen. Without one, the
                // new-profile screen opens first.
                if (dsVocabularyMaster.isHasProfileRecord()) {
                    rl_play.setEnabled(true);
                    Intent myIntent = new Intent(MainActivity.this,
                            LevelActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // This screen finishes before the next one starts, so it is not left on the
                    // back stack. overridePendingTransition(0, 0), together with
                    // FLAG_ACTIVITY_NO_ANIMATION, suppresses the transition animation.
                    MainActivity.this.finish();
                    MainActivity.this.overridePendingTransition(0, 0);
                    MainActivity.this.startActivity(myIntent);
                } else {


                    Intent myIntent = new Intent(MainActivity.this,
                            NewProfileActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    rl_play.setEnabled(true);
                    MainActivity.this.finish();
                    MainActivity.this.overridePendingTransition(0, 0);
                    MainActivity.this.startActivity(myIntent);

                }
            }
        });
        // The platform's own click sound is turned off so that only the SoundPool click plays,
        // instead of both.
        rl_play.setSoundEffectsEnabled(false);
        rl_play.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The sound plays on ACTION_DOWN, so it is heard when the finger lands rather than
                // when it lifts. Other actions fall through silently.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still
                // receives the tap. Returning true here would stop onClick from ever running.
                return false;
            }
        });

        // The profile check runs only once, during onCreate. A profile created while this activity
        // is alive would not reveal the ranking panel until it is created again.
        boolean isHasProfileRecord = dsVocabularyMaster.isHasProfileRecord();
        if (!isHasProfileRecord) {
            rl_ranking.setVisibility(View.GONE);
        }
        rl_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is never enabled again here, because the activity finishes right after
                // starting the ranking screen.
                rl_ranking.setEnabled(false);
                Intent myIntent = new Intent(MainActivity.this,
                        RankingMainActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                MainActivity.this.finish();
                MainActivity.this.overridePendingTransition(0, 0);
                MainActivity.this.startActivity(myIntent);
            }
        });
        rl_ranking.setSoundEffectsEnabled(false);
        rl_ranking.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });

        // Preferences
        rl_setting.setOnClickListener(new View.OnClickListener() {
            // A new AlertDialog is built on each tap but reuses the one adapter created above, so
            // the rows and icons are the same every time.
            @Override
            public void onClick(View v) {
                // custom dialog
                new AlertDialog.Builder(MainActivity.this)
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // The item value is the row position in the items array. The
                                // branches here must follow that array's order.
                                if (item == 0) {//Settings
                                    Intent myIntent = new Intent(MainActivity.this,
                                            SettingActivity.class);
                                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                                    MainActivity.this.finish();
                                    MainActivity.this.overridePendingTransition(0, 0);
                                    MainActivity.this.startActivity(myIntent);
                                } else if (item == 1) {//Share
                                    // ACTION_SEND with plain text goes through a chooser, so the
                                    // user picks the target app each time instead of a remembered
                                    // default.
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, "ดาวน์โหลดแอพฯ \"เกมทายศัพท์\" (ฟรี!) ได้แล้ววันนี้ ที่ Google Play http://short.example/vocab");
                                    sendIntent.setType("text/plain");
                                    startActivity(Intent.createChooser(sendIntent, "ร่วมแชร์แอพฯ เกมทายศัพท์"));
                                } else if (item == 2) {//Latest Version
                                    // Opens the app's own details page through the market: scheme,
                                    // using the package name hard-coded here. It must match the
                                    // application ID for the link to land on this app.
                                    Intent goMarket = new Intent(Intent.ACTION_VIEW);
                                    goMarket.setData(Uri.parse("market://details?id=com.norradex.thaivocabularymaster"));
                                    startActivity(goMarket);
                                } else if (item == 3) {//Publisher's apps
                                    // A market search limited to one publisher's listings.
                                    Intent goMarket = new Intent(Intent.ACTION_VIEW);
                                    goMarket.setData(Uri.parse("market://search?q=pub:Lumivale"));
                                    startActivity(goMarket);
                                } else if (item == 4) {//About
                                    // A plain Dialog built from the about layout, with a title. It
                                    // can be dismissed with the back key or an outside touch,
                                    // because setCancelable is not called.
                                    Dialog about = new Dialog(MainActivity.this);
                                    about.setContentView(R.layout.about);
                                    about.setTitle("เกี่ยวกับ");
                                    about.show();
                                }
                            }
                        }).show();

            }
        });
        rl_setting.setSoundEffectsEnabled(false);
        rl_setting.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });

        // Sends the same text and chooser title as option 1 of the options dialog. A change to one
        // string must be made in both places to keep them the same.
        rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "ดาวน์โหลดแอพฯ \"เกมทายศัพท์\" (ฟรี!) ได้แล้ววันนี้ ที่ Google Play http://short.example/vocab");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "ร่วมแชร์แอพฯ เกมทายศัพท์"));

            }
        });
        rl_share.setSoundEffectsEnabled(false);
        rl_share.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });


        // Hides the exit panel with the same steps as the second back press: a slide-out
        // animation, the three panels enabled again, the panel set to GONE and flag_exit cleared.
        iv_play_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(
                        MainActivity.this, R.anim.slide_out_exit);
                // An offset of 0 starts the slide-out at once. The slide-in in onBackPressed waits
                // 100 ms instead.
                animation.setStartOffset(0);
                rl_exit.startAnimation(animation);

                flag_exit = false;
                rl_play.setEnabled(true);
                rl_ranking.setEnabled(true);
                rl_setting.setEnabled(true);
                // GONE is set right after the animation starts, so the panel stops taking touches
                // even while the slide-out is still drawing.
                rl_exit.setVisibility(View.GONE);

            }
        });
        iv_play_l.setSoundEffectsEnabled(false);
        iv_play_l.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });


        // The only control that closes the app from this screen. The back key just toggles the
        // exit panel.
        iv_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MainActivity.this.finish();

            }
        });
        iv_exit.setSoundEffectsEnabled(false);
        iv_exit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (loaded) {
                        // The exit icon plays the second sample, which sets it apart from the
                        // other menu clicks.
                        soundPool.play(s_click2, volume, volume, 1, 0, 1f);
                    }
                }
                return false;
            }
        });

        // Shown only when getInfoCount returned zero at startup. OK calls setInfoCount, which
        // records that the dialog has been acknowledged.
        if (info_count == 0) {
            // custom dialog
            final Dialog dialog_update_version = new Dialog(this, R.style.styleDialog);
            dialog_update_version.setContentView(R.layout.dialog_update_version);
            // Non-cancelable, so neither the back key nor an outside touch can close it. The OK
            // button is the only way out, and it always calls setInfoCount first.
            dialog_update_version.setCancelable(false);


            Button bt_update_version_ok = dialog_update_version.findViewById(R.id.bt_update_version_ok);
            bt_update_version_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (loaded) {
                        soundPool.play(s_click, volume, volume, 1, 0, 1f);
                    }
                    // setInfoCount runs before dismiss, so the count is recorded even if the
                    // dialog window is already going away.
                    dsVocabularyMaster.setInfoCount();
                    dialog_update_version.dismiss();
                }
            });
            dialog_update_version.show();
        }

    }

    /**
     * super.onBackPressed is never called, so the back key never leaves this screen directly. Each
     * press plays a click and toggles the exit panel, and finishing is left to iv_exit.
     */
    @Override
    public void onBackPressed() {

        if (loaded) {
            soundPool.play(s_click, volume, volume, 1, 0, 1f);
        }


        // This is the second press, with the panel showing: slide it out, enable the menu panels
        // again and clear the flag. iv_play_l does the same steps.
        if (flag_exit) {
            Animation animation = AnimationUtils.loadAnimation(
                    MainActivity.this, R.anim.slide_out_exit);
            animation.setStartOffset(0);
            rl_exit.startAnimation(animation);
            rl_play.setEnabled(true);
            rl_ranking.setEnabled(true);
            rl_setting.setEnabled(true);
            rl_exit.setVisibility(View.GONE);
            flag_exit = false;

        } else {
            // This is the first press: make the panel visible before starting its animation,
            // because an animation on a GONE view does not draw. The play, ranking and setting
            // panels are also disabled so they cannot be tapped underneath.
            rl_exit.setVisibility(View.VISIBLE);
            rl_play.setEnabled(false);
            rl_ranking.setEnabled(false);
            rl_setting.setEnabled(false);
            Animation animation = AnimationUtils.loadAnimation(
                    MainActivity.this, R.anim.slide_in_exit);
            // The slide-in starts 100 ms after the press.
            animation.setStartOffset(100);
            rl_exit.startAnimation(animation);

            // Set last, so the next back press takes the hide branch.
            flag_exit = true;
        }


    }

    /**
     * Opening the database comes before the banner resumes. Both come before super.onResume,
     * mirroring onPause, which closes and pauses before calling super.
     */
    @Override
    protected void onResume() {
        dsVocabularyMaster.open();
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();

    }

    @Override
    protected void onPause() {
        // Closed on every pause. Listeners that use the database, such as the play click,
        // therefore rely on onResume having reopened it before any input is delivered.
        dsVocabularyMaster.close();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * The banner is destroyed and the SoundPool released so that their native resources are freed.
     * The field is nulled after release, so any play call after this point would throw
     * NullPointerException.
     */
    @Override
    protected void onDestroy() {
        dsVocabularyMaster.close();
        if (mAdView != null) {
            mAdView.destroy();
        }
        soundPool.release();
        soundPool = null;
        super.onDestroy();
    }

    /**
     * This override and onStop only call through to the superclass and add no behavior.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A row model for the options dialog: the label text and a drawable resource ID used as the
     * row's leading icon.
     */
    public static class Item {
        public final String text;
        public final int icon;

        /**
         * The icon parameter is an Integer that is unboxed into the int field. Passing null would
         * throw NullPointerException at the assignment.
         */
        public Item(String text, Integer icon) {
            this.text = text;
            this.icon = icon;
        }

        /**
         * ArrayAdapter shows each element's toString, so returning the label text is what puts it
         * into the dialog row.
         */
        @Override
        public String toString() {
            return text;
        }
    }

    /**
     * Maps a level from 1 to 35 and a variation to that level's color resource. "A" picks the A
     * shade and any other non-null string picks the B shade. A null variation throws
     * NullPointerException at equals.
     */
    public static int getColorLevel(int level,String variation){

        // The conditions are checked from level 1 upward, and the first match wins. Level 12 with
        // "A" gives COLOR_LEVEL_12_A. Level 0, a negative level, or any level above 35 falls
        // through to the last branch, so level 40 with "C" gives COLOR_LEVEL_1_B.
        return level==1?(variation.equals("A")?R.color.COLOR_LEVEL_1_A:R.color.COLOR_LEVEL_1_B):
                level==2?(variation.equals("A")?R.color.COLOR_LEVEL_2_A:R.color.COLOR_LEVEL_2_B):
                        level==3?(variation.equals("A")?R.color.COLOR_LEVEL_3_A:R.color.COLOR_LEVEL_3_B):
                                level==4?(variation.equals("A")?R.color.COLOR_LEVEL_4_A:R.color.COLOR_LEVEL_4_B):
                                        level==5?(variation.equals("A")?R.color.COLOR_LEVEL_5_A:R.color.COLOR_LEVEL_5_B):
                                                level==6?(variation.equals("A")?R.color.COLOR_LEVEL_6_A:R.color.COLOR_LEVEL_6_B):
                                                        level==7?(variation.equals("A")?R.color.COLOR_LEVEL_7_A:R.color.COLOR_LEVEL_7_B):
                                                                level==8?(variation.equals("A")?R.color.COLOR_LEVEL_8_A:R.color.COLOR_LEVEL_8_B):
                                                                        level==9?(variation.equals("A")?R.color.COLOR_LEVEL_9_A:R.color.COLOR_LEVEL_9_B):
                                                                                level==10?(variation.equals("A")?R.color.COLOR_LEVEL_10_A:R.color.COLOR_LEVEL_10_B):
                                                                                        level==11?(variation.equals("A")?R.color.COLOR_LEVEL_11_A:R.color.COLOR_LEVEL_11_B):
                                                                                                level==12?(variation.equals("A")?R.color.COLOR_LEVEL_12_A:R.color.COLOR_LEVEL_12_B):
                                                                                                        level==13?(variation.equals("A")?R.color.COLOR_LEVEL_13_A:R.color.COLOR_LEVEL_13_B):
                                                                                                                level==14?(variation.equals("A")?R.color.COLOR_LEVEL_14_A:R.color.COLOR_LEVEL_14_B):
                                                                                                                        level==15?(variation.equals("A")?R.color.COLOR_LEVEL_15_A:R.color.COLOR_LEVEL_15_B):
                                                                                                                                level==16?(variation.equals("A")?R.color.COLOR_LEVEL_16_A:R.color.COLOR_LEVEL_16_B):
                                                                                                                                        level==17?(variation.equals("A")?R.color.COLOR_LEVEL_17_A:R.color.COLOR_LEVEL_17_B):
                                                                                                                                                level==18?(variation.equals("A")?R.color.COLOR_LEVEL_18_A:R.color.COLOR_LEVEL_18_B):
                                                                                                                                                        level==19?(variation.equals("A")?R.color.COLOR_LEVEL_19_A:R.color.COLOR_LEVEL_19_B):
                                                                                                                                                                level==20?(variation.equals("A")?R.color.COLOR_LEVEL_20_A:R.color.COLOR_LEVEL_20_B):
                                                                                                                                                                        level==21?(variation.equals("A")?R.color.COLOR_LEVEL_21_A:R.color.COLOR_LEVEL_21_B):
                                                                                                                                                                                level==22?(variation.equals("A")?R.color.COLOR_LEVEL_22_A:R.color.COLOR_LEVEL_22_B):
                                                                                                                                                                                        level==23?(variation.equals("A")?R.color.COLOR_LEVEL_23_A:R.color.COLOR_LEVEL_23_B):
                                                                                                                                                                                                level==24?(variation.equals("A")?R.color.COLOR_LEVEL_24_A:R.color.COLOR_LEVEL_24_B):
                                                                                                                                                                                                        level==25?(variation.equals("A")?R.color.COLOR_LEVEL_25_A:R.color.COLOR_LEVEL_25_B):
                                                                                                                                                                                                                level==26?(variation.equals("A")?R.color.COLOR_LEVEL_26_A:R.color.COLOR_LEVEL_26_B):
                                                                                                                                                                                                                        level==27?(variation.equals("A")?R.color.COLOR_LEVEL_27_A:R.color.COLOR_LEVEL_27_B):
                                                                                                                                                                                                                                level==28?(variation.equals("A")?R.color.COLOR_LEVEL_28_A:R.color.COLOR_LEVEL_28_B):
                                                                                                                                                                                                                                        level==29?(variation.equals("A")?R.color.COLOR_LEVEL_29_A:R.color.COLOR_LEVEL_29_B):
                                                                                                                                                                                                                                                level==30?(variation.equals("A")?R.color.COLOR_LEVEL_30_A:R.color.COLOR_LEVEL_30_B):
                                                                                                                                                                                                                                                        level==31?(variation.equals("A")?R.color.COLOR_LEVEL_31_A:R.color.COLOR_LEVEL_31_B):
                                                                                                                                                                                                                                                                level==32?(variation.equals("A")?R.color.COLOR_LEVEL_32_A:R.color.COLOR_LEVEL_32_B):
                                                                                                                                                                                                                                                                        level==33?(variation.equals("A")?R.color.COLOR_LEVEL_33_A:R.color.COLOR_LEVEL_33_B):
                                                                                                                                                                                                                                                                                level==34?(variation.equals("A")?R.color.COLOR_LEVEL_34_A:R.color.COLOR_LEVEL_34_B):
                                                                                                                                                                                                                                                                                        level==35?(variation.equals("A")?R.color.COLOR_LEVEL_35_A:R.color.COLOR_LEVEL_35_B):
                                                                                                                                                                                                                                                                                                (variation.equals("A")?R.color.COLOR_LEVEL_1_A:R.color.COLOR_LEVEL_1_B)
                ;


    }
    /**
     * Turns a total score into a grade from 1 to 200 by comparing it against fixed cumulative
     * upper bounds. The bounds grow wider as the grade rises: grade 1 covers 10250 points and
     * grade 199 covers about 346000. A score of zero or below gives grade 0.
     */
    public static int calGrade(int score) {
        int grade;
        // Each band is open below and closed above, and it starts where the previous one ends, so
        // the bands do not overlap or leave gaps. For example, 10250 gives grade 1, 10251 gives
        // grade 2, 15759 gives grade 2 and 15760 gives grade 3. A test can run up to 200
        // comparisons for high scores.
        if (score > 0 && score <= 10250) {//level 1
            grade = 1;
        } else if (10250 < score && score <= 15759) {//level 2
            grade = 2;
        } else if (15759 < score && score <= 21538) {//level 3
            grade = 3;
        } else if (21538 < score && score <= 27595) {//level 4
            grade = 4;
        } else if (27595 < score && score <= 33942) {//level 5
            grade = 5;
        } else if (33942 < score && score <= 40588) {//level 6
            grade = 6;
        } else if (40588 < score && score <= 47545) {//level 7
            grade = 7;
        } else if (47545 < score && score <= 54822) {//level 8
            grade = 8;
        } else if (54822 < score && score <= 62432) {//level 9
            grade = 9;
        } else if (62432 < score && score <= 70385) {//level 10
            grade = 10;
        } else if (70385 < score && score <= 78693) {//level 11
            grade = 11;
        } else if (78693 < score && score <= 87368) {//level 12
            grade = 12;
        } else if (87368 < score && score <= 96421) {//level 13
            grade = 13;
        } else if (96421 < score && score <= 105867) {//level 14
            grade = 14;
        } else if (105867 < score && score <= 115715) {//level 15
            grade = 15;
        } else if (115715 < score && score <= 125980) {//level 16
            grade = 16;
        } else if (125980 < score && score <= 136675) {//level 17
            grade = 17;
        } else if (136675 < score && score <= 147811) {//level 18
            grade = 18;
        } else if (147811 < score && score <= 159404) {//level 19
            grade = 19;
        } else if (159404 < score && score <= 171465) {//level 20
            grade = 20;
        } else if (171465 < score && score <= 184010) {//level 21
            grade = 21;
        } else if (184010 < score && score <= 197051) {//level 22
            grade = 22;
        } else if (197051 < score && score <= 210603) {//level 23
            grade = 23;
        } else if (210603 < score && score <= 224680) {//level 24
            grade = 24;
        } else if (224680 < score && score <= 239296) {//level 25
            grade = 25;
        } else if (239296 < score && score <= 254466) {//level 26
            grade = 26;
        } else if (254466 < score && score <= 270205) {//level 27
            grade = 27;
        } else if (270205 < score && score <= 286526) {//level 28
            grade = 28;
        } else if (286526 < score && score <= 303446) {//level 29
            grade = 29;
        } else if (303446 < score && score <= 320978) {//level 30
            grade = 30;
        } else if (320978 < score && score <= 339138) {//level 31
            grade = 31;
        } else if (339138 < score && score <= 357941) {//level 32
            grade = 32;
        } else if (357941 < score && score <= 377402) {//level 33
            grade = 33;
        } else if (377402 < score && score <= 397536) {//level 34
            grade = 34;
        } else if (397536 < score && score <= 418358) {//level 35
            grade = 35;
        } else if (418358 < score && score <= 439883) {//level 36
            grade = 36;
        } else if (439883 < score && score <= 462126) {//level 37
            grade = 37;
        } else if (462126 < score && score <= 485103) {//level 38
            grade = 38;
        } else if (485103 < score && score <= 508828) {//level 39
            grade = 39;
        } else if (508828 < score && score <= 533316) {//level 40
            grade = 40;
        } else if (533316 < score && score <= 558582) {//level 41
            grade = 41;
        } else if (558582 < score && score <= 584641) {//level 42
            grade = 42;
        } else if (584641 < score && score <= 611506) {//level 43
            grade = 43;
        } else if (611506 < score && score <= 639193) {//level 44
            grade = 44;
        } else if (639193 < score && score <= 667715) {//level 45
            grade = 45;
        } else if (667715 < score && score <= 697087) {//level 46
            grade = 46;
        } else if (697087 < score && score <= 727321) {//level 47
            grade = 47;
        } else if (727321 < score && score <= 758432) {//level 48
            grade = 48;
        } else if (758432 < score && score <= 790433) {//level 49
            grade = 49;
        } else if (790433 < score && score <= 823335) {//level 50
            grade = 50;
        } else if (823335 < score && score <= 857151) {//level 51
            grade = 51;
        } else if (857151 < score && score <= 891895) {//level 52
            grade = 52;
        } else if (891895 < score && score <= 927576) {//level 53
            grade = 53;
        } else if (927576 < score && score <= 964206) {//level 54
            grade = 54;
        } else if (964206 < score && score <= 1001796) {//level 55
            grade = 55;
        } else if (1001796 < score && score <= 1040357) {//level 56
            grade = 56;
        } else if (1040357 < score && score <= 1079896) {//level 57
            grade = 57;
        } else if (1079896 < score && score <= 1120425) {//level 58
            grade = 58;
        } else if (1120425 < score && score <= 1161951) {//level 59
            grade = 59;
        } else if (1161951 < score && score <= 1204482) {//level 60
            grade = 60;
        } else if (1204482 < score && score <= 1248025) {//level 61
            grade = 61;
        } else if (1248025 < score && score <= 1292588) {//level 62
            grade = 62;
        } else if (1292588 < score && score <= 1338175) {//level 63
            grade = 63;
        } else if (1338175 < score && score <= 1384792) {//level 64
            grade = 64;
        } else if (1384792 < score && score <= 1432444) {//level 65
            grade = 65;
        } else if (1432444 < score && score <= 1481133) {//level 66
            grade = 66;
        } else if (1481133 < score && score <= 1530863) {//level 67
            grade = 67;
        } else if (1530863 < score && score <= 1581636) {//level 68
            grade = 68;
        } else if (1581636 < score && score <= 1633453) {//level 69
            grade = 69;
        } else if (1633453 < score && score <= 1686313) {//level 70
            grade = 70;
        } else if (1686313 < score && score <= 1740216) {//level 71
            grade = 71;
        } else if (1740216 < score && score <= 1795160) {//level 72
            grade = 72;
        } else if (1795160 < score && score <= 1851143) {//level 73
            grade = 73;
        } else if (1851143 < score && score <= 1908160) {//level 74
            grade = 74;
        } else if (1908160 < score && score <= 1966207) {//level 75
            grade = 75;
        } else if (1966207 < score && score <= 2025277) {//level 76
            grade = 76;
        } else if (2025277 < score && score <= 2085365) {//level 77
            grade = 77;
        } else if (2085365 < score && score <= 2146461) {//level 78
            grade = 78;
        } else if (2146461 < score && score <= 2208557) {//level 79
            grade = 79;
        } else if (2208557 < score && score <= 2271642) {//level 80
            grade = 80;
        } else if (2271642 < score && score <= 2335705) {//level 81
            grade = 81;
        } else if (2335705 < score && score <= 2400732) {//level 82
            grade = 82;
        } else if (2400732 < score && score <= 2466711) {//level 83
            grade = 83;
        } else if (2466711 < score && score <= 2533625) {//level 84
            grade = 84;
        } else if (2533625 < score && score <= 2601459) {//level 85
            grade = 85;
        } else if (2601459 < score && score <= 2670195) {//level 86
            grade = 86;
        } else if (2670195 < score && score <= 2739814) {//level 87
            grade = 87;
        } else if (2739814 < score && score <= 2810295) {//level 88
            grade = 88;
        } else if (2810295 < score && score <= 2881618) {//level 89
            grade = 89;
        } else if (2881618 < score && score <= 2953760) {//level 90
            grade = 90;
        } else if (2953760 < score && score <= 3026697) {//level 91
            grade = 91;
        } else if (3026697 < score && score <= 3100403) {//level 92
            grade = 92;
        } else if (3100403 < score && score <= 3174852) {//level 93
            grade = 93;
        } else if (3174852 < score && score <= 3250016) {//level 94
            grade = 94;
        } else if (3250016 < score && score <= 3325866) {//level 95
            grade = 95;
        } else if (3325866 < score && score <= 3402372) {//level 96
            grade = 96;
        } else if (3402372 < score && score <= 3479503) {//level 97
            grade = 97;
        } else if (3479503 < score && score <= 3557224) {//level 98
            grade = 98;
        } else if (3557224 < score && score <= 3635503) {//level 99
            grade = 99;
        } else if (3635503 < score && score <= 3714304) {//level 100
            grade = 100;
        } else if (3714304 < score && score <= 3793590) {//level 101
            grade = 101;
        } else if (3793590 < score && score <= 3873324) {//level 102
            grade = 102;
        } else if (3873324 < score && score <= 3953466) {//level 103
            grade = 103;
        } else if (3953466 < score && score <= 4033977) {//level 104
            grade = 104;
        } else if (4033977 < score && score <= 4114816) {//level 105
            grade = 105;
        } else if (4114816 < score && score <= 4195940) {//level 106
            grade = 106;
        } else if (4195940 < score && score <= 4277306) {//level 107
            grade = 107;
        } else if (4277306 < score && score <= 4358870) {//level 108
            grade = 108;
        } else if (4358870 < score && score <= 4440586) {//level 109
            grade = 109;
        } else if (4440586 < score && score <= 4522408) {//level 110
            grade = 110;
        } else if (4522408 < score && score <= 4604289) {//level 111
            grade = 111;
        } else if (4604289 < score && score <= 4686181) {//level 112
            grade = 112;
        } else if (4686181 < score && score <= 4769440) {//level 113
            grade = 113;
        } else if (4769440 < score && score <= 4854090) {//level 114
            grade = 114;
        } else if (4854090 < score && score <= 4940153) {//level 115
            grade = 115;
        } else if (4940153 < score && score <= 5027653) {//level 116
            grade = 116;
        } else if (5027653 < score && score <= 5116615) {//level 117
            grade = 117;
        } else if (5116615 < score && score <= 5207063) {//level 118
            grade = 118;
        } else if (5207063 < score && score <= 5299021) {//level 119
            grade = 119;
        } else if (5299021 < score && score <= 5392514) {//level 120
            grade = 120;
        } else if (5392514 < score && score <= 5487569) {//level 121
            grade = 121;
        } else if (5487569 < score && score <= 5584212) {//level 122
            grade = 122;
        } else if (5584212 < score && score <= 5682468) {//level 123
            grade = 123;
        } else if (5682468 < score && score <= 5782365) {//level 124
            grade = 124;
        } else if (5782365 < score && score <= 5883931) {//level 125
            grade = 125;
        } else if (5883931 < score && score <= 5987192) {//level 126
            grade = 126;
        } else if (5987192 < score && score <= 6092179) {//level 127
            grade = 127;
        } else if (6092179 < score && score <= 6198918) {//level 128
            grade = 128;
        } else if (6198918 < score && score <= 6307440) {//level 129
            grade = 129;
        } else if (6307440 < score && score <= 6417774) {//level 130
            grade = 130;
        } else if (6417774 < score && score <= 6529951) {//level 131
            grade = 131;
        } else if (6529951 < score && score <= 6644001) {//level 132
            grade = 132;
        } else if (6644001 < score && score <= 6759956) {//level 133
            grade = 133;
        } else if (6759956 < score && score <= 6877847) {//level 134
            grade = 134;
        } else if (6877847 < score && score <= 6997707) {//level 135
            grade = 135;
        } else if (6997707 < score && score <= 7119569) {//level 136
            grade = 136;
        } else if (7119569 < score && score <= 7243466) {//level 137
            grade = 137;
        } else if (7243466 < score && score <= 7369432) {//level 138
            grade = 138;
        } else if (7369432 < score && score <= 7497501) {//level 139
            grade = 139;
        } else if (7497501 < score && score <= 7627709) {//level 140
            grade = 140;
        } else if (7627709 < score && score <= 7760092) {//level 141
            grade = 141;
        } else if (7760092 < score && score <= 7894686) {//level 142
            grade = 142;
        } else if (7894686 < score && score <= 8031527) {//level 143
            grade = 143;
        } else if (8031527 < score && score <= 8170653) {//level 144
            grade = 144;
        } else if (8170653 < score && score <= 8312103) {//level 145
            grade = 145;
        } else if (8312103 < score && score <= 8455916) {//level 146
            grade = 146;
        } else if (8455916 < score && score <= 8602129) {//level 147
            grade = 147;
        } else if (8602129 < score && score <= 8750785) {//level 148
            grade = 148;
        } else if (8750785 < score && score <= 8901923) {//level 149
            grade = 149;
        } else if (8901923 < score && score <= 9055585) {//level 150
            grade = 150;
        } else if (9055585 < score && score <= 9211813) {//level 151
            grade = 151;
        } else if (9211813 < score && score <= 9370651) {//level 152
            grade = 152;
        } else if (9370651 < score && score <= 9532141) {//level 153
            grade = 153;
        } else if (9532141 < score && score <= 9696327) {//level 154
            grade = 154;
        } else if (9696327 < score && score <= 9863256) {//level 155
            grade = 155;
        } else if (9863256 < score && score <= 10032972) {//level 156
            grade = 156;
        } else if (10032972 < score && score <= 10205523) {//level 157
            grade = 157;
        } else if (10205523 < score && score <= 10380955) {//level 158
            grade = 158;
        } else if (10380955 < score && score <= 10559317) {//level 159
            grade = 159;
        } else if (10559317 < score && score <= 10740658) {//level 160
            grade = 160;
        } else if (10740658 < score && score <= 10925027) {//level 161
            grade = 161;
        } else if (10925027 < score && score <= 11112475) {//level 162
            grade = 162;
        } else if (11112475 < score && score <= 11303053) {//level 163
            grade = 163;
        } else if (11303053 < score && score <= 11496814) {//level 164
            grade = 164;
        } else if (11496814 < score && score <= 11693811) {//level 165
            grade = 165;
        } else if (11693811 < score && score <= 11894097) {//level 166
            grade = 166;
        } else if (11894097 < score && score <= 12097729) {//level 167
            grade = 167;
        } else if (12097729 < score && score <= 12304761) {//level 168
            grade = 168;
        } else if (12304761 < score && score <= 12515250) {//level 169
            grade = 169;
        } else if (12515250 < score && score <= 12729255) {//level 170
            grade = 170;
        } else if (12729255 < score && score <= 12946834) {//level 171
            grade = 171;
        } else if (12946834 < score && score <= 13168046) {//level 172
            grade = 172;
        } else if (13168046 < score && score <= 13392952) {//level 173
            grade = 173;
        } else if (13392952 < score && score <= 13621614) {//level 174
            grade = 174;
        } else if (13621614 < score && score <= 13854095) {//level 175
            grade = 175;
        } else if (13854095 < score && score <= 14090459) {//level 176
            grade = 176;
        } else if (14090459 < score && score <= 14330769) {//level 177
            grade = 177;
        } else if (14330769 < score && score <= 14575093) {//level 178
            grade = 178;
        } else if (14575093 < score && score <= 14823497) {//level 179
            grade = 179;
        } else if (14823497 < score && score <= 15076050) {//level 180
            grade = 180;
        } else if (15076050 < score && score <= 15332820) {//level 181
            grade = 181;
        } else if (15332820 < score && score <= 15593878) {//level 182
            grade = 182;
        } else if (15593878 < score && score <= 15859296) {//level 183
            grade = 183;
        } else if (15859296 < score && score <= 16129146) {//level 184
            grade = 184;
        } else if (16129146 < score && score <= 16403503) {//level 185
            grade = 185;
        } else if (16403503 < score && score <= 16682441) {//level 186
            grade = 186;
        } else if (16682441 < score && score <= 16966038) {//level 187
            grade = 187;
        } else if (16966038 < score && score <= 17254371) {//level 188
            grade = 188;
        } else if (17254371 < score && score <= 17547519) {//level 189
            grade = 189;
        } else if (17547519 < score && score <= 17845562) {//level 190
            grade = 190;
        } else if (17845562 < score && score <= 18148583) {//level 191
            grade = 191;
        } else if (18148583 < score && score <= 18456664) {//level 192
            grade = 192;
        } else if (18456664 < score && score <= 18769891) {//level 193
            grade = 193;
        } else if (18769891 < score && score <= 19088348) {//level 194
            grade = 194;
        } else if (19088348 < score && score <= 19412123) {//level 195
            grade = 195;
        } else if (19412123 < score && score <= 19741306) {//level 196
            grade = 196;
        } else if (19741306 < score && score <= 20075986) {//level 197
            grade = 197;
        } else if (20075986 < score && score <= 20416255) {//level 198
            grade = 198;
        } else if (20416255 < score && score <= 20762206) {//level 199
            grade = 199;
        } else if (20762206 < score) {//level 200
            // The top band has no upper bound, so every score above 20762206, up to
            // Integer.MAX_VALUE, gets grade 200.
            grade = 200;
        } else {
            // Reached only when score is 0 or negative, because the first band starts just above
            // 0.
            grade = 0;
        }
        // The result ranges from 0 to 200. The inline level comments name the same number as the
        // grade assigned.
        return grade;
    }

}
