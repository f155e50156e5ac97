package app.ui

import ads.AdsManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** The ad area's view model: it starts the ad SDK, then refreshes the full-screen ads and the banner. */
class CropViewModel(@JvmField val adsManager: AdsManager) : ViewModel() {
    init {
        // The ad SDK starts before the banner loader. The loader ends together with
        // viewModelScope.
        adsManager.initialize()
        utils.launch(viewModelScope, null, 0, BannerAdLoader(this, null), 3)
    }
}
