package rp

/** The tool request the app navigated to a result screen with: the tool and, for anime, the effect. */
class Navigator {
    /**
     * Defaults to restoration with no effect until a caller sets these.
     */
    var feature: String = "restoration"
    var effect: String? = null
}
