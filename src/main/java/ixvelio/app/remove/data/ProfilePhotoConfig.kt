package ixvelio.app.remove.data

/** The profile photo tool's settings: background colours (#RRGGBB) and frame ratios. */
data class ProfilePhotoConfig(val colors: List<String>? = null, val ratios: List<ProfilePhotoRatio>? = null) {
    /**
     * Width to height, unreduced, so 6:8 and 3:4 are different values.
     */
    data class ProfilePhotoRatio(val width: Int, val height: Int)
}
