/*
 * Makes app.dialog.DownloadEnhanceImageFragment reachable under the dialog package.
 */
package dialog

typealias DownloadEnhanceImageFragment = app.dialog.DownloadEnhanceImageFragment
