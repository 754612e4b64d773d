/*
 * Fetches the player ranking from the score server's "list" endpoint through HttpRestClient and
 * shows it in listView1. onCreate reads the sound preference, loads the fonts and the click
 * sample, then starts the request. The response handler turns each JSON object into a PJScore and
 * installs a ScoreItemAdapter. Its rows use the shared fonts and get province names through
 * dsVocabularyMaster. The "loaded" flag, set by the SoundPool listener, decides whether Back plays
 * a click, and onDestroy releases the pool that onCreate built.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

/**
 * Ranking of the players, read from the score server's "list": one row per player, best total
 * high score first.
 */
public class RankingMainActivity extends Activity {

    //DataSource
    DSVocabularyMaster dsVocabularyMaster;

    //Android Preferences
    SharedPreferences setting;

    //Control
    ListView listView1;

    //Font
    Typeface font_comic_normal, font_comic_bold;

    //Sound Pool
    private SoundPool soundPool;
    /**
     * Sample id returned by SoundPool.load and passed to play when Back is pressed.
     */
    private int s_click;
    /**
     * Playback gain between 0 and 1, fixed once in onCreate from the music stream's level.
     */
    private float volume;
    /**
     * True only after the click sample has finished loading while sound was enabled; until then
     * Back plays nothing.
     */
    boolean loaded = false;

    //Preference
    private boolean isEnableSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_main);

        //-----Android Preferences----
        setting = PreferenceManager.getDefaultSharedPreferences(this);
        // Writes true only when the key is absent, so a first run stores sound as on and the read
        // below always finds a stored value; its default of false never applies.
        setting.edit().putBoolean("enableSound", setting.getBoolean("enableSound", true)).commit();
        isEnableSound = setting.getBoolean("enableSound", false);

        //-----Font-----------------
        font_comic_normal = Typeface.createFromAsset(getAssets(), "fonts/COMIC.TTF");
        font_comic_bold = Typeface.createFromAsset(getAssets(), "fonts/COMICBD.TTF");

        //-----Control--------------
        listView1 = findViewById(R.id.listView1);

        //-----Sound Effects--------
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float currentVolumeIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolumeIndex = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Ratio of the current volume index to the maximum; for example index 7 of a maximum of 15
        // gives about 0.47.
        volume = currentVolumeIndex / maxVolumeIndex;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Allows up to 10 streams at once on the music stream, which the volume keys also control
        // after the call above.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // isEnableSound is read when loading completes, and nothing on this screen changes
                // it after onCreate, so the flag keeps the value it had at start.
                if (isEnableSound) {
                    loaded = true;
                } else {
                    loaded = false;
                }
            }
        });
        // Loading is asynchronous and the listener above runs when it finishes, so a Back press
        // before then is silent.
        s_click = soundPool.load(this, R.raw.s_click, 1);

        //-----Init Data------------
        // Only getProvinceName is used, which needs no open database.
        dsVocabularyMaster = new DSVocabularyMaster(this);

        // The handler's callbacks run after onCreate has returned, so the list stays empty until
        // the server answers or the request fails.
        HttpRestClient.get("list", null, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Rows keep the order of the server's array; nothing here sorts them.
                ArrayList<PJScore> listScore = new ArrayList<PJScore>();
                try {
                    // The body is decoded as UTF-8; an empty body or one that is not a JSON array
                    // throws and ends up in onFailure.
                    JSONArray scores = new JSONArray(new String(responseBody, StandardCharsets.UTF_8));
                    for (int i = 0; i < scores.length(); i++) {
                        JSONObject score = scores.getJSONObject(i);
                        PJScore pjScore = new PJScore();
                        // Each of the five keys must be present with a usable type, or
                        // getString/getInt throws and the whole response is rejected.
                        pjScore.setSc_number(score.getString("sc_number"));
                        pjScore.setSc_name(score.getString("sc_name"));
                        pjScore.setSc_province(score.getInt("sc_province"));
                        pjScore.setSc_sum_hi_score(score.getInt("sc_sum_hi_score"));
                        pjScore.setSc_sum_score(score.getInt("sc_sum_score"));
                        listScore.add(pjScore);
                    }
                } catch (JSONException e) {
                    // A parse error gets the same toast as a network failure, and the return keeps
                    // a partly built list from being shown.
                    onFailure(statusCode, headers, responseBody, e);
                    return;
                }
                // A new adapter replaces whatever the list held before.
                listView1.setAdapter(new ScoreItemAdapter(RankingMainActivity.this, listScore));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only a toast is shown; the list keeps its previous adapter, which is none on the
                // first load.
                Toast.makeText(RankingMainActivity.this, "Can not read the ranking from server!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds each score to a row of score_item_adapter.
     */
    public class ScoreItemAdapter extends BaseAdapter {
        /**
         * Used only to get the layout inflater in getView.
         */
        private Context cContext;
        private ArrayList<PJScore> data;

        public ScoreItemAdapter(Context context, ArrayList<PJScore> data) {
            this.cContext = context;
            this.data = data;
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int pos) {
            return data.get(pos);
        }

        public long getItemId(int pos) {
            // The position serves as the row id because a score has no numeric key here.
            return pos;
        }

        public View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and its fonts are set only when no recycled view is passed in; a
            // recycled view carries its holder in its tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        cContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.score_item_adapter, null);
                holder = new ViewHolder();
                holder.tv_no = convertView.findViewById(R.id.tv_no);
                holder.tv_player_name = convertView.findViewById(R.id.tv_player_name);
                holder.tv_player_province = convertView.findViewById(R.id.tv_player_province);
                holder.tv_score = convertView.findViewById(R.id.tv_score);
                holder.tv_no.setTypeface(font_comic_bold);
                holder.tv_player_name.setTypeface(font_comic_normal);
                holder.tv_player_province.setTypeface(font_comic_normal);
                holder.tv_score.setTypeface(font_comic_bold);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PJScore pjScore = data.get(pos);
            // The rank text comes from the server's sc_number field, not from the row position.
            holder.tv_no.setText(pjScore.getSc_number());
            holder.tv_player_name.setText(pjScore.getSc_name());
            // The province is stored as an integer id and is turned into a name through
            // dsVocabularyMaster each time a row is bound.
            holder.tv_player_province.setText(dsVocabularyMaster.getProvinceName(pjScore.getSc_province()));
            // The row shows the total high score, not sc_sum_score.
            holder.tv_score.setText(LevelActivity.ScoreFormat(pjScore.getSc_sum_hi_score()));
            return convertView;
        }

        /**
         * Keeps the four TextViews of a row so that getView skips findViewById on recycled rows.
         */
        private class ViewHolder {
            TextView tv_no;
            TextView tv_player_name;
            TextView tv_player_province;
            TextView tv_score;
        }
    }

    /**
     * Back returns to the main screen without animation and removes this screen.
     */
    @Override
    public void onBackPressed() {
        if (loaded) {
            soundPool.play(s_click, volume, volume, 1, 0, 1F);
        }
        // MainActivity is started explicitly rather than reached by popping this screen off the
        // stack.
        Intent jumpToMain = new Intent(RankingMainActivity.this, MainActivity.class);
        jumpToMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Calling finish before startActivity, with overridePendingTransition(0, 0) in between,
        // removes the closing animation; the NO_ANIMATION flag removes the opening one.
        finish();
        overridePendingTransition(0, 0);
        startActivity(jumpToMain);
    }

    @Override
    protected void onDestroy() {
        // Cleanup
        soundPool.release();
        // release frees the loaded sample, and the field is cleared so the released pool is not
        // used again.
        soundPool = null;

        super.onDestroy();
    }
}
