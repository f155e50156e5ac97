package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import gh.AdMetadata;
import lh.AdRequestProvider;

/** Base of the app.ads ad loaders: the ad's metadata and listener. */
public abstract class AdLoaderBase {
    /**
     * Set once in the constructor and never replaced.
     */
    public final AdMetadata metadata;
    /**
     * Mutable and untyped; it stays null until a caller assigns one.
     */
    public Object listener;

    protected AdLoaderBase(Context context, AdMetadata metadata, AdRequestProvider requestProvider, com.unity3d.scar.adapter.common.c_2 errorHandler) {
        this.metadata = metadata;
    }

    /** Loads the ad with the request. */
    public abstract void loadAd(AdRequest adRequest);
}
