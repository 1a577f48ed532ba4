/*
 * Runs the menu's screen transitions with YoYo animations and blocks input while they play.
 * startAnim records the new state, clears yesClick and starts the matching animation. The
 * animation's end listener sets yesClick back, hides or keeps the view, and for Start, Choose and
 * Game reports the state to the registered callback. Those three transitions also count toward an
 * ad on every second one, and Finish staggers the share buttons in. Everything goes through
 * MainActivity.getInstance(), so that instance and its views must exist before construction.
 */
package com.jallevan.policesiren;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

import java.util.ArrayList;

public class GameState {

    private static String LOG_TAG = "";

    public interface GameStateCallback {
        void onAnimEnd(GameStateAnim gameStateAnim);
    }

    /**
     * Read by callers to ignore clicks mid-animation; any animation end from startAnimation sets
     * it true, including the short one from resetButtons.
     */
    public boolean yesClick = true;
    private GameStateCallback callback = null;

    /**
     * Holds the staggered share-button reveals so resetButtons can cancel them all at once.
     */
    private Handler hdl = new Handler();

    public enum GameStateAnim {
        Start, Choose, Game, Finish
    }

    public GameStateAnim currentGameState = GameStateAnim.Start;

    // Shows an ad every second time, preferring the Wazz ad when it is ready
    private void showAd() {
        // countGames 0 shows, 1 skips, 2 shows: an ad on the first call and on every second call
        // after it.
        if (countGames % 2 == 0) {
            if (MainActivity.getInstance().wazzAdvertising.isAdReady()) {
                MainActivity.getInstance().wazzAdvertising.showAd();
            } else {
                MainActivity.getInstance().adV.showAd();
            }
        }
        countGames++;
    }

    private ArrayList<ImageView> shareButtons = new ArrayList<>();

    private int longDuration = 300;

    public GameState(Context ctx) {
        // Runs before LOG_TAG is set, so MainActivity.getInstance() must already have screenMenu
        // and chooseLayout.
        resetButtons();

        LOG_TAG = ctx.getString(R.string.log_tag) + getClass().getSimpleName();
    }

    /**
     * Must be set before startAnim with Start, Choose or Game, since their animation end calls it
     * without a null check.
     */
    public void setCallback(GameStateCallback callback) {
        this.callback = callback;
    }

    private int shortDuration = 10;
    private int countGames = 0;

    public void resetButtons() {
        // Passing null removes every pending runnable of hdl, cancelling share-button reveals
        // still waiting from a Finish.
        hdl.removeCallbacksAndMessages(null);

        MainActivity.getInstance().screenMenu.setVisibility(View.VISIBLE);

        // Puts chooseLayout back in place with a 10 ms slide-in that neither hides it nor calls
        // back.
        startAnimation(MainActivity.getInstance().chooseLayout, Techniques.SlideInDown, shortDuration, false, false, false);
        resetShareButtons();
    }

    public void resetShareButtons() {
        for (int i = 0; i < shareButtons.size(); i++) {
            shareButtons.get(i).setVisibility(View.INVISIBLE);
        }
    }

    public void startAnim(GameStateAnim screen) {
        currentGameState = screen;

        // Clicks stay blocked until an animation end listener sets this back to true, or until
        // Finish finds no share buttons to reveal.
        yesClick = false;

        switch (screen) {
            case Start:
                // Slides the menu in; on its end the callback fires and resetButtons restores the
                // choose layout and hides the share buttons.
                startAnimation(MainActivity.getInstance().screenMenu, Techniques.SlideInDown, longDuration, false, true, true);
                showAd();
                break;
            case Choose:
                // With hide true, the menu ends invisible after sliding out.
                startAnimation(MainActivity.getInstance().screenMenu, Techniques.SlideOutUp, longDuration, true, true, false);
                showAd();
                break;
            case Game:
                startAnimation(MainActivity.getInstance().chooseLayout, Techniques.SlideOutUp, longDuration, true, true, false);
                showAd();
                break;
            case Finish:
                resetShareButtons();
                // With no share buttons, no reveal animation ends to let clicks through again.
                if (shareButtons.isEmpty()) {
                    yesClick = true;
                }

                // Reveal the share buttons one after another
                for (int i = 0; i < shareButtons.size(); i++) {
                    final int finalI = i;
                    hdl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shareButtons.get(finalI).setVisibility(View.VISIBLE);

                            startAnimation(shareButtons.get(finalI), Techniques.BounceIn, longDuration, false, false, false);
                        }
                    }, (i + 1) * longDuration);
                }
                break;
            default:
                break;
        }
    }

    private void startAnimation(final View view, Techniques anim, int duration, final boolean hide, final boolean startCallback, final boolean reset) {
        // A view being hidden stays visible during its out-animation and is made invisible only in
        // onAnimationEnd.
        if (!hide) {
            view.setVisibility(View.VISIBLE);
        }

        YoYo.with(anim)
                .duration(duration)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        yesClick = true;

                        if (hide) {
                            view.setVisibility(View.INVISIBLE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }

                        if (startCallback) {
                            callback.onAnimEnd(currentGameState);
                        }

                        if (reset) {
                            resetButtons();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .playOn(view);
    }
}
