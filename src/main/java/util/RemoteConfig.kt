/*
 * Names the picker's remote configuration type RemoteConfig in util.
 */
package util

typealias RemoteConfig = app.picker.albums.RemoteConfig
