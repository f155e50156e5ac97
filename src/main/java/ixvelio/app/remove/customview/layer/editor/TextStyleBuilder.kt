package ixvelio.app.remove.customview.layer.editor

/** A text style of the text menu: a size or a colour, by name. */
data class TextStyleBuilder(val name: String, val size: Float? = null, val color: Int? = null)
