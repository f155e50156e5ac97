package ixvelio.app.remove.screen.photoeditor.stickers.pager

/** A page of stickers. */
class StickerPage
