package scar.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

/** Base of the SCAR ad adapters: c is the ad's metadata, e its listener. */
public abstract class a_2 {
    public final gh.c_2 c;
    /**
     * Subclasses set this; it is untyped, so readers must cast it to the listener type they
     * expect.
     */
    public Object e;

    protected a_2(Context context, gh.c_2 adInfo, QueryInfo queryInfo, com.unity3d.scar.adapter.common.c_2 errorHandler) {
        this.c = adInfo;
    }

    /** Loads the ad with the request. */
    public abstract void c(AdRequest adRequest);
}
