package ixvelio.app.remove.screen.photoeditor.text.pager

/** A page of text styles. */
class TextPage
