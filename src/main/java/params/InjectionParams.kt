/*
 * Gives Koin's ParametersHolder, the parameters handed to a definition, another name.
 */
package params

typealias InjectionParams = org.koin.core.parameter.ParametersHolder
