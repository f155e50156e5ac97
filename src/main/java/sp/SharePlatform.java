package sp;

/** The share targets under the anime result screen's name (EditBackgroundNavArgs holds them). */
public interface SharePlatform {
    /**
     * These constants are the enum values themselves, so identity comparisons hold under either
     * name.
     */
    EditBackgroundNavArgs ALL = EditBackgroundNavArgs.ALL;
    EditBackgroundNavArgs FB = EditBackgroundNavArgs.FB;
    EditBackgroundNavArgs INSTA = EditBackgroundNavArgs.INSTA;
    EditBackgroundNavArgs TIKTOK = EditBackgroundNavArgs.TIKTOK;
}
