/*
 * Adds nothing of its own; TextPage casts its factory's result to this type.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import ixvelio.app.remove.screen.photoeditor.MenuEpoxyController

class TextItemEpoxyController : MenuEpoxyController()
