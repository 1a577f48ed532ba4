/*
 * Sets up a fullscreen window that keeps the screen on, inflates the layout, then builds the
 * screen in a fixed order: display size, MainActivity's init, the GAdv and SFun helpers, an ad
 * load, and finally GameState with this activity as its callback. It assumes it is a MainActivity,
 * casting itself to register the static instance and forwarding every onAnimEnd to it. WazzWaitRun
 * retries every 500 ms until an ad is ready, and onStop removes it.
 */
package com.jallevan.policesiren;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import java.util.Calendar;

import org.wazzapps.sdk.WazzAdvertising;
import org.wazzapps.sdk.WazzTrackedActivity;

public class StartActivity extends AppCompatActivity implements GameState.GameStateCallback, WazzTrackedActivity {

    private static String LOG_TAG = "";

    private Point displaySize;
    public boolean DEBUG_MODE = false;
    public SFun sFun;
    public GAdv adV;
    public GameState gameState;
    public WazzAdvertising wazzAdvertising;

    public Handler WazzWaitHdl = new Handler();
    /**
     * Once an ad is ready, shows it and stores the current epoch time in milliseconds under
     * wazzad_showtime; otherwise it reposts itself after 500 ms.
     */
    public Runnable WazzWaitRun = new Runnable() {
        @Override
        public void run() {
            if (wazzAdvertising.isAdReady()) {
                wazzAdvertising.showAd();
                Calendar c = Calendar.getInstance();
                long curTime = c.getTimeInMillis();
                sFun.setVar("wazzad_showtime", String.valueOf(curTime));
            } else {
                WazzWaitHdl.postDelayed(WazzWaitRun, 500);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and flags are set before setContentView adds any content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();
    }

    private void init() {
        LOG_TAG = getString(R.string.log_tag) + this.getClass().getSimpleName();
        setSizes();

        // setSizes runs first because MainActivity.init sizes its labels from getDisplaySize.
        MainActivity.instance = (MainActivity) this;
        MainActivity.getInstance().init();

        //Initialize GAdv
        adV = new GAdv(this);

        //Initialize SFun
        sFun = new SFun(this);

        //Initialize WazzAdvertising
        wazzAdvertising = new WazzAdvertising(this);
        wazzAdvertising.loadAd(true);

        gameState = new GameState(this);
        gameState.setCallback(this);
    }

    private void setSizes() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        displaySize = new Point(displaymetrics.widthPixels, displaymetrics.heightPixels);
    }

    public Point getDisplaySize() {
        return displaySize;
    }

    @Override
    protected void onStop() {
        super.onStop();
        WazzWaitHdl.removeCallbacks(WazzWaitRun);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAnimEnd(GameState.GameStateAnim screen) {
        switch (screen) {
            default:
                MainActivity.getInstance().onAnimEnd(screen);
                break;
        }
    }

    @Override
    public String getActivityName() {
        return "MainActivity";
    }
}
