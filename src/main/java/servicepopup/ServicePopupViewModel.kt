package servicepopup

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Home's service selector popup: whether its banner shows. */
class ServicePopupViewModel : ViewModel() {
    /**
     * Starts true, so the banner shows until something sets this to false.
     */
    val isBannerShown = MutableStateFlow(true)
}
