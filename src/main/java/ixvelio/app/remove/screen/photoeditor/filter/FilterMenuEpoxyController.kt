/*
 * A MenuEpoxyController with nothing added; FilterMenuView routes filter taps through its
 * callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import ixvelio.app.remove.screen.photoeditor.MenuEpoxyController

class FilterMenuEpoxyController : MenuEpoxyController()
