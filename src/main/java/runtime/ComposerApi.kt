package runtime

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * These are plain aliases, so either name is the same Composer and the two can be used
 * interchangeably.
 */
typealias ComposerApi = Composer
typealias ComposerState = Composer
typealias NodeApplier<T> = Applier<T>

/** Runs [content] in this composer: a composable lambda compiles to a (Composer, Int) function. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)
