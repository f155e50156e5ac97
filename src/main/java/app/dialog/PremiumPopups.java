package app.dialog;

import sn.PremiumIntents;

/** Holds the premium popup's launcher. */
public final class PremiumPopups {
    /**
     * One launcher for the whole process, made when the class loads.
     */
    public static final PremiumIntents intents = new PremiumIntents();

    private PremiumPopups() {
    }
}
