/*
 * A MenuEpoxyController with nothing added; the bottom navigation routes tool taps through its
 * callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import ixvelio.app.remove.screen.photoeditor.MenuEpoxyController

class EditorNavigationEpoxyController : MenuEpoxyController()
