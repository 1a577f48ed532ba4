/*
 * Stand-in for AdMob's banner AdView (com.google.android.gms.ads), which no registry here serves.
 * An empty view that layouts can inflate; loadAd takes the request and serves no real ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No banner is served.
    }
}
