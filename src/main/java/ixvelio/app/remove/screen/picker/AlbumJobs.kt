/*
 * Two SuspendFunction2 wrappers that start a suspend body on the continuation passed to invoke.
 * invoke returns either the body's result or the suspension marker. AlbumLifecycleCoroutine runs
 * StartLoadingCoroutine through runSuspend each time the activity reaches STARTED, and
 * repeatOnLifecycle cancels that run when the activity drops below STARTED. AlbumImageLoadJob
 * calls albumImageLoadJob once.
 */
package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import continuations.ContinuationCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import media.Album
import scopes.CoroutineScopeData
import utils.runSuspend

/** While the picker is started, loads the album's images (StartLoadingCoroutine), as launched from Java. */
class AlbumLifecycleCoroutine(
    private val activity: ImagePickerActivity,
    private val album: Album,
    completion: ContinuationCallback<*>?,
) : functions.SuspendFunction2<Any?, Any?, Any?> {
    /**
     * Any value is cast to Continuation<Unit>; an argument that is not a Continuation throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = suspend {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            runSuspend(StartLoadingCoroutine(activity, album, null), CoroutineScopeData.of(this))
        }
    }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** albumImageLoadJob as launched from Java. */
class AlbumImageLoadJob(
    private val activity: ImagePickerActivity,
    private val album: Album,
    completion: ContinuationCallback<*>?,
) : functions.SuspendFunction2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        suspend { activity.albumImageLoadJob(album) }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}
