/*
 * Adds nothing of its own; every behaviour comes from MenuEpoxyController.
 */
package ixvelio.app.remove.screen.photoeditor.stickers

import ixvelio.app.remove.screen.photoeditor.MenuEpoxyController

class StickerTabEpoxyController : MenuEpoxyController()
