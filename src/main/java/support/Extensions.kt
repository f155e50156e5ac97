/*
 * Looks up the Android context and application from a Koin scope, and loads a painter resource
 * inside Compose with the given composer.
 */
package support

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import runtime.compose

object Extensions {
    fun context(scope: Scope) = scope.androidContext()

    fun application(scope: Scope) = scope.androidApplication()

    fun painter(id: Int, composer: Composer) = composer.compose { painterResource(id) }
}
