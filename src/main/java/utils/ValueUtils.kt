@file:JvmName("ValueUtilsKt")

package utils

import continuations.ContinuationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import scopes.ComposeLocals
import scopes.CoroutineScopeData
import scopes.LaunchedJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** True only for a non-null true. */
fun isTrue(value: Boolean?): Boolean = value == true

/**
 * kotlinx.coroutines' launch for a Java suspend lambda, which receives the scope as a
 * CoroutineScopeData; start 0 is DEFAULT, flags 3 mean both defaults.
 */
fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Function2<Any?, Any?, Any?>, flags: Int): ComposeLocals =
    LaunchedJob(scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.entries[start]) { runSuspend(block, CoroutineScopeData.of(this)) })

/** Runs a Java suspend lambda with the value it receives, as a suspend call. */
suspend fun runSuspend(block: Function2<Any?, Any?, Any?>, value: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(value, ContinuationCallback.of(continuation)) }

/** A Java suspend lambda as a Kotlin suspend function of its value. */
fun <T> Function2<Any?, Any?, Any?>.asSuspend(): suspend (T) -> Unit = { value -> runSuspend(this, value) }
