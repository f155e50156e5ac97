/*
 * Gives Koin's Scope type the name InjectionScope within this app.
 */
package inject

typealias InjectionScope = org.koin.core.scope.Scope
