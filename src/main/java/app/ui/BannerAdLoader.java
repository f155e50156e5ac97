/*
 * Refreshes the app's ads for a CropViewModel as a coroutine body. It reloads the five full-screen
 * and native ad types when the AdsManager is initialized, then replaces the value in the manager's
 * bannerState with a newly loaded adaptive banner, or with null.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.AdsManager;
import ads.BannerAdFactory;

import app.picker.albums.RemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdLoader extends qj.i_2 implements xj.n_2 {

    public final CropViewModel viewModel;

    public BannerAdLoader(CropViewModel viewModel, oj.e_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final oj.e_2 create(Object obj, oj.e_2 continuation) {
        return new BannerAdLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create, runs its body with the Unit value, and returns
        // Unit whatever invokeSuspend returns.
        BannerAdLoader bannerAdLoader = (BannerAdLoader) create((om.b0_2) obj, (oj.e_2) obj2);
        kj.y_2 unitResult = kj.y_2.a;
        bannerAdLoader.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        AdView adView;
        pj.a_2 suspendMarkers = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(obj);
        AdsManager adsManager = this.viewModel.adsManager;
        // The other ad types are reloaded only after initialization; the banner step below runs
        // either way.
        if (adsManager.isInitialized()) {
            adsManager.interstitialAd().reload();
            adsManager.rewardedAd().reload();
            adsManager.appOpenAd().reload();
            adsManager.nativeAd().reload();
            adsManager.rewardedInterstitialAd().reload();
        }
        rm.y1_2 bannerState = adsManager.bannerState;
        // Replace the current banner atomically; no banner when ads are off or consent is missing.
        do {
            obj2 = bannerState.getValue();
            BannerAdFactory bannerFactory = adsManager.bannerFactory;
            if (!(RemoteConfig.isAdsEnabled() && bannerFactory.consentManager.canRequestAds())) {
                adView = null;
            } else {
                Context context = bannerFactory.context;
                adView = new AdView(context);
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // The width is converted from pixels to dp, truncated: 1080 px at density 2.625
                // gives 411.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,
                        (int) (displayMetrics.widthPixels / displayMetrics.density));
                Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
                adView.setAdSize(adSize);
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                adView.loadAd(new AdRequest.Builder().build());
            }
        } while (!bannerState.h(obj2, adView));
        return kj.y_2.a;
    }
}
