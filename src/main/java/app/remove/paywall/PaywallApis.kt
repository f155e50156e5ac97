package app.remove.paywall

import androidx.compose.runtime.Composer
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin's get in the argument order PaywallLambda writes. */
fun <T> Scope.get(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): T = get(clazz, qualifier, parameters)

/**
 * Tells whether the composer is skipping the current group's content.
 */
fun Composer.skipping(): Boolean = skipping

/** Closes a node (endNode) or a replaceable group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

/** The composer's own nodeExpected flag. */
var Composer.nodeExpected: Boolean
    get() = field().getBoolean(this)
    set(value) = field().setBoolean(this, value)

/**
 * getDeclaredField sees only fields declared on the composer's own runtime class, not inherited
 * ones. The lookup runs again on every get and set.
 */
private fun Composer.field() = javaClass.getDeclaredField("nodeExpected").apply { isAccessible = true }
