package ixvelio.app.remove.screen.removebg.editbackground

/** A background choice made in a dialog; premium backgrounds need premium. */
data class BackgroundType(val isPremium: Boolean)
