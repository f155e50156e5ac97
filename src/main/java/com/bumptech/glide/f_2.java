/*
 * Static helpers for Java code. One draws a Compose Image, passing through the composer and the
 * change and default bitmasks of Compose's calling convention. The other maps a Material
 * CornerFamily value to a new corner treatment object, built fresh on each call.
 */
package com.bumptech.glide;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/** Static helpers the app's code calls by these names. */
public final class f_2 {
    /** Image. */
    public static void b(Painter painter, String description, Modifier modifier, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        // The changed and defaults masks come from the caller, so the caller decides which
        // defaulted parameters Image fills in.
        ImageKt.Image(painter, description, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaults);
    }

    /** Material's corner treatment of a CornerFamily: cut for CUT, else rounded. */
    public static com.google.android.material.shape.CornerTreatment C(int cornerFamily) {
        // Any value other than CUT, including unknown ones, gets a rounded treatment.
        return cornerFamily == com.google.android.material.shape.CornerFamily.CUT
                ? new com.google.android.material.shape.CutCornerTreatment()
                : new com.google.android.material.shape.RoundedCornerTreatment();
    }
}
