package androidx.compose.ui.platform

/** LocalDensity, LocalLayoutDirection and LocalViewConfiguration. */
object e1_2 {
    val e = LocalDensity
    val k = LocalLayoutDirection
    val p = LocalViewConfiguration
}
