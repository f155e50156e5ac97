/*
 * Gives FilterToolViewModel a second name; both names refer to the same class.
 */
package ixvelio.app.remove.screen.photoeditor.filter

typealias FilterViewModel = FilterToolViewModel
