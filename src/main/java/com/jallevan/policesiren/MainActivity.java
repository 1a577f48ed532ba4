/*
 * Drives a siren screen. Two spinners pick a looping sound and a flash pattern, two rows of six
 * swatches pick the colours of two image panels, and the play button starts the sound and
 * alternates fade animations between the panels. init is called by StartActivity.init; it builds
 * fifteen players and ten animations and wires the spinners, and onClick then routes taps while
 * gameState allows clicks. The flags modeSelect and soundSelect gate playing and the play button's
 * opacity, and endGame stops the animation chains from restarting each other. Returning to the
 * start screen pauses the sound, resets both spinners and, in onAnimEnd, cancels and hides the
 * panels.
 */
package com.jallevan.policesiren;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends StartActivity{

    /**
     * Set by StartActivity.init, which casts itself, so it is null until that runs;
     * StartActivity.onAnimEnd reaches this class through it.
     */
    public static MainActivity instance;
    public static MainActivity getInstance() {
        return instance;
    }

    public RelativeLayout screenMenu;
    public LinearLayout chooseLayout;
    private Spinner sound,color1,color2,mode;
    /**
     * Once endGame is true, each chained animation listener skips starting the next flash.
     * modeSelect and soundSelect record whether each spinner is off its placeholder entry at
     * position 0.
     */
    private boolean endGame = false, modeSelect = false, soundSelect = false;

    private AlphaAnimation flashAnim, flashAnim2, flashAnim3, flashAnim4, flashAnim5, flashAnim6,
            flashAnim7, flashAnim8, flashAnim9, flashAnim10;
    private MediaPlayer playSound,
            sound1, sound2, sound3, sound4, sound5,
            sound6, sound7, sound8, sound9, sound10,
            sound11, sound12, sound13, sound14, sound15;

    /**
     * Indexed by the sound spinner's position, so position n plays sound n for n from 1 to 15.
     */
    private ArrayList<MediaPlayer> soundList = new ArrayList<>();
    /**
     * Mode spinner position, 1 to 5, which playSiren uses to pick the flash pattern. It keeps its
     * last value when the spinner returns to 0, but playSiren also requires modeSelect.
     */
    private int modePos = 1;
    private int countGames = 0;
    /**
     * Length in milliseconds of one fade pass for every flash animation, and the offset used in
     * mode 1.
     */
    private int animDuration = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after the layout is set and after StartActivity.setSizes, because it reads views
     * and getDisplaySize. Label text is sized to 3.5% of the display height in pixels, e.g. 67.2
     * px on a 1920 px tall screen. The markers placed on firstcolor_1 and secondcolor_3 match the
     * initial red and blue panel colours.
     */
    public void init(){

        screenMenu = findViewById(R.id.menu);
        chooseLayout = findViewById(R.id.choose_layout);

        ((TextView) findViewById(R.id.firstcolor)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (getDisplaySize().y * 0.035));
        ((TextView) findViewById(R.id.secondcolor)).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (getDisplaySize().y * 0.035));
        
        ((ImageView) findViewById(R.id.firstcolor_1)).setImageResource(R.mipmap.select);
        ((ImageView) findViewById(R.id.secondcolor_3)).setImageResource(R.mipmap.select);
        
        ((ImageView) findViewById(R.id.color1_img)).setBackgroundColor(getResources().getColor(R.color.red_color));
        ((ImageView) findViewById(R.id.color2_img)).setBackgroundColor(getResources().getColor(R.color.blue_color));
        
        // Every player loops, so a siren keeps sounding until back or onStop pauses it.
        sound1 = MediaPlayer.create(MainActivity.this, R.raw.siren01);
        sound1.setLooping(true);
        sound2 = MediaPlayer.create(MainActivity.this, R.raw.siren02);
        sound2.setLooping(true);
        sound3 = MediaPlayer.create(MainActivity.this, R.raw.siren03);
        sound3.setLooping(true);
        sound4 = MediaPlayer.create(MainActivity.this, R.raw.siren04);
        sound4.setLooping(true);
        sound5 = MediaPlayer.create(MainActivity.this, R.raw.siren05);
        sound5.setLooping(true);
        sound6 = MediaPlayer.create(MainActivity.this, R.raw.siren06);
        sound6.setLooping(true);
        sound7 = MediaPlayer.create(MainActivity.this, R.raw.siren07);
        sound7.setLooping(true);
        sound8 = MediaPlayer.create(MainActivity.this, R.raw.siren08);
        sound8.setLooping(true);
        sound9 = MediaPlayer.create(MainActivity.this, R.raw.siren09);
        sound9.setLooping(true);
        sound10 = MediaPlayer.create(MainActivity.this, R.raw.siren10);
        sound10.setLooping(true);
        sound11 = MediaPlayer.create(MainActivity.this, R.raw.siren11);
        sound11.setLooping(true);
        sound12 = MediaPlayer.create(MainActivity.this, R.raw.siren12);
        sound12.setLooping(true);
        sound13 = MediaPlayer.create(MainActivity.this, R.raw.siren13);
        sound13.setLooping(true);
        sound14 = MediaPlayer.create(MainActivity.this, R.raw.siren14);
        sound14.setLooping(true);
        sound15 = MediaPlayer.create(MainActivity.this, R.raw.siren15);
        sound15.setLooping(true);

        // Index 0 matches the spinner's placeholder entry
        soundList.add(sound1);
        soundList.add(sound1);
        soundList.add(sound2);
        soundList.add(sound3);
        soundList.add(sound4);
        soundList.add(sound5);
        soundList.add(sound6);
        soundList.add(sound7);
        soundList.add(sound8);
        soundList.add(sound9);
        soundList.add(sound10);
        soundList.add(sound11);
        soundList.add(sound12);
        soundList.add(sound13);
        soundList.add(sound14);
        soundList.add(sound15);

        // Mode 1 uses flashAnim and flashAnim2. Each fades from 0 to 1 in 100 ms and reverses
        // forever, so a panel completes one blink every 200 ms without needing a listener chain.
        flashAnim = new AlphaAnimation(0.0f, 1.0f);
        flashAnim.setDuration(animDuration);
        flashAnim.setFillAfter(true);
        flashAnim.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim.setRepeatCount(AlphaAnimation.INFINITE);
        flashAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Same settings as flashAnim; playSiren starts it on the second panel.
        flashAnim2 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim2.setDuration(animDuration);
        flashAnim2.setFillAfter(true);
        flashAnim2.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim2.setRepeatCount(AlphaAnimation.INFINITE);
        flashAnim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // flashAnim3 and flashAnim4 form mode 2's ping-pong. Repeat count 3 gives four 100 ms
        // passes (in, out, in, out), so each panel flashes twice over 400 ms before handing over
        // to the other.
        flashAnim3 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim3.setDuration(animDuration);
        flashAnim3.setFillAfter(true);
        flashAnim3.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim3.setRepeatCount(3);

        flashAnim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending hands off to the second panel, which is made visible first because
                // onAnimEnd leaves it invisible; endGame stops the hand-off after back is pressed.
                if (!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim4);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        flashAnim4 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim4.setDuration(animDuration);
        flashAnim4.setFillAfter(true);
        flashAnim4.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim4.setRepeatCount(3);

        flashAnim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!endGame) {
                    // Restarting flashAnim3 closes the loop, so mode 2 cycles 400 ms on each panel
                    // until endGame is set.
                    findViewById(R.id.color1_img).startAnimation(flashAnim3);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Mode 3 pairs flashAnim5 (repeat count 1: two passes, 200 ms, one flash) on the first
        // panel with flashAnim6 (repeat count 5: six passes, 600 ms, three flashes) on the second.
        flashAnim5 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim5.setDuration(animDuration);
        flashAnim5.setFillAfter(true);
        flashAnim5.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim5.setRepeatCount(1);
        flashAnim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim6);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        flashAnim6 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim6.setDuration(animDuration);
        flashAnim6.setFillAfter(true);
        flashAnim6.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim6.setRepeatCount(5);
        flashAnim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!endGame) {
                    findViewById(R.id.color1_img).startAnimation(flashAnim5);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Mode 4: flashAnim7 gives the first panel two flashes in 400 ms, then flashAnim8 gives
        // the second panel three flashes in 600 ms.
        flashAnim7 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim7.setDuration(animDuration);
        flashAnim7.setFillAfter(true);
        flashAnim7.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim7.setRepeatCount(3);
        flashAnim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim8);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        flashAnim8 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim8.setDuration(animDuration);
        flashAnim8.setFillAfter(true);
        flashAnim8.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim8.setRepeatCount(5);
        flashAnim8.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!endGame) {
                    findViewById(R.id.color1_img).startAnimation(flashAnim7);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Mode 5 mirrors mode 3: flashAnim9 gives the first panel three flashes in 600 ms and
        // flashAnim10 gives the second panel one flash in 200 ms.
        flashAnim9 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim9.setDuration(animDuration);
        flashAnim9.setFillAfter(true);
        flashAnim9.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim9.setRepeatCount(5);
        flashAnim9.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!endGame) {
                    findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                    findViewById(R.id.color2_img).startAnimation(flashAnim10);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        flashAnim10 = new AlphaAnimation(0.0f, 1.0f);
        flashAnim10.setDuration(animDuration);
        flashAnim10.setFillAfter(true);
        flashAnim10.setRepeatMode(AlphaAnimation.REVERSE);
        flashAnim10.setRepeatCount(1);
        flashAnim10.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!endGame) {
                    findViewById(R.id.color1_img).startAnimation(flashAnim9);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Both spinners load their entries from string arrays into the same item layout; the
        // listeners below read only the position, never the text.
        sound = findViewById(R.id.sound);

        String[] soundItems = getResources().getStringArray(R.array.sound);
        ArrayAdapter<String> soundAdapter = new ArrayAdapter<String>(MainActivity.this, R.layout.spinner_layout, soundItems);
        sound.setAdapter(soundAdapter);

        sound.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView,  View selectedItemView, int position, long id) {
                // Position 0 is the placeholder: picking it clears soundSelect and dims the play
                // button to half opacity. Any other position selects the matching player and
                // brightens the button only if a mode is also chosen.
                if (position != 0) {
                    soundSelect = true;
                    playSound = soundList.get(position);
                    if (modeSelect && soundSelect){
                        findViewById(R.id.button3_play).setAlpha(1.0f);
                    }
                } else {
                    soundSelect = false;
                    findViewById(R.id.button3_play).setAlpha(0.5f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

        mode = findViewById(R.id.mode);

        String[] modeItems = getResources().getStringArray(R.array.mode);
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(MainActivity.this, R.layout.spinner_layout, modeItems);
        mode.setAdapter(modeAdapter);

        mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView,  View selectedItemView, int position, long id) {
                Log.d("position",String.valueOf(position));
                // Same placeholder rule as the sound spinner; modePos changes only on real
                // choices, e.g. the third entry sets modePos to 3 and selects mode 3's pattern.
                if (position != 0) {
                    modeSelect = true;
                    modePos = position;
                    if (modeSelect && soundSelect){
                        findViewById(R.id.button3_play).setAlpha(1.0f);
                    }
                } else {
                    modeSelect = false;
                    findViewById(R.id.button3_play).setAlpha(0.5f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Every tap is ignored while gameState.yesClick is false.
     */
    public void onClick (View v){
        if (gameState.yesClick) {
            switch (v.getId()) {

                case R.id.back:
                    // Starts the return animation to the start screen. Setting endGame lets
                    // running chains stop at their next end instead of restarting.
                    gameState.startAnim(GameState.GameStateAnim.Start);
                    endGame = true;
                    modeSelect = false;
                    soundSelect = false;

                    // Resetting both spinners to the placeholder fires their listeners when the
                    // selection changes, which dims the play button.
                    sound.setSelection(0);
                    mode.setSelection(0);
                    if (playSound != null) {
                        if (playSound.isPlaying()) {
                            // Pausing keeps the player prepared; playSiren seeks back to 0 before
                            // starting it again.
                            playSound.pause();
                        }
                    }
                    break;

                case R.id.firstcolor_1:
                case R.id.firstcolor_2:
                case R.id.firstcolor_3:
                case R.id.firstcolor_4:
                case R.id.firstcolor_5:
                case R.id.firstcolor_6:
                    selectFirstColor(v);
                    break;

                case R.id.secondcolor_1:
                case R.id.secondcolor_2:
                case R.id.secondcolor_3:
                case R.id.secondcolor_4:
                case R.id.secondcolor_5:
                case R.id.secondcolor_6:
                    selectSecondColor(v);
                    break;

                case R.id.button3_play:
                    playSiren();
                    break;

                case R.id.button1_start:
                    // Both start buttons cancel any pending WazzWaitRun ad poll before leaving the
                    // menu.
                    WazzWaitHdl.removeCallbacks(WazzWaitRun);
                    // Clearing endGame re-enables the animation chains for the next play.
                    endGame = false;
                    gameState.startAnim(GameState.GameStateAnim.Choose);
                    break;

                case R.id.button2_start:
                    WazzWaitHdl.removeCallbacks(WazzWaitRun);
                    try {
                        // The market: scheme opens the store app's publisher search; if no
                        // activity handles it, the same search opens through the web store URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:JalleVan+Apps")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:JalleVan+Apps")));
                    }
                    break;
            }
        }

    }

    /**
     * Clears the marker from all six first-colour swatches, looking up ids firstcolor_1 to
     * firstcolor_6 by name. It then marks the tapped swatch and paints the first panel with its
     * colour, e.g. firstcolor_4 gives the yellow colour resource.
     */
    public void selectFirstColor (View v) {
        int color;
        for (int i = 1; i <= 6; i++) {
            int resId = getResources().getIdentifier("firstcolor_" + i, "id", getPackageName());
            ((ImageView) findViewById(resId)).setImageResource(0);
        }

        ((ImageView) v).setImageResource(R.mipmap.select);

        // Stays 0 only if the view matches none of the six ids; onClick only passes those six.
        color = 0;
        if (v.getId() == R.id.firstcolor_1) color = getResources().getColor(R.color.red_color);
        if (v.getId() == R.id.firstcolor_2) color = getResources().getColor(R.color.green_color);
        if (v.getId() == R.id.firstcolor_3) color = getResources().getColor(R.color.blue_color);
        if (v.getId() == R.id.firstcolor_4) color = getResources().getColor(R.color.yellow_color);
        if (v.getId() == R.id.firstcolor_5) color = getResources().getColor(R.color.purple_color);
        if (v.getId() == R.id.firstcolor_6) color = getResources().getColor(R.color.white_color);

        findViewById(R.id.color1_img).setBackgroundColor(color);
        // A colour change leaves the flags alone; the button is brightened only when both spinners
        // already hold real choices.
        if (modeSelect && soundSelect){
            findViewById(R.id.button3_play).setAlpha(1.0f);
        }
    }
    /**
     * Mirror of selectFirstColor for the secondcolor_ swatches and the second panel, e.g.
     * secondcolor_3 gives blue, the initial default.
     */
    public void selectSecondColor (View v) {
        int color;
        for (int i = 1; i <= 6; i++) {
            int resId = getResources().getIdentifier("secondcolor_" + i, "id", getPackageName());
            ((ImageView) findViewById(resId)).setImageResource(0);
        }

        ((ImageView) v).setImageResource(R.mipmap.select);

        color = 0;
        if (v.getId() == R.id.secondcolor_1) color = getResources().getColor(R.color.red_color);
        if (v.getId() == R.id.secondcolor_2) color = getResources().getColor(R.color.green_color);
        if (v.getId() == R.id.secondcolor_3) color = getResources().getColor(R.color.blue_color);
        if (v.getId() == R.id.secondcolor_4) color = getResources().getColor(R.color.yellow_color);
        if (v.getId() == R.id.secondcolor_5) color = getResources().getColor(R.color.purple_color);
        if (v.getId() == R.id.secondcolor_6) color = getResources().getColor(R.color.white_color);
        findViewById(R.id.color2_img).setBackgroundColor(color);
        if (modeSelect && soundSelect){
            findViewById(R.id.button3_play).setAlpha(1.0f);
        }
    }

    /**
     * Does nothing until both spinners hold real choices. It then switches gameState to the Game
     * screen and restarts the chosen player from the beginning if it is not already playing.
     * Finally it shows the first panel and starts the pattern for modePos.
     */
    public void playSiren(){
        if (modeSelect && soundSelect) {
            gameState.startAnim(GameState.GameStateAnim.Game);
            if (!playSound.isPlaying()) {
                playSound.seekTo(0);
                playSound.start();
            }

            findViewById(R.id.color1_img).setVisibility(View.VISIBLE);
            // Mode 1 delays the second panel by one pass, 100 ms, so it starts fading in just as
            // the first becomes fully opaque and the panels blink out of step.
            if (modePos == 1) {
                findViewById(R.id.color1_img).startAnimation(flashAnim);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.color2_img).setVisibility(View.VISIBLE);
                        findViewById(R.id.color2_img).startAnimation(flashAnim2);
                    }
                }, animDuration);
            } else if (modePos == 2) {
                findViewById(R.id.color1_img).startAnimation(flashAnim3);
            }else if (modePos == 3) {
                findViewById(R.id.color1_img).startAnimation(flashAnim5);
            }else if (modePos == 4) {
                findViewById(R.id.color1_img).startAnimation(flashAnim7);
            }else if (modePos == 5) {
                findViewById(R.id.color1_img).startAnimation(flashAnim9);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Off the start screen, hardware back behaves like the back button, pausing the sound and
        // resetting the selections; on the start screen it closes the activity as usual.
        if (gameState.currentGameState != GameState.GameStateAnim.Start) {
            onClick(findViewById(R.id.back));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Index 0 repeats sound1, so each of the fifteen players is released once.
        for (int i = 1; i < soundList.size(); i++) {
            soundList.get(i).release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // playSound is null until a sound has been chosen, hence the check.
        if (playSound != null) {
            if (playSound.isPlaying()) {
                playSound.pause();
            }
        }
    }

    @Override
    public void onAnimEnd(GameState.GameStateAnim screen) {
        // Arriving at the start screen cancels all ten animations, clears them from both panels
        // and hides the panels. The next play therefore starts from invisible panels, which
        // playSiren and the chain listeners show again.
        switch (screen) {
            case Start:
                flashAnim.cancel();
                flashAnim2.cancel();
                flashAnim3.cancel();
                flashAnim4.cancel();
                flashAnim5.cancel();
                flashAnim6.cancel();
                flashAnim7.cancel();
                flashAnim8.cancel();
                flashAnim9.cancel();
                flashAnim10.cancel();

                findViewById(R.id.color1_img).clearAnimation();
                findViewById(R.id.color2_img).clearAnimation();

                findViewById(R.id.color1_img).setVisibility(View.INVISIBLE);
                findViewById(R.id.color2_img).setVisibility(View.INVISIBLE);

                break;
        }
    }
}
