/*
 * Drives every job that the app offers from the launcher intent through the helpers of
 * AppTestBase, then checks the views, the game state, the default preferences and the recorded
 * siren players. Timing rests on idle, which moves the paused main looper on in 16 ms frames, so
 * the millisecond amounts in each test decide which posted callbacks and animation phases have run
 * before each assert. A test either stays on the start screen after start() or goes on to the
 * choose screen with startAndChoose(), and play() then needs both spinner picks.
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
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** One test for each job the app offers, each started from the launcher intent. */
public class JobsTest extends AppTestBase {

    @Test
    public void startRevealsStartScreenOnFirstLoadedInterstitial() throws Exception {
        // The launch runs the main looper, which delivers the first loaded interstitial.
        start();
        // No idle has run yet, so a hidden loading view shows the reveal already happened inside
        // start()'s setup of the looper.
        assertFalse(visible(R.id.loading));
        for (int id : new int[]{R.id.startscreen, R.id.startscreen_line, R.id.button1_start, R.id.button2_start}) {
            assertTrue(visible(id));
        }
        assertTrue(visible(R.id.adVi));
        // The interstitial's loaded flag is only set by the runnable that loadAd posts, so true
        // here means the looper has run that post.
        assertTrue(app.adV.interstitial.isLoaded());
    }

    @Test
    public void startUpAdShowsOnceASecondAfterRevealAndStoresShowTime() throws Exception {
        start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        long before = Calendar.getInstance().getTimeInMillis();
        // Splitting 999 + 1 brackets the one-second delay to its last millisecond; 999 runs as 62
        // frames of 16 ms and one of 7 ms.
        idle(999);
        assertNull(prefs.getString("wazzad_showtime", null));
        // The Wazz ad is still ready, because showAd is what clears this flag.
        assertTrue(app.wazzAdvertising.isAdReady());
        idle(1);
        assertFalse(app.wazzAdvertising.isAdReady());
        // The show time is stored as a decimal string of epoch milliseconds; a missing key would
        // make parseLong throw.
        long shown = Long.parseLong(prefs.getString("wazzad_showtime", null));
        assertTrue(shown >= before && shown <= Calendar.getInstance().getTimeInMillis());
        // Once the ad has shown, the poll runnable is no longer queued on the handler.
        assertFalse(app.WazzWaitHdl.hasCallbacks(app.WazzWaitRun));
    }

    @Test
    public void startButtonSlidesMenuOutToChooseScreen() throws Exception {
        startAndChoose();
        assertFalse(visible(R.id.menu));
        assertTrue(visible(R.id.choose_layout));
        assertEquals(GameState.GameStateAnim.Choose, app.gameState.currentGameState);
    }

    @Test
    public void moreAppsOpensPublisherSearchInMarket() throws Exception {
        start();
        click(R.id.button2_start);
        // Robolectric records the intent given to startActivity and hands back the next one here
        // without launching anything.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://search?q=pub:JalleVan+Apps", started.getDataString());
    }

    @Test
    public void pickedSoundLoopsOnPlay() throws Exception {
        startAndChoose();
        // Sixteen entries against the fifteen clips registered in setUpHost; position 0 is the
        // placeholder, so sound position n plays siren n.
        assertEquals(16, ((Spinner) view(R.id.sound)).getAdapter().getCount());
        play(3, 1);
        assertTrue(siren(3).isPlaying());
        assertTrue(siren(3).isLooping());
        // siren(1) throws if the app never built a player for siren 1, so this also checks that
        // the unpicked players already exist.
        assertFalse(siren(1).isPlaying());
    }

    @Test
    public void pickedModeSetsFlashPatternAndPlayWaitsForBothPicks() throws Exception {
        startAndChoose();
        // Six entries: the placeholder at position 0 and five flash patterns.
        assertEquals(6, ((Spinner) view(R.id.mode)).getAdapter().getCount());
        pick(R.id.mode, 3);
        // With only the mode picked, Play stays dimmed; a delta of 0 demands the exact alpha.
        assertEquals(0.5f, view(R.id.button3_play).getAlpha(), 0f);
        pick(R.id.sound, 1);
        assertEquals(1.0f, view(R.id.button3_play).getAlpha(), 0f);
        click(R.id.button3_play);
        // Mode 3: one flash on panel 1, then three on panel 2, and round again.
        assertEquals(1, view(R.id.color1_img).getAnimation().getRepeatCount());
        // Panel 2 stays hidden while panel 1's flash runs.
        assertFalse(visible(R.id.color2_img));
        // A repeat count of 1 plays panel 1's flash twice; within 300 ms it has ended and panel 2
        // has been shown.
        idle(300);
        assertTrue(view(R.id.color1_img).getAnimation().hasEnded());
        assertTrue(visible(R.id.color2_img));
        assertEquals(5, view(R.id.color2_img).getAnimation().getRepeatCount());
        // After 250 ms more, panel 2's flashes are done and panel 1 holds a fresh animation that
        // has not ended, so the cycle has started again.
        idle(250);
        assertFalse(view(R.id.color1_img).getAnimation().hasEnded());
        assertTrue(view(R.id.color2_img).getAnimation().hasEnded());
    }

    @Test
    public void firstColourSwatchPaintsPanelOneAndMovesMarker() throws Exception {
        startAndChoose();
        // Panel 1 starts on the red swatch; tapping the yellow one must repaint it and move the
        // marker.
        swatchMovesMarkerAndPaints(R.id.color1_img, R.id.firstcolor_1, R.color.red_color,
                R.id.firstcolor_4, R.color.yellow_color);
    }

    @Test
    public void secondColourSwatchPaintsPanelTwoAndMovesMarker() throws Exception {
        startAndChoose();
        swatchMovesMarkerAndPaints(R.id.color2_img, R.id.secondcolor_3, R.color.blue_color,
                R.id.secondcolor_5, R.color.purple_color);
    }

    @Test
    public void playShowsGameScreenLoopsSirenAndFlashesBothPanels() throws Exception {
        startAndChoose();
        // Mode 1 flashes both panels together without end, unlike the alternating mode 3 above.
        play(1, 1);
        // The 500 ms let the screen change to the game screen finish before the checks.
        idle(500);
        assertFalse(visible(R.id.choose_layout));
        assertEquals(GameState.GameStateAnim.Game, app.gameState.currentGameState);
        assertTrue(siren(1).isPlaying());
        assertTrue(siren(1).isLooping());
        for (int id : new int[]{R.id.color1_img, R.id.color2_img}) {
            assertTrue(visible(id));
            assertEquals(Animation.INFINITE, view(id).getAnimation().getRepeatCount());
        }
    }

    @Test
    public void backReturnsToStartStopsLightsAndSirenAndClearsPicks() throws Exception {
        startAndChoose();
        play(2, 2);
        idle(500);
        // Back is tapped while the siren loops and both panels are flashing.
        click(R.id.back);
        idle(500);
        assertEquals(GameState.GameStateAnim.Start, app.gameState.currentGameState);
        assertTrue(visible(R.id.menu));
        for (int id : new int[]{R.id.color1_img, R.id.color2_img}) {
            assertFalse(visible(id));
            // A null animation shows the flash was cleared, not just hidden.
            assertNull(view(id).getAnimation());
        }
        assertFalse(siren(2).isPlaying());
        // Both spinners fall back to the placeholder at position 0, which dims Play again.
        assertEquals(0, ((Spinner) view(R.id.sound)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) view(R.id.mode)).getSelectedItemPosition());
        assertEquals(0.5f, view(R.id.button3_play).getAlpha(), 0f);
    }

    @Test
    public void leavingTheAppPausesSirenAndStopsAdPolling() throws Exception {
        start();
        // Right after the launch, the start-up ad poll is queued on its handler.
        assertTrue(app.WazzWaitHdl.hasCallbacks(app.WazzWaitRun));
        // Leaving the foreground takes the pending poll off the handler.
        controller.pause().stop();
        assertFalse(app.WazzWaitHdl.hasCallbacks(app.WazzWaitRun));
        // Coming back runs no idle, so the Start click meets the restored screen at once.
        controller.restart().resume();
        click(R.id.button1_start);
        idle(500);
        play(4, 4);
        controller.pause().stop();
        // Stopping the activity pauses the looping siren that Play started.
        assertFalse(siren(4).isPlaying());
        // When the system then destroys the activity, every siren player is released.
        controller.destroy();
        // The create listener records every MediaPlayer built, so 15 means one player per siren
        // clip.
        assertEquals(15, players.size());
        for (MediaPlayer player : players) {
            // END is the state a player enters on release, so each one was released on destroy.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    /** The preset swatch holds the marker and paints the panel until another swatch is tapped. */
    private void swatchMovesMarkerAndPaints(int panel, int preset, int presetColor, int tapped, int tappedColor) {
        // The panel's background must match the preset colour resource before any tap.
        assertEquals(color(presetColor), background(panel));
        // The marker is the swatch ImageView's drawable; a null drawable means no marker.
        assertNotNull(((ImageView) view(preset)).getDrawable());
        click(tapped);
        assertEquals(color(tappedColor), background(panel));
        // The marker leaves the preset swatch when another one is tapped.
        assertNull(((ImageView) view(preset)).getDrawable());
        assertNotNull(((ImageView) view(tapped)).getDrawable());
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    private int background(int id) {
        // Throws ClassCastException if the panel's background is not a plain ColorDrawable.
        return ((ColorDrawable) view(id).getBackground()).getColor();
    }
}
