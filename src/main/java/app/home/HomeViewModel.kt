/*
 * Lets app.home code refer to the home screen's view model by a short name.
 */
package app.home

typealias HomeViewModel = ixvelio.app.remove.screen.home.HomeViewModel
