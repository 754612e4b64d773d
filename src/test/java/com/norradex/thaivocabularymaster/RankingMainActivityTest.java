/*
 * Checks the ranking screen against the local ScoreServer. post sends a signed token in the same
 * form the server parses and waits for HTTP 200. The first test posts two entries for one id and
 * one for another, then expects one row per player, ordered by total high score, with province
 * names and comma-grouped numbers. The second test runs with no server started and expects a toast
 * and no list adapter.
 */
package com.norradex.thaivocabularymaster;

import static com.norradex.thaivocabularymaster.AppTest.next;
import static com.norradex.thaivocabularymaster.AppTest.waitFor;
import static com.norradex.thaivocabularymaster.LevelActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import cz.msebera.android.httpclient.Header;
import scoreserver.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class RankingMainActivityTest {

    /** Posts a player's totals as SummaryActivity does, and waits for the answer. */
    private static void post(long millis, String id, String name, int province, int sumScore, int sumHiScore) throws Exception {
        // For example post(1000, "player-1", "Somchai", 14, 900, 500) signs
        // "1000|player-1|Somchai|14|900|500". The token text then appends "|", the SHA-1 of that
        // string and "|Y".
        String info = millis + "|" + id + "|" + name + "|" + province + "|" + sumScore + "|" + sumHiScore;
        String token = TestHelloWorld.e_helloworld(info + "|" + SummaryActivity.toSHA1(info.getBytes()) + "|Y");
        AtomicInteger status = new AtomicInteger();
        HttpRestClient.post("helloworld.php", new RequestParams("sessionno", token), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                status.set(statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                status.set(statusCode);
            }
        });
        // status stays 0 until one of the callbacks has run, so waitFor only ends once the server
        // has answered.
        waitFor(() -> status.get() != 0);
        assertEquals(200, status.get());
    }

    @Test
    public void theRankingShowsThePostedPlayersBestFirstWithTheirProvinces() throws Exception {
        ScoreServer server = ScoreServerTest.start();
        try {
            post(1000, "player-1", "Somchai", 14, 900, 500);
            post(1001, "player-2", "Malee", 1, 2000, 1500);
            // This is a later post for player-1 (1002 after 1000), so it replaces that player's
            // first entry. Only two rows remain, and player-1's total high score becomes 2500.
            post(1002, "player-1", "Somchai", 14, 3100, 2500);
            RankingMainActivity ranking = Robolectric.buildActivity(RankingMainActivity.class).setup().get();
            waitFor(() -> ranking.listView1.getAdapter() != null);
            ListAdapter rows = ranking.listView1.getAdapter();
            assertEquals(2, rows.getCount());
            // The rows are ranked by total high score, 2500 before 1500. Provinces 14 and 1 are
            // shown by name, and scores are grouped with a comma.
            String[][] expected = {{"1", "Somchai", "เชียงใหม่", "2,500"}, {"2", "Malee", "กรุงเทพฯ", "1,500"}};
            for (int i = 0; i < 2; i++) {
                View row = rows.getView(i, null, ranking.listView1);
                assertEquals(expected[i][0], text(row, R.id.tv_no));
                assertEquals(expected[i][1], text(row, R.id.tv_player_name));
                assertEquals(expected[i][2], text(row, R.id.tv_player_province));
                assertEquals(expected[i][3], text(row, R.id.tv_score));
            }

            ranking.onBackPressed();
            assertTrue(ranking.isFinishing());
            // Back closes the ranking and must lead to the main menu.
            next(ranking, MainActivity.class);
        } finally {
            server.stop();
        }
    }

    @Test
    public void withTheServerDownTheRankingSaysItCannotBeRead() throws Exception {
        // No server is started in this test, so the ranking request fails.
        RankingMainActivity ranking = Robolectric.buildActivity(RankingMainActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Can not read the ranking from server!", ShadowToast.getTextOfLatestToast());
        assertNull(ranking.listView1.getAdapter());
    }
}
