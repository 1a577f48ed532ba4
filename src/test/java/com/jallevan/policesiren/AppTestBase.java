package com.jallevan.policesiren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as Android does, from the manifest's launcher intent, and drives it by clicks,
 * spinner picks and the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final String PACKAGE = "com.jallevan.policesiren";
    static final long FRAME_MS = 16;

    ActivityController<? extends Activity> controller;
    MainActivity app;
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUpHost() {
        // The host's media decoder: each raw siren is a one-second clip.
        for (int i = 1; i <= 15; i++) {
            ShadowMediaPlayer.addMediaInfo(sirenSource(i), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Frames come on the looper's clock, so the endless flash chains leave idle() to end.
        ShadowChoreographer.setPaused(true);
        // The animation library keeps its running animations in statics that outlive a test.
        ValueAnimator.clearAllAnimations();
    }

    @SuppressWarnings("unchecked")
    void start() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(launcherClass, launcher).setup();
        app = (MainActivity) controller.get();
    }

    /** Starts the app, waits for the start screen and taps Start. */
    void startAndChoose() throws ClassNotFoundException {
        start();
        idle(100);
        click(R.id.button1_start);
        idle(500);
    }

    /** Runs the main looper's clock forward frame by frame, as a display's vsync would. */
    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        for (long left = millis; left > 0; left -= FRAME_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME_MS, left)));
        }
    }

    View view(int id) {
        return app.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
    }

    void pick(int spinnerId, int position) {
        ((Spinner) view(spinnerId)).setSelection(position);
        idle(0);
    }

    /** Picks a sound and a flash mode and taps Play. */
    void play(int soundPosition, int modePosition) {
        pick(R.id.sound, soundPosition);
        pick(R.id.mode, modePosition);
        click(R.id.button3_play);
    }

    boolean visible(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    static DataSource sirenSource(int n) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(String.format("siren%02d", n), "raw", PACKAGE);
        return DataSource.toDataSource("android.resource://" + PACKAGE + "/" + id);
    }

    /** The player that the app made for siren n. */
    MediaPlayer siren(int n) {
        DataSource source = sirenSource(n);
        for (MediaPlayer player : players) {
            if (shadowOf(player).getDataSource().equals(source)) {
                return player;
            }
        }
        throw new AssertionError("no player for siren " + n);
    }

    boolean anyPlaying() {
        for (MediaPlayer player : players) {
            if (player.isPlaying()) {
                return true;
            }
        }
        return false;
    }
}
