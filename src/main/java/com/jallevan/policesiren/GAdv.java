/*
 * Loads an interstitial and a banner ad into the given activity and keeps its start-screen
 * controls hidden while loading. The constructor hides the controls, starts both loads and arms a
 * 5000 ms timer. Whichever comes first, the interstitial's onAdLoaded or the timer, calls
 * hideLoad. On the first reveal only, hideLoad shows and animates the controls and posts
 * MainActivity's WazzWaitRun one second later. After each close the interstitial reloads, so
 * showAd and showAdDelayed can find a fresh ad.
 */
package com.jallevan.policesiren;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GAdv {

    private static String TAG = "GAdv";

    /**
     * True until hideLoad first reveals the start controls, so whichever of the ad load or the
     * timer comes second does not replay the animations.
     */
    private boolean startApp;
    public InterstitialAd interstitial;
    private final int AD_WAITING = 5000;
    public Activity activity;

    /**
     * The context must be an Activity, or the cast below throws, and its layout must hold the ad
     * and start-screen views. Construct on a thread with a Looper, because the timer Handler binds
     * to the current thread's one.
     */
    public GAdv(Context context) {
        startApp = true;
        myActivity = context;
        activity = (Activity) myActivity;

        interstitial = new InterstitialAd(myActivity);
        interstitial.setAdUnitId(myActivity.getString(R.string.banner_inter));

        AdRequest.Builder interstitialRequestBuilder = new AdRequest.Builder();
        String[] testers = myActivity.getResources().getStringArray(R.array.testersId);
        for (int i = 0; i < testers.length; i++) {
            interstitialRequestBuilder.addTestDevice(testers[i]);
        }

        final AdRequest interstitialRequest = interstitialRequestBuilder.build();

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requesting a new ad on close keeps one ready for the next showAd, reusing the
                // same built request.
                interstitial.loadAd(interstitialRequest);
            }

            @Override
            public void onAdLoaded() {
                hideLoad();
            }
        });

        interstitial.loadAd(interstitialRequest);

        AdView adView = activity.findViewById(R.id.adVi);

        AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
        for (int i = 0; i < testers.length; i++) {
            bannerRequestBuilder.addTestDevice(testers[i]);
        }
        AdRequest bannerRequest = bannerRequestBuilder.build();
        adView.loadAd(bannerRequest);

        // Hide the loading screen even if no interstitial arrives in time
        Handler adHdl = new Handler();
        adHdl.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoad();
            }
        }, AD_WAITING);

        // Hidden here and shown again only by hideLoad while startApp is still true.
        activity.findViewById(R.id.button1_start).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.button2_start).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.startscreen).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.startscreen_line).setVisibility(View.INVISIBLE);
    }

    /**
     * Same object as activity, kept as a plain Context for the ad and resource calls.
     */
    private Context myActivity;

    /**
     * Readiness is checked when the delay expires, not when called, so an ad that finishes loading
     * during the wait still shows; if none is loaded the call does nothing.
     */
    public void showAdDelayed(int millis) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitial != null && interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        }, millis);
    }

    public void showAd() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void hideLoad() {
        View loading = activity.findViewById(R.id.loading);
        // Without a loading view it returns before touching startApp, so the controls stay hidden
        // on this call.
        if (loading == null) {
            return;
        }
        loading.setVisibility(View.INVISIBLE);

        if (startApp) {
            activity.findViewById(R.id.button1_start).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.button2_start).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.startscreen).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.startscreen_line).setVisibility(View.VISIBLE);

            startApp = false;
            int durationAnim = 300;

            YoYo.with(Techniques.FlipInX)
                    .duration(durationAnim)
                    .playOn(activity.findViewById(R.id.button1_start));

            YoYo.with(Techniques.FlipInX)
                    .duration(durationAnim)
                    .playOn(activity.findViewById(R.id.button2_start));

            YoYo.with(Techniques.BounceIn)
                    .duration(durationAnim)
                    .playOn(activity.findViewById(R.id.startscreen));

            YoYo.with(Techniques.BounceIn)
                    .duration(durationAnim)
                    .playOn(activity.findViewById(R.id.startscreen_line));


            MainActivity.getInstance().WazzWaitHdl.postDelayed(MainActivity.getInstance().WazzWaitRun, 1000);
        }
    }
}
