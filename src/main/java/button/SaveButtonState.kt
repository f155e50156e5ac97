/*
 * The states a save button can take: DISABLE, ENABLE or LIMIT.
 */
package button

enum class SaveButtonState { DISABLE, ENABLE, LIMIT }
