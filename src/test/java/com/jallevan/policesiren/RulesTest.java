/*
 * Checks the rules under the jobs: Play needs both spinner picks, clicks are dropped while a
 * screen change runs, the back key steps back before it closes the app, an ad shows on every
 * second screen change, the store link falls back to the web, and the start-up ad poll keeps
 * running until an ad is ready. Like JobsTest, each test launches through the launcher intent.
 * Some tests read or set MainActivity's fields such as gameState, wazzAdvertising, adV and
 * WazzWaitHdl directly, to reach states that clicks alone cannot set up.
 */
package com.jallevan.policesiren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on, from the launcher start. */
public class RulesTest extends AppTestBase {

    @Test
    public void playNeedsBothPicksAndAPlaceholderTakesAPickBack() throws Exception {
        startAndChoose();
        pick(R.id.sound, 5);
        // With only the sound picked, Play must leave the screen, the siren and the alpha as they
        // were.
        click(R.id.button3_play);
        idle(500);
        assertEquals(GameState.GameStateAnim.Choose, app.gameState.currentGameState);
        assertFalse(anyPlaying());
        assertEquals(0.5f, view(R.id.button3_play).getAlpha(), 0f);

        pick(R.id.mode, 2);
        assertEquals(1.0f, view(R.id.button3_play).getAlpha(), 0f);
        // Setting the sound back to the placeholder undoes that pick and dims Play again.
        pick(R.id.sound, 0);
        assertEquals(0.5f, view(R.id.button3_play).getAlpha(), 0f);
        click(R.id.button3_play);
        idle(500);
        assertEquals(GameState.GameStateAnim.Choose, app.gameState.currentGameState);
        assertFalse(anyPlaying());
    }

    @Test
    public void clicksAreIgnoredWhileAScreenChangeRuns() throws Exception {
        start();
        idle(100);
        click(R.id.button1_start);
        // This click lands while the slide from Start is still running, so no store intent may be
        // started.
        click(R.id.button2_start);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(500);
        // Once the change has finished, a swatch click goes through and moves the marker.
        click(R.id.firstcolor_2);
        assertNotNull(((ImageView) view(R.id.firstcolor_2)).getDrawable());
        // The finish screen has no share buttons to reveal, so clicks come back at once.
        app.gameState.startAnim(GameState.GameStateAnim.Finish);
        // The Finish screen is reached by calling startAnim directly, since no click leads there
        // in this test.
        idle(1000);
        assertTrue(app.gameState.yesClick);
    }

    @Test
    public void backKeyReturnsToStartAndThenClosesTheApp() throws Exception {
        startAndChoose();
        pressBack();
        idle(500);
        assertEquals(GameState.GameStateAnim.Start, app.gameState.currentGameState);
        assertTrue(visible(R.id.menu));
        // The first back only returns to Start; the activity keeps running.
        assertFalse(app.isFinishing());
        pressBack();
        assertTrue(app.isFinishing());
    }

    @Test
    public void everySecondScreenChangeShowsAnAdTheWazzAdFirstWhenReady() throws Exception {
        start();
        idle(100);
        // 1st change: the Wazz ad is ready, so it shows and the interstitial stays loaded.
        click(R.id.button1_start);
        // Showing the Wazz ad clears its ready flag at once.
        assertFalse(app.wazzAdvertising.isAdReady());
        assertTrue(app.adV.interstitial.isLoaded());
        idle(500);
        // 2nd change: no ad.
        click(R.id.back);
        assertTrue(app.adV.interstitial.isLoaded());
        idle(500);
        // 3rd change: no Wazz ad is left, so the interstitial shows; closing it loads the next.
        click(R.id.button1_start);
        // show() clears the loaded flag at once, while onAdClosed is only posted to the looper.
        assertFalse(app.adV.interstitial.isLoaded());
        // idle(0) runs the posted onAdClosed and the load it starts, with no time passing.
        idle(0);
        assertTrue(app.adV.interstitial.isLoaded());
    }

    @Test
    public void moreAppsFallsBackToTheWebWhenNoAppTakesMarket() throws Exception {
        start();
        // With activity checks on, a startActivity call that no activity resolves throws, so the
        // market intent fails here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:JalleVan+Apps"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        // Only the web intent gets a resolver, so the fallback is the only launch that can
        // succeed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        click(R.id.button2_start);
        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void fallbackAfterFiveSecondsDoesNotRevealTheStartScreenAgain() throws Exception {
        start();
        idle(100);
        // Start drops the pending start-up ad poll; a second reveal would post it again.
        click(R.id.button1_start);
        // 6000 ms run well past the five-second fallback after the click.
        idle(6000);
        assertFalse(app.WazzWaitHdl.hasCallbacks(app.WazzWaitRun));
    }

    @Test
    public void startUpAdPollGoesOnUntilTheAdIsReady() throws Exception {
        start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Using up the ready ad before the poll checks keeps the poll from finding one.
        app.wazzAdvertising.showAd();
        // After 1600 ms no show time is stored and the poll is still queued, so it keeps posting
        // itself again.
        idle(1600);
        assertTrue(app.WazzWaitHdl.hasCallbacks(app.WazzWaitRun));
        assertNull(prefs.getString("wazzad_showtime", null));
        // loadAd marks an ad ready on its posted runnable, which the next idle runs.
        app.wazzAdvertising.loadAd(true);
        idle(500);
        assertNotNull(prefs.getString("wazzad_showtime", null));
        assertFalse(app.WazzWaitHdl.hasCallbacks(app.WazzWaitRun));
    }

    private void pressBack() {
        // A full down/up pair is sent, since an Activity handles the back key on key-up after a
        // tracked key-down.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
