package sp;

/** What a result screen shows: the result image or the result video. */
public enum MediaType {
    /**
     * Only two cases, so a when over both is exhaustive.
     */
    IMAGE,
    VIDEO
}
