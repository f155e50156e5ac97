/*
 * Loads a Google banner of a caller-given size into a RelativeLayout for the Unity SCAR adapter.
 * The constructor creates the AdView and stores an e_2 built from the handler and this adapter. c
 * attaches, configures and loads the view.
 */
package scar.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import scar.ads.a_2;
import scar.ads.e_2;

/**
 * Handles loading Google Ads Banner
 */
public final class ScarBannerAdapter extends a_2 {
    public final AdView adView;
    public final int adHeight;
    public final int adWidth;
    public final RelativeLayout container;

    public ScarBannerAdapter(Context context,
            QueryInfo queryInfo,
            RelativeLayout relativeLayout,
            gh.c_2 adInfo,
            int width,
            int height,
            com.unity3d.scar.adapter.common.c_2 gMAScarAdapterListener,
            ScarBannerAdHandler scarBannerAdHandler) {
        super(context, adInfo, queryInfo, gMAScarAdapterListener);

        this.container = relativeLayout;
        this.adWidth = width;
        this.adHeight = height;
        this.adView = new AdView(context);
        // Stored in the inherited field e, whose own e field becomes the banner's ad listener in
        // c.
        this.e = new e_2(scarBannerAdHandler, this);
    }

    @Override
    public final void c(AdRequest adRequest) {
        RelativeLayout relativeLayout = this.container;
        // With no container the request is dropped and nothing loads.
        if (relativeLayout == null) {
            return;
        }

        AdView baseAdView = this.adView;
        if (baseAdView != null) {
            // The view is added to the layout before size, unit id and listener are set and the ad
            // is loaded.
            relativeLayout.addView(baseAdView);
            AdSize adSize = new AdSize(adWidth, adHeight);
            baseAdView.setAdSize(adSize);
            String adUnitId = c.c;
            baseAdView.setAdUnitId(adUnitId);
            baseAdView.setAdListener(((e_2) e).e);
            baseAdView.loadAd(adRequest);
        }
    }
}
