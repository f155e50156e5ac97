package sp;

/** Where a result is shared: any app the user picks (ALL), or one platform's app by its package. */
public enum EditBackgroundNavArgs implements SharePlatform {
    /**
     * ALL carries a null packageName; readers must handle null before targeting a package.
     */
    ALL(null),
    FB("com.facebook.katana"),
    INSTA("com.instagram.android"),
    TIKTOK("com.zhiliaoapp.musically");

    public final String packageName;

    EditBackgroundNavArgs(String packageName) {
        this.packageName = packageName;
    }
}
