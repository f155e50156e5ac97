package ixvelio.app.remove.screen.picker

import ads.AdsManager

/** The banner of the picker: the ads' current banner; none (null) while ads are off. */
class PickerBanner(adsManager: AdsManager) {
    /**
     * Exposes the ads manager's banner state unchanged.
     */
    val imagesFlow = adsManager.bannerState
}
