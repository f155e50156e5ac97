package scar.ads;

import com.google.android.gms.ads.AdListener;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

/** A SCAR banner's listener: e hands the AdView's load events to the SDK's banner handler. */
public class e_2 {
    public final AdListener e;

    public e_2(ScarBannerAdHandler handler, Object adapter) {
        // Only load success and load failure are forwarded; all other AdListener events keep the
        // library's default empty handlers.
        this.e = new AdListener() {
            @Override
            public void onAdLoaded() {
                handler.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                handler.onAdFailedToLoad(errorCode);
            }
        };
    }
}
