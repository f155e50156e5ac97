@file:JvmName("ValueUtilsKt")

package utils

import ci.k_2
import continuations.ContinuationCallback
import kotlinx.coroutines.CoroutineScope
import scopes.ComposeLocals
import scopes.LaunchedJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** True only for a non-null true. */
fun isTrue(value: Boolean?): Boolean = value == true

/** ci.k_2.r0 as the picker's Java code holds the job. */
fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Function2<Any?, Any?, Any?>, flags: Int): ComposeLocals =
    LaunchedJob(k_2.r0(scope, context, start, block, flags))

/** Runs a Java suspend lambda with the value it receives, as a suspend call; the app's pj.a_2 marker suspends too. */
suspend fun runSuspend(block: Function2<Any?, Any?, Any?>, value: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        block.invoke(value, ContinuationCallback.of(continuation)).let { if (it === pj.a_2.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else it }
    }

/** A Java suspend lambda as a Kotlin suspend function of its value. */
fun <T> Function2<Any?, Any?, Any?>.asSuspend(): suspend (T) -> Unit = { value -> runSuspend(this, value) }
