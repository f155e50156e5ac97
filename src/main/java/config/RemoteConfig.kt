package config

/** The API auth settings: no remote config service is reached from here, so they keep the app's defaults. */
object RemoteConfig {
    /** jwtDurationInMinutes: null takes the token manager's 5 minutes. */
    class Config(val jwtDurationInMinutes: Int? = null)

    @JvmStatic
    val config = Config()

    /**
     * Always false, so integrity checks never turn on from here.
     */
    @JvmStatic
    fun isIntegrityEnabled(): Boolean = false
}
