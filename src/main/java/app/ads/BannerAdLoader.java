/*
 * Builds a banner ad of a fixed width and height and shows it inside a layout passed in by the
 * caller. The constructor stores the layout and size, creates the AdView and attaches a
 * BannerAdListener bound to the SCAR banner handler. loadAd then puts the view in the layout,
 * applies the size, the ad unit id from the metadata and that listener's adListener, and requests
 * the ad.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import gh.AdMetadata;
import lh.AdRequestProvider;

public final class BannerAdLoader extends AdLoaderBase {
    public final AdView adView;
    public final RelativeLayout container;
    public final int height;
    public final int width;

    public BannerAdLoader(Context context, RelativeLayout container, AdRequestProvider requestProvider, AdMetadata metadata, int width, int height, com.unity3d.scar.adapter.common.c_2 adapterHandler, ScarBannerAdHandler scarBannerAdHandler) {
        super(context, metadata, requestProvider, adapterHandler);
        this.container = container;
        this.width = width;
        this.height = height;
        this.adView = new AdView(context);
        // The listener field comes from AdLoaderBase; loadAd casts it back to BannerAdListener, so
        // it must keep that type.
        this.listener = new BannerAdListener(scarBannerAdHandler, this);
    }

    @Override
    public final void loadAd(AdRequest adRequest) {
        RelativeLayout relativeLayout = this.container;
        // If either the layout or the view is null, nothing is added and no request is sent.
        if (relativeLayout != null) {
            AdView adView = this.adView;
            if (adView != null) {
                // The view is added on every call, so load once per loader.
                relativeLayout.addView(adView);
                adView.setAdSize(new AdSize(this.width, this.height));
                adView.setAdUnitId(metadata.adUnitId);
                adView.setAdListener(((BannerAdListener) this.listener).adListener);
                adView.loadAd(adRequest);
            }
        }
    }
}
