/*
 * Lets app.preferences code name settings.SettingsViewModel without importing that package.
 */
package app.preferences

typealias SettingsViewModel = settings.SettingsViewModel
