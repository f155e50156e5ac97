/*
 * Adds nothing of its own; StickerPage casts its factory's result to this type.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import ixvelio.app.remove.screen.photoeditor.MenuEpoxyController

class StickerItemEpoxyController : MenuEpoxyController()
