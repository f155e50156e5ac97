/*
 * Holds the walkthrough's state as a flow that the screen collects and updates.
 */
package walkthrough

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The onboarding walkthrough's state. */
class WalkthroughViewModel : ViewModel() {
    val state = MutableStateFlow(WalkthroughState())
}
