/*
 * Looks up the Koin scope bound to an activity through Koin's internal getKoinScope, which needs
 * the opt-in.
 */
package sd

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/** Koin's scope of an activity. */
@OptIn(KoinInternalApi::class)
object OwnerScopes {
    fun getOwnerScope(owner: ComponentActivity): Scope = owner.getKoinScope()
}
