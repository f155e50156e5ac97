package com.google.android.play.core.integrity

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose padding modifiers. */
object d_2 {
    /**
     * Values are dp: 8 gives 8.dp on every side.
     */
    fun m0(modifier: Modifier, all: Int) = modifier.padding(all.dp)

    /**
     * Horizontal sets start and end; vertical sets top and bottom.
     */
    fun n0(modifier: Modifier, horizontal: Int, vertical: Int) = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical) where bit 2 of [defaults] leaves vertical at its default, 0. */
    fun o0(modifier: Modifier, horizontal: Int, vertical: Float, defaults: Int) =
        modifier.padding(horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)
}
