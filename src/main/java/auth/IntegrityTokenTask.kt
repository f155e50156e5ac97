package auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.AccessToken
import kotlin.coroutines.Continuation

/** Makes the token sent as X-INTEGRITY-TOKEN, with the token manager, off the caller's thread. */
class IntegrityTokenTask(
    private val tokenManager: TokenManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> AccessToken? {
    /**
     * createToken runs on the IO dispatcher. The caller suspends until it returns a token, or
     * null.
     */
    override suspend fun invoke(scope: CoroutineScope): AccessToken? =
        withContext(Dispatchers.IO) { tokenManager.createToken() }
}
