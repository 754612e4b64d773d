/*
 * Shows the result screen after a level is played. It reads the finished level and combo from
 * SelectedParam and adds combo bonuses to the stored score. Through DSVocabularyMaster it saves
 * the high score, stars, profile totals and the next-level unlock. Stars, statistics and messages
 * fade in one after another on a shared timeline kept in iTimeOffset. The navigation bar slides in
 * last, and only then do the three buttons, the back key and the interstitial ad become active.
 * The updated profile is signed with a SHA-1 hex digest and posted to a server when a network is
 * available, and every exit finishes this activity and starts the next screen without a transition
 * animation.
 */
package com.norradex.thaivocabularymaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

public class SummaryActivity extends Activity {
	DSVocabularyMaster dsVocabularyMaster;
	/**
	 * Level id copied from SelectedParam in onCreate; every database read and write here uses it,
	 * and so does the play button's next-level lookup.
	 */
	private int iSelected_level;
			
	Typeface font_comic_normal;
	Typeface font_comic_bold;
	
	RelativeLayout rl_level_next_bar;
	RelativeLayout rl_level_score_bar;
	RelativeLayout rl_star1;
	RelativeLayout rl_star2;
	RelativeLayout rl_star3;
	RelativeLayout rl_unlock;
	
	TextView tv_new_record_message;
	TextView tv_perfect;
	TextView tv_level_message;
	TextView tv_s_score;
	TextView tv_score;
	TextView tv_below_message;
	TextView tv_s_correct;
	TextView tv_correct;
	TextView tv_s_wrong;
	TextView tv_wrong;
	TextView tv_s_combo;
	TextView tv_combo;
	
	ImageView iv_play;
	ImageView iv_ranking;
	ImageView iv_level;
		
	/**
	 * Combo count of the finished game: each point adds MainActivity.EXTRA_COMBO_SCORE, and
	 * exactly 50 also adds MainActivity.PERFECT_COMBO_SCORE.
	 */
	int iCombo;
	int iExtraScore = 0;
	private int iColorLevel_A;
	private int iColorLevel_B;
	/**
	 * Lives left, read after scoring; above zero counts as passed, which decides the unlock step
	 * and whether the play button advances or replays.
	 */
	int iLife;
	private AdView mAdView;
    /**
     * Holds an ad only between a successful load and its dismissal or failed show; it stays null
     * when loading fails, so the end of the slide-in then shows nothing.
     */
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics mFirebaseAnalytics;
	
    SharedPreferences setting;
	/**
	 * Sample ids returned by soundPool.load in onCreate and passed to play in the listeners.
	 */
	private int s_click;
	private int s_star1;
	private int s_star2;
	private int s_star3;
	private int s_unlock;
	
	private SoundPool soundPool;
	/**
	 * Set by the load-complete listener; every play call checks it, so sounds stay silent while
	 * sound is disabled or before any sample has loaded.
	 */
	boolean loaded = false;
	/**
	 * Left and right playback volume, the music stream's current index divided by its maximum; for
	 * example 7 of 15 gives about 0.47.
	 */
	private float volume;
	
	private boolean isEnableSound;
	static final String TAG = "KITTI";
	
	/**
	 * Static, so the last signature and signed text are shared across instances and outlive this
	 * activity; only submitDataToServer writes them.
	 */
	private static String sessionSignature;
	private static String sessionInfo;
	/**
	 * Value sent as the request parameter; if TestHelloWorld.e_helloworld throws, it keeps its
	 * earlier value, which is null on the first submit.
	 */
	String sessionToken = null;
	
	/**
	 * Stays false until the next bar has slid in, so back presses are ignored while results are
	 * still being written and animated.
	 */
	private boolean isCanBack = false;
	
	/**
	 * Running start offset in milliseconds for the staggered animations; each step adds to it, so
	 * later items start after earlier ones. With three stars and an unlock, the stars start at
	 * 500, 1500 and 2500, the statistics at 3500, the unlock at 4500 and the next bar at 7000.
	 */
	private int iTimeOffset = 0;
	
	/**
	 * Does the whole screen in one pass: ad setup, views and sounds, then scoring, saving, the
	 * server submit and the animation timeline, and finally the button listeners that lead out of
	 * the screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_summary);

		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		//Admob
		// Initialize the SDK before executing any other operations,
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			// The initialization result is not used; ads are requested straight after without
			// waiting for it.
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		// Test device IDs
		List<String> testDeviceIds = Arrays.asList(getString(R.string.ad_test_device1), getString(R.string.ad_test_device2), getString(R.string.ad_test_device3), getString(R.string.ad_test_device4), getString(R.string.ad_test_device5));
		// Devices whose ids come from the ad_test_device string resources receive test ads instead
		// of live ones.
		RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);

		// Look up the AdView as a resource and load a request.
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// The same request object is reused below for the interstitial load.
		mAdView.loadAd(adRequest);
		//Ads interstitial
		InterstitialAd.load(this,
				getString(R.string.ad_unit_id_interstitial),
				adRequest,
				new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// The mInterstitialAd reference will be null until
				// an ad is loaded.
				mInterstitialAd = interstitialAd;
				Log.i(TAG, "onAdLoaded");
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;
						Log.d("TAG", "The ad was dismissed.");
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;
						Log.d("TAG", "The ad failed to show.");
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						Log.d("TAG", "The ad was shown.");
					}
				});
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// Handle the error
				Log.i(TAG, loadAdError.getMessage());
				mInterstitialAd = null;
			}
		});
        
		setting = PreferenceManager.getDefaultSharedPreferences(SummaryActivity.this);
      
        // Writes back the stored value, or true when the key is absent, so sound defaults to on
        // and the read below never needs its false default.
        setting.edit().putBoolean("enableSound",setting.getBoolean("enableSound",true)).commit();
        
        isEnableSound = setting.getBoolean("enableSound",false);
		
		rl_level_next_bar = findViewById(R.id.rl_level_next_bar);
		rl_level_score_bar = findViewById(R.id.rl_level_score_bar);
		rl_star1 = findViewById(R.id.rl_star1);
		rl_star2 = findViewById(R.id.rl_star2);
		rl_star3 = findViewById(R.id.rl_star3);
		rl_unlock = findViewById(R.id.rl_unlock);
		
		tv_new_record_message = findViewById(R.id.tv_new_record_message);
		tv_perfect = findViewById(R.id.tv_perfect);
		tv_level_message = findViewById(R.id.tv_level_message);
		tv_s_score = findViewById(R.id.tv_s_score);
		tv_score = findViewById(R.id.tv_score);
		tv_below_message = findViewById(R.id.tv_below_message);
		tv_s_correct = findViewById(R.id.tv_s_correct);
		tv_correct = findViewById(R.id.tv_correct);
		tv_s_wrong = findViewById(R.id.tv_s_wrong);
		tv_wrong = findViewById(R.id.tv_wrong);
		tv_s_combo = findViewById(R.id.tv_s_combo);
		tv_combo = findViewById(R.id.tv_combo);
		
		iv_play = findViewById(R.id.iv_play);
		iv_ranking = findViewById(R.id.iv_ranking);
		iv_level = findViewById(R.id.iv_level);
		
		// All three buttons stay disabled until the slide-in of the next bar ends, so no
		// navigation can start while scores are being saved and shown.
		iv_level.setEnabled(false);
		iv_ranking.setEnabled(false);
		iv_play.setEnabled(false);
		
		font_comic_normal = Typeface.createFromAsset(getAssets(),"fonts/COMIC.TTF");
		font_comic_bold = Typeface.createFromAsset(getAssets(),"fonts/COMICBD.TTF");
		
		tv_level_message.setTypeface(font_comic_bold);
		tv_new_record_message.setTypeface(font_comic_bold);
		tv_s_score.setTypeface(font_comic_bold);
		tv_score.setTypeface(font_comic_bold);
		tv_s_combo.setTypeface(font_comic_bold);
		tv_combo.setTypeface(font_comic_bold);
		tv_s_correct.setTypeface(font_comic_bold);
		tv_correct.setTypeface(font_comic_bold);
		tv_s_wrong.setTypeface(font_comic_bold);
		tv_wrong.setTypeface(font_comic_bold);
		tv_below_message.setTypeface(font_comic_bold);
		tv_perfect.setTypeface(font_comic_bold);
		
		// Load the sounds
		AudioManager mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        //Current volumn Index of particular stream type.
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        //Get the maximum volume index for a particular stream type.
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //Volumn (0 --> 1)
        volume = streamVolumeCurrent / streamVolumeMax;
        //Suggests an audio stream whose volume should be changed by the hardware volume.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Up to 10 streams at once on the music stream, the same stream set for the hardware
        // volume keys above.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
             @Override
             public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
          
            	 // loaded becomes true when the first sample finishes loading while sound is
            	 // enabled, not only after all five; with sound disabled it stays false and every
            	 // play call is skipped.
            	 if (isEnableSound)
            	 {
            		 loaded = true;
            	 }else
            	 {
            		 loaded = false;
            	 }
             }
        });
        s_click = soundPool.load(this,R.raw.s_click,1);
        s_star1 = soundPool.load(this,R.raw.s_star1,1);
        s_star2 = soundPool.load(this,R.raw.s_star2,1);
        s_star3 = soundPool.load(this,R.raw.s_star3,1);
        s_unlock = soundPool.load(this,R.raw.s_unlock,1);
        //Open Data base
		dsVocabularyMaster = new DSVocabularyMaster(this);
		// Opened for the reads and writes in onCreate; onPause closes the connection and onResume
		// opens it again.
		dsVocabularyMaster.open();
		
		iSelected_level = SelectedParam.getSelected_level();
		iCombo = SelectedParam.getIcombo();
		
		//Reset Icombo to 0 after reading
		SelectedParam.setIcombo(0);
		SelectedParam.setIcombo_temp(0);
		
		// Zero or fewer lives means the level was failed.
		if (dsVocabularyMaster.getLife(iSelected_level) <= 0)
		{
			tv_level_message.setText("Level " + iSelected_level + " You fail");
		}else
		{
			tv_level_message.setText("Level " + iSelected_level + " Complete ");
		}
		// Colour resource picked by MainActivity.getColorLevel for variant "A" of this level; the
		// bars, star frames and score text all use it.
		iColorLevel_A = getResources().getColor(MainActivity.getColorLevel(iSelected_level, "A"));

		// Every branch of the star ladder below overwrites this value.
		int iStar = 3;
		rl_level_next_bar.setBackgroundColor(iColorLevel_A);
		rl_level_score_bar.setBackgroundColor(iColorLevel_A);
		rl_star1.setBackgroundColor(iColorLevel_A);
		rl_star2.setBackgroundColor(iColorLevel_A);
		rl_star3.setBackgroundColor(iColorLevel_A);
		tv_perfect.setTextColor(iColorLevel_A);
		
		//Calculate score
		int iHighScore = dsVocabularyMaster.getHighScoreInLevel(iSelected_level);
		// Base score stored for the played level. For a combo of 10 the total is base + 10 ×
		// EXTRA_COMBO_SCORE, and only a combo of exactly 50 adds PERFECT_COMBO_SCORE on top.
		int iScore = dsVocabularyMaster.getTotalScoreInLoad(iSelected_level);
				
		//Extra score for combo
		iExtraScore = (iCombo * MainActivity.EXTRA_COMBO_SCORE);
		iScore += iExtraScore;
		// Only a combo of exactly 50 gets the perfect bonus and starts the perfect label's opacity
		// animation.
		if (iCombo == 50)
		{
			iScore += MainActivity.PERFECT_COMBO_SCORE;
			tv_perfect.setVisibility(View.VISIBLE);
			
			Animation anim_new = new AlphaAnimation(1.0f, 0.0f);
			tv_perfect.startAnimation(anim_new);
			anim_new.setDuration(4000);
			anim_new.setFillAfter(true);
			anim_new.setStartOffset(0);
			
			tv_perfect.setVisibility(View.INVISIBLE);
		}
		
		//calculate star
		tv_s_score.setTextColor(iColorLevel_A);
		tv_score.setTextColor(iColorLevel_A);
		// Shown with digit grouping, for example 12500 as " 12,500".
		tv_score.setText(" " + SummaryActivity.ScoreFormat(iScore));
		
		
		// Star ladder against MainActivity thresholds: above STAR_1 up to and including STAR_2
		// gives one star, above STAR_2 and below STAR_3 two, and STAR_3 or more three, while
		// anything else gives zero. A score exactly equal to STAR_1_MIN_SCORE therefore gets no
		// star, and one exactly equal to STAR_2_MIN_SCORE gets one.
		if (iScore > MainActivity.STAR_1_MIN_SCORE && iScore <= MainActivity.STAR_2_MIN_SCORE)
		{
			// Each star fades in over 200 ms and plays its own sound when its animation ends;
			// fill-after keeps it fully shown afterwards.
			AlphaAnimation anim_new = new AlphaAnimation(0.0f, 1.0f);
			anim_new.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationEnd(Animation animation) {
	            	 if (loaded)
		        	 {
	            		 soundPool.play(s_star1, volume, volume, 1, 0, 1f);
		        	 }
	            }
	            
	            public void onAnimationRepeat(Animation animation) {
	            }
	            
	            public void onAnimationStart(Animation animation) {
	            }

	        });
			anim_new.setDuration(200);
			anim_new.setFillAfter(true);
			
			// The first star always starts 500 ms in.
			iTimeOffset += 500;
			anim_new.setStartOffset(iTimeOffset);
			rl_star1.startAnimation(anim_new);
			rl_star1.setVisibility(View.VISIBLE);
			
			iStar = 1;
		}else if (iScore > MainActivity.STAR_2_MIN_SCORE && iScore < MainActivity.STAR_3_MIN_SCORE)
		{
			AlphaAnimation anim_new = new AlphaAnimation(0.0f, 1.0f);
			anim_new.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationEnd(Animation animation) {
	            	 if (loaded)
		        	 {
	            		 soundPool.play(s_star1, volume, volume, 1, 0, 1f);
		        	 }
	            }
	            
	            public void onAnimationRepeat(Animation animation) {
	            }
	            
	            public void onAnimationStart(Animation animation) {
	            }

	        });
			anim_new.setDuration(200);
			anim_new.setFillAfter(true);
			
			iTimeOffset += 500;
			anim_new.setStartOffset(iTimeOffset);
			rl_star1.startAnimation(anim_new);
			
			Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
			anim2.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationEnd(Animation animation) {
	            	 if (loaded)
		        	 {
	            		 soundPool.play(s_star2, volume, volume, 1, 0, 1f);
		        	 }
	            }
	            public void onAnimationRepeat(Animation animation) {
	            }
	            
	            public void onAnimationStart(Animation animation) {
	            }
	        });
			anim2.setDuration(200);
			anim2.setFillAfter(true);
			
			// The second star starts 1000 ms after the first, at 1500 ms.
			iTimeOffset += 1000;
			anim2.setStartOffset(iTimeOffset);
			rl_star2.startAnimation(anim2);
			
			rl_star1.setVisibility(View.VISIBLE);
			rl_star2.setVisibility(View.VISIBLE);
			
			iStar = 2;
		}else if (iScore >= MainActivity.STAR_3_MIN_SCORE)
		{
			AlphaAnimation anim_new = new AlphaAnimation(0.0f, 1.0f);
			anim_new.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationEnd(Animation animation) {
	            	 if (loaded)
		        	 {
	            		 soundPool.play(s_star1, volume, volume, 1, 0, 1f);
		        	 }
	            }
	            
	            public void onAnimationRepeat(Animation animation) {
	            }
	            
	            public void onAnimationStart(Animation animation) {
	            }

	        });
			anim_new.setDuration(200);
			anim_new.setFillAfter(true);
			
			iTimeOffset += 500;
			anim_new.setStartOffset(iTimeOffset);
			rl_star1.startAnimation(anim_new);
			
			Animation anim2 = new AlphaAnimation(0.0f, 1.0f);
			anim2.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationEnd(Animation animation) {
	            	 if (loaded)
		        	 {
	            		 soundPool.play(s_star2, volume, volume, 1, 0, 1f);
		        	 }
	            }
	            public void onAnimationRepeat(Animation animation) {
	            }
	            
	            public void onAnimationStart(Animation animation) {
	            }
	        });
			anim2.setDuration(200);
			anim2.setFillAfter(true);
			
			iTimeOffset += 1000;
			anim2.setStartOffset(iTimeOffset);
			rl_star2.startAnimation(anim2);
			
			AlphaAnimation anim3 = new AlphaAnimation(0.0f, 1.0f);
			anim3.setAnimationListener(new Animation.AnimationListener() {
	            public void onAnimationEnd(Animation animation) {
	            	 if (loaded)
		        	 {
	            		 soundPool.play(s_star3, volume, volume, 1, 0, 1f);
		        	 }
	            }
	            public void onAnimationRepeat(Animation animation) {
	            }
	            
	            public void onAnimationStart(Animation animation) {
	            }
	        });
			anim3.setDuration(200);
			anim3.setFillAfter(true);
			
			// The third star follows at 2500 ms, so the three sounds play one second apart.
			iTimeOffset += 1000;
			anim3.setStartOffset(iTimeOffset);
			rl_star3.startAnimation(anim3);
			
			rl_star1.setVisibility(View.VISIBLE);
			rl_star2.setVisibility(View.VISIBLE);
			rl_star3.setVisibility(View.VISIBLE);

			iStar = 3;
		}else {
			// No star animation runs and no delay is added, so the statistics start at 1000 ms.
			iStar = 0;
		}
		
		// Only a strictly higher score replaces the high score, and the stars are stored only
		// together with it, so a tie or a lower score leaves both unchanged.
		if (iScore > iHighScore)
		{
			//Update High score
			dsVocabularyMaster.setHighScoreInLevel(iSelected_level,iScore);
			//Update star in level
			dsVocabularyMaster.setStarInLevel(iSelected_level,iStar);
			//Show text new record
			tv_new_record_message.setVisibility(View.VISIBLE);
		}
		
		//Adds Score to Sum Score profile
		dsVocabularyMaster.addScoreToSumScoreProfile(iScore);
		
		//Set score to High score profile
		int iSumHiScoreInLevel = dsVocabularyMaster.getSumHighScoreInLevel();
		dsVocabularyMaster.setScoreToHighScoreProfile(iSumHiScoreInLevel);
		
		//Send SHA1 Signature information
		if(isOnline()) {
			//Submit data to Server
			submitDataToServer();
        }else{	
        	Toast.makeText(this, "Please online your mobile. Can not sent your score to server!", Toast.LENGTH_LONG).show();
        }
				
		int iCorrect = dsVocabularyMaster.getCurrentCorrect(iSelected_level);
		int iWrong = dsVocabularyMaster.getCurrentWrong(iSelected_level);
					    
		//tv_s_correct
		Animation anim4 = new AlphaAnimation(0.0f, 1.0f);
		// The three statistic rows share one start offset and fade in together over 2000 ms; with
		// two stars they start at 2500 ms.
		iTimeOffset += 1000;
		anim4.setStartOffset(iTimeOffset);
		tv_s_correct.startAnimation(anim4);
		tv_correct.startAnimation(anim4);
		anim4.setDuration(2000);
		anim4.setFillAfter(true);
		tv_correct.setText(" " + SummaryActivity.ScoreFormat(iCorrect));
		
		//tv_s_wrong
		Animation anim5 = new AlphaAnimation(0.0f, 1.0f);
		anim5.setStartOffset(iTimeOffset);
		tv_s_wrong.startAnimation(anim5);
		tv_wrong.startAnimation(anim5);
		anim5.setDuration(2000);
		anim5.setFillAfter(true);
		tv_wrong.setText(" " + SummaryActivity.ScoreFormat(iWrong));
		
		//tv_s_combo
		Animation anim6 = new AlphaAnimation(0.0f, 1.0f);
		anim6.setStartOffset(iTimeOffset);
		tv_s_combo.startAnimation(anim6);
		tv_combo.startAnimation(anim6);
		anim6.setDuration(2000);
		anim6.setFillAfter(true);
		tv_combo.setText(" " + iCombo);
		
		// Read again after scoring; a positive value means the level was passed.
		iLife = dsVocabularyMaster.getLife(iSelected_level);
		
		if (iLife > 0)
		{
			//Add next level to be Unlock
			boolean isAdd = dsVocabularyMaster.setUnlockNextLevel(iSelected_level);
			
			if (isAdd)
			{
				//UL: Unlock_level
				//tv_below_message
				Animation anim7 = new AlphaAnimation(0.0f, 1.0f);
				anim7.setAnimationListener(new Animation.AnimationListener() {
		            public void onAnimationEnd(Animation animation) {
		            	 if (loaded)
			        	 {
		            		 soundPool.play(s_unlock, volume, volume, 1, 0, 1f);
			        	 }
		            }
		            
		            public void onAnimationRepeat(Animation animation) {
		            }
		            
		            public void onAnimationStart(Animation animation) {
		            }

		        });
				// The unlock message and icon fade in 1000 ms after the statistics, and the unlock
				// sound plays when the fade ends.
				iTimeOffset += 1000;
				anim7.setStartOffset(iTimeOffset);
				tv_below_message.startAnimation(anim7);
				rl_unlock.startAnimation(anim7);
				anim7.setDuration(500);
				anim7.setFillAfter(true);
				
				// The message names the selected level id plus one.
				int iNextLevel = (iSelected_level + 1);
				
				tv_below_message.setVisibility(View.VISIBLE);
				rl_unlock.setVisibility(View.VISIBLE);
				tv_below_message.setText("Unlock Level " + iNextLevel);		
			}
		}else{  //LIFE <= 0
			// Failed: only the encouragement message fades in, with no unlock icon or sound, and
			// the play button shows the replay image.
			Animation anim7 = new AlphaAnimation(0.0f, 1.0f);
			iTimeOffset += 1000;
			anim7.setStartOffset(iTimeOffset);
			tv_below_message.startAnimation(anim7);
			
			anim7.setDuration(500);
			anim7.setFillAfter(true);
			tv_below_message.setText("Try again? You can do it!");
			
			tv_below_message.setVisibility(View.VISIBLE);
			
			//Switch play button to replay
			iv_play.setImageResource(R.drawable.ic_replay_l);
					
		}
		
		//Show Next Game bar
		final Animation animSlideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_summary_bar);
        animSlideIn.setAnimationListener(new AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }
            
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            	iv_level.setEnabled(true);
        		iv_ranking.setEnabled(true);
        		iv_play.setEnabled(true);
        		isCanBack = true;

        		// Each loaded ad is shown at most once, because the dismiss and failure callbacks
        		// clear the reference.
        		if (mInterstitialAd != null){
					mInterstitialAd.show(SummaryActivity.this);
				}
            }
        });
        iTimeOffset += 2500;
        animSlideIn.setStartOffset(iTimeOffset);
        rl_level_next_bar.startAnimation(animSlideIn);
        rl_level_next_bar.setVisibility(View.VISIBLE);
        								
		//Level		
        iv_level.setSoundEffectsEnabled(false);
        iv_level.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Disabled at once so repeated taps cannot start a second slide-out and a second
            	// navigation.
            	iv_level.setEnabled(false);
            	
            	final Animation animSlideOut = AnimationUtils.loadAnimation(SummaryActivity.this, R.anim.slide_out_exit);
            	animSlideOut.setAnimationListener(new AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }
                    
                    public void onAnimationRepeat(Animation animation) {
                    }

                    // Runs only after the bar has slid out, so the screen changes after the exit
                    // animation.
                    public void onAnimationEnd(Animation animation) {         	                    	
                    	//Back to level list
                    	Intent intent = new Intent(SummaryActivity.this, LevelActivity.class);
	    				
	    				// finish, overridePendingTransition(0, 0) and the NO_ANIMATION flag
	    				// together switch screens without any system transition.
	    				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    				finish();
	    				overridePendingTransition(0, 0);
	    				startActivity(intent);

                    }
                });
            	
            	// The bar starts sliding out after 300 ms and is set GONE at once; the animation
            	// still plays on it.
            	animSlideOut.setStartOffset(300);
                rl_level_next_bar.startAnimation(animSlideOut);
                rl_level_next_bar.setVisibility(View.GONE);
            	
            }
          });
        
        iv_level.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {					
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{				
					
					if (loaded)
		        	 {
						soundPool.play(s_click, volume, volume, 1, 0, 1f);
		        	 }
										
				}
				// Returning false leaves the touch unconsumed, so the click listener still runs
				// after the click sound.
				return false;
      
          }
        });
        
		//Ranking
        iv_ranking.setSoundEffectsEnabled(false);
        // Same slide-out pattern as the level button, but it leads to RankingMainActivity.
        iv_ranking.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	iv_ranking.setEnabled(false);
            	
            	final Animation animSlideOut = AnimationUtils.loadAnimation(SummaryActivity.this, R.anim.slide_out_exit);
            	animSlideOut.setAnimationListener(new AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }
                    
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {         	                    	
                    	//Next Ranking
                    	Intent intent = new Intent(SummaryActivity.this, RankingMainActivity.class);
	    				
	    				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	    				finish();
	    				overridePendingTransition(0, 0);
	    				startActivity(intent);

                    }
                });
            	
            	animSlideOut.setStartOffset(300);
                rl_level_next_bar.startAnimation(animSlideOut);
                rl_level_next_bar.setVisibility(View.GONE);
            	
            }
          });
        
        iv_ranking.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {					
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{				
					
					if (loaded)
		        	 {
						soundPool.play(s_click, volume, volume, 1, 0, 1f);
		        	 }
										
				}
				return false;

          }
        });
        
        //Play
        iv_play.setSoundEffectsEnabled(false);
        iv_play.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	iv_play.setEnabled(false);
            	
            	final Animation animSlideOut = AnimationUtils.loadAnimation(SummaryActivity.this, R.anim.slide_out_exit);
            	animSlideOut.setAnimationListener(new AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }
                    
                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {         	                    	
                    	//Next level            	
                    	if (iLife > 0)
                		{
                    		//get next level from activity level
        					int iLevel = dsVocabularyMaster.getNextLevelId(iSelected_level);
        					if (iLevel == 1){
        						Toast toast= Toast.makeText(SummaryActivity.this, "End of Last Level", Toast.LENGTH_LONG);
        						toast.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL, 0, 0);
        						toast.show();
        						
        						Intent intent = new Intent(SummaryActivity.this, LevelActivity.class);
        						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                				finish();
                				overridePendingTransition(0, 0);
                				startActivity(intent);
        					}else{
        						//Change level
        						SelectedParam.setSelected_level(iLevel);
	        					//Launch next game
	                    		Intent intent = new Intent(SummaryActivity.this, LevelIntroActivity.class);
	            				
	            				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	            				finish();
	            				overridePendingTransition(0, 0);
	            				startActivity(intent);
        					}
                    	
                		}else{ //Play again
                			//Launch next game
                    		Intent intent = new Intent(SummaryActivity.this, LevelIntroActivity.class);
            				
            				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            				finish();
            				overridePendingTransition(0, 0);
            				startActivity(intent);
                		}

                    }
                });
            	
            	animSlideOut.setStartOffset(300);
                rl_level_next_bar.startAnimation(animSlideOut);
                rl_level_next_bar.setVisibility(View.GONE);
            	
            }
          });
        
        iv_play.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {					
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{				
					
					if (loaded)
		        	 {
						soundPool.play(s_click, volume, volume, 1, 0, 1f);
		        	 }
										
				}
				return false;

          }
        });
		
	}
	
	/**
	 * Groups digits in threes with the default locale's separator, so 1234567 becomes 1,234,567
	 * and 0 becomes 0; a negative value keeps its sign.
	 */
	public static String ScoreFormat(int iScore){
	    DecimalFormat myFormatter = new DecimalFormat("###,###,###");
	    return myFormatter.format(iScore);
	}
	
	/**
	 * Before isCanBack is set, back does nothing, because super is never called. After that it
	 * plays the click, slides the bar out and opens LevelActivity, like the level button.
	 */
	@Override
	public void onBackPressed() {
		if (isCanBack)
		{
			if (loaded)
	    	 {
	    		 soundPool.play(s_click, volume, volume, 1, 0, 1f);
	    	 }
			
			final Animation animSlideOut = AnimationUtils.loadAnimation(SummaryActivity.this, R.anim.slide_out_exit);
        	animSlideOut.setAnimationListener(new AnimationListener() {

                public void onAnimationStart(Animation animation) {
                }
                
                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {            	            	                    	
                	Intent intent = new Intent(SummaryActivity.this, LevelActivity.class);
    				
    				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    				finish();
    				overridePendingTransition(0, 0);
    				startActivity(intent);

                }
            });
        	
        	animSlideOut.setStartOffset(300);
            rl_level_next_bar.startAnimation(animSlideOut);
            rl_level_next_bar.setVisibility(View.GONE);
			
		}
	}
	
	
	@Override
	protected void onResume() {
		// Reopens the database that onPause closed and resumes the banner ad.
		dsVocabularyMaster.open();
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
	protected void onDestroy() {
		// The sound pool is released and cleared here, so no sound can be played after this.
		dsVocabularyMaster.close();
		if (mAdView != null) {
	      mAdView.destroy();
	    }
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
	
	/**
	 * Builds a pipe-separated record of timestamp, profile id, name, province, sum score and sum
	 * high score, then hashes it. The record, its hash and a trailing Y go through
	 * TestHelloWorld.e_helloworld, and the result is posted as one parameter. The numeric profile
	 * values are cast to int first.
	 */
	private void submitDataToServer()
	{
		PJProfile pf = dsVocabularyMaster.getProfile();

		String id = pf.getPf_id();
		String name = pf.getPf_name();
		int iProvinceId = (int) pf.getPf_province();
		int iSumScore = (int) pf.getPf_sum_score();
		int iSumHiScore = (int) pf.getPf_sum_hi_score();
		
		//Signature information
		String sTemp = Long.toString(System.currentTimeMillis()) + "|" + id + "|" + name + "|" + iProvinceId + "|" + iSumScore + "|" + iSumHiScore;
		
	    // SHA-1 over the string's bytes in the platform default charset, giving 40 lowercase hex
	    // characters.
	    sessionSignature = SummaryActivity.toSHA1(sTemp.getBytes());

	    sessionInfo = sTemp;

	    //Secure session information
	    try {
			// If this throws, the stack trace is printed and the post below still runs with the
			// current sessionToken.
			sessionToken = TestHelloWorld.e_helloworld(sessionInfo+"|"+sessionSignature+"|Y");

		} catch (Exception e) {
			e.printStackTrace();
			
		}
	    RequestParams params = new RequestParams(MainActivity.TEST_SESSION,sessionToken);
		
		// Fire-and-forget: both handlers are empty, so the server's reply and any failure are
		// ignored.
		HttpRestClient.post(MainActivity.HELLO_WORLD, params, new AsyncHttpResponseHandler() {
		    @Override
		    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		    }
		
		    @Override
		    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		    }
		});


	}
	
	
	/**
	 * Returns the lowercase hex MD5 of the string's default-charset bytes, or an empty string if
	 * MD5 is unavailable.
	 */
	public String md5(String s) {
	    try {
			// Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	                .getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();

	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++)
	            hexString.append(Integer.toString((0xFF & messageDigest[i]) + 0x100, 16).substring(1));
	        return hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}
	
	/**
	 * Hashes the given bytes with SHA-1 and returns them as a hex string through
	 * byteArrayToHexString.
	 */
	public static String toSHA1(byte[] convertme) {
	    MessageDigest md = null;
	    try {
	        md = MessageDigest.getInstance("SHA-1");
	    }
	    catch(NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return byteArrayToHexString(md.digest(convertme));
	}
	
	/**
	 * Turns each byte into exactly two lowercase hex digits. Masking with 0xff makes byte -1 into
	 * 255, then 0x1ff, giving ff; byte 0x0A goes through 0x10A to 0a.
	 */
	public static String byteArrayToHexString(byte[] b){
		String result = "";
		for(int i=0; i < b.length; i++){
			result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
		}
		return result;
	}
	
	/**
	 * True only when an active network exists and is connected or connecting; with no active
	 * network the result is false.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return (netInfo != null && netInfo.isConnectedOrConnecting());
	}
}
