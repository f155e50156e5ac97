package app.onboarding

import com.facebook.internal.y_2
import datastore.DataStoreProvider
import ixvelio.app.remove.util.ProUserFlagSync
import jg.n_2
import kotlinx.coroutines.CoroutineScope

/** Copies the stored PRO flag into the preferences DataStore that the app's flows read. */
class CropViewModel(viewModel: OnboardingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writes the flag as y_2.K() reads it now; a later change needs another run.
        n_2.b0(DataStoreProvider.getDataStore(y_2.t()), ProUserFlagSync(y_2.K(), null))
    }
}
