package com.unity3d.services.ads.gmascar.handlers;

/**
 * Stand-in for the Unity Ads SDK's banner event handler (not served): the SDK that loads the SCAR
 * adapter hands it in and hears the banner's load events through it.
 */
public interface ScarBannerAdHandler {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
