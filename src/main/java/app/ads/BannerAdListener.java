package app.ads;

import com.google.android.gms.ads.AdListener;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

/** scar.ads.e_2 under the name app.ads code reads it by. */
public final class BannerAdListener extends scar.ads.e_2 {
    /**
     * Copied from the parent's field e after super runs, so it holds the value the parent set.
     */
    public final AdListener adListener = e;

    public BannerAdListener(ScarBannerAdHandler handler, BannerAdLoader loader) {
        super(handler, loader);
    }
}
