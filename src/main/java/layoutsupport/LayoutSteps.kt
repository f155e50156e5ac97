/*
 * Runs the steps Compose's Layout takes around a node: apply the view configuration setter, run
 * the materializer, open the content's group, then end the open groups.
 */
package layoutsupport

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.platform.ViewConfiguration
import app.remove.paywall.end
import updater.NodeUpdater

/** The steps of Compose's inline Layout around a node's setters and content. */
object LayoutSteps {
    fun updateViewConfiguration(composer: Composer, viewConfiguration: ViewConfiguration, setter: Function2<*, *, *>, updaterComposer: Composer): Any {
        NodeUpdater.set(composer, viewConfiguration, setter)
        return SkippableUpdater<Any>(updaterComposer)
    }

    @Suppress("UNCHECKED_CAST")
    fun applyMaterializer(changed: Int, materializer: Function3<*, *, *, *>, updater: Any, composer: Composer, contentKey: Int) {
        (materializer as (Any, Composer, Int) -> Unit)(updater, composer, changed)
        // Opens the replaceable group the content runs in, so a later end call must close it.
        composer.startReplaceableGroup(contentKey)
    }

    /**
     * Calls end once for each flag, in the order they are given.
     */
    fun endLayout(composer: Composer, vararg isNode: Boolean) = isNode.forEach { composer.end(it) }
}
