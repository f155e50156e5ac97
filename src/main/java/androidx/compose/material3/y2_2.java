package androidx.compose.material3;

import androidx.compose.runtime.CompositionLocal;

/** material3's LocalTypography, read from Java because it is internal to Kotlin outside material3. */
public final class y2_2 {
    /**
     * Read once at class load, so every use sees the same CompositionLocal.
     */
    public static final CompositionLocal<Typography> a = TypographyKt.getLocalTypography();
}
