package androidx.compose.material3;

import androidx.compose.runtime.CompositionLocal;

/** LocalTypography. */
public final class y2_2 {
    public static final CompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
