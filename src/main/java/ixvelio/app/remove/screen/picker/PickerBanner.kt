package ixvelio.app.remove.screen.picker

import com.google.android.gms.ads.AdView
import kotlinx.coroutines.flow.MutableStateFlow

/** The banner of the picker: the ad area puts its loaded banner here; none (null) until then. */
class PickerBanner {
    val imagesFlow = MutableStateFlow<AdView?>(null)
}
